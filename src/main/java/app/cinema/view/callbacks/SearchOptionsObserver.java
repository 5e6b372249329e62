package app.cinema.view.callbacks;

import android.widget.Spinner;

import androidx.lifecycle.Observer;

import app.adapters.TaxonomySpinnerAdapter;
import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.SearchOptions;

/**
 * Fills the search panel from the loaded options: the category list after "all categories", and
 * one spinner per taxonomy, each headed by its title.
 */
public final class SearchOptionsObserver<T> implements Observer<SearchOptions> {
    public final SearchFragment fragment;

    public SearchOptionsObserver(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SearchOptions options) {
        SearchFragment f = this.fragment;
        f.searchOptions = options;
        f.catList.clear();
        f.catList.add(f.selectedCategory);
        f.catList.addAll(options.getCategories());
        f.catAdapter.notifyDataSetChanged();
        f.filterAdapter1 = new TaxonomySpinnerAdapter(f.requireContext(), options.getGenres(), f.getString(R.string.filter_genre));
        f.filterAdapter2 = new TaxonomySpinnerAdapter(f.requireContext(), options.getCountries(), f.getString(R.string.filter_country));
        f.filterAdapter3 = new TaxonomySpinnerAdapter(f.requireContext(), options.getAgeRanges(), f.getString(R.string.filter_age_range));
        f.filterAdapter4 = new TaxonomySpinnerAdapter(f.requireContext(), options.getImdbRates(), f.getString(R.string.filter_imdb_rate));
        f.filterAdapter5 = new TaxonomySpinnerAdapter(f.requireContext(), options.getReleaseDates(), f.getString(R.string.filter_release_date));
        f.filterAdapter6 = new TaxonomySpinnerAdapter(f.requireContext(), options.getSubtitles(), f.getString(R.string.filter_subtitle));
        f.filterAdapter7 = new TaxonomySpinnerAdapter(f.requireContext(), options.getVideoTimes(), f.getString(R.string.filter_video_time));
        ((Spinner) f.rootView.findViewById(R.id.filter_spinner1)).setAdapter(f.filterAdapter1);
        ((Spinner) f.rootView.findViewById(R.id.filter_spinner2)).setAdapter(f.filterAdapter2);
        ((Spinner) f.rootView.findViewById(R.id.filter_spinner3)).setAdapter(f.filterAdapter3);
        ((Spinner) f.rootView.findViewById(R.id.filter_spinner4)).setAdapter(f.filterAdapter4);
        ((Spinner) f.rootView.findViewById(R.id.filter_spinner5)).setAdapter(f.filterAdapter5);
        ((Spinner) f.rootView.findViewById(R.id.filter_spinner6)).setAdapter(f.filterAdapter6);
        ((Spinner) f.rootView.findViewById(R.id.filter_spinner7)).setAdapter(f.filterAdapter7);
    }
}
