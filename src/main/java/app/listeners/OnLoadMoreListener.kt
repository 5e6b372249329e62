package app.listeners

/** Asked for the next page when a paged list is scrolled to its end. */
interface OnLoadMoreListener {
    /**
     * Can arrive repeatedly while the end stays visible, so implementations must ignore calls
     * while a page is loading.
     */
    fun onLoadMore()
}
