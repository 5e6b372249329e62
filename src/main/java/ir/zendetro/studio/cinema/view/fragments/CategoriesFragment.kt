/*
 * Shows the categories from the activity-scoped searchOptions in a CategoryAdapter that shares
 * this fragment's list, and receives its taps. A tap builds a posts query whose only filter is
 * that category, then hands the query to MainActivity.openArchive.
 */
package ir.zendetro.studio.cinema.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CategoryAdapter
import app.base.BaseFragment
import app.cinema.viewmodel.coroutines.MainActivityViewModel
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.model.Category
import ir.zendetro.studio.cinema.model.Filter
import ir.zendetro.studio.cinema.network.networkModels.GetPostsParams
import ir.zendetro.studio.cinema.view.activities.MainActivity

/** The categories with their sub-categories; a tap opens the archive filtered by that category. */
class CategoriesFragment : BaseFragment(), CategoryAdapter.OnCategoryClickListener {

    /**
     * Scoped to the activity, so the search options it already loaded are shared here without
     * another request.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    /**
     * The adapter holds this same list, so it is updated in place and then notified rather than
     * replaced.
     */
    private val categories = mutableListOf<Category>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_categories, container, false)
        rootView.findViewById<ImageButton>(R.id.back_btn).setOnClickListener { navigateUp() }
        rootView.findViewById<ImageButton>(R.id.menu_btn).setOnClickListener { openNavigationDrawer() }
        val adapter = CategoryAdapter(requireContext(), categories)
        adapter.listener = this
        rootView.findViewById<RecyclerView>(R.id.categories_rv).adapter = adapter
        // The categories come with the search options the main screen loads at its start.
        mainActivityViewModel.searchOptions.observe(viewLifecycleOwner) { options ->
            categories.clear()
            categories.addAll(options.categories)
            adapter.notifyDataSetChanged()
        }
        return rootView
    }

    override fun onCategoryClick(category: Category, position: Int) {
        // The no-argument constructor passes mask 15, which gives an empty filter map, an empty
        // order and search, and page 1.
        val params = GetPostsParams()
        // The map is keyed by taxonomy, so the query carries exactly this one filter.
        params.filters[category.taxonomy] = Filter(category.taxonomy, category.termId)
        (requireActivity() as MainActivity).openArchive(params)
    }
}
