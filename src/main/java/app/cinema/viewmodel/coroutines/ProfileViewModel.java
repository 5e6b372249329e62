/*
 * Wraps a ProfileRepository created once from the Application, which the ViewModel keeps across
 * configuration changes of the screen that owns it.
 */
package app.cinema.viewmodel.coroutines;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.cinema.client.core.repository.activities.ProfileRepository;

public final class ProfileViewModel extends AndroidViewModel {
    public final ProfileRepository repository;

    public ProfileViewModel(Application application) {
        super(application);
        this.repository = new ProfileRepository(application);
    }

}
