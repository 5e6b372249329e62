/*
 * Feeds a spinner with a title entry followed by the given taxonomies. The constructor puts a
 * Taxonomy named with the title at index 0 of displayItems and then copies the items after it. The
 * count, item, id and view methods all read displayItems, so spinner position p refers to items
 * index p - 1 for any p of 1 or more.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Taxonomy;
import ir.zendetro.studio.cinema.widget.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public final class TaxonomySpinnerAdapter extends BaseAdapter {

    public final Context context;
    /**
     * Kept as passed; displayItems is filled once in the constructor, so later changes to this
     * list do not reach the spinner.
     */
    public final List<Taxonomy> items;
    public final String title;
    public final List<Taxonomy> displayItems;


    public TaxonomySpinnerAdapter(Context context, List<? extends Taxonomy> items, String title){
        this.context = context;
        this.items = (List<Taxonomy>) items;
        this.title = title;
        this.displayItems = new ArrayList<>();
        // the title is shown as the first entry
        this.displayItems.add(0,new Taxonomy(0, null,null,title,0,null,"",0,0,0));
        this.displayItems.addAll(items);
    }

    @Override
    public int getCount() {
        return this.displayItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.displayItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.displayItems.get(position).getTermId();
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, which the ViewHolder
        // lint suppression above acknowledges.
        View view = LayoutInflater.from(this.context).inflate(R.layout.simple_selector_spinner_item_layout, parent, false);
        CustomTextView itemNameTv = view.findViewById(R.id.item_name);
        itemNameTv.setText(this.displayItems.get(position).getName());
        return view;
    }
}
