package app.cinema.ui.core.listeners

import ir.zendetro.studio.cinema.model.Episode
import ir.zendetro.studio.cinema.model.Season

/** A tap on an episode of a season. */
interface EpisodeItemListener {
    /**
     * The episode comes with its season and an integer position.
     */
    fun onEpisodeClick(episode: Episode, season: Season, position: Int)
}
