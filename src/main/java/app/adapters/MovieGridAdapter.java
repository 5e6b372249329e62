/*
 * Fills a grid of movie posters from a mixed list of objects. Post entries become poster cards,
 * any other entry gets a progress row, and an empty list shows eight shimmer placeholders. The
 * same list instance is passed both to the LoadingItemAdapter superclass and to the movies field.
 * Taps on a card go to itemListener with the tapped Post.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.adapters.holder.SimpleViewHolder;
import app.base.LoadingItemAdapter;
import app.listeners.PostClickListener;
import app.persiandate.AppUtils;
import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Post;
import ir.zendetro.studio.cinema.widget.CustomTextView;

import java.util.List;

public final class MovieGridAdapter extends LoadingItemAdapter {
    public final Context context;
    /**
     * Holds Post objects alongside other entries; only Post entries are drawn as cards.
     */
    public final List<Object> movies;
    public PostClickListener itemListener;

    public MovieGridAdapter(Context context, List<Object> movies) {
        super(movies);
        this.context = context;
        this.movies = movies;
    }

    @Override
    public int getItemCount() {
        // An empty list gives 8 placeholder cells; five entries give 5.
        return movies.size() > 0 ? movies.size() : 8;
    }


    @Override
    public int getItemViewType(int position) {
        // Codes are 10 for every slot while the list is empty, 20 for a Post and 0 for any other
        // entry. onCreateViewHolder maps 0 to the progress row and 20 to the card, and sends
        // everything else, including 10, to the shimmer card.
        if (movies.isEmpty())
            return 10;
        if (movies.get(position) instanceof Post)
            return 20;
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                return new SimpleViewHolder(LayoutInflater.from(context).inflate(R.layout.list_progress_item_lyt, parent, false));
            }
            case 20: {
                return new PostViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_movie_item_layout, parent, false));
            }
            default: {
                return new ShimmerViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_movie_item_shimmer_lyt, parent, false));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PostViewHolder) {
            // The Post check is repeated before casting; if the entry is not a Post, the card
            // keeps whatever it showed from its last bind.
            Object movie = movies.get(position);
            if (movie instanceof Post) {
                PostViewHolder viewHolder = (PostViewHolder) holder;
                AppUtils.loadImage(viewHolder.imageView, context, ((Post) movie).getImage());
                viewHolder.persianTitle.setText(((Post) movie).getPostTitle());
                viewHolder.latinTitle.setText(((Post) movie).getEnTitle());
                // The lambda captures this bind's Post, and itemListener is read at click time, so
                // it can be assigned after the grid is bound.
                viewHolder.parentLayout.setOnClickListener(view -> {
                    if (itemListener != null) {
                        itemListener.onPostClick((Post) movie);
                    }
                });
            }
        } else if (holder instanceof ShimmerViewHolder) {
            ((ShimmerViewHolder) holder).shimmerLayout.startShimmer();
        }
    }

    public final class ShimmerViewHolder extends RecyclerView.ViewHolder {
        public final ShimmerFrameLayout shimmerLayout;

        public ShimmerViewHolder(@NonNull View itemView) {
            super(itemView);
            shimmerLayout = itemView.findViewById(R.id.shimmer_lyt);
        }
    }

    public final class PostViewHolder extends RecyclerView.ViewHolder {
        /**
         * findViewById assigns into this LinearLayout field, so parent_lyt in
         * grid_movie_item_layout must be a LinearLayout or the cast fails.
         */
        public final LinearLayout parentLayout;
        public final ImageView imageView;
        public final CustomTextView persianTitle;
        public final CustomTextView latinTitle;

        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.movie_img);
            persianTitle = itemView.findViewById(R.id.movie_persian_title);
            latinTitle = itemView.findViewById(R.id.movie_latin_title);
            parentLayout = itemView.findViewById(R.id.parent_lyt);
        }
    }
}
