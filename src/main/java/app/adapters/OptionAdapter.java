/*
 * Lists player choices: subtitle languages are shown by name and films by quality, with a tick on
 * the row at selectedIndex. A row tap first reports the option and its position to optionListener.
 * It then moves the tick by updating selectedIndex and redrawing every row.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Film;
import ir.zendetro.studio.cinema.model.SubtitleLang;
import ir.zendetro.studio.cinema.widget.CustomTextView;

import java.util.List;

public final class OptionAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The constructor's list of any element type is cast and kept as the same instance; only
     * SubtitleLang and Film entries get a label.
     */
    public final List<Object> options;
    public OnOptionSelectedListener optionListener;
    /**
     * As an int field it starts at 0, so the first row is ticked until a tap or the caller changes
     * it; a value outside 0..size-1 ticks no row.
     */
    public int selectedIndex;

    public OptionAdapter(Context context, List<?> optionList) {
        this.context = context;
        this.options = (List<Object>) optionList;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.player_option_item_layout,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder viewHolder = (OptionViewHolder) holder;
        Object option = options.get(position);
        // Entries of any other type leave the label text unchanged.
        if (option instanceof SubtitleLang) {
            viewHolder.optionName.setText(((SubtitleLang) option).getName());
        } else if (option instanceof Film) {
            viewHolder.optionName.setText(((Film) option).getQuality());
        }
        if (position == selectedIndex)
            viewHolder.tickIcon.setVisibility(View.VISIBLE);
        else
            viewHolder.tickIcon.setVisibility(View.GONE);
        // The listener runs before selectedIndex changes, so during the callback the field still
        // holds the previous choice.
        viewHolder.parentLayout.setOnClickListener(view -> {
            if (optionListener != null)
                optionListener.onOptionSelected(option, position);
            selectedIndex = position;
            // A full refresh rebinds every row, which hides the old tick and shows the new one.
            notifyDataSetChanged();
        });
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(Object option, int index);
    }

    public final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout parentLayout;
        public final CustomTextView optionName;
        public final AppCompatImageView tickIcon;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_lyt);
            optionName = itemView.findViewById(R.id.option_name);
            tickIcon = itemView.findViewById(R.id.tick_ic);
        }
    }
}
