/*
 * Creates one MovieListRepository from the Application; as a ViewModel it keeps that repository
 * across configuration changes of its screen.
 */
package app.viewmodel.coroutines;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import repository.fragments.MovieListRepository;

public final class MovieListViewModel extends AndroidViewModel {
    public final MovieListRepository repository;

    public MovieListViewModel(Application application) {
        super(application);
        this.repository = new MovieListRepository(application);
    }

}
