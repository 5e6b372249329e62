package app.viewmodel.coroutines

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import repository.fragments.HomeFragmentRepository
import s.a.l0

class HomeFragmentViewModel(application: Application) :
        AndroidViewModel(application) {
    val repository = HomeFragmentRepository(application)
    /**
     * homeSettings is fetched once, when first observed, and the result is emitted as it is,
     * whether it succeeded or failed.
     */
    val homeSettings = liveData(l0.b_3) {
        emit(repository.apiClient.getHomeSettings())
    }

    val categoryList = MutableLiveData<List<HomeSettingItem>>()
}
