/*
 * A Gson-mapped term record in which each field carries a SerializedName with its JSON key. Only
 * name can change after construction. The ten-argument constructor requires a non-null taxonomy
 * string. The mask constructor swaps chosen arguments for defaults, and the no-arg constructor
 * calls it with every bit set.
 */
package ir.zendetro.studio.cinema.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class Taxonomy implements Serializable {
    @SerializedName("count")
    private final int count;
    @SerializedName("description")
    private final String description;
    @SerializedName("filter")
    private final String filter;
    @SerializedName("name")
    private String name;
    @SerializedName("parent")
    private final int parent;
    @SerializedName("slug")
    private final String slug;
    @SerializedName("taxonomy")
    private final String taxonomy;
    /**
     * The Java field names termGroup, termId and termTaxonomyId differ from their snake_case JSON
     * keys, so renaming these fields is safe but changing the annotations is not.
     */
    @SerializedName("term_group")
    private final int termGroup;
    @SerializedName("term_id")
    private final int termId;
    @SerializedName("term_taxonomy_id")
    private final int termTaxonomyId;

    /**
     * 1023 is 2^10 - 1, so all ten bits are set: every int becomes 0, every string null except
     * taxonomy, which becomes "". Gson can use this constructor before filling fields, so keys
     * missing from the JSON keep these values.
     */
    public Taxonomy() {
        this(0, null, null, null, 0, null, null, 0, 0, 0, 1023, null);
    }

    /**
     * Only taxonomy is null-checked; description, filter, name and slug may be null.
     */
    public Taxonomy(int count, String description, String filter, String name, int parent, String slug, String taxonomy, int termGroup, int termId, int termTaxonomyId) {
        Intrinsics.checkNotNullParameter(taxonomy, "taxonomy");
        this.count = count;
        this.description = description;
        this.filter = filter;
        this.name = name;
        this.parent = parent;
        this.slug = slug;
        this.taxonomy = taxonomy;
        this.termGroup = termGroup;
        this.termId = termId;
        this.termTaxonomyId = termTaxonomyId;
    }

    public Taxonomy(int count, String description, String filter, String name, int parent, String slug, String taxonomy, int termGroup, int termId, int termTaxonomyId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : count, (mask & 2) != 0 ? null : description, (mask & 4) != 0 ? null : filter, (mask & 8) != 0 ? null : name, (mask & 16) != 0 ? 0 : parent, (mask & 32) != 0 ? null : slug, (mask & 64) != 0 ? "" : taxonomy, (mask & 128) != 0 ? 0 : termGroup, (mask & 256) != 0 ? 0 : termId, (mask & 512) != 0 ? 0 : termTaxonomyId);
    }

    public final int getCount() {
        return this.count;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getFilter() {
        return this.filter;
    }

    public final String getName() {
        return this.name;
    }

    public final int getParent() {
        return this.parent;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getTaxonomy() {
        return this.taxonomy;
    }

    public final int getTermGroup() {
        return this.termGroup;
    }

    public final int getTermId() {
        return this.termId;
    }

    public final int getTermTaxonomyId() {
        return this.termTaxonomyId;
    }

    /**
     * The only setter; every other field is final.
     */
    public final void setName(String name) {
        this.name = name;
    }
}
