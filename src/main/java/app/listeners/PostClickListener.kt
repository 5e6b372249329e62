package app.listeners

import ir.zendetro.studio.cinema.model.Post

/** A tap on a post of a list. */
interface PostClickListener {
    /**
     * Called on each tap with the Post of the tapped row.
     */
    fun onPostClick(post: Post)
}
