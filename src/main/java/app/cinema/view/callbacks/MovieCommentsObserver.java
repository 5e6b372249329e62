/*
 * Handles the comments request of the movie detail screen. On success, the returned comments are
 * appended to the fragment's list and the adapter is refreshed. Then the reported count picks the
 * layout: zero or less hides the list and shows the no-comment text and the insert button, while a
 * positive count shows the all-comments button. A server error shows its message in an error
 * snackbar, and other failure kinds change nothing.
 */
package app.cinema.view.callbacks;

import com.haroldadmin.cnradapter.NetworkResponse;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.constants.MessageType;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.network.networkModels.GetCommentsResponse;
import ir.zendetro.studio.cinema.view.fragments.MovieDetailFragment;
import ir.zendetro.studio.cinema.widget.CustomButton;
import ir.zendetro.studio.cinema.widget.CustomTextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MovieCommentsObserver<T> implements Observer<NetworkResponse> {
    public final MovieDetailFragment fragment;

    @Override
    public void onChanged(NetworkResponse resource) {
        NetworkResponse result = resource;
        boolean success = result instanceof NetworkResponse.Success;
        if (success) {
            // The fragment's comment list must exist before a success arrives, or this throws an
            // uninitialized property error.
            List comments = this.fragment.comments;
            if (comments == null) {
                Intrinsics.throwUninitializedPropertyAccessException("comments");
                throw null;
            }

            comments.addAll(((GetCommentsResponse) ((NetworkResponse.Success) result).getBody()).getComments());
            if (this.fragment.commentsAdapter != null) {
                this.fragment.commentsAdapter.notifyDataSetChanged();
            }

            Button button;

            // The layout is chosen by the response's count field, not by the size of the list just
            // appended. For example, a count of 0 takes the empty layout even if comments were
            // added above.
            if (((GetCommentsResponse) ((NetworkResponse.Success) result).getBody()).getCount() <= 0) {

                RecyclerView commentsRv = (RecyclerView) MovieDetailFragment.getRootView(this.fragment).findViewById(R.id.comments_rv);
                Intrinsics.checkNotNullExpressionValue(commentsRv, "rootView.comments_rv");
                commentsRv.setVisibility(View.GONE);

                TextView noCommentFoundTv = (CustomTextView) MovieDetailFragment.getRootView(this.fragment).findViewById(R.id.no_comment_found_tv);
                Intrinsics.checkNotNullExpressionValue(noCommentFoundTv, "rootView.no_comment_found_tv");
                noCommentFoundTv.setVisibility(View.VISIBLE);

                // In the empty case only the insert button is made visible, and the all-comments
                // button keeps whatever visibility it had.
                button = (CustomButton) MovieDetailFragment.getRootView(this.fragment).findViewById(R.id.insert_cm_btn);
                Intrinsics.checkNotNullExpressionValue(button, "rootView.insert_cm_btn");
                button.setVisibility(View.VISIBLE);

            } else {
                button = (CustomButton) MovieDetailFragment.getRootView(this.fragment).findViewById(R.id.all_comments_btn);
                Intrinsics.checkNotNullExpressionValue(button, "rootView.all_comments_btn");
                button.setVisibility(View.VISIBLE);
            }

        } else if (result instanceof NetworkResponse.ServerError) {

            MovieDetailFragment movieDetailFragment = this.fragment;
            ErrorResponse error = (ErrorResponse) ((NetworkResponse.ServerError) result).getBody();

            String message = error != null ? error.getMessage() : null;

            // The message is the server's own, or null when the error body is missing.
            BaseFragment.showSnackBar(movieDetailFragment, message, 0, MessageType.ERROR, false, null, null, 58, null);

        }
    }

    public MovieCommentsObserver(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }
}
