package app.viewmodel.coroutines;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import repository.fragments.CommentsFragmentRepository;

/**
 * Despite its name, this view model is backed by CommentsFragmentRepository.
 */
public final class CategoryViewModel extends AndroidViewModel {
    public final CommentsFragmentRepository repository;

    public CategoryViewModel(Application application) {
        super(application);
        this.repository = new CommentsFragmentRepository(application);
    }

}
