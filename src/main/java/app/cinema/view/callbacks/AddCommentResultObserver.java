/*
 * Reacts to the network result of posting a comment. Any result that is not a success restores the
 * sheet's send button and hides its progress view. A success closes the fragment's bottom sheet,
 * if one is open, and shows the server's message in a success snackbar. A server error shows the
 * error body's message, or null when there is no body, in an error snackbar. The sheet is fetched
 * from the fragment each time it is needed rather than held here.
 */
package app.cinema.view.callbacks;

import com.haroldadmin.cnradapter.NetworkResponse;

import android.view.View;

import androidx.lifecycle.Observer;

import app.base.BaseFragment;
import app.constants.MessageType;

import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.network.networkModels.SimpleResponse;
import androidx.appcompat.app.AppCompatDialog;
import ir.zendetro.studio.cinema.R;

/**
 * Handles the result of sending a comment from the bottom sheet.
 */
public final class AddCommentResultObserver<T> implements Observer<NetworkResponse> {
    public final BaseFragment fragment;

    @Override
    public void onChanged(NetworkResponse resource) {
        NetworkResponse result = resource;
        BaseFragment movieDetailFragment;
        // This runs before the branches below, so a server error both re-enables sending and shows
        // its message, while other failure kinds only re-enable sending.
        if (!(result instanceof NetworkResponse.Success)) {
            showSendButton();
        }
        if (result instanceof NetworkResponse.Success) {
            AppCompatDialog dialog = this.fragment.getBottomSheet();
            if (dialog != null) {
                dialog.dismiss();
            }

            movieDetailFragment = this.fragment;
            // The success body is cast to SimpleResponse, and its message is read without a null
            // check.
            SimpleResponse data = (SimpleResponse) ((NetworkResponse.Success) result).getBody();
            String message = data.getMessage();

            BaseFragment.showSnackBar(movieDetailFragment, message, 0, MessageType.SUCCESS, false, null, null, 56, null);

        } else if (result instanceof NetworkResponse.ServerError) {
            movieDetailFragment = this.fragment;

            ErrorResponse error = (ErrorResponse) ((NetworkResponse.ServerError) result).getBody();

            String message = error != null ? error.getMessage() : null;

            BaseFragment.showSnackBar(movieDetailFragment, message, 0, MessageType.ERROR, false, null, null, 56, null);
        }
    }

    /**
     * Gives the open sheet its send button back after a failed request, so the comment can be
     * corrected and sent again.
     */
    private void showSendButton() {
        AppCompatDialog sheet = this.fragment.getBottomSheet();
        if (sheet != null) {
            // Both views are looked up by id inside the sheet, and nothing is restored once the
            // sheet is gone.
            sheet.findViewById(R.id.add_cm_btn_title).setVisibility(View.VISIBLE);
            sheet.findViewById(R.id.add_cm_progress).setVisibility(View.GONE);
        }
    }

    public AddCommentResultObserver(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
