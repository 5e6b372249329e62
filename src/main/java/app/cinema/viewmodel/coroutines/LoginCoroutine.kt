package app.cinema.viewmodel.coroutines

import ir.zendetro.studio.cinema.network.networkModels.LoginData

/**
 * Extension function to handle user login via API
 */
suspend fun AuthViewModel.loginCoroutine(data: LoginData) {
    // The API result, success or error, is handed to authResult.
    authResult.postValue(repository.apiService.loginUser(data))
}
