/*
 * Runs the app's main screen: it hosts the navigation graph, a right-side sliding drawer menu, a
 * search overlay and the launches of the auth and subscription-plan activities. ApplicationData
 * arrives as the "data" intent extra, is kept in appData and is published through the view model's
 * applicationData LiveData, which ProfileObserver watches. Auth and subscription results come back
 * through one shared launcher, which writes a new ProfileData into appData and publishes it again.
 * Every screen change goes through navigateTo, which checks the IS_LOGIN preference first.
 * onCreate must run before any other method here, because slidingNav, viewModel and searchFragment
 * are lateinit and are only set there.
 */
package ir.zendetro.studio.cinema.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DrawerAdapter
import app.anim.RevealListener
import app.base.BaseActivity
import app.listeners.NavigationListener
import app.persiandate.showToastMsg
import app.constants.PrefKey
import app.ui.callbacks.DismissClickListener
import app.ui.callbacks.LogoutClickListener
import app.ui.callbacks.CloseMenuClickListener
import app.ui.callbacks.ProfileObserver
import app.cinema.view.callbacks.SearchFragment
import app.cinema.viewmodel.coroutines.MainActivityViewModel
import app.cinema.viewmodel.coroutines.loadSearchOptions
import com.yarolegovich.slidingrootnav.SlideGravity
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.model.ApplicationData
import ir.zendetro.studio.cinema.model.DrawerItem
import ir.zendetro.studio.cinema.model.DrawerSimpleItem
import ir.zendetro.studio.cinema.model.ProfileData
import ir.zendetro.studio.cinema.network.networkModels.GetPostsParams
import ir.zendetro.studio.cinema.view.fragments.ArchiveFragment
import ir.zendetro.studio.cinema.view.fragments.HomeFragment
import ir.zendetro.studio.cinema.widget.CustomButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements NavigationListener so that the drawer adapter can report item clicks to
 * onDrawerItemClick.
 */
class MainActivity : BaseActivity(), NavigationListener {

    lateinit var slidingNav: SlidingRootNav
    lateinit var viewModel: MainActivityViewModel
    lateinit var searchFragment: SearchFragment
    /**
     * Holds the same ApplicationData object that is published to the view model, so later changes
     * to its profileData are made in place and then published again.
     */
    @JvmField var appData: ApplicationData? = null

    /**
     * Registered as a field initializer, which happens before the activity is started, as
     * registerForActivityResult requires. launchAuth and openSubPlans both use it, and it applies
     * only results with RESULT_FIRST_USER and non-null data.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_FIRST_USER) {
                // There are no request codes
                val data = result.data
                if (data != null) {
                    appData?.profileData = data.extras?.get("data") as ProfileData
                    // Calling setValue again makes ProfileObserver run with the updated profile,
                    // even though the object held by the LiveData is the same one.
                    viewModel.applicationData.setValue(appData)
                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // disable night mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // The view model is scoped to this activity, so it survives configuration changes; the
        // searchOptions check near the end of onCreate relies on this.
        viewModel = ViewModelProvider(this).get(MainActivityViewModel::class.java)

        appData = intent.extras?.get("data") as ApplicationData
        // The value is published before the observer is attached further down; LiveData still
        // delivers the latest value to that observer once the activity is active.
        viewModel.applicationData.setValue(appData)

        // init nav drawer
        slidingNav = SlidingRootNavBuilder(this)
            .withMenuOpened(false)
            .withContentClickableWhenMenuOpened(false)
            .withMenuLayout(R.layout.nav_menu)
            .withGravity(SlideGravity.RIGHT)
            .inject()

        SlidingRootNavBuilder(this).withMenuLayout(R.layout.nav_menu)

        // build drawer items from the string array, the first one is checked
        val drawerItems = ArrayList<DrawerItem<DrawerAdapter.DrawerViewHolder>>()
        val drawerItemsRv = findViewById<RecyclerView>(R.id.drawer_items_rv)
        val titles = resources.getStringArray(R.array.drawer_items)
        val icon = ContextCompat.getDrawable(this, R.drawable.drawer_item_ic)
        // Only index 0 is checked. For example, three titles give items 0, 1 and 2, and only item
        // 0 starts checked, matching the home screen shown at start.
        for ((index, title) in titles.withIndex()) {
            val item: DrawerItem<DrawerAdapter.DrawerViewHolder> = DrawerSimpleItem(icon, title)
            if (index == 0)
                item.setChecked(true)
            drawerItems.add(item)
        }
        val drawerAdapter =
            DrawerAdapter(drawerItems)
        drawerAdapter.listener = this

        drawerItemsRv.adapter = drawerAdapter


        // close menu btn click listener
        findViewById<ImageButton>(R.id.close_menu_btn).setOnClickListener(
            CloseMenuClickListener(
                this
            )
        )

        // if service's subscription is disabled then hide buy sub layout
        if (!appData!!.options.subscription)
            // Hides the buy-subscription section when the service's options turn subscriptions
            // off.
            findViewById<LinearLayout>(R.id.buy_sub_lyt).visibility = View.GONE


        // Observe application data changes
        viewModel.applicationData.observe(this, ProfileObserver(this))

        findViewById<LinearLayout>(R.id.my_account_btn).setOnClickListener {
            navigateTo(R.id.action_global_profileFragment, true)
        }
        findViewById<LinearLayout>(R.id.buy_sub_btn).setOnClickListener {
            openSubPlans()

        }

        findViewById<CustomButton>(R.id.login_btn).setOnClickListener {
            launchAuth()
        }

        // init search fragment
        searchFragment = SearchFragment()
        // The search fragment lives inside search_frame_lyt, and toggleSearch reveals and hides
        // that container.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.search_frame_lyt, searchFragment)
        transaction.commit()

        // asynchronous fetch search options
        if (viewModel.searchOptions.value == null) {
            // Runs the load on the IO dispatcher inside viewModelScope, so the load is cancelled
            // when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadSearchOptions()
            }
        }
    }

    /**
     * When requireAuth is set and the IS_LOGIN preference is false or missing, it shows the login
     * dialog and leaves the drawer open. Otherwise it navigates and closes the drawer.
     */
    fun navigateTo(destinationId: Int, requireAuth: Boolean) {
        // check that user is authenticated or not
        if (requireAuth && !App.getPrefHelper().getBoolean(PrefKey.IS_LOGIN.toString(), false)) {
            showLoginRequiredDialog()
            return
        }
        Navigation.findNavController(this@MainActivity, R.id.nav_host_fragment).navigate(
            destinationId,
        )
        slidingNav.closeMenu()
    }

    /**
     * Sends the current applicationData under the "appData" key; the reply is handled by
     * resultLauncher.
     */
    fun launchAuth() {
        val intent = Intent(this, AuthActivity::class.java)
        intent.putExtra("appData", viewModel.applicationData.value)
        resultLauncher.launch(intent)
    }

    /**
     * Positions follow the order of the drawer_items string array: home, categories, favourites
     * (login required), settings and logout.
     */
    override fun onDrawerItemClick(position: Int) {
        when (position) {
            0 -> {
                val navHostFragment = supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment)
                // The first child of the nav host's fragment manager is treated as the screen
                // currently shown.
                val homeFragment = navHostFragment?.childFragmentManager?.fragments?.get(0)
                if (homeFragment is HomeFragment)
                    // Already on home, so only the menu is closed and no second home screen is
                    // pushed.
                    slidingNav.closeMenu()
                else navigateTo(R.id.action_global_homeFragment, false)
            }

            1 -> {
                navigateTo(R.id.action_global_categoriesFragment, false)
            }
            2 -> {
                navigateTo(R.id.action_global_favFragment, true)
            }
            3 -> {
                // Started without the launcher, so nothing this activity returns is read back.
                val intent = Intent(this, SettingsActivity::class.java)
                intent.putExtra("data", appData?.externalPages)
                startActivity(intent)
            }
            4 -> {
                // ask for confirmation before logging out
                if (App.getPrefHelper().getBoolean(PrefKey.IS_LOGIN.toString(), false)) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.exit))
                    builder.setMessage(getString(R.string.are_you_sure_to_logout))
                    builder.setPositiveButton(
                        getString(R.string.yes),
                        LogoutClickListener(this)
                    )
                    builder.setNegativeButton(
                        getString(R.string.no),
                        DismissClickListener.instance
                    )
                    val dialog = builder.create()
                    dialog.show()
                } else this.showToastMsg(getString(R.string.not_logined_yet))
            }
        }
    }

    /**
     * Passes params as a Serializable under "params". When an ArchiveFragment is already showing,
     * the self action opens a new archive screen with the new params instead of using the global
     * action.
     */
    fun openArchive(params: GetPostsParams) {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment)
        val fragment = navHostFragment?.childFragmentManager?.fragments?.get(0)

        val navController =
            Navigation.findNavController(this@MainActivity, R.id.nav_host_fragment)
        val bundle = Bundle()
        bundle.putSerializable("params", params)
        if (fragment is ArchiveFragment)
            navController.navigate(
                R.id.action_archiveFragment_self,
                bundle
            )
        else
            navController.navigate(
                R.id.action_global_archiveFragment,
                bundle
            )
    }


    fun toggleSearch(): Boolean {
        val view = findViewById<FrameLayout>(R.id.search_frame_lyt)
        // show is true when the container is currently hidden, so each call flips the state.
        val show: Boolean = view.visibility != View.VISIBLE

        // get the center for the clipping circle
        val cx = view.width / 2
        // For example, a 400×200 view gives the center (200,100) and a radius of 400. That is
        // larger than the center-to-corner distance of about 224, so the circle covers the whole
        // view.
        val cy = view.height / 2

        // get the full radius for the clipping circle
        val finalRadius = view.width.toFloat()

        // create the animator for this view
        val anim =
            if (show)
                ViewAnimationUtils.createCircularReveal(
                    view, cx, cy, 0f, finalRadius
                )
            else
                ViewAnimationUtils.createCircularReveal(
                    view, cx, cy, finalRadius, 0f
                )


        anim.duration = 300
        // RevealListener receives the direction and the view; when showing, visibility is set to
        // VISIBLE right after the start below.
        anim.addListener(RevealListener(show, view))
        // make the view visible and start the animation
        anim.start()
        if (show)
            findViewById<FrameLayout>(R.id.search_frame_lyt).visibility = View.VISIBLE

        // Returns the new state, true meaning the search is now shown.
        return show
    }

    /**
     * Requires login; it passes the current profileData, and the result returns through
     * resultLauncher, which updates and publishes the profile again.
     */
    fun openSubPlans() {
        if (App.getPrefHelper().getBoolean(PrefKey.IS_LOGIN.toString(), false)) {
            val intent = Intent(this, SubPlansActivity::class.java)
            intent.putExtra("profileData", appData?.profileData)
            resultLauncher.launch(intent)
        } else
            showLoginRequiredDialog()

    }

}
