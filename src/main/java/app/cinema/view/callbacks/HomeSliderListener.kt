package app.cinema.view.callbacks

import android.content.Intent
import app.adapters.SliderAdapter.SliderActionListener
import ir.zendetro.studio.cinema.model.Slider
import ir.zendetro.studio.cinema.view.activities.PlayerActivity
import ir.zendetro.studio.cinema.view.fragments.HomeFragment
import java.io.Serializable

/**
 * Slider action callback implementation for home fragment
 */
class HomeSliderListener(private val fragment: HomeFragment) : 
    SliderActionListener {
    
    /**
     * The play control, shown only when the video has stream links, plays it; a tap on the slider
     * body opens the video's detail screen.
     */
    override fun onSliderPlayClick(slider: Slider, position: Int) {
        val intent = Intent(fragment.requireContext(), PlayerActivity::class.java)
        // A null video or link list passes null through the Serializable cast.
        intent.putExtra("streamLinks", slider.video?.onlineStreamLinks as Serializable?)
        fragment.startActivity(intent)
    }
    
    override fun onSliderClick(slider: Slider, position: Int) {
        fragment.navigateToMovieDetail(slider.video)
    }
}
