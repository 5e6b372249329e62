package ir.zendetro.studio.cinema.network.networkModels;

import ir.zendetro.studio.cinema.model.Comment;

import java.util.List;

import w.d.c.b0.b;

import y.m.b.f;

public final class GetCommentsResponse {
    @b("comments")
    private final List<Comment> comments;
    @b("count")
    private final int count;
    /**
     * The key here is capitalised TotalPages, unlike the lower-case count and comments keys.
     */
    @b("TotalPages")
    private final int totalPages;

    /**
     * comments must be non-null; count and totalPages are stored unchecked.
     */
    public GetCommentsResponse(List<Comment> comments, int count, int totalPages) {
        f.e(comments, "comments");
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
