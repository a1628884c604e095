/*
 * Backs a searchable list of places and shows a check mark on the selected one. updatePlaces
 * stores one list as both the full and the shown list, along with the selected place. The Filter
 * from getFilter searches the full list by location name, swaps in a non-empty result and reports
 * every result to the PlaceFilterListener. getView reuses rows through a tagged holder that binds
 * the name and check mark and forwards taps to the PlaceClickListener.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.Place;

public class PlaceAdapter extends ArrayAdapter<Place> implements Filterable {

    private Context context;
    private PlaceClickListener placeClickListener;
    private PlaceFilterListener filterListener;
    private ArrayList<Place> filteredPlaces;
    private ArrayList<Place> allPlaces;
    private LayoutInflater inflater;
    private Place selectedPlace;

    public PlaceAdapter(Context context, PlaceFilterListener filterListener, PlaceClickListener placeClickListener) {
        super(context, R.layout.item_choose_place);
        this.context = context;
        this.filterListener = filterListener;
        this.placeClickListener = placeClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Place getItem(int position) {
        // Returns null before updatePlaces has run, matching getCount returning 0.
        return filteredPlaces != null ? filteredPlaces.get(position) : null;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list after updating.
     */
    public void updatePlaces(ArrayList<Place> places, Place selectedPlace) {
        try {
            this.filteredPlaces = places;
            // Both fields share one list object until a filter result replaces filteredPlaces.
            this.allPlaces = places;
            this.selectedPlace = selectedPlace;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public int getCount() {
        return filteredPlaces != null ? filteredPlaces.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Place> filterList = new ArrayList<>();
                // An empty query restores allPlaces. Otherwise, places without a name are skipped.
                if (!CommonUtils.isNullOrEmpty(constraint.toString())) {
                    for (Place place : allPlaces) {
                        if (!CommonUtils.isNullOrEmpty(place.getLocationName())) {
                            // The name and the query both go through the same lower-casing and
                            // tone removal before the substring test, so they are compared in the
                            // same form.
                            if (CommonUtils.removeVietnameseTones(place.getLocationName().toLowerCase())
                                    .contains(CommonUtils.removeVietnameseTones(constraint.toString().toLowerCase()))) {
                                filterList.add(place);
                            }
                        }
                    }
                    results.values = filterList;
                    results.count = filterList.size();
                } else {
                    results.values = allPlaces;
                    results.count = allPlaces.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                if (filterResults != null) {
                    ArrayList<Place> list = (ArrayList<Place>) filterResults.values;
                    // A non-empty result replaces filteredPlaces. An empty one keeps the previous
                    // list and marks the data invalidated.
                    if (list != null && list.size() > 0) {
                        filteredPlaces = list;
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                    // The listener gets every result, including an empty or null list.
                    filterListener.onFilterResult(constraint, list);
                }
            }
        };
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Holds the holder of the last row handled, reassigned on every getView call.
     */
    private PlaceViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_place, parent, false);
        }

        // The tag is read for every view, including a freshly inflated one whose tag is null, so a
        // holder is created only where none is attached yet.
        viewHolder = (PlaceViewHolder) convertView.getTag();
        if(viewHolder==null) {
            viewHolder = new PlaceViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (PlaceViewHolder) convertView.getTag();
        }
        viewHolder.bind(filteredPlaces.get(position));
        return convertView;
    }

    public class PlaceViewHolder {

        private TextView nameView;
        private ConstraintLayout container;
        private ImageView checkIcon;

        private Place place;

        public PlaceViewHolder(View itemView) {
            nameView = itemView.findViewById(R.id.tvName);
            container = itemView.findViewById(R.id.containerPlace);
            checkIcon = itemView.findViewById(R.id.imgChosen);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Reports the place last bound to this holder. Exceptions from the
                        // listener are logged.
                        placeClickListener.onPlaceClick(place);
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });
        }

        public void bind(Place p) {
            place = p;
            nameView.setText(p.getLocationName());
            // Without a selected place, the check icon's visibility is not touched. Otherwise it
            // shows only on the row whose location ID equals the selected one, and
            // TextUtils.equals treats two null IDs as equal.
            if(selectedPlace!=null) {
                checkIcon.setVisibility(TextUtils.equals(selectedPlace.getLocationID(), place.getLocationID()) ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public interface PlaceClickListener {

        void onPlaceClick(Place place);
    }

    public interface PlaceFilterListener {

        /**
         * Called after each filter pass with the query and the resulting list.
         */
        void onFilterResult(CharSequence constraint, ArrayList<Place> list);
    }
}
