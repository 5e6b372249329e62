/*
 * Mutable, serializable pair of a slug string and an integer term id.
 */
package ir.zendetro.studio.cinema.model;

import kotlin.jvm.internal.Intrinsics;

public final class Filter implements java.io.Serializable {
    private int term_id;
    private String slug;

    /**
     * The slug must be non-null here, and setSlug enforces the same rule, so slug stays non-null
     * for the object's lifetime.
     */
    public Filter(String slug, int term_id) {
        Intrinsics.checkNotNullParameter(slug, "slug");
        this.slug = slug;
        this.term_id = term_id;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final int getTerm_id() {
        return this.term_id;
    }

    public final void setSlug(String slug) {
        Intrinsics.checkNotNullParameter(slug, "<set-?>");
        this.slug = slug;
    }

    public final void setTerm_id(int termId) {
        this.term_id = termId;
    }
}
