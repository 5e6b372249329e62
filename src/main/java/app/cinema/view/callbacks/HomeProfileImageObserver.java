package app.cinema.view.callbacks;

import android.content.Context;
import android.view.View;

import app.persiandate.AppUtils;
import app.constants.PrefKey;
import app.cinema.viewmodel.coroutines.SearchViewModel;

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
    /**
     * Host fragment whose rootView and mainActivityViewModel must be set before data arrives, else
     * the observer throws.
     */
    public final HomeFragment fragment;

    @Override
    public void onChanged(ApplicationData data) {
        // Login state comes from preferences, not from the incoming data, so a logout shows the
        // placeholder even when profile data is present.
        boolean is_login = App.getPrefHelper().getBoolean(PrefKey.IS_LOGIN.toString(), false);
        if (is_login) {
            View view = this.fragment.rootView;
            if (view != null) {
                CircleImageView profile_img = (CircleImageView) view.findViewById(R.id.profile_img);
                Intrinsics.checkNotNullExpressionValue(profile_img, "rootView.profile_img");
                Context requireContext = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

                SearchViewModel searchViewModel = this.fragment.mainActivityViewModel;
                if (searchViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivityViewModel");
                    throw null;
                }

                // The avatar is read from the view model's current value rather than the data
                // parameter; both are expected to match.
                ApplicationData result = searchViewModel.applicationData.getValue();
                String avatar = null;
                if (result != null) {
                    ProfileData profileData = result.getProfileData();
                    if (profileData != null) {
                        avatar = profileData.getAvatar();
                    }
                }

                // The avatar may be null when there is no data or no profile; the loader is then
                // given a null url with no placeholder.
                AppUtils.loadImage(profile_img, requireContext, avatar, 0, 4);
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }

        View view = this.fragment.rootView;
        if (view != null) {
            CircleImageView profile_img = (CircleImageView) view.findViewById(R.id.profile_img);
            Intrinsics.checkNotNullExpressionValue(profile_img, "rootView.profile_img");
            Context requireContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // Logged-out users always see the ic_user drawable.
            AppUtils.loadImage(profile_img, requireContext, null, R.drawable.ic_user, 2);
            return;
        }

        Intrinsics.throwUninitializedPropertyAccessException("rootView");
        throw null;
    }

    public HomeProfileImageObserver(HomeFragment fragment2) {
        this.fragment = fragment2;
    }
}
