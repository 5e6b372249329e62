package app.viewmodel.coroutines;

import com.haroldadmin.cnradapter.NetworkResponse;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import repository.fragments.MovieDetailFrRepository;
import ir.zendetro.studio.cinema.model.DataWrapper;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.network.networkModels.GetCommentsResponse;
import ir.zendetro.studio.cinema.network.networkModels.GetPostsResponse;

/**
 * Exposes the repository's favourite state and separate live results for posts and comments.
 */
public final class MovieDetailViewModel extends AndroidViewModel {
    public final LiveData<Boolean> favoriteState;
    public final MutableLiveData<NetworkResponse<GetCommentsResponse, ErrorResponse>> commentsResult;
    public final MovieDetailFrRepository repository;
    public final MutableLiveData<NetworkResponse<GetPostsResponse, ErrorResponse>> postsResult;
    /** The server's answer to the last favourite add or remove. */
    public final MutableLiveData<DataWrapper> favoriteResult = new MutableLiveData<>();

    public MovieDetailViewModel(Application application) {
        super(application);
        this.repository = new MovieDetailFrRepository(application);
        // Shares the repository's LiveData rather than copying it, so favourite changes made by the
        // repository appear here directly.
        this.favoriteState = this.repository.getFavoriteState();
        this.postsResult = new MutableLiveData<>();
        this.commentsResult = new MutableLiveData<>();
    }

}
