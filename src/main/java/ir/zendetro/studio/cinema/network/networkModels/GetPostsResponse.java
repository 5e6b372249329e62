/*
 * An immutable page of posts that Gson fills from the posts endpoint, with the posts under "data"
 * and the page count under "all_pages".
 */
package ir.zendetro.studio.cinema.network.networkModels;

import com.google.gson.annotations.SerializedName;

import ir.zendetro.studio.cinema.model.Post;

import java.util.List;

/**
 * One page of posts and the number of pages there are.
 */
public final class GetPostsResponse {
    @SerializedName("data")
    private final List<Post> data;
    /**
     * This is the number of pages, not posts; with 1-based pages, the last page is the one equal
     * to this value.
     */
    @SerializedName("all_pages")
    private final int allPages;

    public GetPostsResponse(List<Post> data, int allPages) {
        this.data = data;
        this.allPages = allPages;
    }

    public final List<Post> getData() {
        return this.data;
    }

    public final int getAllPages() {
        return this.allPages;
    }
}
