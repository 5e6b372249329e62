/*
 * Runs a navigation drawer list whose rows are DrawerItem objects that build and bind their own
 * view holders. The constructor gives each distinct item class a view-type number in first-seen
 * order and keeps the first item of that class as the factory for its holders. A click on a
 * selectable row unchecks the first checked row and checks the clicked one. It then refreshes both
 * rows and reports the position to the NavigationListener.
 */
package app.adapters;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.NavigationListener;

import ir.zendetro.studio.cinema.model.DrawerItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {

    // region variables
    public List<? extends DrawerItem<?>> items;
    /**
     * Maps a view-type number to the first item of that class, whose createViewHolder builds
     * holders for every row of the class.
     */
    public SparseArray<DrawerItem<?>>  viewTypes;
    /**
     * This is keyed by exact runtime class. Types are fixed at construction, so an item whose
     * class was absent then has no entry, and getItemViewType throws.
     */
    public Map<Class<DrawerItem<?>>, Integer> typeIndex;
    public NavigationListener listener;
    // endregion

    // region Constructors
    public DrawerAdapter(List<? extends DrawerItem<?>> items) {
        this.items = items;
        viewTypes=new SparseArray<>();
        typeIndex = new LinkedHashMap<>();
        // For example, items [A, B, A2, C], where A2 has A's class, give A→0, B→1, C→2, and
        // viewTypes keeps A, B and C.
        int number = 0;
        for(DrawerItem<?> item : this.items) {
            if(!typeIndex.containsKey(item.getClass())) {
                typeIndex.put((Class<DrawerItem<?>>) item.getClass(), number);
                Objects.requireNonNull(viewTypes).put(number, item);
                number++;
            }
        }
    }
    // endregion

    // region Overrides Methods
    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DrawerItem<?> item = Objects.requireNonNull(viewTypes).get(viewType);
        DrawerViewHolder holder = item.createViewHolder(parent);
        // The holder needs the adapter to reach the item list, the listener and the notify calls
        // when clicked.
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
        // The item at this position has the same class as the item that built the holder, because
        // view types are assigned per class.
        items.get(position).bindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Integer viewType = Objects.requireNonNull(typeIndex).get(
                (Class<DrawerItem<?>>) Objects.requireNonNull(items).get(position).getClass());
        Objects.requireNonNull(viewType);
        return viewType;
    }

    // endregion

    // region class DrawerViewHolder
    public static class DrawerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private DrawerAdapter adapter;

        public DrawerViewHolder(View itemView) {
            super(itemView);
            // Each holder handles clicks on its whole row itself.
            itemView.setOnClickListener(this);
        }

        public final void setAdapter(DrawerAdapter adapter) {
            this.adapter = adapter;
        }

        public final DrawerAdapter getAdapter() {
            return adapter;
        }

        @Override
        public void onClick(View v) {
            // A holder without an adapter ignores clicks.
            if(adapter != null) {
                // A click during a layout change, or on a removed row, has no position.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                DrawerItem<?> drawerItem = adapter.items.get(adapterPosition);
                if(!drawerItem.isSelectable()) {
                    // not selectable, do not do anything
                    return;
                }
                // The scan stops at the first checked item, which keeps at most one row checked. A
                // click on the row that is already checked unchecks it and checks it again.
                int size = adapter.items.size();
                for(int i = 0; i < size; i++) {
                    DrawerItem<?> item = adapter.items.get(i);
                    if(item.isChecked()) {
                        item.setChecked(false);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                drawerItem.setChecked(true);
                adapter.notifyItemChanged(adapterPosition);
                // The listener is told about the click only after the check states and refreshes
                // have been applied.
                if (adapter.listener != null) adapter.listener.onDrawerItemClick(adapterPosition);
            }
        }
    }
    // endregion

}
