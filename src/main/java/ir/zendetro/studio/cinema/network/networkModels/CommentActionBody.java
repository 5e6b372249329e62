/*
 * Gson-mapped body holding a comment id and an action string, written under the keys id and
 * action. Both must be non-null and are fixed once built.
 */
package ir.zendetro.studio.cinema.network.networkModels;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CommentActionBody {
    @SerializedName("action")
    private final String action;
    /**
     * The id is kept as a String and goes out under the key id, not commentId.
     */
    @SerializedName("id")
    private final String commentId;

    public CommentActionBody(String commentId, String action) {
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Intrinsics.checkNotNullParameter(action, "action");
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
