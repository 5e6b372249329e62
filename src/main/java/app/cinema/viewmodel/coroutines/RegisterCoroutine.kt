package app.cinema.viewmodel.coroutines

import ir.zendetro.studio.cinema.network.networkModels.RegisterData

/**
 * Extension function to handle user registration via API
 */
suspend fun AuthViewModel.registerCoroutine(data: RegisterData) {
    // Registration reports into the same authResult as login, so observers handle both alike.
    authResult.postValue(repository.apiService.registerUser(data))
}
