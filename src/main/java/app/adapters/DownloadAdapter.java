/*
 * Shows download choices of mixed kinds in one list: a Film row shows its quality next to a
 * download icon, and a SubtitleLang row shows its language name. Tapping a row passes the matching
 * link to the listener. An item of any other type still gets a row, but no text is set and its
 * click does nothing. The runtime type of each item decides both the binding and the click.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.persiandate.AppUtils;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Film;
import ir.zendetro.studio.cinema.model.SubtitleLang;
import ir.zendetro.studio.cinema.widget.CustomTextView;

import java.util.List;

public final class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<Object> downloadList;
    /**
     * This may stay null, and clicks are then dropped. It is read at click time, so setting it
     * after binding still takes effect.
     */
    public OnDownloadClickListener listener;

    public interface OnDownloadClickListener{
        void onDownloadClick(String link);
    }

    public DownloadAdapter(Context context, List<?> downloadList){
        this.context = context;
        // The cast is unchecked, so any element types are accepted. Rows are told apart only by
        // instanceof checks when they are bound and clicked.
        this.downloadList = (List<Object>) downloadList;
    }

    @Override
    public int getItemCount() {
        return downloadList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(context).inflate(R.layout.download_list_item_layout, parent, false);
        return new DownloadViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DownloadViewHolder){
            Object item = downloadList.get(position);
            if (item instanceof Film){
                DownloadViewHolder viewHolder = (DownloadViewHolder)holder;
                // No image source is given here, only the download drawable resource, for film
                // rows.
                AppUtils.loadImage(viewHolder.icon, context,
                        null, R.drawable.ic_baseline_download_24);
                // A film row shows its quality string as its label.
                viewHolder.name.setText(((Film) item).getQuality());
            }else if (item instanceof SubtitleLang){
                ((DownloadViewHolder)holder).name.setText(((SubtitleLang) item).getName());
            }
            ((DownloadViewHolder)holder).parentLayout.setOnClickListener(v->{
                // The click checks the captured item's type again, sending a Film's getLink or a
                // SubtitleLang's getSubLink.
                if (item instanceof Film){
                    if (listener != null) listener.onDownloadClick(((Film) item).getLink());
                }else if (item instanceof SubtitleLang){
                    if (listener != null) listener.onDownloadClick(((SubtitleLang) item).getSubLink());
                }
            });
        }
    }


    public final class DownloadViewHolder extends RecyclerView.ViewHolder{
        public final AppCompatImageView icon;
        public final CustomTextView name;
        public final LinearLayout parentLayout;

        public DownloadViewHolder(View itemView) {
            super(itemView);
             View parent = itemView.findViewById(R.id.dl_ic);
            // The dl_ic, dl_name and parent_lyt views in download_list_item_layout must have these
            // widget types, or the casts fail when the holder is built.
            icon  = (AppCompatImageView) parent;
            View parent2 = itemView.findViewById(R.id.dl_name);
            name  = (CustomTextView) parent2;
            View parent3 = itemView.findViewById(R.id.parent_lyt);
            parentLayout  = (LinearLayout) parent3;
        }
    }
}
