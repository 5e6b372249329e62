/*
 * Creates one HomeRepository from the Application; as a ViewModel it survives configuration
 * changes, so the repository is not rebuilt on rotation.
 */
package app.cinema.viewmodel.coroutines;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.cinema.client.core.repository.activities.HomeRepository;

public final class HomeViewModel extends AndroidViewModel {
    public final HomeRepository repository;

    public HomeViewModel(Application application) {
        super(application);
        this.repository = new HomeRepository(application);
    }

}
