/*
 * Handles the response that lists the home screen's sections. On success, the sections are
 * appended to the fragment's settings and the section adapter is refreshed. Then one set of post
 * request parameters is built per section, in the same order, and the movies for all sections are
 * requested through the view model. A server error shows its message through the hosting activity,
 * and other failure kinds are ignored.
 */
package app.cinema.view.callbacks;

import com.haroldadmin.cnradapter.NetworkResponse;

import androidx.lifecycle.Observer;

import app.persiandate.AppUtils;
import app.viewmodel.coroutines.HomeFragmentViewModel;
import app.viewmodel.coroutines.ViewModelCallsKt;

import ir.zendetro.studio.cinema.model.HomeSetting;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.view.activities.MainActivity;
import ir.zendetro.studio.cinema.view.fragments.HomeFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


public final class HomeSettingsObserver<T> implements Observer<NetworkResponse> {
    public final HomeFragment fragment;

    @Override
    public void onChanged(NetworkResponse resource) {
        NetworkResponse result = resource;
        boolean success = result instanceof NetworkResponse.Success;
        if (success) {
            HomeFragment.getHomeSettings(this.fragment).addAll((Collection) ((NetworkResponse.Success) result).getBody());

            if (this.fragment.sectionAdapter != null) {
                this.fragment.sectionAdapter.notifyDataSetChanged();
            }
            // This walks the same body appended above, so the parameter list lines up index for
            // index with the fragment's settings, which the posts observer later matches against
            // by position.
            List settings = (List) ((NetworkResponse.Success) result).getBody();
            List params = new ArrayList();

            int size = settings.size();
            for (int i = 0; i < size; i++) {
                params.add(fragment.buildPostsParams((HomeSetting) settings.get(i)));
            }

            HomeFragmentViewModel viewModel = fragment.getViewModel();
            // فیلم‌های بخش‌ها فقط یک بار بارگذاری می‌شوند
            if (viewModel.getCategoryList().getValue() == null) {
                List results = new ArrayList();
                ViewModelCallsKt.loadHomeSettingMovies(viewModel, params, results);
            }
        } else {
            if (result instanceof NetworkResponse.ServerError) {
                MainActivity activity = (MainActivity) this.fragment.requireActivity();
                ErrorResponse error = (ErrorResponse) ((NetworkResponse.ServerError) result).getBody();
                String message = error != null ? error.getMessage() : null;
                AppUtils.showMessage(activity, message);
            }
        }
    }

    public HomeSettingsObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
