/*
 * Gson-mapped page of comments, with the list under comments, a count under count and the page
 * total under TotalPages.
 */
package ir.zendetro.studio.cinema.network.networkModels;

import ir.zendetro.studio.cinema.model.Comment;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GetCommentsResponse {
    @SerializedName("comments")
    private final List<Comment> comments;
    @SerializedName("count")
    private final int count;
    /**
     * Gson matches keys case-sensitively, so JSON that uses totalPages instead of the capitalised
     * TotalPages would not fill this field.
     */
    @SerializedName("TotalPages")
    private final int totalPages;

    /**
     * The list must be non-null when built directly; the two counts are stored without checks.
     */
    public GetCommentsResponse(List<Comment> comments, int count, int totalPages) {
        Intrinsics.checkNotNullParameter(comments, "comments");
        this.comments = comments;
        this.count = count;
        this.totalPages = totalPages;
    }

    public final List<Comment> getComments() {
        return this.comments;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }
}
