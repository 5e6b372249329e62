/*
 * Handles a tap in the category list by passing the category to the fragment, then closing
 * whichever sheet the category button last opened.
 */
package app.cinema.view.callbacks;

import app.adapters.CategoryAdapter;
import ir.zendetro.studio.cinema.model.Category;

/**
 * Takes the picked category as the search's category and closes the list.
 */
public final class CategorySelectedListener implements CategoryAdapter.OnCategoryClickListener {
    public final SearchFragment fragment;

    public CategorySelectedListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoryClick(Category category, int position) {
        fragment.showCategory(category);
        // filterDialog is set only when the category button opens a sheet, so it can still be null
        // here.
        if (fragment.filterDialog != null) {
            fragment.filterDialog.dismiss();
        }
    }
}
