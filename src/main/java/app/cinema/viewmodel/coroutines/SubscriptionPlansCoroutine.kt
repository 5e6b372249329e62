/*
 * Loads the list of subscription plans through the view model's repository and emits the full
 * NetworkResponse, success or error, to the LiveData builder that runs it.
 */
package app.cinema.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import ir.zendetro.studio.cinema.model.SubscriptionPlan
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import com.haroldadmin.cnradapter.NetworkResponse

class SubscriptionPlansCoroutine constructor(private val viewModel: SubPlansActivityViewModel){
    suspend operator fun invoke(emitter: LiveDataScope<NetworkResponse<List<SubscriptionPlan>, ErrorResponse>>) {
        emitter.emit(viewModel.repository.api.getSubscriptionLevels())
    }
}
