package app.cinema.view.callbacks;

import androidx.lifecycle.Observer;

import app.base.BaseFragment;
import app.cinema.client.core.common.MessageType;
import app.cinema.viewmodel.coroutines.SearchViewModel;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.ApplicationData;
import ir.zendetro.studio.cinema.model.ProfileData;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.view.fragments.UserAccountFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the result of saving one profile field: stops that field's button spinner, then shows
 * success or error.
 */
public final class UserAccountObserver<T> implements Observer<w.e.a.d> {
    public final UserAccountFragment fragment;
    public final UserAccountFragment.EditField editField;

    @Override
    public void onChanged(w.e.a.d resource) {
        w.e.a.d result = resource;
        UserAccountFragment fragment2 = this.fragment;
        UserAccountFragment.EditField editField2 = this.editField;
        // The spinner is stopped first so it ends on both success and failure, and on any other
        // result type.
        fragment2.setButtonLoading(editField2, false);
        boolean success = result instanceof w.e.a.d.c;
        if (success) {
            UserAccountFragment fragment3 = this.fragment;
            BaseFragment.showSnackBar(fragment3, fragment3.getString(R.string.profileUpdatedSuccessfully), 0, null, false, null, null, 62, null);
            // The payload of a success is taken as the updated ProfileData.
            this.fragment.profileData = (ProfileData) ((w.e.a.d.c) result).a_4;
            UserAccountFragment userAccountFragment = this.fragment;
            SearchViewModel vm = userAccountFragment.viewModel;
            if (vm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            ApplicationData applicationData = vm.applicationData.getValue();
            // If the shared application data was never loaded, null is set back and only the local
            // profile is updated.
            if (applicationData != null) {
                applicationData.setProfileData(this.fragment.profileData);
            }
            SearchViewModel vm2 = this.fragment.viewModel;
            if (vm2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Setting the value again, even the same object, notifies observers of applicationData
            // such as the home screen avatar.
            vm2.applicationData.setValue(applicationData);
            this.fragment.bindProfileData();

        } else if (result instanceof w.e.a.d.b) {
            UserAccountFragment fragment4 = this.fragment;
            ErrorResponse error = (ErrorResponse) ((w.e.a.d.b) result).a_4;

            // An error without a body shows a snackbar with a null message.
            String message = error != null ? error.getMessage() : null;

            BaseFragment.showSnackBar(fragment4, message, 0, MessageType.ERROR, false, null, null, 58, null);
        }
    }

    public UserAccountObserver(UserAccountFragment fragment2, UserAccountFragment.EditField editField) {
        this.fragment = fragment2;
        this.editField = editField;
    }
}
