package app.cinema.viewmodel.coroutines

import app.cinema.constants.PrefKey
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.model.ApplicationData
import ir.zendetro.studio.cinema.model.DataWrapper
import ir.zendetro.studio.cinema.model.ProfileData
import ir.zendetro.studio.cinema.model.RequestStatus
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import u.n.w_2
import w.e.a.d

/**
 * Loads splash data and posts a single DataWrapper: SUCCESS only when options, sliders and pages
 * all came back as d.c.
 */
class SplashFetchCoroutine constructor(private val viewModel: SplashActivityViewModel, private val dataWrapper: w_2<DataWrapper>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // each request is awaited before the next one is started
        val options = scope.async {
            viewModel.repository.api.getAppOptions()
        }.await()
        val sliders = scope.async {
            viewModel.repository.api.getHomeSliders()
        }.await()
        val externalPages = scope.async {
            viewModel.repository.api.getPages()
        }.await()

        var mProfile: d<ProfileData, ErrorResponse>? = null

        // The profile is requested only for a logged-in user; otherwise mProfile stays null.
        if (App.getPrefHelper().getBoolean(PrefKey.IS_LOGIN.toString(), false)) {
            val token = "Bearer " + App.getPrefHelper().getPreferences().getString(PrefKey.AUTH_TOKEN.toString(), "")
            mProfile = viewModel.repository.api.getProfile(token)
        }

        if (options is d.c && sliders is d.c && externalPages is d.c) {
            // A failed profile fetch does not fail the splash; the wrapper is built without
            // profile data instead.
            if (App.getPrefHelper().getBoolean(PrefKey.IS_LOGIN.toString(), false) && mProfile is d.c) {
                dataWrapper.k(DataWrapper(RequestStatus.SUCCESS, ApplicationData(options.a_4, sliders.a_4, mProfile.a_4, externalPages.a_4)))
            } else {
                dataWrapper.k(DataWrapper(RequestStatus.SUCCESS, ApplicationData(options.a_4, sliders.a_4, externalPages = externalPages.a_4)))
            }
        } else {
            // Any one of the three required calls failing yields ERROR with no partial data.
            dataWrapper.k(DataWrapper(RequestStatus.ERROR))
        }

    }
}
