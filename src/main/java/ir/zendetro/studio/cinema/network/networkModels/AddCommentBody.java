/*
 * A Gson-mapped comment payload written under the keys content, email, name and parent_id. Content
 * is required, name and email may be null, and parentId is 0 when not given and is the only field
 * that stays mutable.
 */
package ir.zendetro.studio.cinema.network.networkModels;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AddCommentBody {
    @SerializedName("content")
    private final String content;
    @SerializedName("email")
    private final String email;
    @SerializedName("name")
    private final String name;
    @SerializedName("parent_id")
    private int parentId;

    public AddCommentBody(String content, String name, String email, int parentId) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
        this.name = name;
        this.email = email;
        this.parentId = parentId;
    }

    /**
     * Leaves name and email null and parentId 0.
     */
    public AddCommentBody(String content) {
        this(content, null, null, 0);
    }

    /**
     * Same as the full constructor with parentId fixed at 0.
     */
    public AddCommentBody(String content, String name, String email) {
        this(content, name, email, 0);
    }

    public final String getContent() {
        return this.content;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getName() {
        return this.name;
    }

    public final int getParentId() {
        return this.parentId;
    }

    /**
     * parentId is the only non-final field, so it can be set after the body is built.
     */
    public final void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
