package app.home;

import android.view.ViewGroup;

/**
 * One row of the drawer menu: creates and binds its own view holder.
 */
public abstract class DrawerItem<T extends DrawerAdapter.ViewHolder> {
    public boolean checked;

    public abstract T createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder);
}
