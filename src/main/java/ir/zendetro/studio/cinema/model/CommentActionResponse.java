/*
 * Pairs a DataWrapper result with an int comment position. The data must be non-null; the position
 * is stored as given, with no range check.
 */
package ir.zendetro.studio.cinema.model;

import kotlin.jvm.internal.Intrinsics;

public final class CommentActionResponse {
    private final int commentPosition;
    private final DataWrapper data;

    public CommentActionResponse(DataWrapper dataWrapper, int commentPosition) {
        Intrinsics.checkNotNullParameter(dataWrapper, "data");
        this.data = dataWrapper;
        this.commentPosition = commentPosition;
    }

    public final int getCommentPosition() {
        return this.commentPosition;
    }

    public final DataWrapper getData() {
        return this.data;
    }
}
