/*
 * Shows the user's favorite movies in a paged grid. onCreateView wires a MovieGridAdapter over the
 * fragment's own favorites list and registers the fragment as the scroll listener's load-more
 * callback. It requests the first page only when that list is empty. loadFavorites observes the
 * view model's fetchFavorites(page) result, appends each non-empty page, records allPages, and
 * switches between the grid and the not-found text. The fields page, allPages, hasMore and
 * isLoading are shared by onLoadMore and loadFavorites; isLoading blocks a new request while one
 * is pending.
 */
package ir.zendetro.studio.cinema.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import app.adapters.MovieGridAdapter
import app.base.BaseFragment
import app.listeners.OnLoadMoreListener
import app.listeners.PaginationScrollListener
import app.cinema.view.callbacks.FavMovieListener
import app.cinema.view.callbacks.FavSpanSizeLookup
import app.persiandate.gone
import app.persiandate.visible
import app.viewmodel.coroutines.MovieListViewModel

import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.model.RequestStatus
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import ir.zendetro.studio.cinema.network.networkModels.GetPostsResponse

import app.viewmodel.coroutines.fetchFavorites
import app.base.showSnackBar

class FavFragment : BaseFragment(), OnLoadMoreListener {
    private lateinit var rootView: View
    private val viewModel: MovieListViewModel by viewModels()
    @JvmField var adapter: MovieGridAdapter? = null
    private var isLoading = false
    /**
     * This list backs the adapter and belongs to the fragment rather than the view. If the view is
     * recreated while items remain, the check before loadFavorites(true) skips a refetch.
     */
    private var favorites: MutableList<Any> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(
            R.layout.fragment_fav,
            container, false
        )
        adapter = MovieGridAdapter(requireContext(), favorites)
        adapter?.itemListener = FavMovieListener(this)
        rootView.favorites_rv.adapter = adapter
        // The cast assumes the layout gives favorites_rv a GridLayoutManager; any other manager
        // makes it throw.
        rootView.favorites_rv.setHasFixedSize(true)
        (rootView.favorites_rv.layoutManager as GridLayoutManager).spanSizeLookup =
            FavSpanSizeLookup(this)

        //back
        rootView.back_btn.setOnClickListener {
            requireActivity().onBackPressed()
        }
        //menu
        rootView.toolbar_menu_btn.setOnClickListener {

        }

        // The fragment is passed as the OnLoadMoreListener, so further pages are requested through
        // onLoadMore.
        rootView?.favorites_rv?.addOnScrollListener(PaginationScrollListener(this as OnLoadMoreListener))
        //get posts
        if (favorites.size <= 0)
            loadFavorites(true)
        return rootView
    }

    /**
     * page starts at 1. allPages stays 0 until the first success, so before then onLoadMore's
     * check 1 < 0 fails and no extra page is requested.
     */
    private var page = 1
    private var allPages = 0
    private var hasMore = true
    private fun loadFavorites(first: Boolean) {
        isLoading = true
        rootView?.favorites_rv?.visible()
        if (!first) {
            adapter?.addLoading()
        }
        // The observer is bound to viewLifecycleOwner, so results stop arriving once the view is
        // destroyed.
        viewModel.fetchFavorites(page).observe(viewLifecycleOwner, Observer {
            when (it.status) {
                RequestStatus.SUCCESS -> {
                    isLoading = false
                    val data = it.data as GetPostsResponse
                    // A non-empty page is appended and its allPages kept; an empty page instead
                    // sets hasMore to false, which ends paging.
                    if (data.data?.isNotEmpty()!!) {
                        favorites.addAll(data.data!!)
                        adapter?.notifyDataSetChanged()
                        allPages = data.allPages
                    } else {
                        hasMore = false
                    }
                    if (!first)
                        adapter?.removeLoading()
                    // The not-found text replaces the grid only when the first load returns
                    // nothing. Later empty pages just hide the text.
                    if (first && favorites.size <= 0) {
                        rootView.not_found_tv.visible()
                        rootView.favorites_rv.gone()
                    } else
                        rootView.not_found_tv.gone()
                }
                RequestStatus.ERROR -> {
                    val data = it.data as ErrorResponse
                    showSnackBar(data.message)
                    // On error page steps back from the failed page, so scrolling retries it.
                    isLoading = false
                    if (!first) {
                        adapter?.removeLoading()
                        page--
                    }
                }
            }
        })
    }

    override fun clearViewCache() {
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Both a pending request and a previous empty page stop further loading.
     */
    override fun onLoadMore() {
        if (!isLoading && hasMore) {
            // With allPages 3, pages 2 and 3 are requested after the first; no request past
            // the last page is made.
            if (page < allPages) {
                page++
                adapter?.addLoading()
                loadFavorites(false)
            }
        }
    }
}
