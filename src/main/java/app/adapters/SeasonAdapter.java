/*
 * Shows a series' seasons as collapsible rows, each with a header and an episode list driven by
 * its own EpisodeAdapter built with the shared episodeListener. Tapping the header toggles the
 * row, and the arrow icon's rotation serves as the open or closed state. The title and icon colors
 * change with that state. The body is expanded with an animation from AppUtils.getExpandAnimation
 * or collapsed through AppUtils.collapse.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.cinema.ui.core.listeners.EpisodeItemListener;
import app.persiandate.AppUtils;
import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Season;
import ir.zendetro.studio.cinema.widget.CustomTextView;

import java.util.List;

public final class SeasonAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<Season> seasons;
    /**
     * Passed to each EpisodeAdapter when its season binds, so it must be set before rows bind;
     * rows already bound keep the value they were given.
     */
    public EpisodeItemListener episodeListener;

    public SeasonAdapter(Context context, List<Season> seasons) {
        this.context = context;
        this.seasons = seasons;
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeasonViewHolder(LayoutInflater.from(context).inflate(R.layout.series_season_item_layout,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeasonViewHolder viewHolder = (SeasonViewHolder) holder;
        Season season = seasons.get(position);

        viewHolder.titleView.setText(season.getName());
        // A new EpisodeAdapter on every bind keeps a recycled row from showing another season's
        // episodes.
        EpisodeAdapter adapter = new EpisodeAdapter(context, season, episodeListener);
        viewHolder.episodesList.setAdapter(adapter);
        viewHolder.headerLayout.setOnClickListener(view -> {
            TextView title = viewHolder.titleView;
            ImageView toggleIcon = viewHolder.toggleIcon;
            boolean show;

            // Rotation 0 means closed: a tap then turns the icon to 180 over 200 ms and tints it
            // and the title with c4. Any other rotation, including one caught partway through the
            // animation, takes the closing branch back to 0 with the default colors.
            if (toggleIcon.getRotation() == 0) {
                show = true;

                toggleIcon.animate().setDuration(200).rotation(180);
                title.setTextColor(ContextCompat.getColor(context, R.color.c4));
                toggleIcon.getDrawable().setTint(ContextCompat.getColor(context, R.color.c4));
            } else {
                show = false;
                toggleIcon.animate().setDuration(200).rotation(0);
                title.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color));
                toggleIcon.getDrawable().setTint(ContextCompat.getColor(context, R.color.white));
            }
            // The body animation follows the same show flag that the icon branch set, so the
            // arrow, the colors and the body always move together.
            if (show) {
                View expandableLayout = viewHolder.expandableLayout;
                expandableLayout.startAnimation(AppUtils.getExpandAnimation(expandableLayout));
            } else {
                AppUtils.collapse(viewHolder.expandableLayout, null);
            }
        });

    }

    public final class SeasonViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextView titleView;
        /**
         * This is the view with id parent_lyt, and it receives the header taps that toggle the
         * row.
         */
        public final RelativeLayout headerLayout;
        public final LinearLayout expandableLayout;
        public final ImageView toggleIcon;
        public final RecyclerView episodesList;

        public SeasonViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.season_title_tv);
            headerLayout = itemView.findViewById(R.id.parent_lyt);
            expandableLayout = itemView.findViewById(R.id.expandable_lyt);
            toggleIcon = itemView.findViewById(R.id.item_toggle_ic);
            episodesList = itemView.findViewById(R.id.episodes_rv);
        }
    }
}
