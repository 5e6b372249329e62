/*
 * Opens the archive for a tapped home section. The home fragment turns the section's setting into
 * post request parameters, and the hosting activity, which must be a MainActivity, opens the
 * archive with them.
 */
package app.cinema.view.callbacks;

import app.adapters.HomeSectionAdapter;

import ir.zendetro.studio.cinema.model.HomeSetting;
import ir.zendetro.studio.cinema.view.activities.MainActivity;
import ir.zendetro.studio.cinema.view.fragments.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeSettingListener implements HomeSectionAdapter.OnSettingClickListener {
    public final HomeFragment fragment;

    public HomeSettingListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSettingClick(HomeSetting setting, int position) {
        Intrinsics.checkNotNullParameter(setting, "setting");
        ((MainActivity) this.fragment.requireActivity()).openArchive(this.fragment.buildPostsParams(setting));
    }
}
