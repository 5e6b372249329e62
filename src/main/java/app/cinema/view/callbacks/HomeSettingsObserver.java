package app.cinema.view.callbacks;

import androidx.lifecycle.Observer;

import app.persiandate.AppUtils;
import app.viewmodel.coroutines.HomeFragmentViewModel;
import app.viewmodel.coroutines.HomeSettingMoviesCoroutine;

import ir.zendetro.studio.cinema.model.HomeSetting;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.view.activities.MainActivity;
import ir.zendetro.studio.cinema.view.fragments.HomeFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import s.a.l0;

/**
 * Receives the home section list, shows it, and starts loading each section's movies.
 */
public final class HomeSettingsObserver<T> implements Observer<w.e.a.d> {
    public final HomeFragment fragment;

    @Override
    public void onChanged(w.e.a.d resource) {
        w.e.a.d result = resource;
        boolean success = result instanceof w.e.a.d.c;
        if (success) {
            // Settings are appended, not replaced; a second success adds duplicate sections.
            HomeFragment.getHomeSettings(this.fragment).addAll((Collection) ((w.e.a.d.c) result).a_4);

            if (this.fragment.movieAdapter != null) {
                this.fragment.movieAdapter.notifyDataSetChanged();
            }
            HomeFragment fragment2 = this.fragment;
            List settings = (List) ((w.e.a.d.c) result).a_4;
            List params = new ArrayList();

            // params is in the same order as settings, so result i of the movie load matches
            // section i.
            int size = settings.size();
            for (int i = 0; i < size; i++) {
                params.add(fragment2.buildPostsParams((HomeSetting) settings.get(i)));
            }

            HomeFragmentViewModel viewModel = fragment2.getViewModel();
            // فیلم‌های بخش‌ها فقط یک بار بارگذاری می‌شوند
            if (viewModel.settingItems.getValue() == null) {
                List results = new ArrayList();
                // Launched in the view model's scope so loading outlives the fragment's view.
                AppUtils.launch(u.h.b.g.C(viewModel), l0.b_3, null, new HomeSettingMoviesCoroutine(viewModel, params, results, null), 2, null);
            }
        } else {
            if (result instanceof w.e.a.d.b) {
                // The host activity must be MainActivity.
                MainActivity activity = (MainActivity) this.fragment.requireActivity();
                ErrorResponse error = (ErrorResponse) ((w.e.a.d.b) result).a_4;
                String message = error != null ? error.getMessage() : null;
                AppUtils.showSnackBar(activity, message, 0, null, false, null, null, 62);
            }
        }
    }

    public HomeSettingsObserver(HomeFragment fragment2) {
        this.fragment = fragment2;
    }
}
