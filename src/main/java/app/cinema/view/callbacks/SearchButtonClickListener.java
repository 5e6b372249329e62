package app.cinema.view.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.HashMap;
import java.util.List;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Category;
import ir.zendetro.studio.cinema.model.Filter;
import ir.zendetro.studio.cinema.model.SearchOptions;
import ir.zendetro.studio.cinema.model.Taxonomy;
import ir.zendetro.studio.cinema.network.networkModels.GetPostsParams;
import ir.zendetro.studio.cinema.view.activities.MainActivity;

/**
 * Builds the query from the panel (text, category, the seven taxonomy choices), opens the archive
 * with a fresh copy starting at page 1, and closes the panel.
 */
public final class SearchButtonClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchButtonClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SearchFragment f = this.fragment;
        SearchOptions options = f.searchOptions;
        // Without loaded options no taxonomy filter is applied, but the text and category still
        // are.
        if (options != null) {
            apply(options.getGenres(), R.id.filter_spinner1);
            apply(options.getCountries(), R.id.filter_spinner2);
            apply(options.getAgeRanges(), R.id.filter_spinner3);
            apply(options.getImdbRates(), R.id.filter_spinner4);
            apply(options.getReleaseDates(), R.id.filter_spinner5);
            apply(options.getSubtitles(), R.id.filter_spinner6);
            apply(options.getVideoTimes(), R.id.filter_spinner7);
        }
        // Category 0 is "all categories": it removes the category filter.
        Category category = f.selectedCategory;
        // Only the "category" key is removed here; a pick is stored under its own taxonomy name.
        f.postParams.getFilters().remove("category");
        // selectedCategory must be set before a search; it is read without a null check.
        if (category.getTermId() != 0) {
            f.postParams.getFilters().put(category.getTaxonomy(), new Filter(category.getTaxonomy(), category.getTermId()));
        }
        f.postParams.setSearch(((EditText) f.rootView.findViewById(R.id.search_et)).getText().toString().trim());
        // The filters map is copied, so later panel changes do not alter the query the archive
        // holds; the page starts at 1.
        GetPostsParams params = new GetPostsParams(new HashMap<>(f.postParams.getFilters()), f.postParams.getOrderBy(), f.postParams.getSearch(), 1);
        // The fragment must sit in MainActivity, or this cast throws.
        MainActivity activity = (MainActivity) f.requireActivity();
        activity.openArchive(params);
        activity.toggleSearch();
    }

    private void apply(List<? extends Taxonomy> taxonomies, int spinnerId) {
        // An empty list has no taxonomy to key a filter by, so its spinner adds none.
        if (!taxonomies.isEmpty()) {
            fragment.applyTaxonomyFilter(taxonomies, (Spinner) fragment.rootView.findViewById(spinnerId));
        }
    }
}
