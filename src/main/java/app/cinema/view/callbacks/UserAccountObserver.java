/*
 * Handles the result of saving one profile field. The field's button leaves its loading state
 * first, whatever the outcome. On success, a confirmation snackbar is shown and the returned
 * profile becomes the fragment's profile data. That profile is written into the shared application
 * data, which is set back on the view model's live data before the fragment rebinds its fields. A
 * server error shows its message in an error snackbar.
 */
package app.cinema.view.callbacks;

import com.haroldadmin.cnradapter.NetworkResponse;

import androidx.lifecycle.Observer;

import app.base.BaseFragment;
import app.constants.MessageType;
import app.cinema.viewmodel.coroutines.MainActivityViewModel;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.ApplicationData;
import ir.zendetro.studio.cinema.model.ProfileData;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.view.fragments.UserAccountFragment;

import kotlin.jvm.internal.Intrinsics;

public final class UserAccountObserver<T> implements Observer<NetworkResponse> {
    public final UserAccountFragment fragment;
    public final UserAccountFragment.EditField editField;

    @Override
    public void onChanged(NetworkResponse resource) {
        NetworkResponse result = resource;
        UserAccountFragment.EditField editField2 = this.editField;
        // The loading state is reset before branching, so every result kind, other failures
        // included, ends it.
        fragment.setButtonLoading(editField2, false);
        boolean success = result instanceof NetworkResponse.Success;
        if (success) {
            BaseFragment.showSnackBar(fragment, fragment.getString(R.string.profileUpdatedSuccessfully), 0, null, false, null, null, 62, null);
            this.fragment.profileData = (ProfileData) ((NetworkResponse.Success) result).getBody();
            UserAccountFragment userAccountFragment = this.fragment;
            MainActivityViewModel vm = userAccountFragment.viewModel;
            if (vm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            ApplicationData applicationData = vm.applicationData.getValue();
            if (applicationData != null) {
                applicationData.setProfileData(this.fragment.profileData);
            }
            MainActivityViewModel vm2 = this.fragment.viewModel;
            if (vm2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Setting the value again, even the same object, notifies the live data's observers.
            // When application data was null, null is set and no profile is stored.
            vm2.applicationData.setValue(applicationData);
            this.fragment.bindProfileData();

        } else if (result instanceof NetworkResponse.ServerError) {
            ErrorResponse error = (ErrorResponse) ((NetworkResponse.ServerError) result).getBody();

            String message = error != null ? error.getMessage() : null;

            BaseFragment.showSnackBar(fragment, message, 0, MessageType.ERROR, false, null, null, 58, null);
        }
    }

    public UserAccountObserver(UserAccountFragment fragment, UserAccountFragment.EditField editField) {
        this.fragment = fragment;
        this.editField = editField;
    }
}
