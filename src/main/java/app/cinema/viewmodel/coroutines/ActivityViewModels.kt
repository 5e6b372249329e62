/*
 * Holds the view models for the splash, plans and password reset screens. Each one builds its
 * repository from the application and hands the request to a coroutine object that receives the
 * view model itself. The splash data is launched in viewModelScope and posted to a field that
 * stays the same. Every other method returns a new liveData builder, and its request runs once
 * that LiveData gets an active observer.
 */
package app.cinema.viewmodel.coroutines

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.cinema.client.core.repository.activities.ConfigRepository
import app.cinema.client.core.repository.activities.ProfileRepository
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.model.DataWrapper
import ir.zendetro.studio.cinema.model.SubscriptionPlan
import ir.zendetro.studio.cinema.network.networkModels.CheckoutParams
import ir.zendetro.studio.cinema.network.networkModels.CheckoutResponse
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import ir.zendetro.studio.cinema.network.networkModels.ResetPassParams
import ir.zendetro.studio.cinema.network.networkModels.SimpleResponse
import ir.zendetro.studio.cinema.network.networkModels.UpdateData
import kotlinx.coroutines.launch

/** The start's data: options, sliders, pages and profile, then the last version when asked. */
class SplashActivityViewModel(application: Application) : AndroidViewModel(application) {
    val repository = ConfigRepository(application)
    /**
     * A single field that lives as long as the view model. An observer that attaches after the
     * fetch still receives the last posted value.
     */
    val applicationData = MutableLiveData<DataWrapper>()

    /** Fetches in the view model's scope; the result is posted to applicationData. */
    fun fetchApplicationData() {
        // The coroutine gets this scope, so its work is cancelled when the view model is cleared.
        viewModelScope.launch { SplashFetchCoroutine(this@SplashActivityViewModel, applicationData)(this) }
    }

    /**
     * Unlike applicationData, each call creates a new LiveData and so a new request.
     */
    fun getLastVersion(): LiveData<NetworkResponse<UpdateData, ErrorResponse>> =
        liveData { LastVersionCoroutine(this@SplashActivityViewModel)(this) }
}

class SubPlansActivityViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The plans screen and the reset screen both use ProfileRepository for their calls.
     */
    val repository = ProfileRepository(application)

    fun getSubscriptionPlans(): LiveData<NetworkResponse<List<SubscriptionPlan>, ErrorResponse>> =
        liveData { SubscriptionPlansCoroutine(this@SubPlansActivityViewModel)(this) }

    /**
     * SubPlansClickListener calls this with the chosen plan's id and observes the result with the
     * activity as the lifecycle owner.
     */
    fun checkout(params: CheckoutParams): LiveData<NetworkResponse<CheckoutResponse, ErrorResponse>> =
        liveData { CheckoutCoroutine(this@SubPlansActivityViewModel, params)(this) }
}

class ResetPassActivityViewModel(application: Application) : AndroidViewModel(application) {
    val repository = ProfileRepository(application)

    fun resetPassword(params: ResetPassParams): LiveData<NetworkResponse<SimpleResponse, ErrorResponse>> =
        liveData { ResetPassCoroutine(this@ResetPassActivityViewModel, params)(this) }
}
