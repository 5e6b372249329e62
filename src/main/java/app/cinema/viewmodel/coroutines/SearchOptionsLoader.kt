/*
 * Fetches the eight search lists one after another in the calling coroutine and posts them
 * together as one SearchOptions. SearchOptionsObserver then turns that into the category list and
 * spinners.
 */
package app.cinema.viewmodel.coroutines

import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.model.SearchOptions

/** Loads the search panel's choices; they are posted only when every list came back. */
suspend fun MainActivityViewModel.loadSearchOptions() {
    val api = repository.api
    // The requests run in sequence, so the total wait is the sum of all eight.
    val categories = api.getCategories()
    val genres = api.getGenres()
    val countries = api.getCountries()
    val ageRanges = api.getAgeRanges()
    val imdbRates = api.getImdbRates()
    val releaseDates = api.getReleaseDates()
    val subtitles = api.getSubtitles()
    val videoTimes = api.getVideoTime()
    // The is checks also smart-cast each response, which allows .body to be read below. If any one
    // request fails, the other seven results are dropped and searchOptions keeps its earlier
    // value.
    if (categories is NetworkResponse.Success && genres is NetworkResponse.Success && countries is NetworkResponse.Success &&
        ageRanges is NetworkResponse.Success && imdbRates is NetworkResponse.Success && releaseDates is NetworkResponse.Success &&
        subtitles is NetworkResponse.Success && videoTimes is NetworkResponse.Success)
        searchOptions.postValue(SearchOptions(categories.body, genres.body, countries.body, ageRanges.body, imdbRates.body,
            releaseDates.body, subtitles.body, videoTimes.body))
}
