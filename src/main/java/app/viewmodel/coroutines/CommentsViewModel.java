/*
 * The repository is built once from the Application in the constructor and lasts as long as this
 * view model, across configuration changes of its screen.
 */
package app.viewmodel.coroutines;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import repository.fragments.CommentsFragmentRepository;

/**
 * The comments screen's view model, backed by CommentsFragmentRepository.
 */
public final class CommentsViewModel extends AndroidViewModel {
    public final CommentsFragmentRepository repository;

    public CommentsViewModel(Application application) {
        super(application);
        this.repository = new CommentsFragmentRepository(application);
    }

}
