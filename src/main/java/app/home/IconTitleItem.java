/*
 * A navigation drawer row with an icon and a title. createViewHolder inflates the row layout into
 * an ItemViewHolder, and bindViewHolder colours the row from the tint fields and the checked flag
 * it reads.
 */
package app.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hide.photos.videos.vault.R;

public class IconTitleItem extends DrawerItem<IconTitleItem.ItemViewHolder> {
        public Drawable icon;

        public String title;

        public int itemId;

        public int colorId;

        public int tintId;

        public int flags;

        /**
         * Holds colour values used as they are, not resource ids. tint colours the icon and text
         * of an unchecked row; a checked row uses selectedItemTint for the icon and selectedTint
         * for the text.
         */
        public int tint;

        public int selectedTint;

        public int selectedItemTint;

        public int selectedColor;

        public IconTitleItem(Drawable icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        @Override
        public ItemViewHolder createViewHolder(ViewGroup parent) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_option, parent, false));
        }

        /**
         * Icon and title use the normal tint; a checked row uses the selected tints on a light
         * shade of the selected colour.
         */
        @Override
        public void bindViewHolder(ItemViewHolder holder) {
            holder.iconView.setImageDrawable(icon);
            holder.iconView.setColorFilter(checked ? selectedItemTint : tint);
            holder.titleView.setText(title);
            holder.titleView.setTextColor(checked ? selectedTint : tint);
            // Keeps the RGB of selectedColor and forces the alpha to 0x22, about 13% opacity:
            // 0xFF3F51B5 becomes 0x223F51B5.
            holder.itemView.setBackgroundColor(checked ? (selectedColor & 0x00FFFFFF) | 0x22000000 : Color.TRANSPARENT);
        }

        public static class ItemViewHolder extends DrawerAdapter.ViewHolder {
            public ImageView iconView;
            public TextView titleView;
            /**
             * Looks up both views once, so binding does not search the row again.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.icon);
                titleView = itemView.findViewById(R.id.title);
            }
        }
    }
