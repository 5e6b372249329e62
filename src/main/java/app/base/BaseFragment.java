package app.base;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import app.enums.MessageType;
import app.persiandate.AppUtils;
import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Post;
import ir.zendetro.studio.cinema.view.activities.MainActivity;

public class BaseFragment extends u.l.b.m {

   /**
    * The flags bits 2, 4, 8 and 16 replace duration with -1, snackType with INFO, dismissible with
    * false, and buttonText with an empty string. If bit 16 is clear, buttonText becomes null, and
    * the callback is never passed on.
    */
   public static void showSnackBar(BaseFragment fragment, String message, int duration, MessageType snackType, boolean dismissible, String buttonText, y.m.a.a onButtonClick, int flags, Object defaultArg) {
      // each set bit in flags replaces the matching argument with its default value
      if ((flags & 2) != 0) {
         duration = -1;
      }

      if ((flags & 4) != 0) {
         snackType = MessageType.INFO;
      }

      if ((flags & 8) != 0) {
         dismissible = false;
      }

      if ((flags & 16) != 0) {
         buttonText = "";
      } else {
         buttonText = null;
      }

      int callbackFlag = flags & 32;

      AppUtils.showSnackBar((BaseActivity) fragment.u0(), message, duration, snackType, dismissible, buttonText, null);
   }

   public void openNavigationDrawer() {
      // Assumes the host activity is MainActivity; any other host fails the cast.
      w.f.a.b slidingNav = ((MainActivity) this.u0()).slidingNav;
      ((w.f.a.d) slidingNav).b(true, 1.0F);
   }

   @Override
   public void a0() {
      H = true;
      // setupViews runs from this lifecycle callback after the flag is set; subclasses override
      // it.
      this.setupViews();
   }

   public void setupViews() {
   }

   public void navigateUp() {
      NavHostFragment.I0(this).f();
   }

   public void navigateToMovieDetail(Post post) {
      // A null post is ignored, so nothing is navigated.
      if (post != null) {
         Bundle bundle = new Bundle();
         bundle.putSerializable("movie", post);
         NavHostFragment.I0(this).d(R.id.action_global_movieDetailFragment, bundle);
      }

   }

}
