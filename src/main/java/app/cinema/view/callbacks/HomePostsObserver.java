/*
 * Fills each home section with its posts when the per-section post results arrive. The incoming
 * list is matched to the fragment's home settings by position, so result entry i belongs to
 * setting i. A section is filled only when its post list exists and is still empty and its result
 * is a success. After that, the section adapter is refreshed.
 */
package app.cinema.view.callbacks;

import com.haroldadmin.cnradapter.NetworkResponse;

import androidx.lifecycle.Observer;

import app.viewmodel.coroutines.HomeSettingItem;

import ir.zendetro.studio.cinema.model.HomeSetting;
import ir.zendetro.studio.cinema.network.networkModels.GetPostsResponse;
import ir.zendetro.studio.cinema.view.fragments.HomeFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HomePostsObserver<T> implements Observer<List<? extends HomeSettingItem>> {
    public final HomeFragment fragment;

    @Override
    public void onChanged(List<? extends HomeSettingItem> homeSettings) {
        List<? extends HomeSettingItem> result = homeSettings;
        Intrinsics.checkNotNullExpressionValue(result, "result");
        int index = 0;

        for (Object element : result) {
            int i = index + 1;
            // The index is checked for wrapping past the largest int before it is used.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            HomeSettingItem item = (HomeSettingItem) element;
            // This reads the fragment's settings at the same index, so that list needs at least as
            // many entries as the result list.
            if (((HomeSetting) HomeFragment.getHomeSettings(this.fragment).get(index)).getPosts() != null) {

                List posts = ((HomeSetting) HomeFragment.getHomeSettings(this.fragment).get(index)).getPosts();
                Intrinsics.checkNotNull(posts);
                // The emptiness check keeps a repeated emission from appending the same posts
                // twice to a section.
                if (posts.size() <= 0 && item.response instanceof NetworkResponse.Success) {

                    List sectionPosts = ((HomeSetting) HomeFragment.getHomeSettings(this.fragment).get(index)).getPosts();
                    if (sectionPosts != null) {
                        sectionPosts.addAll(((GetPostsResponse) ((NetworkResponse.Success) item.response).getBody()).getData());
                    }

                    if (this.fragment.sectionAdapter != null) {
                        this.fragment.sectionAdapter.notifyDataSetChanged();
                    }
                }
            }

            index = i;
        }

    }

    public HomePostsObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
