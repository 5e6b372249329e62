/*
 * Feeds a vertical list of home sections, each with a title, a horizontal movie row and an "all"
 * button, and shows shimmer placeholders while the settings list is empty. Each bound section gets
 * a fresh MovieRowAdapter over that section's posts. The shared postListener is handed down to
 * every row, so a tap on a movie in any section reaches one listener. Taps on a section's button
 * go to sectionListener with that setting and its position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.listeners.PostClickListener;
import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.HomeSetting;
import ir.zendetro.studio.cinema.widget.CustomButton;
import ir.zendetro.studio.cinema.widget.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public final class HomeSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * The list is kept by reference, so the caller can fill it later and notify the adapter; while
     * it is empty, the placeholder rules in getItemCount and getItemViewType apply.
     */
    public final List<HomeSetting> settings;
    /**
     * Assigned after construction and read only when a section button is tapped, so it may still
     * be null at bind time; taps are simply ignored while it is null.
     */
    public OnSettingClickListener sectionListener;
    public PostClickListener postListener;

    public HomeSectionAdapter(Context context, List<HomeSetting> settingList, PostClickListener listener) {
        this.context = context;
        this.settings = settingList;
        this.postListener = listener;

    }

    @Override
    public int getItemCount() {
        // An empty list yields four placeholder rows instead of zero; with three settings the
        // count is 3.
        return settings.isEmpty() ? 4 : settings.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a placeholder and type 0 a real section. The choice depends on whether the
        // whole list is empty, not on the position.
        if (settings.isEmpty())
            return 1;
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the section row; any other type, in practice 1, inflates the progress
        // layout held by ShimmerViewHolder.
        return viewType == 0
                ? new SectionViewHolder(LayoutInflater.from(context).inflate(R.layout.home_list_item_row_lyt, parent, false))
                : new ShimmerViewHolder(LayoutInflater.from(context).inflate(R.layout.home_setting_progress_lyt, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SectionViewHolder) {
            HomeSetting setting = settings.get(position);
            SectionViewHolder viewHolder = (SectionViewHolder) holder;
            viewHolder.sectionTitle.setText(setting.getName());
            // A section without posts gets an empty list, because MovieRowAdapter calls isEmpty on
            // the list it receives. That empty list makes the row show its own eight shimmer
            // cards.
            if (setting.getPosts() == null)
                setting.setPosts(new ArrayList<>());
            // A new row adapter is built on every bind, so a recycled holder never keeps a
            // previous section's movies.
            MovieRowAdapter adapter = new MovieRowAdapter(context, setting.getPosts());
            adapter.itemListener = postListener;
            viewHolder.moviesList.setAdapter(adapter);
            // The lambda captures this bind's setting and position, and sectionListener is looked
            // up at tap time rather than bind time.
            viewHolder.allButton.setOnClickListener(view -> {
                if (sectionListener != null)
                    sectionListener.onSettingClick(setting, position);
            });
        } else if (holder instanceof ShimmerViewHolder) {
            ((ShimmerViewHolder) holder).shimmerLayout.startShimmer();
        }
    }

    public interface OnSettingClickListener {
        void onSettingClick(HomeSetting setting, int position);
    }

    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextView sectionTitle;
        public final RecyclerView moviesList;
        public final CustomButton allButton;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            sectionTitle = itemView.findViewById(R.id.section_title);
            moviesList = itemView.findViewById(R.id.movies_rv);
            allButton = itemView.findViewById(R.id.all_btn);
        }
    }

    public final class ShimmerViewHolder extends RecyclerView.ViewHolder {
        public final ShimmerFrameLayout shimmerLayout;

        public ShimmerViewHolder(@NonNull View itemView) {
            super(itemView);
            shimmerLayout = itemView.findViewById(R.id.shimmer_lyt);
        }
    }
}
