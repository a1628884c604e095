/*
 * Backs a dropdown of restaurant types that the user picks one at a time. It keeps two lists:
 * allItems, the source list handed in, and visibleItems, the rows actually shown. The constructor
 * hides types already selected. TypeFilter rebuilds visibleItems from allItems with a case- and
 * tone-insensitive name search and hides the types reported by TypeListProvider. Tapping a row
 * removes it from visibleItems and reports it to OnItemRemovedListener.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.RestaurantTypeReference;

public class RestaurantTypeAdapter extends BaseSpinnerAdapter<RestaurantTypeReference> implements Filterable {
    /**
     * Rows currently shown; getCount, getItem and getView all index into this list, and both the
     * filter and row taps replace or shrink it.
     */
    private List<RestaurantTypeReference> visibleItems = new ArrayList<>();

    /**
     * This is the list passed to the constructor, not a copy; the filter reads it and clearItems
     * empties it.
     */
    private List<RestaurantTypeReference> allItems;
    private OnItemRemovedListener listener;
    private LayoutInflater inflater;
    private TypeListProvider typeProvider;

    public RestaurantTypeAdapter(Context context, List<RestaurantTypeReference> brands, List<RestaurantTypeReference> selected) {
        super(context, R.layout.item_chiptext_dropdown);
        this.allItems = brands;

        inflater = LayoutInflater.from(context);

        // Types are compared by id, so a selected entry hides every source entry with the same id.
        // For example, brands A, B, C with B selected leave A and C visible.
        if (selected != null && brands != null) {
            for (RestaurantTypeReference r : brands) {
                boolean isSelected = false;
                for (RestaurantTypeReference rs : selected) {
                    if (TextUtils.equals(r.getRestaurantTypeId(), rs.getRestaurantTypeId())){
                        isSelected = true;
                        break;
                    }
                }
                if (!isSelected)
                    visibleItems.add(r);
            }
        } else
            visibleItems = brands != null ? new ArrayList<>(brands) : new ArrayList<>();
    }

    /**
     * Empties the source list that the filter searches; rows already shown stay until the next
     * filtering pass.
     */
    public void clearItems() {
        allItems.clear();
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Filter getFilter() {
        return new TypeFilter();
    }



    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it changes when rows are removed or refiltered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh;
        if (view == null) {
            view = inflater.inflate(R.layout.item_chiptext_dropdown, parent, false);
            vh = new ViewHolder();

            vh.nameView = view.findViewById(R.id.tvName);
            vh.rootView = view.findViewById(R.id.root);

            view.setTag(vh);
        } else
            vh = (ViewHolder)view.getTag();

        // Row backgrounds alternate by index: rows 0, 2 and 4 get the odd-row drawable, and rows 1
        // and 3 get the even-row one.
        if (position % 2 == 0)
            vh.rootView.setBackgroundResource(R.drawable.selector_odd_row);
        else
            vh.rootView.setBackgroundResource(R.drawable.selector_even_row);

        final RestaurantTypeReference item = getItem(position);

        vh.nameView.setText(TextUtils.isEmpty(item.getRestaurantTypeName()) ? "" : item.getRestaurantTypeName());

        // Taps do nothing until a listener is set. The position is captured when the row is bound.
        // The row is removed and the list refreshed before the listener is called, so the listener
        // already sees the shortened list.
        vh.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    visibleItems.remove(position);
                    notifyDataSetChanged();
                    listener.onItemRemoved(item, position);
                }

            }
        });

        return view;
    }

    @Override
    public RestaurantTypeReference getItem(int position) {
        return visibleItems.get(position);
    }

    /**
     * Returns the live source list, not a copy.
     */
    public List<RestaurantTypeReference> getAllItems() {
        return allItems;
    }

    public void setTypeProvider(TypeListProvider typeProvider) {
        this.typeProvider = typeProvider;
    }

    /**
     * Called when an item is picked and removed from the dropdown list.
     */
    public interface OnItemRemovedListener {
        void onItemRemoved(RestaurantTypeReference item, int position);
    }

    /**
     * Supplies types to hide from filter results, compared by id; it is queried again on every
     * filtering pass.
     */
    public interface TypeListProvider {
        List<RestaurantTypeReference> getAllTypes();
    }

    public void setListener(OnItemRemovedListener listener) {
        this.listener = listener;
    }

    private class TypeFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this method on its worker thread, so it builds new lists and leaves the
            // swap of visibleItems to publishResults.
            FilterResults results = new FilterResults();

            if (allItems == null)
                allItems = new ArrayList<>();

            // Types returned by the provider are left out of the results
            List<RestaurantTypeReference> exceptions = new ArrayList<RestaurantTypeReference>();

            // Without a provider the exception list stays empty, so nothing is hidden. If a
            // provider returns null, an empty query takes the branch that returns allItems
            // unchanged.
            if (typeProvider != null) {
                exceptions = typeProvider.getAllTypes();
            }

            if (constraint != null && constraint.length() != 0) {
                // The query is lowercased and stripped of Vietnamese tones, and each name gets the
                // same two steps in the reverse order. Matching therefore ignores case and tones,
                // and it is a substring test.
                constraint = CommonUtils.removeVietnameseTones(constraint.toString().toLowerCase(
                        Locale.getDefault()));

                final List<RestaurantTypeReference> list = allItems;

                final int count = list.size();
                final List<RestaurantTypeReference> newList = new ArrayList<RestaurantTypeReference>(count);
                RestaurantTypeReference value;

                for (int x = 0; x < count; x++) {
                    value = list.get(x);
                    boolean hasChecked = false;
                    if (exceptions != null) {
                        for (RestaurantTypeReference ex : exceptions) {
                            if (TextUtils.equals(value.getRestaurantTypeId(), ex.getRestaurantTypeId())) {
                                hasChecked = true;
                                break;
                            }
                        }
                    }

                    // Names that are null or empty never match a non-empty query.
                    if (!hasChecked && !TextUtils.isEmpty(value.getRestaurantTypeName())
                            && CommonUtils.removeVietnameseTones(value.getRestaurantTypeName()).toLowerCase(
                                    Locale.getDefault()).contains(constraint))
                        newList.add(value);
                }

                results.values = newList;
                results.count = newList.size();
            } else {

                if (exceptions != null) {
                    List<RestaurantTypeReference> tmp = new ArrayList<RestaurantTypeReference>();

                    for (RestaurantTypeReference r : allItems) {
                        boolean hasChecked = false;

                        for (RestaurantTypeReference ex : exceptions) {
                            if (TextUtils.equals(r.getRestaurantTypeId(), ex.getRestaurantTypeId())) {
                                hasChecked = true;
                                break;
                            }
                        }
                        if (!hasChecked)
                            tmp.add(r);
                    }

                    results.values = tmp;
                    results.count = tmp.size();
                } else {
                    // In this branch the result is the source list itself, not a copy.
                    results.values = allItems;
                    results.count = allItems.size();
                }
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null result clears the rows.
            if (results.values != null)
                visibleItems = (ArrayList<RestaurantTypeReference>)results.values;
            else
                visibleItems = new ArrayList<>();

            // Any match refreshes the list; an empty result invalidates the data set instead.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    private class ViewHolder {
        public TextView nameView;
        public LinearLayout rootView;
    }
}
