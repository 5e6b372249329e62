/*
 * Copies the loaded search options into the search fragment's fields and views. It keeps the
 * options for the search button, refills the category list and builds a new adapter for each of
 * the seven filter spinners. Spinners 1 to 7 get genres, countries, age ranges, IMDb rates,
 * release dates, subtitles and video times, in that order. SearchButtonClickListener reads them
 * back by the same ids and in the same order, so both lists must change together.
 */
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
        // Kept so the search button builds its filters from the same lists these spinners show.
        f.searchOptions = options;
        // Refilled in place, so a second delivery replaces the categories instead of adding them
        // after the old ones.
        f.catList.clear();
        // Position 0 holds the fragment's selectedCategory. When its term id is 0, the search
        // button sets no category filter.
        f.catList.add(f.selectedCategory);
        f.catList.addAll(options.getCategories());
        f.catAdapter.notifyDataSetChanged();
        // A new adapter is built on each delivery and stored on the fragment before the matching
        // spinner gets it below. The string is the title the adapter is built with.
        f.genreAdapter = new TaxonomySpinnerAdapter(f.requireContext(), options.getGenres(), f.getString(R.string.filter_genre));
        f.countryAdapter = new TaxonomySpinnerAdapter(f.requireContext(), options.getCountries(), f.getString(R.string.filter_country));
        f.ageRangeAdapter = new TaxonomySpinnerAdapter(f.requireContext(), options.getAgeRanges(), f.getString(R.string.filter_age_range));
        f.imdbRateAdapter = new TaxonomySpinnerAdapter(f.requireContext(), options.getImdbRates(), f.getString(R.string.filter_imdb_rate));
        f.releaseDateAdapter = new TaxonomySpinnerAdapter(f.requireContext(), options.getReleaseDates(), f.getString(R.string.filter_release_date));
        f.subtitleAdapter = new TaxonomySpinnerAdapter(f.requireContext(), options.getSubtitles(), f.getString(R.string.filter_subtitle));
        f.videoTimeAdapter = new TaxonomySpinnerAdapter(f.requireContext(), options.getVideoTimes(), f.getString(R.string.filter_video_time));
        ((Spinner) f.rootView.findViewById(R.id.filter_spinner1)).setAdapter(f.genreAdapter);
        ((Spinner) f.rootView.findViewById(R.id.filter_spinner2)).setAdapter(f.countryAdapter);
        ((Spinner) f.rootView.findViewById(R.id.filter_spinner3)).setAdapter(f.ageRangeAdapter);
        ((Spinner) f.rootView.findViewById(R.id.filter_spinner4)).setAdapter(f.imdbRateAdapter);
        ((Spinner) f.rootView.findViewById(R.id.filter_spinner5)).setAdapter(f.releaseDateAdapter);
        ((Spinner) f.rootView.findViewById(R.id.filter_spinner6)).setAdapter(f.subtitleAdapter);
        ((Spinner) f.rootView.findViewById(R.id.filter_spinner7)).setAdapter(f.videoTimeAdapter);
    }
}
