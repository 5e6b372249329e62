package repository.fragments

import android.content.Context
import app.base.PostsRepository
import app.network.ApiClient
import app.network.ApiService

/** Home sections: the settings and each section's posts. */
class HomeFragmentRepository(context: Context) : PostsRepository(context)

/** The signed-in user's favourites. */
class MovieListRepository(context: Context) {
    /**
     * One ApiClient per repository, built from the given context when the repository is made.
     */
    val apiService: ApiService = ApiClient(context).api
}

/** Repository of SliderViewModel, which has no calls of its own. */
class SliderRepository(context: Context)
