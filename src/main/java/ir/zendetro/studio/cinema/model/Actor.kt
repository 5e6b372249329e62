/*
 * Holds one actor term parsed from JSON, with each property tied to its JSON key by
 * SerializedName, and made Serializable so an instance can be passed as a whole.
 */
package ir.zendetro.studio.cinema.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No property has a default, so Gson creates the object without running this constructor, and a
 * key missing from the JSON leaves that field null or 0 despite its non-null type.
 */
data class Actor (
    @SerializedName("count")
    val count: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("filter")
    val filter: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("parent")
    val parent: Int,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("taxonomy")
    val taxonomy: String,
    @SerializedName("term_group")
    val termGroup: Int,
    @SerializedName("term_id")
    val termId: Int,
    @SerializedName("term_taxonomy_id")
    val termTaxonomyId: Int
): Serializable
