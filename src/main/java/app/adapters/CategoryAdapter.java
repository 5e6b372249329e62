/*
 * Shows a tree of categories in which every row holds its name, an icon that appears only when the
 * category has a non-zero parent, and a nested RecyclerView driven by a new CategoryAdapter over
 * the category's sub-list. This recursion repeats for every level that has sub-categories. While
 * the category list is empty, the adapter reports three placeholder rows that use the shimmer
 * layout instead. The click listener is copied into each nested adapter when its row is bound, so
 * one listener hears clicks from every level.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Category;
import ir.zendetro.studio.cinema.widget.CustomTextView;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //region variable

    public final Context context;
    public final List<Category> categories;
    /**
     * This may be null, in which case row clicks are ignored. It is read when a click happens, not
     * when a row is bound.
     */
    public OnCategoryClickListener listener;

    //endregion

    //region init
    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    //endregion

    //region overrides methods
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 20 means a real category row. Any other type, meaning 10 from getItemViewType,
        // builds a shimmer placeholder.
        return viewType == 20 ? new CategoryViewHolder(LayoutInflater.from(context).inflate(
                R.layout.category_item_layout, parent, false)) :
                new ShimmerViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.category_shimmer_layout,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            // Only CategoryViewHolder rows reach this lookup, and they exist only when the list is
            // non-empty, so the position is a valid index.
            Category category = categories.get(position);
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            viewHolder.name.setText(category.getName());
            //if it has a parent
            if (category.getParent() != 0) {
                viewHolder.icon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.icon.setVisibility(View.GONE);
            }
            if (!category.getSub().isEmpty()) {
                // A fresh child adapter is made on every bind, so a recycled row never keeps the
                // previous category's sub-list.
                CategoryAdapter adapter = new CategoryAdapter(context,
                        category.getSub());
                viewHolder.subList.setAdapter(adapter);
                viewHolder.subList.setVisibility(View.VISIBLE);
                // Assigning the listener after setAdapter still works, because the child's click
                // lambda reads its listener field only when tapped.
                adapter.listener = this.listener;
            } else {
                viewHolder.subList.setVisibility(View.GONE);
            }

            //notify the listener on click
            viewHolder.parentLayout.setOnClickListener(v -> {
                // The lambda keeps the category and position from bind time, and it fetches the
                // listener at click time.
                if (listener != null) listener.onCategoryClick(category, position);
            });
        } else if (holder instanceof ShimmerViewHolder) {
            ShimmerViewHolder shimmerViewHolder = (ShimmerViewHolder) holder;
            // The shimmer animation restarts each time a placeholder row is bound.
            shimmerViewHolder.shimmerLayout.startShimmer();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the whole list, not on the position, so every row is one kind: all
        // placeholders or all categories.
        return categories.isEmpty() ? 10 : 20;
    }

    @Override
    public int getItemCount() {
        // For example, an empty list gives 3 shimmer rows, while 5 categories give 5 rows of type
        // 20.
        return !categories.isEmpty() ? categories.size() : 3;
    }

    //endregion

    //region inner Classes and interfaces
    public interface OnCategoryClickListener {
        void onCategoryClick(Category category, int position);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView icon;
        public final CustomTextView name;
        public final RecyclerView subList;
        public final LinearLayout parentLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.sub_cat_ic);
            this.icon = (AppCompatImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.cat_name_tv);
            this.name = (CustomTextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.sub_cats_rv);
            this.subList = (RecyclerView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.parent_lyt);
            this.parentLayout = (LinearLayout) findViewById4;
        }
    }

    public final class ShimmerViewHolder extends RecyclerView.ViewHolder {
        public final ShimmerFrameLayout shimmerLayout;

        public ShimmerViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.shimmer_lyt);
            this.shimmerLayout = (ShimmerFrameLayout) findViewById;
        }
    }

    //endregion
}
