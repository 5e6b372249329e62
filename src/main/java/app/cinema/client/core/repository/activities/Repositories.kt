package app.cinema.client.core.repository.activities

import android.content.Context
import app.network.ApiClient
import app.network.ApiService

/** Login, register, profile fetch and password calls. */
class AuthRepository(context: Context) {
    /**
     * Each repository builds its own ApiClient from the context when constructed; this one exposes
     * it as apiService, the others as api.
     */
    val apiService: ApiService = ApiClient(context).api
}

/** The start's calls: options, sliders, pages, profile and the last version. */
class ConfigRepository(context: Context) {
    val api: ApiService = ApiClient(context).api
}

/** Subscription plans, checkout and the lost-password call. */
class ProfileRepository(context: Context) {
    val api: ApiService = ApiClient(context).api
}

/** The main screen's calls: the search options and the profile update. */
class MainActivityRepository(context: Context) {
    val api: ApiService = ApiClient(context).api
}

/** Repository of HomeViewModel, which has no calls of its own. */
class HomeRepository(context: Context)
