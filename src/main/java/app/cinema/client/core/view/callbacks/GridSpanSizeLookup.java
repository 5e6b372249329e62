/*
 * Works out how many grid columns each cell spans. It asks the archive fragment's adapter for the
 * view type on every call, so the lookup can be attached before that adapter is set.
 */
package app.cinema.client.core.view.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.MovieGridAdapter;

import ir.zendetro.studio.cinema.view.fragments.ArchiveFragment;

/**
 * The archive grid's span sizes: the loading row (view type 0) takes both columns.
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ArchiveFragment fragment;

    public GridSpanSizeLookup(ArchiveFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        MovieGridAdapter adapter = this.fragment.adapter;
        // With no adapter yet, every cell takes a single column. The 2 is meant to fill both
        // columns of the grid.
        return adapter != null && adapter.getItemViewType(position) == 0 ? 2 : 1;
    }
}
