/*
 * Shows one episode of a season: it reads the season and episode from the fragment arguments,
 * shows the season image and the episode name, and builds two download lists from the same episode
 * links. The first list offers each link's video URL and the second offers its subtitle URL, both
 * labelled by quality. The fragment listens to both adapters, so a tap in either list reaches
 * onDownloadClick, which opens the URL in an external viewer. The play button hands the links to
 * PlayerActivity as StreamLink objects.
 */
package ir.zendetro.studio.cinema.view.fragments

import android.content.Intent
import android.net.Uri
import android.app.Activity
import android.os.Bundle
import ir.zendetro.studio.cinema.model.StreamLink
import ir.zendetro.studio.cinema.view.activities.PlayerActivity
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageButton
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.adapters.DownloadAdapter
import app.base.BaseFragment
import app.persiandate.loadImage

import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.model.Episode
import ir.zendetro.studio.cinema.model.Film
import ir.zendetro.studio.cinema.model.Link
import ir.zendetro.studio.cinema.model.Season
import ir.zendetro.studio.cinema.model.SubtitleLang
import ir.zendetro.studio.cinema.model.Taxonomy
import ir.zendetro.studio.cinema.widget.CustomTextView

class EpisodeDetailFragment : BaseFragment() , DownloadAdapter.OnDownloadClickListener {
    private lateinit var rootView: View
    private lateinit var season: Season
    private lateinit var episode: Episode
    companion object {
        const val zeroValue = 0
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(
            R.layout.fragment_episode_detail,
            container, false
        )
        // Both arguments must be present and of these types; the cast throws if the
        // fragment is opened without them.
        season = arguments?.getSerializable("season") as Season
        episode = arguments?.getSerializable("episode") as Episode
        rootView.findViewById<ImageView>( R.id.movie_img).loadImage(
            requireContext()
            ,season.image
        )
        rootView.findViewById<CustomTextView>( R.id.movie_persian_title).text = episode.name
        rootView.findViewById<CustomTextView>( R.id.download_title).text =
            getString(R.string.download_title_format,episode.name)
        rootView.findViewById<CustomTextView>(R.id.subtitle_dl_title).text =
            getString(R.string.subtitle_dl_title_format,episode.name)

        // Each link becomes one Film holding its URL and quality, so there is one row per link in
        // the order of episode.links.
        val downloads:ArrayList<Film> = arrayListOf()
        for (link in episode.links){
            downloads.add(Film(link.link,link.quality))
        }
        val downloadAdapter = DownloadAdapter(requireContext(), downloads)
        rootView.findViewById<RecyclerView>(R.id.download_rv).adapter = downloadAdapter
        // The same fragment listens to both adapters, so clicks from either list end up in
        // onDownloadClick.
        downloadAdapter.listener = this
        // This second list walks the same links again, taking each link's subtitle URL and naming
        // it with that link's quality, so subtitle rows line up one-to-one with the video rows
        // above.
        val subtitles = arrayListOf<Taxonomy>()
        for (link in episode.links){
            subtitles.add(
                SubtitleLang(link.subtitle).apply {
                    this.name = link.quality
                }
            )
        }
        val subtitleDlAdapter = DownloadAdapter(requireContext(), subtitles)
        rootView.findViewById<RecyclerView>(R.id.subtitle_dl_rv).adapter = subtitleDlAdapter
        subtitleDlAdapter.listener = this

        // The menu button gets an empty listener, so tapping it does nothing.
        rootView.findViewById<ImageButton>(R.id.toolbar_menu_btn).setOnClickListener{}
        rootView.findViewById<ImageButton>(R.id.back_btn).setOnClickListener{
            requireActivity().onBackPressed()
        }

        rootView.findViewById<ImageButton>(R.id.episode_play_btn).setOnClickListener{
            // The player gets the links in reverse order.
            redirectToFullScreen(requireActivity(),ArrayList(episode.links.reversed()),episode.name)
        }
        return rootView
    }

    override fun clearViewCache() {
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * A null url is ignored. Otherwise the string must pass both URLUtil.isValidUrl and the
     * Patterns.WEB_URL match before an ACTION_VIEW intent is started, so a string that fails
     * either check is dropped without any message.
     */
    override fun onDownloadClick(url: String?) {
       val context = requireContext()
       url?.let {
           if (URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()) {
               val intent =
                   Intent(Intent.ACTION_VIEW, Uri.parse(it));
               context.startActivity(intent);
           }
       }
    }

    /** Plays the episode's links, each with its subtitle, in the player. */
    @Suppress("UNUSED_PARAMETER")
    private fun redirectToFullScreen(activity: Activity, links: ArrayList<Link>, name: String) {
        // Each Link maps to a StreamLink of its URL, quality and subtitle, keeping the order of
        // the list passed in. Wrapping the result in ArrayList makes putExtra take its
        // Serializable overload.
        val streamLinks = ArrayList(links.map { StreamLink(it.link, it.quality, it.subtitle) })
        activity.startActivity(Intent(activity, PlayerActivity::class.java).putExtra("streamLinks", streamLinks))
    }
}
