/*
 * Builds the search screen and holds the state that a search request is made from: the chosen
 * category and a posts parameter object whose filter map is keyed by taxonomy name. onCreate takes
 * the activity-scoped view model and sets an all-categories placeholder. onCreateView then
 * inflates the layout, wires the category and search buttons, creates the category adapter and
 * observes the shared search options. applyTaxonomyFilter adds or removes one filter per taxonomy,
 * and showCategory records the picked category and displays its name.
 */
package app.cinema.view.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.adapters.CategoryAdapter;
import app.adapters.TaxonomySpinnerAdapter;
import app.base.BaseFragment;
import app.cinema.viewmodel.coroutines.MainActivityViewModel;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Category;
import ir.zendetro.studio.cinema.model.Filter;
import ir.zendetro.studio.cinema.model.SearchOptions;
import ir.zendetro.studio.cinema.model.Taxonomy;
import ir.zendetro.studio.cinema.network.networkModels.GetPostsParams;
import ir.zendetro.studio.cinema.widget.CustomTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFragment extends BaseFragment {

    public static final int ZERO_INT = 0;
    public MainActivityViewModel viewModel;
    public Category selectedCategory;
    public SearchOptions searchOptions;
    /**
     * Request parameters built from the screen; the filter map starts empty.
     */
    public GetPostsParams postParams = new GetPostsParams();

    public View rootView;
    public List<Category> catList;
    public TaxonomySpinnerAdapter genreAdapter,
            countryAdapter,
            ageRangeAdapter,
            imdbRateAdapter,
            releaseDateAdapter,
            subtitleAdapter,
            videoTimeAdapter;
    public com.google.android.material.bottomsheet.BottomSheetDialog filterDialog;
    public CategoryAdapter catAdapter;
    /**
     * Maps view ids to views already found. It is created on the first lookup and emptied when the
     * view is destroyed.
     */
    public HashMap viewCache;

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        // A lookup checks the cache first. On a miss it searches the current view and stores the
        // result, so a second lookup of the same id skips the search. With no view yet, it returns
        // null and stores nothing.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View findViewById = getView();
            if (findViewById == null) {
                return null;
            }
            view = findViewById.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_search, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…t_search,container,false)");
        this.rootView = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }

        ((RelativeLayout) inflate.findViewById(R.id.cats_btn)).setOnClickListener(new CategoryButtonClickListener(this));

        this.catList = new ArrayList();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

        List<Category> catList = this.catList;
        if (catList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("catList");
            throw null;
        }

        this.catAdapter = new CategoryAdapter(requireContext, catList);
        this.catAdapter.listener = new CategorySelectedListener(this);
        // The view model is set in onCreate, which must run first; otherwise this throws an
        // uninitialized property error.
        MainActivityViewModel vm = this.viewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Observing with the view lifecycle owner ties search option updates to this view, so
        // delivery stops when the view is destroyed.
        vm.searchOptions.observe(getViewLifecycleOwner(), new SearchOptionsObserver<>(this));
        View view2 = this.rootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        ((LinearLayout) view2.findViewById(R.id.search_btn)).setOnClickListener(new SearchButtonClickListener(this));

        View view3 = this.rootView;
        if (view3 != null) {
            return view3;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rootView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps lookups after a new view is created from returning views of the
        // old one.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to the activity, so every fragment asking the same activity
        // gets the same instance.
        ViewModel viewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir…ityViewModel::class.java)");
        this.viewModel = (MainActivityViewModel) viewModel;
        String string = getString(R.string.all_categories);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.all_categories)");
        // This placeholder's name is the all-categories label, and its other fields are zero,
        // empty or an empty list. It stays the selection until showCategory replaces it.
        this.selectedCategory = new Category(0, "", "", string, 0, "", new ArrayList<>(), "", 0, 0, 0);
    }

    public final void applyTaxonomyFilter(List<? extends Taxonomy> taxonomies, Spinner spinner) {
        // Spinner position 0 means no choice, and it removes the filter for the taxonomy named by
        // the first list entry, if present. The list must therefore not be empty. Any other
        // position p maps to list entry p-1. For example, position 3 selects entry 2 and stores
        // its filter under its taxonomy name, replacing an earlier filter for that taxonomy.
        if (spinner.getSelectedItemPosition() == 0) {
            Map map = this.postParams.getFilters();
            if (map.containsKey(taxonomies.get(0).getTaxonomy())) {
                map.remove(taxonomies.get(0).getTaxonomy());
                return;
            }
            return;
        }
        Taxonomy tax = taxonomies.get(spinner.getSelectedItemPosition() - 1);
        this.postParams.getFilters().put(tax.getTaxonomy(), new Filter(tax.getTaxonomy(), tax.getTermId()));
    }

    public final void showCategory(Category category) {
        Intrinsics.checkNotNullParameter(category, "category");
        View view = this.rootView;
        if (view != null) {
            // The label is updated first, then the category is stored as the selection; both need
            // the root view from onCreateView.
            TextView textView = (CustomTextView) view.findViewById(R.id.cat_name_tv);
            Intrinsics.checkNotNullExpressionValue(textView, "rootView.cat_name_tv");
            textView.setText(category.getName());
            this.selectedCategory = category;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rootView");
        throw null;
    }
}
