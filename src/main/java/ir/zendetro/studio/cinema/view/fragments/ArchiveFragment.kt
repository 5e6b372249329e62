/*
 * Shows posts matching a GetPostsParams argument in a grid and loads further pages as the user
 * scrolls. onCreateView reads the params, sets the title from their search text, wires the
 * adapter, span lookup, buttons and a PaginationScrollListener, then asks for the first page when
 * items is empty. fetchPosts observes the view model's result for the current params and appends
 * posts to the items list the adapter renders. onLoadMore, reached through the scroll listener,
 * raises params.page and calls fetchPosts(false), gated by loading, hasMore and allPages.
 */
package ir.zendetro.studio.cinema.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import app.adapters.MovieGridAdapter
import app.base.BaseFragment
import app.listeners.OnLoadMoreListener
import app.listeners.PaginationScrollListener
import app.cinema.client.core.view.callbacks.GridSpanSizeLookup
import app.cinema.client.core.view.callbacks.MovieItemListener
import app.viewmodel.coroutines.ArchiveViewModel

import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.model.DataWrapper
import ir.zendetro.studio.cinema.model.RequestStatus
import ir.zendetro.studio.cinema.view.activities.MainActivity
import app.base.showSnackBar
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import ir.zendetro.studio.cinema.network.networkModels.GetPostsParams
import ir.zendetro.studio.cinema.network.networkModels.GetPostsResponse

import app.viewmodel.coroutines.fetchPostsByParams

class ArchiveFragment : BaseFragment(), OnLoadMoreListener {
    private lateinit var rootView: View
    private var params: GetPostsParams? = null
    @JvmField var adapter: MovieGridAdapter? = null
    private val viewModel: ArchiveViewModel by viewModels()
    /**
     * The adapter is given this list, so addAll followed by notifyDataSetChanged is how new posts
     * reach the grid. As a fragment field it keeps its contents when the view is rebuilt, and
     * onCreateView then skips the first fetch.
     */
    private val items: MutableList<Any> = mutableListOf()

    companion object {
        const val START_INDEX: Int = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = R.layout.fragment_archive
        rootView = inflater.inflate(layout, container, false)
        // This object is kept and changed in place: onLoadMore and the error path adjust its page,
        // and each fetch sends it as it stands.
        params = arguments?.getSerializable("params") as GetPostsParams?
        val search = params?.search!!
        // A non-empty search fills the formatted hint with the search text; an empty one shows the
        // plain result title.
        rootView.archive_title.text = if (search.isNotEmpty()) getString(
            R.string.search_result_hint_format,
            params?.search
        ) else getString(R.string.search_result)
        adapter = MovieGridAdapter(requireContext(), items).apply {
            itemListener = MovieItemListener(this@ArchiveFragment)
        }
        rootView.archive_rv.adapter = adapter
        (rootView.archive_rv.layoutManager as GridLayoutManager).spanSizeLookup =
            GridSpanSizeLookup(this@ArchiveFragment)
        rootView.back_btn.setOnClickListener { navigateUp() }
        rootView.search_btn.setOnClickListener {
            (requireActivity() as MainActivity).toggleSearch()
        }
        rootView.menu_btn.setOnClickListener {
            openNavigationDrawer()
        }
        rootView.archive_rv?.addOnScrollListener(PaginationScrollListener(this));
        if (items.size <= 0)
            fetchPosts(true)
        return rootView
    }

    var loading = false;
    /**
     * Page count from the last successful response, compared with params.page in onLoadMore.
     */
    var allPages: Int = 0

    fun fetchPosts(isFirstPage: Boolean) {
        loading = true
        rootView.archive_rv.visibility = View.VISIBLE
        // Later pages show a loading row at the end of the list
        if (!isFirstPage) adapter?.addLoading()
        params?.let { currentParams ->
            viewModel.fetchPostsByParams(currentParams).observe(viewLifecycleOwner, Observer {
                when (it.status) {
                    RequestStatus.SUCCESS -> {

                        loading = false
                        val data: GetPostsResponse = it.data as GetPostsResponse
                        // An empty page stops further loading by clearing hasMore, while allPages
                        // keeps its last value.
                        if (data.getData().isNotEmpty()) {
                            items.addAll(data.getData())
                            adapter?.notifyDataSetChanged()
                            allPages = data.getAllPages()
                        } else
                            hasMore = false
                        if (!isFirstPage) adapter?.removeLoading()
                        // The not-found message appears only when the first page brings nothing;
                        // an empty later page leaves the existing list visible.
                        if (isFirstPage && items.size <= 0) {
                            rootView.not_found_archive_tv.visibility = View.VISIBLE
                            rootView.archive_rv.visibility = View.GONE
                        } else
                            rootView.not_found_archive_tv.visibility = View.GONE
                    }
                    RequestStatus.ERROR -> {
                        loading = false
                        // The error case reads data as an ErrorResponse and shows its message in a
                        // snackbar.
                        val errorResponse = it.data as ErrorResponse
                        showSnackBar(errorResponse.message)
                        if (!isFirstPage) {
                            adapter?.removeLoading()
                            // The failed page is asked for again on the next scroll.
                            params?.page = params?.page!! - 1
                        }
                    }
                }
            })
        }
    }

    private var hasMore: Boolean = true

    /**
     * Returns early while a request is pending or after an empty page has ended pagination.
     */
    override fun onLoadMore() {
        if (loading || !hasMore) return
        // Next page is requested only while the current page is below allPages, which stays 0
        // until a successful response sets it, so scrolling before the first result loads nothing.
        if (params?.page!! < allPages) {
            // With page 2 and allPages 5, page becomes 3 and that page is fetched; once page
            // reaches 5 the check fails and nothing more is requested.
            params?.page = params?.page!! + 1
            adapter?.addLoading()
            fetchPosts(false)
        }
    }
}
