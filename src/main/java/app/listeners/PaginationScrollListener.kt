package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Calls onLoadMore when the last item of the list comes into view while scrolling down. */
class PaginationScrollListener(private val listener: OnLoadMoreListener) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Other layout managers are ignored, so paging never fires for them.
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Fires on every downward scroll event at the end, not once; an empty list (itemCount 0)
        // fires on any downward scroll.
        if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 1) listener.onLoadMore()
    }
}
