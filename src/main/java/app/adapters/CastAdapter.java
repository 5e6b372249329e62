/*
 * Fills RecyclerView rows from cast_item_layout with one Actor each, loading the actor's image and
 * setting the name. The actor list may be null, and it then counts as empty.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.persiandate.AppUtils;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Actor;
import ir.zendetro.studio.cinema.widget.CustomTextView;

import java.util.List;

public final class CastAdapter extends RecyclerView.Adapter {
    public final List<Actor> actors;
    public final Context context;

    public CastAdapter(Context context, List<Actor> actors) {
        this.context = context;
        this.actors = actors;
    }

    @Override
    public int getItemCount() {
        // Copying the field to a local lets the null check and the size call read the same
        // reference.
        List<Actor> list = this.actors;
        // A null list gives zero rows, so RecyclerView never asks to bind a position in that case.
        return list != null ? list.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cast_item_layout, parent, false);
        return new CastViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CastViewHolder viewHolder = (CastViewHolder) holder;
        List<Actor> list = actors;
        // Both the image source and the name fall back to null when there is no actor.
        Actor actor = list != null ? list.get(position) : null;
        AppUtils.loadImage(viewHolder.image, context, actor != null ? actor.getImage() : null);
        viewHolder.name.setText(actor != null ? actor.getName() : null);
    }

    public final class CastViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final CustomTextView name;

        public CastViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.cast_img);
            // The cast ties this holder to the cast_img view in cast_item_layout being an
            // ImageView; another view type there throws ClassCastException when the holder is
            // built.
            this.image = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.cast_name);
            this.name = (CustomTextView) findViewById2;
        }
    }
}
