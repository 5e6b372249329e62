/*
 * Lists the episodes of one Season. Every row shows the season's image and the episode's name.
 * Each bind attaches an EpisodeClickListener that carries the episode and its position, and that
 * listener forwards them with the season to the EpisodeItemListener given in the constructor.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.cinema.ui.core.listeners.EpisodeItemListener;
import app.persiandate.AppUtils;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Episode;
import ir.zendetro.studio.cinema.model.Season;
import ir.zendetro.studio.cinema.widget.CustomTextView;

public final class EpisodeAdapter extends RecyclerView.Adapter {

    //region variables
    public final Context context;
    /**
     * This is passed straight to every row's click handler, which skips the call when it is null.
     */
    public final EpisodeItemListener listener;
    public final Season season;
    //endregion

    //region init
    public EpisodeAdapter(Context context, Season season, EpisodeItemListener listener){
        this.context = context;
        this.season = season;
        this.listener = listener;
    }
    //endregion


    //region override methods
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View holder = LayoutInflater.from(context).inflate(R.layout.episode_item_layout, parent,
                false);
        return new EpisodeViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the episode from the season's episode list, while the count comes from
        // getEpisodeCount.
        final Episode episode = season.getEpisode().get(position);
        EpisodeViewHolder viewHolder = (EpisodeViewHolder) holder;
        // Every row uses the same season image as its poster, not a per-episode picture.
        AppUtils.loadImage(viewHolder.poster, context,
                season.getImage());

        viewHolder.title.setText(episode.getName());
        // A new listener is made per bind, so a recycled row reports the episode and position it
        // was last bound with.
        viewHolder.parentLayout.setOnClickListener(new EpisodeClickListener(this, episode, position));

    }

    @Override
    public int getItemCount() {
        // The row count comes from the season's stored count rather than from the size of the
        // list.
        return season.getEpisodeCount();
    }
    //endregion

    //region inner class
    public final class EpisodeViewHolder extends RecyclerView.ViewHolder{
        public final ImageView poster;
        public final CustomTextView title;
        public final LinearLayout parentLayout;
        public EpisodeViewHolder(View itemView) {
            super(itemView);
            View parent = itemView.findViewById(R.id.movie_img);
            // The movie_img, movie_persian_title and parent_lyt views in episode_item_layout must
            // match these casts.
            poster = (ImageView) parent;
            View parent2 = itemView.findViewById(R.id.movie_persian_title);
            title = (CustomTextView) parent2;
            View parent3 = itemView.findViewById(R.id.parent_lyt);
            parentLayout = (LinearLayout) parent3;
        }
    }
    //endregion


}
