/*
 * Binds banner slides, each loading its picture from the slide image's URL. A play control is
 * shown only when the slide's video has online stream links. Taps on the banner and on the play
 * button go to the two callbacks of sliderListener, together with the slide and its position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.persiandate.AppUtils;
import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Slider;

import java.util.List;

public final class SliderAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show up after a notify call.
     */
    public final List<Slider> sliders;
    /**
     * Read at tap time by both click handlers, so it can be set after binding; while it is null,
     * taps do nothing.
     */
    public SliderActionListener sliderListener;

    public SliderAdapter(Context context, List<Slider> items) {
        this.context = context;
        this.sliders = items;
    }

    @Override
    public int getItemCount() {
        return sliders.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderViewHolder(LayoutInflater.from(context).inflate(R.layout.slider_item_layout,
                parent, false
        ));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SliderViewHolder viewHolder = (SliderViewHolder) holder;
        // getImage() must be non-null for every slide, since its URL is read without a check.
        AppUtils.loadImage(viewHolder.imageView, context, sliders.get(position).getImage().getUrl());
        // The slide is looked up again at tap time, using the position captured when this row was
        // bound.
        viewHolder.parentLayout.setOnClickListener(it -> {
            if (sliderListener != null)
                sliderListener.onSliderClick(sliders.get(position), position);
        });
        // The play row is shown only if the video is non-null, its link list is non-null and that
        // list is non-empty; each check guards the next call. A video with an empty link list
        // hides the row.
        if (sliders.get(position).getVideo() != null && sliders.get(position).getVideo().getOnlineStreamLinks() != null
                && !sliders.get(position).getVideo().getOnlineStreamLinks().isEmpty()) {
            viewHolder.playLayout.setVisibility(View.VISIBLE);

        } else {
            viewHolder.playLayout.setVisibility(View.GONE);

        }
        // The play button's listener is attached whether or not the play row is visible.
        viewHolder.playButton.setOnClickListener(it -> {
            if (sliderListener != null)
                sliderListener.onSliderPlayClick(sliders.get(position), position);
        });
    }


    /**
     * Both callbacks receive the slide and its adapter position as captured at bind time.
     */
    public interface SliderActionListener {
        void onSliderClick(Slider slider, int position);

        void onSliderPlayClick(Slider slider, int position);
    }

    public final class SliderViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final RelativeLayout parentLayout;
        public final ImageButton playButton;
        public final LinearLayout playLayout;

        public SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.slider_image_view);
            parentLayout = itemView.findViewById(R.id.parent_lyt);
            playButton = itemView.findViewById(R.id.btn_play);
            playLayout = itemView.findViewById(R.id.play_lyt);
        }
    }
}
