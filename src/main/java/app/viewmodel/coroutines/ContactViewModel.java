package app.viewmodel.coroutines;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.base.PostsRepository;

/**
 * Gives the contact screen a PostsRepository bound to the application.
 */
public final class ContactViewModel extends AndroidViewModel {
    public final PostsRepository repository;

    public ContactViewModel(Application application) {
        super(application);
        this.repository = new PostsRepository(application);
    }

}
