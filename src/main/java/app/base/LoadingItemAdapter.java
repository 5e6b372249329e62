/*
 * Base adapter that appends a loading marker, the Integer 0, to the end of a shared item list and
 * later removes it. The loadingAdded flag keeps at most one marker added at a time through these
 * methods.
 */
package app.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class LoadingItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public boolean loadingAdded = false;
   public List<Object> items;


   public void removeLoading() {
      // Does nothing when no marker was added or the list is empty.
      if (this.loadingAdded && this.items.size() > 0) {
         int index = 0;
         this.loadingAdded = false;
         Iterator<Object> iterator = this.items.iterator();
         int position = 0;

         while(iterator.hasNext()) {
            Object item = iterator.next();
            // The position counter only goes negative after int overflow, where the Kotlin helper
            // throws.
            if (position < 0) {
               kotlin.collections.CollectionsKt.throwIndexOverflow();
               throw null;
            }

            // the loading placeholder is stored as the integer 0
            if (Objects.equals(item, 0)) {
               index = position;
               break;
            }
            ++position;

         }
         this.items.remove(index);
         this.notifyItemRangeRemoved(index, 1);
         // Rebinds rows from the removed index onward so the rows that shifted up refresh their
         // positions.
         this.notifyItemRangeChanged(index, this.items.size());
      }
   }

   public void addLoading() {
      if (!this.loadingAdded) {
         this.loadingAdded = true;
         // The marker goes at the end, so after the add its index is size - 1; with 10 items the
         // marker lands at index 10.
         this.items.add(Integer.valueOf(0));
         int lastIndex = this.items.size() - 1;
         this.notifyItemRangeInserted(lastIndex, 1);
      }
   }

   public LoadingItemAdapter(List<Object> objectList) {
      super();
      this.items = objectList;
   }
}
