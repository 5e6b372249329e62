/*
 * Refreshes the home screen's profile picture whenever application data changes, choosing the
 * image by the login flag stored in preferences. When logged in, it reads the avatar address from
 * the activity view model's current application data, not from the value passed to onChanged, and
 * loads it into the circular image. When logged out, it loads no address with the user icon
 * drawable. Both branches need the fragment's root view to be set and the fragment to have a
 * context.
 */
package app.cinema.view.callbacks;

import android.content.Context;
import android.view.View;

import app.persiandate.AppUtils;
import app.constants.PrefKey;
import app.cinema.viewmodel.coroutines.MainActivityViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.zendetro.studio.cinema.App;
import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.ApplicationData;
import ir.zendetro.studio.cinema.model.ProfileData;
import ir.zendetro.studio.cinema.view.fragments.HomeFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * تغییرات داده‌های برنامه را مشاهده کرده و تصویر پروفایل را نمایش می‌دهد
 *
 * @see ProfileData
 */
public final class HomeProfileImageObserver<T> implements Observer<ApplicationData> {
    public final HomeFragment fragment;

    @Override
    public void onChanged(ApplicationData data) {
        // The flag defaults to false, so a missing preference shows the placeholder icon.
        boolean isLoggedIn = App.getPrefHelper().getBoolean(PrefKey.IS_LOGIN.toString(), false);
        if (isLoggedIn) {
            View view = this.fragment.rootView;
            if (view != null) {
                CircleImageView profileImg = (CircleImageView) view.findViewById(R.id.profile_img);
                Intrinsics.checkNotNullExpressionValue(profileImg, "rootView.profile_img");
                Context requireContext = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

                MainActivityViewModel mainActivityViewModel = this.fragment.mainActivityViewModel;
                if (mainActivityViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivityViewModel");
                    throw null;
                }

                // If the application data, its profile data or the avatar is missing, the address
                // stays null, and it is still passed to the loader.
                ApplicationData result = mainActivityViewModel.applicationData.getValue();
                String avatar = null;
                if (result != null) {
                    ProfileData profileData = result.getProfileData();
                    if (profileData != null) {
                        avatar = profileData.getAvatar();
                    }
                }

                AppUtils.loadImage(profileImg, requireContext, avatar);
                return;
            }

            // This is reached only when the root view is null, and it throws, so the logged-out
            // branch below does not run.
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }

        View view = this.fragment.rootView;
        if (view != null) {
            CircleImageView profileImg = (CircleImageView) view.findViewById(R.id.profile_img);
            Intrinsics.checkNotNullExpressionValue(profileImg, "rootView.profile_img");
            Context requireContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            AppUtils.loadImage(profileImg, requireContext, null, R.drawable.ic_user);
            return;
        }

        Intrinsics.throwUninitializedPropertyAccessException("rootView");
        throw null;
    }

    public HomeProfileImageObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
