package app.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hide.photos.videos.vault.R;

/**
 * Drawer row with an icon and a title.
 */
public class IconTitleItem extends DrawerItem<IconTitleItem.ItemViewHolder> {
        public Drawable icon;

        public String title;

        public int itemId;

        public int colorId;

        public int tintId;

        public int flags;

        /**
         * Only icon and title are set; itemId, colorId, tintId and flags stay 0 until assigned.
         */
        public IconTitleItem(Drawable icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        public static class ItemViewHolder extends DrawerAdapter.ViewHolder {
            public ImageView iconView;
            public TextView titleView;
            /**
             * The row layout must contain R.id.icon and R.id.title, or these fields are null.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.icon);
                titleView = itemView.findViewById(R.id.title);
            }
        }
    }
