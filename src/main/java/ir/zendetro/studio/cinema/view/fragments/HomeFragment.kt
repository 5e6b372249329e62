/*
 * The home screen holds a slider list built from the activity-scoped start data and a section list
 * whose settings and posts come from this fragment's own view model. Each view creation rebuilds
 * both adapters and registers observers that receive this fragment. Those observers reach the
 * sections through getHomeSettings and the adapter through sectionAdapter. buildPostsParams turns
 * one HomeSetting into the query its section's posts are fetched with.
 */
package ir.zendetro.studio.cinema.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.adapters.HomeSectionAdapter
import app.adapters.SliderAdapter
import app.base.BaseFragment
import app.cinema.view.callbacks.HomeMovieListener
import app.cinema.view.callbacks.HomePostsObserver
import app.cinema.view.callbacks.HomeProfileImageObserver
import app.cinema.view.callbacks.HomeSettingListener
import app.cinema.view.callbacks.HomeSettingsObserver
import app.cinema.view.callbacks.HomeSliderListener
import app.cinema.viewmodel.coroutines.MainActivityViewModel
import app.viewmodel.coroutines.HomeFragmentViewModel
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.model.ApplicationData
import ir.zendetro.studio.cinema.model.Filter
import ir.zendetro.studio.cinema.model.HomeSetting
import ir.zendetro.studio.cinema.network.networkModels.GetPostsParams
import ir.zendetro.studio.cinema.view.activities.MainActivity

/** The start destination: the sliders of the start's data and the home sections with their posts. */
class HomeFragment : BaseFragment() {

    /**
     * Fragment-scoped, so fetched settings and posts outlive the view and are delivered again to
     * the new view's observers.
     */
    val viewModel: HomeFragmentViewModel by viewModels()
    /**
     * Resolved in onCreate, so it is ready before onCreateView reads it.
     */
    lateinit var mainActivityViewModel: MainActivityViewModel
    lateinit var rootView: View
    /**
     * JvmField exposes this as a plain field to Java; it stays null until the first onCreateView.
     */
    @JvmField var sectionAdapter: HomeSectionAdapter? = null
    private val homeSettings = mutableListOf<HomeSetting>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activityViewModels() returns a lazy delegate, and reading value resolves it now, which
        // needs the fragment attached to its activity, as it is in onCreate.
        mainActivityViewModel = activityViewModels<MainActivityViewModel>().value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_home, container, false)
        rootView.findViewById<ImageButton>(R.id.menu_btn).setOnClickListener { openNavigationDrawer() }
        rootView.findViewById<ImageButton>(R.id.search_btn).setOnClickListener { (requireActivity() as MainActivity).toggleSearch() }

        // The sliders come from the value present at view creation; when that value is null, the
        // slider is empty.
        val sliderAdapter = SliderAdapter(requireContext(), mainActivityViewModel.applicationData.value?.sliders ?: emptyList())
        sliderAdapter.sliderListener = HomeSliderListener(this)
        rootView.findViewById<RecyclerView>(R.id.slider_rv).adapter = sliderAdapter

        // The sections are rebuilt for each view; the view model keeps the fetched posts.
        homeSettings.clear()
        // The adapter gets homeSettings itself, the same list getHomeSettings returns, so changes
        // made through either are seen by the other.
        sectionAdapter = HomeSectionAdapter(requireContext(), homeSettings, HomeMovieListener(this))
        sectionAdapter?.sectionListener = HomeSettingListener(this)
        rootView.findViewById<RecyclerView>(R.id.home_sections_rv).adapter = sectionAdapter

        viewModel.homeSettings.observe(viewLifecycleOwner, HomeSettingsObserver<Any>(this))
        viewModel.categoryList.observe(viewLifecycleOwner, HomePostsObserver<Any>(this))
        mainActivityViewModel.applicationData.observe(viewLifecycleOwner, HomeProfileImageObserver<ApplicationData>(this))
        return rootView
    }

    /** The posts query of a section: its taxonomy term, its order, page 1. */
    fun buildPostsParams(setting: HomeSetting): GetPostsParams {
        // Starts from the defaults: empty filters, empty order and search, and page 1.
        val params = GetPostsParams()
        val taxonomy = setting.taxonomy
        // A section with no taxonomy gets no filter; for example, taxonomy "genre" with termId 12
        // adds filters["genre"] = Filter("genre", 12).
        if (!taxonomy.isNullOrEmpty()) params.filters[taxonomy] = Filter(taxonomy, setting.termId)
        // A null order becomes "", matching the default, so the query never carries null here.
        params.orderBy = setting.orderBy ?: ""
        return params
    }

    companion object {
        /**
         * Gives Java callers the private list itself, not a copy.
         */
        @JvmStatic
        fun getHomeSettings(fragment: HomeFragment): MutableList<HomeSetting> = fragment.homeSettings
    }
}
