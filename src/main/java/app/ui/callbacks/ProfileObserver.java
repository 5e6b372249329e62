/*
 * Redraws the account header in MainActivity whenever ApplicationData changes. The branch is
 * chosen by the IS_LOGIN preference, not by the data. When the flag is set, it shows the account
 * name row, hides the login button, and fills in the name, subscription title and avatar from the
 * profile. Otherwise it hides the name row, shows the login button and loads a default user icon.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.constants.PrefKey;
import app.persiandate.AppUtils;
import de.hdodenhof.circleimageview.CircleImageView;

import ir.zendetro.studio.cinema.App;
import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.ApplicationData;
import ir.zendetro.studio.cinema.model.ProfileData;
import ir.zendetro.studio.cinema.view.activities.MainActivity;
import ir.zendetro.studio.cinema.widget.CustomButton;
import ir.zendetro.studio.cinema.widget.CustomTextView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileObserver<T> implements Observer<T> {
    public final MainActivity activity;

    @Override
    public void onChanged(Object o) {
        ApplicationData applicationData = (ApplicationData) o;

        // Because the flag decides the branch, a logged-in state with null data still takes the
        // first branch.
        boolean isLoggedIn = App.getPrefHelper().getBoolean(PrefKey.IS_LOGIN.toString(), false);

        if (isLoggedIn) {
            LinearLayout accountNameLyt = (LinearLayout) this.activity.findViewById(R.id.account_name_lyt);
            Intrinsics.checkNotNullExpressionValue(accountNameLyt, "account_name_lyt");
            accountNameLyt.setVisibility(View.VISIBLE);
            Button loginBtn = (CustomButton) this.activity.findViewById(R.id.login_btn);
            Intrinsics.checkNotNullExpressionValue(loginBtn, "login_btn");
            loginBtn.setVisibility(View.GONE);
            ProfileData profileData = null;
            if (applicationData != null) {
                profileData = applicationData.getProfileData();
            }

            CustomTextView accountNameTv = (CustomTextView) this.activity.findViewById(R.id.account_name_tv);
            Intrinsics.checkNotNullExpressionValue(accountNameTv, "account_name_tv");
            // Java string concatenation turns null names into the text "null", so a missing
            // profile displays "null null".
            accountNameTv.setText((profileData != null ? profileData.getFirstName() : null) + " " + (profileData != null ? profileData.getLastName() : null));
            // The subtitle view is touched only when a subscription exists. Otherwise its text and
            // visibility stay as they were.
            if ((profileData != null ? profileData.getSubscription() : null) != null) {
                CustomTextView subTitleTv = (CustomTextView) this.activity.findViewById(R.id.sub_title_tv);
                Intrinsics.checkNotNullExpressionValue(subTitleTv, "sub_title_tv");
                subTitleTv.setText(profileData.getSubscription().getName());
                subTitleTv.setVisibility(View.VISIBLE);
            }

            CircleImageView profileImg = (CircleImageView) this.activity.findViewById(R.id.profile_img);
            Intrinsics.checkNotNullExpressionValue(profileImg, "profile_img");
            // A null avatar is passed through as is, and AppUtils.loadImage decides what to show.
            AppUtils.loadImage(profileImg, this.activity, profileData != null ? profileData.getAvatar() : null);
        } else {
            LinearLayout accountNameLyt = (LinearLayout) this.activity.findViewById(R.id.account_name_lyt);
            Intrinsics.checkNotNullExpressionValue(accountNameLyt, "account_name_lyt");
            accountNameLyt.setVisibility(View.GONE);
            Button loginBtn = (CustomButton) this.activity.findViewById(R.id.login_btn);
            Intrinsics.checkNotNullExpressionValue(loginBtn, "login_btn");
            loginBtn.setVisibility(View.VISIBLE);
            CircleImageView profileImg = (CircleImageView) this.activity.findViewById(R.id.profile_img);
            Intrinsics.checkNotNullExpressionValue(profileImg, "profile_img");
            // The four-argument overload receives the ic_user drawable in place of an image
            // source.
            AppUtils.loadImage(profileImg, this.activity, null, R.drawable.ic_user);
        }
    }

    public ProfileObserver(MainActivity activity) {
        this.activity = activity;
    }
}
