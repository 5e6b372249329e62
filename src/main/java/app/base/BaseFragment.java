package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.constants.MessageType;
import app.persiandate.AppUtils;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Post;
import ir.zendetro.studio.cinema.view.activities.MainActivity;

public class BaseFragment extends Fragment {

   /**
    * The flags bits 2, 4, 8 and 16 replace duration with -1, snackType with INFO, dismissible with
    * false, and buttonText with an empty string; bit 32 drops the callback.
    */
   public static void showSnackBar(BaseFragment fragment, String message, int duration, MessageType snackType, boolean dismissible, String buttonText, Function0<Unit> onButtonClick, int flags, Object defaultArg) {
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
      }

      if ((flags & 32) != 0) {
         onButtonClick = null;
      }

      AppUtils.showSnackBar((BaseActivity) fragment.requireActivity(), message, duration, snackType, dismissible, buttonText, onButtonClick);
   }

   public void openNavigationDrawer() {
      // Assumes the host activity is MainActivity; any other host fails the cast.
      SlidingRootNav slidingNav = ((MainActivity) this.requireActivity()).slidingNav;
      slidingNav.openMenu(true);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Subclasses drop the views they cached once the view is destroyed.
      this.clearViewCache();
   }

   /**
    * The add-comment sheet the fragment has open, if any.
    */
   public AppCompatDialog getBottomSheet() {
      return null;
   }

   public void clearViewCache() {
   }

   public void navigateUp() {
      NavHostFragment.findNavController(this).navigateUp();
   }

   public void navigateToMovieDetail(Post post) {
      // A null post is ignored, so nothing is navigated.
      if (post != null) {
         Bundle bundle = new Bundle();
         bundle.putSerializable("movie", post);
         NavHostFragment.findNavController(this).navigate(R.id.action_global_movieDetailFragment, bundle);
      }

   }

}
