package ir.zendetro.studio.cinema.model

import com.google.gson.annotations.SerializedName

/** A home section: its title and the taxonomy term and order its posts are fetched with. */
data class HomeSetting(
    @SerializedName("name") val name: String = "",
    @SerializedName("taxonomy") val taxonomy: String? = null,
    @SerializedName("term_id") val termId: Int = 0,
    @SerializedName("orderby") val orderBy: String? = null
) {
    /** The section's posts once fetched; filled on the client. */
    @Transient
    var posts: MutableList<Any>? = ArrayList()
}

/** The choices of the search panel, loaded once from the taxonomy endpoints. */
data class SearchOptions(
    val categories: List<Category>,
    val genres: List<Genre>,
    val countries: List<Country>,
    val ageRanges: List<AgeRange>,
    val imdbRates: List<ImdbScore>,
    val releaseDates: List<InitialRelease>,
    val subtitles: List<SubtitleLang>,
    val videoTimes: List<TimeVideo>
)
