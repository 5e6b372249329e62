/*
 * Wraps the category JSON list; Gson fills its untyped elements with generic maps, strings or
 * numbers.
 */
package ir.zendetro.studio.cinema.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Cat(
        @SerializedName("category")
    val category: List<Any>
): Serializable
