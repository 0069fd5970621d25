/*
 * Backs a drawer menu list in which each DrawerItem builds and binds its own row holder. A tap on
 * a row goes through the holder's click handler to setSelected, which marks only that item
 * checked, redraws every row and then reports the position to the listener if one is set.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Drawer menu rows. Tapping a row checks it, unchecks the others and tells the listener.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {
    public List<DrawerItem> items;
    public OnItemSelectedListener listener;

    public DrawerAdapter(List<DrawerItem> items) {
        this.items = items;
    }

    /** Each row is created by its own item. */
    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type lets onCreateViewHolder pick the item that creates
        // the holder, and holders are only recycled between rows of the same position.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = items.get(viewType).createViewHolder(parent);
        // The holder needs this back reference before any click, since its onClick calls
        // adapter.setSelected.
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelected(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).checked = i == position;
        }
        notifyDataSetChanged();
        if (listener != null) listener.onItemSelected(position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public DrawerAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            adapter.setSelected(getAdapterPosition());
        }
    }
}
