/*
 * Base for drawer list entries: each subclass creates and binds its own view holder. This class
 * keeps a checked flag and reports every item as selectable unless a subclass overrides that.
 */
package ir.zendetro.studio.cinema.model;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DrawerAdapter;

public abstract class DrawerItem<T extends DrawerAdapter.DrawerViewHolder> {

    public abstract T createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder);

    /**
     * Starts false until setChecked is called.
     */
    private boolean isChecked;

    public final boolean isChecked() {
        return isChecked;
    }

    public boolean isSelectable() {
        return true;
    }

    public final void setChecked(boolean checked) {
        isChecked = checked;
    }

}
