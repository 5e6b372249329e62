package app.viewmodel.coroutines;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.base.PostsRepository;

/**
 * Gives the archive screen a PostsRepository bound to the application.
 */
public final class ArchiveViewModel extends AndroidViewModel {
    public final PostsRepository repository;

    public ArchiveViewModel(Application application) {
        super(application);
        // Built from the Application, so it holds no activity context.
        this.repository = new PostsRepository(application);
    }

}
