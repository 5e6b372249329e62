/*
 * Backs the home screen with a repository, its home settings and an initially empty category list.
 */
package app.viewmodel.coroutines

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import repository.fragments.HomeFragmentRepository
import kotlinx.coroutines.Dispatchers

class HomeFragmentViewModel(application: Application) :
        AndroidViewModel(application) {
    val repository = HomeFragmentRepository(application)
    /**
     * Loads only once observed, on the IO dispatcher.
     */
    val homeSettings = liveData(Dispatchers.IO) {
        emit(repository.apiService.getHomeSettings())
    }

    val categoryList = MutableLiveData<List<HomeSettingItem>>()
}
