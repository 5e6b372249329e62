/*
 * Routes clicks on the user account screen to a UserAccountFragment held in owner, with the int
 * action choosing what happens. Action 0 navigates up. Actions 1 to 4 expand or collapse the name,
 * last name, email or phone editor: each looks up four views under the fragment's root view and
 * hands them to toggleEditVisibility. Actions 5 to 7 send the edited name, last name or email to
 * saveProfileChanges, but only when that field is non-empty. Action 8 opens the change-password
 * destination. The owner is cast at click time, and its root view must already hold every id used
 * here.
 */
package app.cinema.view.callbacks;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.network.networkModels.UpdateProfileBody;
import ir.zendetro.studio.cinema.view.fragments.UserAccountFragment;
import ir.zendetro.studio.cinema.widget.CustomEditText;
import ir.zendetro.studio.cinema.widget.CustomTextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves every account control, so a caller creates one instance per control, each with
 * its own action code.
 */
public final class AccountClickListener implements View.OnClickListener {
    // Selects which account screen control this listener serves.
    public final int action;
    /**
     * This is typed Object but is cast to UserAccountFragment in every branch, so any other owner
     * type fails with a ClassCastException on the first click.
     */
    public final Object owner;

    /**
     * Both values are fixed at construction, so the branch a listener runs never changes after the
     * listener is attached to a view.
     */
    public AccountClickListener(final int action, final Object owner) {
        this.action = action;
        this.owner = owner;
    }

    /**
     * The clicked view is ignored; the behaviour depends only on action and owner.
     */
    @Override
    public final void onClick(final View view) {
        // Action codes 0 to 8 are handled; any other code reaches the default branch.
        switch (this.action) {
            // Back control: leaving the screen is delegated entirely to the fragment.
            case 0: {
                ((UserAccountFragment) this.owner).navigateUp();
                break;
            }
            // Name row: the expand layout, read-only text, edit field and arrow are all fetched
            // fresh from the current root view on each click.
            case 1: {
                final UserAccountFragment fragment = (UserAccountFragment) this.owner;
                final ConstraintLayout nameExpandLayout = (ConstraintLayout) UserAccountFragment.getRootView((UserAccountFragment) fragment).findViewById(R.id.name_expand_lyt);
                // Each lookup is checked and fails with the given text if the id is missing from
                // the inflated root.
                Intrinsics.checkNotNullExpressionValue(nameExpandLayout, "rootView.name_expand_lyt");
                final CustomTextView nameCustomTextView = (CustomTextView) UserAccountFragment.getRootView((UserAccountFragment) this.owner).findViewById(R.id.name_tv);
                Intrinsics.checkNotNullExpressionValue(nameCustomTextView, "rootView.name_tv");
                final CustomEditText nameCustomEditText = (CustomEditText) UserAccountFragment.getRootView((UserAccountFragment) this.owner).findViewById(R.id.name_et);
                Intrinsics.checkNotNullExpressionValue(nameCustomEditText, "rootView.name_et");
                final ImageView nameImageView = (ImageView) UserAccountFragment.getRootView((UserAccountFragment) this.owner).findViewById(R.id.name_lyt_arrow);
                Intrinsics.checkNotNullExpressionValue(nameImageView, "rootView.name_lyt_arrow");
                // The four views are passed in a fixed order (layout, text view, edit text,
                // arrow), and the last-name, email and phone branches keep the same order.
                UserAccountFragment.toggleEditVisibility((UserAccountFragment) fragment, nameExpandLayout, nameCustomTextView, nameCustomEditText, nameImageView);
                break;
            }
            // Last-name row: same steps as action 1, using the last_name_ ids.
            case 2: {
                final UserAccountFragment fragment = (UserAccountFragment) this.owner;
                final ConstraintLayout lastNameExpandLayout = (ConstraintLayout) UserAccountFragment.getRootView((UserAccountFragment) fragment).findViewById(R.id.last_name_expand_lyt);
                Intrinsics.checkNotNullExpressionValue(lastNameExpandLayout, "rootView.last_name_expand_lyt");
                final CustomTextView lastNameCustomTextView = (CustomTextView) UserAccountFragment.getRootView((UserAccountFragment) this.owner).findViewById(R.id.last_name_tv);
                Intrinsics.checkNotNullExpressionValue(lastNameCustomTextView, "rootView.last_name_tv");
                final CustomEditText lastNameCustomEditText = (CustomEditText) UserAccountFragment.getRootView((UserAccountFragment) this.owner).findViewById(R.id.last_name_et);
                Intrinsics.checkNotNullExpressionValue(lastNameCustomEditText, "rootView.last_name_et");
                final ImageView lastNameImageView = (ImageView) UserAccountFragment.getRootView((UserAccountFragment) this.owner).findViewById(R.id.last_name_lyt_arrow);
                Intrinsics.checkNotNullExpressionValue(lastNameImageView, "rootView.last_name_lyt_arrow");
                UserAccountFragment.toggleEditVisibility((UserAccountFragment) fragment, lastNameExpandLayout, lastNameCustomTextView, lastNameCustomEditText, lastNameImageView);
                break;
            }
            // Email row: same steps as action 1, using the email_ ids.
            case 3: {
                final UserAccountFragment fragment = (UserAccountFragment) this.owner;
                final ConstraintLayout emailExpandLayout = (ConstraintLayout) UserAccountFragment.getRootView((UserAccountFragment) fragment).findViewById(R.id.email_expand_lyt);
                Intrinsics.checkNotNullExpressionValue(emailExpandLayout, "rootView.email_expand_lyt");
                final CustomTextView emailCustomTextView = (CustomTextView) UserAccountFragment.getRootView((UserAccountFragment) this.owner).findViewById(R.id.email_tv);
                Intrinsics.checkNotNullExpressionValue(emailCustomTextView, "rootView.email_tv");
                final CustomEditText emailCustomEditText = (CustomEditText) UserAccountFragment.getRootView((UserAccountFragment) this.owner).findViewById(R.id.email_et);
                Intrinsics.checkNotNullExpressionValue(emailCustomEditText, "rootView.email_et");
                final ImageView emailImageView = (ImageView) UserAccountFragment.getRootView((UserAccountFragment) this.owner).findViewById(R.id.email_lyt_arrow);
                Intrinsics.checkNotNullExpressionValue(emailImageView, "rootView.email_lyt_arrow");
                UserAccountFragment.toggleEditVisibility((UserAccountFragment) fragment, emailExpandLayout, emailCustomTextView, emailCustomEditText, emailImageView);
                break;
            }
            // Phone row: same steps as action 1, using the phone_ ids; there is no matching save
            // action for phone among codes 5 to 7.
            case 4: {
                final UserAccountFragment fragment = (UserAccountFragment) this.owner;
                final ConstraintLayout phoneExpandLayout = (ConstraintLayout) UserAccountFragment.getRootView((UserAccountFragment) fragment).findViewById(R.id.phone_expand_lyt);
                Intrinsics.checkNotNullExpressionValue(phoneExpandLayout, "rootView.phone_expand_lyt");
                final CustomTextView phoneCustomTextView = (CustomTextView) UserAccountFragment.getRootView((UserAccountFragment) this.owner).findViewById(R.id.phone_tv);
                Intrinsics.checkNotNullExpressionValue(phoneCustomTextView, "rootView.phone_tv");
                final CustomEditText phoneCustomEditText = (CustomEditText) UserAccountFragment.getRootView((UserAccountFragment) this.owner).findViewById(R.id.phone_et);
                Intrinsics.checkNotNullExpressionValue(phoneCustomEditText, "rootView.phone_et");
                final ImageView phoneImageView = (ImageView) UserAccountFragment.getRootView((UserAccountFragment) this.owner).findViewById(R.id.phone_lyt_arrow);
                Intrinsics.checkNotNullExpressionValue(phoneImageView, "rootView.phone_lyt_arrow");
                UserAccountFragment.toggleEditVisibility((UserAccountFragment) fragment, phoneExpandLayout, phoneCustomTextView, phoneCustomEditText, phoneImageView);
                break;
            }
            // Saves the name. A blank field does nothing, so tapping save on an empty name sends
            // no request.
            case 5: {
                final UserAccountFragment fragment = (UserAccountFragment) this.owner;
                final CustomEditText nameEditText = (CustomEditText) UserAccountFragment.getRootView((UserAccountFragment) fragment).findViewById(R.id.name_et);
                Intrinsics.checkNotNullExpressionValue(nameEditText, "rootView.name_et");
                // String.valueOf turns a null Editable into the text "null" (length 4), so only a
                // present but empty text blocks the save.
                if (String.valueOf(nameEditText.getText()).length() > 0) {
                    final UserAccountFragment nameUserAccountFragment = (UserAccountFragment) this.owner;
                    final CustomEditText name = (CustomEditText) UserAccountFragment.getRootView((UserAccountFragment) nameUserAccountFragment).findViewById(R.id.name_et);
                    Intrinsics.checkNotNullExpressionValue(name, "rootView.name_et");
                    final String nameFieldValue = String.valueOf(name.getText());
                    // Only the first slot of UpdateProfileBody is filled; the other two are null.
                    // Example: the field holds "Ali", so the body is ("Ali", null, null) and the
                    // tag is EditField.NAME.
                    UserAccountFragment.saveProfileChanges((UserAccountFragment) nameUserAccountFragment, new UpdateProfileBody(nameFieldValue, null, null), UserAccountFragment.EditField.NAME);
                }
                break;
            }
            // Saves the last name the same way; the text goes in the second slot of
            // UpdateProfileBody.
            case 6: {
                final UserAccountFragment fragment = (UserAccountFragment) this.owner;
                final CustomEditText lastNameEditText = (CustomEditText) UserAccountFragment.getRootView((UserAccountFragment) fragment).findViewById(R.id.last_name_et);
                Intrinsics.checkNotNullExpressionValue(lastNameEditText, "rootView.last_name_et");
                if (String.valueOf(lastNameEditText.getText()).length() > 0) {
                    final UserAccountFragment lastNameUserAccountFragment = (UserAccountFragment) this.owner;
                    final CustomEditText lastName = (CustomEditText) UserAccountFragment.getRootView((UserAccountFragment) lastNameUserAccountFragment).findViewById(R.id.last_name_et);
                    Intrinsics.checkNotNullExpressionValue(lastName, "rootView.last_name_et");
                    final String lastNameFieldValue = String.valueOf(lastName.getText());
                    // Example: "Ahmadi" in the field gives the body (null, "Ahmadi", null) with
                    // the tag EditField.LAST_NAME.
                    UserAccountFragment.saveProfileChanges((UserAccountFragment) lastNameUserAccountFragment, new UpdateProfileBody(null, lastNameFieldValue, null), UserAccountFragment.EditField.LAST_NAME);
                }
                break;
            }
            // Saves the email the same way; the text goes in the third slot.
            case 7: {
                final UserAccountFragment fragment = (UserAccountFragment) this.owner;
                final CustomEditText emailEditText = (CustomEditText) UserAccountFragment.getRootView((UserAccountFragment) fragment).findViewById(R.id.email_et);
                Intrinsics.checkNotNullExpressionValue(emailEditText, "rootView.email_et");
                if (String.valueOf(emailEditText.getText()).length() > 0) {
                    final UserAccountFragment emailUserAccountFragment = (UserAccountFragment) this.owner;
                    final CustomEditText email = (CustomEditText) UserAccountFragment.getRootView((UserAccountFragment) emailUserAccountFragment).findViewById(R.id.email_et);
                    Intrinsics.checkNotNullExpressionValue(email, "rootView.email_et");
                    final String emailFieldValue = String.valueOf(email.getText());
                    UserAccountFragment.saveProfileChanges((UserAccountFragment) emailUserAccountFragment, new UpdateProfileBody(null, null, emailFieldValue), UserAccountFragment.EditField.EMAIL);
                }
                break;
            }
            // Change-password control, handled through the Navigation component rather than
            // through a fragment method.
            case 8: {
                final UserAccountFragment fragment = (UserAccountFragment) this.owner;
                // The owner must not be null before the nav controller lookup.
                Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
                // Finding the controller needs the fragment to be attached inside a
                // NavHostFragment hierarchy.
                final NavController navController = NavHostFragment.findNavController(fragment);
                Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
                // The action id must be defined from the current destination in the navigation
                // graph; no arguments are passed.
                navController.navigate(R.id.action_userAccountFragment_to_changePassFragment, null);
                break;
            }
            // A bare throw null raises a NullPointerException, so an unknown action code crashes
            // on click.
            default: {
                throw null;
            }
        }
    }
}
