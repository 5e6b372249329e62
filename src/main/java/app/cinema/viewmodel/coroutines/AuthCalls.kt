/*
 * Adds sign-in and registration to AuthViewModel. Each one builds its request body on the calling
 * thread, then runs the view model's own coroutine on the IO dispatcher inside viewModelScope.
 */
package app.cinema.viewmodel.coroutines

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import ir.zendetro.studio.cinema.network.networkModels.LoginData
import ir.zendetro.studio.cinema.network.networkModels.RegisterData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Signs in; the result arrives in authResult. */
fun AuthViewModel.login(username: CharSequence?, password: CharSequence?) {
    // Kotlin's toString on a nullable value never throws, so a null field is sent as the text
    // null.
    viewModelScope.launch(Dispatchers.IO) { loginCoroutine(LoginData(username.toString(), password.toString())) }
}

/** Registers with the device's id, Android version and model; the result arrives in authResult. */
@SuppressLint("HardwareIds")
fun AuthViewModel.register(firstName: CharSequence?, lastName: CharSequence?, username: CharSequence?, email: CharSequence?, password: CharSequence?) {
    // The Android id is read before the launch. If it is missing, an empty string is sent instead.
    val deviceId = Settings.Secure.getString(getApplication<android.app.Application>().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    // The Android version and model also fall back to empty strings, so RegisterData never
    // receives null for them.
    val data = RegisterData(firstName.toString(), lastName.toString(), username.toString(), email.toString(), password.toString(),
        deviceId, Build.VERSION.RELEASE ?: "", deviceModel = Build.MODEL ?: "")
    viewModelScope.launch(Dispatchers.IO) { registerCoroutine(data) }
}
