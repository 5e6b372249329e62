/*
 * Creates one ConfigRepository from the Application; as a ViewModel it survives configuration
 * changes, so the repository is not rebuilt on rotation.
 */
package app.cinema.viewmodel.coroutines;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.cinema.client.core.repository.activities.ConfigRepository;

public final class ConfigViewModel extends AndroidViewModel {
    public final ConfigRepository repository;

    public ConfigViewModel(Application application) {
        super(application);
        this.repository = new ConfigRepository(application);
    }

}
