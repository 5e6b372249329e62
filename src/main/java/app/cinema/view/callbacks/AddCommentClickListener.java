/*
 * Turns a tap on the add-comment button into a comment submission for the movie shown in
 * MovieDetailFragment. onClick reads the login flag from preferences, checks the fields required
 * for that mode and builds an AddCommentBody; if a required field is empty, no request is made.
 * Once it has a body, it swaps the button title for a progress view and attaches the parent
 * comment's ID when replying. It then sends the body through the fragment's MovieDetailViewModel
 * and hands the returned LiveData to AddCommentResultObserver, bound to the fragment's view
 * lifecycle.
 */
package app.cinema.view.callbacks;

import android.view.View;

import app.base.BaseFragment;
import app.constants.MessageType;
import app.constants.PrefKey;
import app.viewmodel.coroutines.SendCommentCoroutineKt;
import app.viewmodel.coroutines.MovieDetailViewModel;
import ir.zendetro.studio.cinema.App;
import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Comment;
import ir.zendetro.studio.cinema.model.Post;
import ir.zendetro.studio.cinema.network.networkModels.AddCommentBody;
import ir.zendetro.studio.cinema.view.fragments.MovieDetailFragment;
import ir.zendetro.studio.cinema.widget.CustomEditText;

public final class AddCommentClickListener implements View.OnClickListener {
    public final MovieDetailFragment fragment;
    public final CustomEditText contentEt;
    public final CustomEditText nameEt;
    public final CustomEditText emailEt;
    public final View addCmBtnTitle;
    public final View addCmProgress;
    /**
     * Null for a top-level comment; when set, the comment is a reply and this comment's ID string
     * is parsed as an int for the body's parent id.
     */
    public final Comment parentComment;

    public AddCommentClickListener(final MovieDetailFragment fragment, final CustomEditText contentEt, final CustomEditText nameEt, final CustomEditText emailEt, final View addCmBtnTitle, final View addCmProgress, final Comment parentComment) {
        this.fragment = fragment;
        this.contentEt = contentEt;
        this.nameEt = nameEt;
        this.emailEt = emailEt;
        this.addCmBtnTitle = addCmBtnTitle;
        this.addCmProgress = addCmProgress;
        this.parentComment = parentComment;
    }

    @Override
    public final void onClick(final View view) {
        // A missing IS_LOGIN flag defaults to false, so an unknown login state takes the guest
        // path and asks for name and email.
        boolean booleanPref = App.getPrefHelper().getBoolean(PrefKey.IS_LOGIN.toString(), false);
        final AddCommentBody addCommentBody;
        // Each successful build breaks out of this labeled block past the trailing null
        // assignment, so the final addCommentBody is assigned exactly once on every path.
        buildBody:
        {
            if (booleanPref) {
                // Logged-in users only need to provide the comment text
                final CustomEditText contentEt = this.contentEt;
                // Only the length is tested, so text made only of spaces counts as filled; an
                // empty field here leaves the body null and nothing is sent.
                if (String.valueOf(contentEt.getText()).length() > 0) {
                    booleanPref = true;
                }
                else {
                    booleanPref = false;
                }
                if (booleanPref) {
                    // Logged-in body: only the content is set.
                    addCommentBody = new AddCommentBody(String.valueOf(this.contentEt.getText()));
                    break buildBody;
                }
                addCommentBody = null;
            }
            else {
                // Guests must fill name, then email, then content; the first empty one stops the
                // checks and shows the fill-all-fields snackbar, so a tap shows at most one
                // warning.
                final CustomEditText nameEt = this.nameEt;
                if (String.valueOf(nameEt.getText()).length() > 0) {
                    booleanPref = true;
                }
                else {
                    booleanPref = false;
                }
                if (booleanPref) {
                    final CustomEditText emailEt = this.emailEt;
                    if (String.valueOf(emailEt.getText()).length() > 0) {
                        booleanPref = true;
                    }
                    else {
                        booleanPref = false;
                    }
                    if (booleanPref) {
                        final CustomEditText contentEt = this.contentEt;
                        if (String.valueOf(contentEt.getText()).length() > 0) {
                            booleanPref = true;
                        }
                        else {
                            booleanPref = false;
                        }
                        if (booleanPref) {
                            // Guest body: all three fields are set.
                            addCommentBody = new AddCommentBody(String.valueOf(this.contentEt.getText()), String.valueOf(this.nameEt.getText()), String.valueOf(this.emailEt.getText()));
                            break buildBody;
                        }
                        final MovieDetailFragment currentFragment = this.fragment;
                        BaseFragment.showSnackBar(currentFragment, currentFragment.getString(R.string.fillAllFieldsWarn), 0, MessageType.INFO, false, null, null, 58, null);
                    }
                    else {
                        final MovieDetailFragment currentFragment = this.fragment;
                        BaseFragment.showSnackBar(currentFragment, currentFragment.getString(R.string.fillAllFieldsWarn), 0, MessageType.INFO, false, null, null, 58, null);
                    }
                }
                else {
                    final MovieDetailFragment currentFragment = this.fragment;
                    BaseFragment.showSnackBar(currentFragment, currentFragment.getString(R.string.fillAllFieldsWarn), 0, MessageType.INFO, false, null, null, 58, null);
                }
                addCommentBody = null;
            }
        }
        // Null means a check above failed, so the button title and progress views are left as they
        // were.
        if (addCommentBody != null) {
            final View addCmBtnTitle = this.addCmBtnTitle;
            // The title is hidden and the spinner shown while the request runs;
            // AddCommentResultObserver is expected to restore them.
            addCmBtnTitle.setVisibility(View.GONE);
            final View addCmProgress = this.addCmProgress;
            addCmProgress.setVisibility(View.VISIBLE);
            final Comment comment = this.parentComment;
            if (comment != null) {
                // parseInt turns an ID of "12" into parent id 12 and throws NumberFormatException
                // for an ID such as "12a".
                addCommentBody.setParentId(Integer.parseInt(comment.getCommentID()));
            }
            final MovieDetailFragment fragment = this.fragment;
            final MovieDetailViewModel movieDetailViewModel = fragment.getViewModel();
            final Post movie = fragment.movie;
            final int id = movie.getId();
            // The movie's getId() picks the post the comment belongs to; observing with
            // getViewLifecycleOwner() stops delivery of the result once the fragment's view is
            // destroyed.
            SendCommentCoroutineKt.sendComment(movieDetailViewModel, id, addCommentBody).observe(fragment.getViewLifecycleOwner(), new AddCommentResultObserver<>(fragment));
        }
    }
}
