/*
 * Holds an AuthRepository built from the Application and an authResult LiveData whose
 * NetworkResponse carries either an AuthResponse or an ErrorResponse.
 */
package app.cinema.viewmodel.coroutines;

import com.haroldadmin.cnradapter.NetworkResponse;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.cinema.client.core.repository.activities.AuthRepository;
import ir.zendetro.studio.cinema.network.networkModels.AuthResponse;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;

public final class AuthViewModel extends AndroidViewModel {
    public final MutableLiveData<NetworkResponse<AuthResponse, ErrorResponse>> authResult;
    public final AuthRepository repository;

    public AuthViewModel(Application application) {
        super(application);
        this.repository = new AuthRepository(application);
        // authResult starts with no value, so observers receive nothing until a response is posted
        // to it.
        this.authResult = new MutableLiveData<>();
    }

}
