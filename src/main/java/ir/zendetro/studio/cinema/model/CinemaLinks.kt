/*
 * Groups film and series lists parsed from one JSON object.
 */
package ir.zendetro.studio.cinema.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * series holds Season objects, not a separate series type.
 */
data class CinemaLinks  (
    @SerializedName("film")
    val film: List<Film>,
    @SerializedName("series")
    val series: List<Season>
):Serializable
