package ir.zendetro.studio.cinema.network.networkModels;

import w.d.c.b0.b;

import y.m.b.f;

public final class CommentActionBody {
    @b("action")
    private final String action;
    @b("id")
    private final String commentId;

    /**
     * Both values must be non-null; the comment id goes out under the key id, not commentId.
     */
    public CommentActionBody(String commentId, String action) {
        f.e(commentId, "commentId");
        f.e(action, "action");
        this.commentId = commentId;
        this.action = action;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getCommentId() {
        return this.commentId;
    }
}
