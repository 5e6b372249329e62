/*
 * Holds a MainActivityRepository built from the Application, plus two LiveData holders for search
 * options and application data that observers of this view model share.
 */
package app.cinema.viewmodel.coroutines;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.cinema.client.core.repository.activities.MainActivityRepository;
import ir.zendetro.studio.cinema.model.ApplicationData;
import ir.zendetro.studio.cinema.model.SearchOptions;

public final class MainActivityViewModel extends AndroidViewModel {
    public final MutableLiveData<ApplicationData> applicationData;
    public final MainActivityRepository repository;
    public final MutableLiveData<SearchOptions> searchOptions;

    public MainActivityViewModel(Application application) {
        super(application);
        this.repository = new MainActivityRepository(application);
        // Both holders start empty and are not filled in this constructor, so observers get
        // nothing until a value is set.
        this.searchOptions = new MutableLiveData<>();
        this.applicationData = new MutableLiveData<>();
    }

}
