/*
 * Shows and edits the signed-in user's profile: name, last name, email and phone, plus a
 * subscription row when the app options enable it. onCreate pulls the profile from the
 * activity-scoped MainActivityViewModel, onCreateView inflates the layout, fills it through
 * bindProfileData and wires each control to an AccountClickListener. saveProfileChanges launches
 * an UpdateProfileCoroutine and observes its result, while setButtonLoading swaps a field's save
 * button for its progress bar during the request. toggleEditVisibility expands or collapses one
 * field's editor and infers its state from the rotation of the arrow view.
 */
package ir.zendetro.studio.cinema.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.BaseFragment;
import app.persiandate.AppUtils;
import app.cinema.ui.animation.VisibilityAnimationListener;
import app.cinema.view.callbacks.UserAccountObserver;
import app.cinema.viewmodel.coroutines.MainActivityViewModel;
import app.cinema.viewmodel.coroutines.UpdateProfileCoroutine;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.ApplicationData;
import ir.zendetro.studio.cinema.model.ProfileData;
import ir.zendetro.studio.cinema.network.networkModels.UpdateProfileBody;
import ir.zendetro.studio.cinema.widget.CustomButton;
import ir.zendetro.studio.cinema.widget.CustomEditText;
import ir.zendetro.studio.cinema.widget.CustomTextView;


import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import app.cinema.view.callbacks.AccountClickListener;
import app.cinema.view.callbacks.VisibilityCallback;

public final class UserAccountFragment extends BaseFragment {

    /**
     * Taken once in onCreate from the view model's current application data, so it stays null when
     * that data had not loaded yet.
     */
    public ProfileData profileData;
    /**
     * Assigned in onCreateView, and every lookup in bindProfileData and setButtonLoading relies on
     * it, so those methods must not run before the view is inflated.
     */
    public View rootView;
    public static final int DEFAULT_STATE = 0;
    /**
     * Obtained with requireActivity() as owner, so it is the same instance the host activity and
     * its other fragments see.
     */
    public MainActivityViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity rather than the fragment is what makes the activity's
        // applicationData visible here.
        viewModel = (MainActivityViewModel) new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);
        ApplicationData data = viewModel.applicationData.getValue();
        profileData = data == null ? null : data.getProfileData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_user_account, container, false);
        // Must follow the inflate above, since binding reads views from rootView.
        bindProfileData();

        ((ImageButton) rootView.findViewById(R.id.back_btn)).setOnClickListener(new AccountClickListener(0, this));

        ((ConstraintLayout) rootView.findViewById(R.id.name_lyt_toggle)).setOnClickListener(new AccountClickListener(1, this));

        ((ConstraintLayout) rootView.findViewById(R.id.last_name_toggle_lyt)).setOnClickListener(new AccountClickListener(2, this));

        ((ConstraintLayout) rootView.findViewById(R.id.email_lyt_toggle)).setOnClickListener(new AccountClickListener(3, this));

        ((ConstraintLayout) rootView.findViewById(R.id.phone_lyt_toggle)).setOnClickListener(new AccountClickListener(4, this));

        ((CustomButton) rootView.findViewById(R.id.save_name_btn)).setOnClickListener(new AccountClickListener(5, this));

        ((CustomButton) rootView.findViewById(R.id.save_lastname_btn)).setOnClickListener(new AccountClickListener(6, this));

        ((CustomButton) rootView.findViewById(R.id.save_email_btn)).setOnClickListener(new AccountClickListener(7, this));

        ((ConstraintLayout) rootView.findViewById(R.id.change_pass_btn)).setOnClickListener(new AccountClickListener(8, this));

        return rootView;
    }

    /**
     * Static accessor for the inflated view, which is null before onCreateView.
     */
    public static final View getRootView(UserAccountFragment fragment) {
        return fragment.rootView;
    }

    /**
     * Needs a live fragment view: getViewLifecycleOwner throws IllegalStateException when the view
     * does not exist.
     */
    public static final void saveProfileChanges(UserAccountFragment fragment, UpdateProfileBody updateProfileBody, EditField type) {
        // Shows the loading state before the request starts, so the user sees feedback even if the
        // result arrives quickly.
        fragment.setButtonLoading(type, true);
        MainActivityViewModel viewModel = fragment.viewModel;
        // A fresh LiveData per save means each UserAccountObserver only hears the result of its
        // own request.
        MutableLiveData result = new MutableLiveData<>();
        new UpdateProfileCoroutine(viewModel, result, updateProfileBody).launch();
        // Bound to the view lifecycle, so the observer is dropped automatically when the view is
        // destroyed.
        result.observe(fragment.getViewLifecycleOwner(), new UserAccountObserver<>(fragment, type));
    }

    /**
     * With a profile, fills both the read-only label and the editor for each field so that
     * toggling between them shows the same value; without one, only the placeholder avatar is set.
     */
    public final void bindProfileData() {
        if (profileData != null) {
            AppUtils.loadImage((CircleImageView) rootView.findViewById(R.id.profile_img), requireContext(), profileData.getAvatar());
            ((CustomTextView) rootView.findViewById(R.id.profile_name_tv)).setText(profileData.getFirstName() + " " + profileData.getLastName());
            ((CustomEditText) rootView.findViewById(R.id.name_et)).setText(profileData.getFirstName());
            ((CustomTextView) rootView.findViewById(R.id.name_tv)).setText(profileData.getFirstName());
            ((CustomEditText) rootView.findViewById(R.id.last_name_et)).setText(profileData.getLastName());
            ((CustomTextView) rootView.findViewById(R.id.last_name_tv)).setText(profileData.getLastName());
            ((CustomEditText) rootView.findViewById(R.id.email_et)).setText(profileData.getEmail());
            ((CustomTextView) rootView.findViewById(R.id.email_tv)).setText(profileData.getEmail());
            ((CustomEditText) rootView.findViewById(R.id.phone_et)).setText(profileData.getPhone());
            ((CustomTextView) rootView.findViewById(R.id.phone_tv)).setText(profileData.getPhone());
            // The subscription row depends on the global options flag, not on whether the user has
            // a subscription.
            if (viewModel.applicationData.getValue().getOptions().getSubscription()) {
                ((LinearLayout) rootView.findViewById(R.id.subscription_lyt)).setVisibility(View.VISIBLE);
                // When subscriptions are enabled but the user has none, the row still shows, with
                // the no_subscription text.
                if (profileData.getSubscription() == null) {
                    ((CustomTextView) rootView.findViewById(R.id.sub_type_tv)).setText(getString(R.string.no_subscription));
                } else {
                    ((CustomTextView) rootView.findViewById(R.id.sub_type_tv)).setText(profileData.getSubscription().getName());
                }
            } else {
                ((LinearLayout) rootView.findViewById(R.id.subscription_lyt)).setVisibility(View.GONE);
            }
        } else {
            // A null image source with R.drawable.ic_user supplies the default avatar.
            AppUtils.loadImage((CircleImageView) rootView.findViewById(R.id.profile_img), requireContext(), null, R.drawable.ic_user);
        }
    }

    /**
     * For isLoading true the field's progress bar becomes VISIBLE and its save button INVISIBLE,
     * keeping the button's layout space; for false the bar goes GONE and the button returns.
     */
    public final void setButtonLoading(EditField type, boolean isLoading) {
        if (isLoading) {
            Button btn = null;
            switch (type) {
                case NAME:
                    ((ProgressBar) rootView.findViewById(R.id.name_pb)).setVisibility(View.VISIBLE);
                    btn = (CustomButton) rootView.findViewById(R.id.save_name_btn);
                    break;
                case LAST_NAME:
                    ((ProgressBar) rootView.findViewById(R.id.lastname_pb)).setVisibility(View.VISIBLE);
                    btn = (CustomButton) rootView.findViewById(R.id.save_lastname_btn);
                    break;
                case EMAIL:
                    ((ProgressBar) rootView.findViewById(R.id.email_pb)).setVisibility(View.VISIBLE);
                    btn = (CustomButton) rootView.findViewById(R.id.save_email_btn);
                    break;
                // PHONE has no save button or progress bar here, so btn stays null and the method
                // returns without changing anything.
                case PHONE:
                    break;
            }
            // Guards the PHONE case, where no button was chosen.
            if (btn == null) return;
            btn.setVisibility(View.INVISIBLE);
        } else {
            Button btn = null;
            switch (type) {
                case NAME:
                    ((ProgressBar) rootView.findViewById(R.id.name_pb)).setVisibility(View.GONE);
                    btn = (CustomButton) rootView.findViewById(R.id.save_name_btn);
                    break;
                case LAST_NAME:
                    ((ProgressBar) rootView.findViewById(R.id.lastname_pb)).setVisibility(View.GONE);
                    btn = (CustomButton) rootView.findViewById(R.id.save_lastname_btn);
                    break;
                case EMAIL:
                    ((ProgressBar) rootView.findViewById(R.id.email_pb)).setVisibility(View.GONE);
                    btn = (CustomButton) rootView.findViewById(R.id.save_email_btn);
                    break;
                case PHONE:
                    break;
            }
            if (btn == null) return;
            btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any nonzero arrow rotation counts as open; for example, rotation 180 collapses the editor
     * and rotates back to 0, while rotation 0 expands it and turns the arrow to 180.
     */
    public static final void toggleEditVisibility(UserAccountFragment fragment, View expandLayout, TextView labelView, EditText editText, View arrowView) {
        boolean isOpen = arrowView.getRotation() != 0;
        // The 200 ms arrow rotation runs at the same time as the expand or collapse animation.
        arrowView.animate().setDuration(200).rotation(isOpen ? 0 : 180);
        if (isOpen) {
            // Closing swaps back to the label at once, before the collapse animation finishes.
            labelView.setVisibility(View.VISIBLE);
            editText.setVisibility(View.INVISIBLE);
            AppUtils.collapse(expandLayout, new VisibilityCallback(1, editText));
        } else {
            labelView.setVisibility(View.INVISIBLE);
            editText.setVisibility(View.VISIBLE);
            // The listener is attached before startAnimation so its callback fires when the expand
            // animation ends.
            Animation expandAnimation = AppUtils.getExpandAnimation(expandLayout);
            expandAnimation.setAnimationListener(new VisibilityAnimationListener(new VisibilityCallback(0, editText)));
            expandLayout.startAnimation(expandAnimation);
        }
    }

    /**
     * Overrides the BaseFragment hook with no action, since this fragment keeps no view cache.
     */
    @Override
    public void clearViewCache() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Selects which field's progress bar and save button setButtonLoading changes, and is passed
     * with each save to the observer.
     */
    public enum EditField {
        NAME,
        LAST_NAME,
        EMAIL,
        PHONE
    }
}
