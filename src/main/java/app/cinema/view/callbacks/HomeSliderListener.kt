package app.cinema.view.callbacks

import android.content.Intent
import app.adapters.SliderActionListener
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
     * A tap on the slider body plays the video directly, while the play control opens the detail
     * screen instead.
     */
    override fun onSliderClick(slider: Slider, position: Int) {
        val intent = Intent(fragment.v0(), PlayerActivity::class.java)
        // A null video or link list passes null through the Serializable cast.
        intent.putExtra("streamLinks", slider.video?.onlineStreamLinks as Serializable)
        fragment.G0(intent)
    }
    
    override fun onSliderPlayClick(slider: Slider, position: Int) {
        fragment.navigateToMovieDetail(slider.video)
    }
}
