/*
 * Tells the favourites grid how many columns each item spans by asking the fragment's current
 * adapter for the item's view type at lookup time.
 */
package app.cinema.view.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.MovieGridAdapter;

import ir.zendetro.studio.cinema.view.fragments.FavFragment;

public final class FavSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final FavFragment fragment;

    public FavSpanSizeLookup(FavFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        MovieGridAdapter adapter = this.fragment.adapter;
        Integer type;
        // With no adapter set yet, every position falls back to a single column.
        if (adapter != null) type = adapter.getItemViewType(position);
        else type = null;

        // View type 0 takes two columns, every other type one
        return type == null || type != 0 ? 1 : 2;
    }
}
