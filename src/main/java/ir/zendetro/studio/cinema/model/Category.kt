/*
 * Models a category term that nests through sub, a list of child categories of the same type, so a
 * whole tree parses from one JSON object.
 */
package ir.zendetro.studio.cinema.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor; Gson uses it, and
 * missing keys keep zero ids, empty strings or an empty sub list. parent is a var and can be
 * reassigned.
 */
data class Category(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("description")
    val description: String = "",
    @SerializedName("filter")
    val filter: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("parent")
    var parent: Int = 0,
    @SerializedName("slug")
    val slug: String = "",
    @SerializedName("sub")
    val sub: List<Category> = ArrayList(),
    @SerializedName("taxonomy")
    val taxonomy: String = "",
    @SerializedName("term_group")
    val termGroup: Int = 0,
    @SerializedName("term_id")
    val termId: Int = 0,
    @SerializedName("term_taxonomy_id")
    val termTaxonomyId: Int = 0
):Serializable
