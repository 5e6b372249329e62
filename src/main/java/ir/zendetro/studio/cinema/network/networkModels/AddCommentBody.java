package ir.zendetro.studio.cinema.network.networkModels;

import w.d.c.b0.b;

import y.m.b.d;
import y.m.b.f;

public final class AddCommentBody {
    @b("content")
    private final String content;
    @b("email")
    private final String email;
    @b("name")
    private final String name;
    @b("parent_id")
    private int parentId;

    /**
     * Only content is checked non-null; name and email may be null, and parentId is not range
     * checked.
     */
    public AddCommentBody(String content, String name, String email, int parentId) {
        f.e(content, "content");
        this.content = content;
        this.name = name;
        this.email = email;
        this.parentId = parentId;
    }

    /**
     * The mask can never clear content: bit 2 clears name, 4 clears email, 8 sets parentId to 0.
     */
    public AddCommentBody(String content, String name, String email, int parentId, int mask, d marker) {
        this(content, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : email, (mask & 8) != 0 ? 0 : parentId);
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
     * The parent id stays changeable after construction, unlike the other fields.
     */
    public final void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
