/*
 * Holds a SliderRepository built once from the Application and kept across configuration changes
 * for as long as this view model lives.
 */
package app.viewmodel.coroutines;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import repository.fragments.SliderRepository;

public final class SliderViewModel extends AndroidViewModel {
    public final SliderRepository repository;

    public SliderViewModel(Application application) {
        super(application);
        this.repository = new SliderRepository(application);
    }

}
