package app.cinema.viewmodel.coroutines

import app.cinema.constants.PrefKey
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.network.networkModels.UpdateProfileBody
import u.n.w_2

/**
 * Runs one profile update and posts the raw API result to liveData; nothing is posted if the call
 * throws.
 */
class UpdateProfileCoroutine constructor(private val viewModel: MainActivityViewModel, private val liveData: w_2<Any?>, private val profileBody: UpdateProfileBody) {
    suspend operator fun invoke() {
        // With no stored token the header is just "Bearer " followed by an empty string, still
        // sent.
        val token = "Bearer " + App.getPrefHelper().getPreferences().getString(PrefKey.AUTH_TOKEN.toString(), "")
        liveData.k(viewModel.repository.api.updateProfile(token, profileBody))
    }
}
