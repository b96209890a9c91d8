/*
 * Adapts a list of year items for a RecyclerView, showing each label as text and marking one
 * selected row by its text color. The selection is held twice, as selectedYear and
 * selectedPosition: selectYear keeps them in step and refreshes only the rows whose highlight
 * changes, while onBindViewHolder reads selectedPosition to pick the color. Every view holder gets
 * the same onItemClick callback, and each bound row gets a YearViewClickListener built from its
 * holder and item.
 */
package ch.admin.meteoswiss.view.year;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SimpleTextBinding;
import unnamed.NumberAppender;
import kotlin.Unit;
import unnamed.YearViewClickListener;

public final class YearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Null when no year is selected or the last requested year was not found in items.
    */
   public Integer selectedYear;
   public final Function1<Integer, Unit> onItemClick;
   public List<YearAdapter.YearItem> items;
   /**
    * -1 means no row is highlighted; otherwise an index into items, compared with each bound
    * position.
    */
   public int selectedPosition;

   public YearAdapter(Function1<Integer, Unit> onItemClick) {
      this.onItemClick = onItemClick;
      this.items = EmptyList.INSTANCE;
      this.selectedPosition = -1;
      // Stable ids come from YearItem.id through getItemId, so each item should carry a distinct
      // id that stays the same for that item across list updates.
      this.setHasStableIds(true);
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final long getItemId(int position) {
      return this.items.get(position).id;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      YearAdapter.YearViewHolder viewHolder = (YearAdapter.YearViewHolder)holder;
      YearAdapter.YearItem item = this.items.get(position);
      boolean isSelected = position == this.selectedPosition;
      SimpleTextBinding binding = viewHolder.binding;
      binding.text.setText(item.label);
      // Picks one of two color resources: the first for the row at selectedPosition, the second
      // for every other row.
      binding.text.setTextColor(viewHolder.itemView.getContext().getColor(isSelected ? 2131100611 : 2131100608));
      // A new listener is attached on every bind so a recycled holder refers to the item it
      // currently shows.
      binding.rootView.setOnClickListener(new YearViewClickListener(viewHolder, item));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      SimpleTextBinding binding = SimpleTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new YearAdapter.YearViewHolder(binding, this.onItemClick);
   }

   /**
    * Linear search for the first item with a matching year; e.g. with years [2020, 2021, 2022],
    * selectedPosition 0 and selectYear(2022), index becomes 2 and rows 0 and 2 are refreshed.
    */
   public final void selectYear(int year) {
      Iterator<YearAdapter.YearItem> iterator = this.items.iterator();
      int index = 0;

      while (true) {
         if (!iterator.hasNext()) {
            index = -1;
            break;
         }
         if (iterator.next().year == year) {
            break;
         }
         index++;
      }

      // When the year is absent only selectedYear is cleared; selectedPosition and the rows on
      // screen stay as they are.
      if (index == -1) {
         this.selectedYear = null;
      } else {
         Integer currentYear = this.selectedYear;
         // Skips the refresh when the same year is already selected at the same index.
         if (currentYear == null || currentYear.intValue() != year || this.selectedPosition != index) {
            int previouslySelectedPosition = this.selectedPosition;
            this.selectedYear = year;
            this.selectedPosition = index;
            if (previouslySelectedPosition != -1) {
               notifyItemChanged(previouslySelectedPosition);
            }

            notifyItemChanged(index);
         }
      }
   }

   public static final class YearItem {
      public final int year;
      public final String label;
      public final long id;

      public YearItem(long id, int year, String label) {
         this.year = year;
         this.label = label;
         this.id = id;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof YearAdapter.YearItem)) {
            return false;
         }
         YearAdapter.YearItem item = (YearAdapter.YearItem)other;
         if (this.year != item.year) {
            return false;
         }
         if (!Intrinsics.areEqual(this.label, item.label)) {
            return false;
         }
         return this.id == item.id;
      }

      @Override
      public final int hashCode() {
         // Combines year, label and id with factor 31; label must be non-null here, while equals
         // compares labels null-safely.
         int result = (Integer.hashCode(this.year) * 31 + this.label.hashCode()) * 31;
         return Long.hashCode(this.id) + result;
      }

      @Override
      public final String toString() {
         StringBuilder builder = new StringBuilder("YearItem(year=").append(this.year).append(", label=").append(this.label)
                 .append(", id=");
         return NumberAppender.appendAndBuild(this.id, ")", builder);
      }
   }

   public static final class YearViewHolder extends RecyclerView.ViewHolder {
      public final SimpleTextBinding binding;
      public final Function1<Integer, Unit> onYearClick;

      public YearViewHolder(SimpleTextBinding binding, Function1<Integer, Unit> onYearClick) {
         super(binding.rootView);
         this.binding = binding;
         this.onYearClick = onYearClick;
      }
   }
}
