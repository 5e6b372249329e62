/*
 * On every click, builds a new bottom sheet, puts the fragment's shared category adapter into its
 * list and keeps the dialog on the fragment.
 */
package app.cinema.view.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.zendetro.studio.cinema.R;

/**
 * Shows the category list in a bottom sheet; a pick comes back through CategorySelectedListener.
 */
public final class CategoryButtonClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public CategoryButtonClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        View sheet = fragment.getLayoutInflater().inflate(R.layout.sheet_categories, null);
        ((RecyclerView) sheet.findViewById(R.id.categories_rv)).setAdapter(fragment.catAdapter);
        // Kept on the fragment so that the category selection callback can dismiss this same
        // dialog. Each click replaces the earlier reference.
        fragment.filterDialog = new BottomSheetDialog(fragment.requireContext());
        fragment.filterDialog.setContentView(sheet);
        fragment.filterDialog.show();
    }
}
