/*
 * A Taxonomy with one extra mutable subtitle link. Every constructor leaves all inherited fields
 * at their defaults.
 */
package ir.zendetro.studio.cinema.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubtitleLang extends Taxonomy {

    private String subLink;

    public SubtitleLang() {
        // Mask 1 makes the marker constructor discard the argument, so the link starts null.
        this(null, 1, null);
    }

    public SubtitleLang(String subLink) {
        // Mask 1023 sets all ten bits, giving zero ints, null strings and an empty taxonomy.
        super(0, null, null, null, 0, null, null, 0, 0, 0, 1023, null);
        this.subLink = subLink;
    }

    public SubtitleLang(String subLink, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : subLink);
    }

    public final String getSubLink() {
        return this.subLink;
    }

    public final void setSubLink(String subLink) {
        this.subLink = subLink;
    }
}
