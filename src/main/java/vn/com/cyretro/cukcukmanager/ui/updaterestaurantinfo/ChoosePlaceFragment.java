/*
 * A dialog that lists places for the user to pick, with a search box that filters the list as the
 * user types. newInstance puts the list and the current choice into the arguments and stores the
 * title on the instance. initViews reads these back, finds the row of the current choice, sets the
 * no-data message and builds the PlaceAdapter, and initListeners then wires up search and the
 * close button. A tapped place is posted on the default EventBus inside a PlaceHolder and the
 * dialog dismisses itself. The filter outcome reaches onFilterResult, which switches between the
 * list and the no-data layout.
 */
package vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import app.adapter.PlaceAdapter;
import app.holder.PlaceHolder;
import app.ui.base2.BaseDialogFragment;

import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.customview.widget.NoDataLayout;
import vn.com.cyretro.cukcukmanager.entities.Place;

/**
 * Serves as both the filter listener and the click listener of its own PlaceAdapter, which is why
 * setupAdapter passes this twice.
 */
public class ChoosePlaceFragment extends BaseDialogFragment implements PlaceAdapter.PlaceFilterListener, PlaceAdapter.PlaceClickListener {
    @BindView(R.id.lvPlace)
    ListView lvPlace;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtSearch)
    MISAEditTextWithDrawable edtSearch;
    @BindView(R.id.noDataLayout)
    NoDataLayout noDataLayout;
    @BindView(R.id.btnClose)
    TextView btnClose;
    private ArrayList<Place> places;
    private Place selectedPlace;
    private PlaceAdapter adapter;
    /**
     * Row of the preselected place; it stays 0 when nothing matches, so the list then starts at
     * the top.
     */
    private int selectedIndex;
    /**
     * Set directly by newInstance rather than kept in the arguments Bundle.
     */
    private String title;

    /**
     * Setup the adapter for listview
     */
    private void setupAdapter() {
        // The adapter receives the selected place along with the list. Scrolling to selectedIndex
        // with offset 0 and duration 0 puts that row at the top at once, e.g. index 5 shows the
        // sixth place first.
        try {
            adapter = new PlaceAdapter(getActivity(), this, this);
            adapter.updatePlaces(places, selectedPlace);

            lvPlace.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            lvPlace.smoothScrollToPositionFromTop(selectedIndex, 0, 0);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Setup the search function
     */
    private void setupSearch() {
        // The listener is added to the inner EditText returned by getEtContent, not to the wrapper
        // widget.
        try {
            edtSearch.getEtContent().addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change restarts the adapter's filter with the whole current text;
                    // Filter.filter works asynchronously, so the list updates after this call
                    // returns.
                    try {
                        // Filter
                        adapter.getFilter().filter(s);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Get a new instance
     *
     * @param data List of locations
     * @return Fragment instance
     */
    public static ChoosePlaceFragment newInstance(ArrayList<Place> data, Place selectedPlace, String title) {
        // Width and height are passed to the base dialog as 90 and 85 percent. The list and
        // selection travel in the arguments under the keys that initViews reads.
        Bundle args = new Bundle();
        args.putParcelableArrayList("KEY_LIST_PLACE", data);
        args.putParcelable("KEY_PLACE_SELECTED", selectedPlace);
        ChoosePlaceFragment fragment = new ChoosePlaceFragment();
        fragment.setWidthPercent(90);
        fragment.setHeightPercent(85);
        fragment.title = title;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_place;
    }

    @Override
    protected void onAttachInit() {

    }

    @Override
    protected void initViews() {
        try {
            // Set title
            tvTitle.setText(this.title);

            if (getArguments() != null) {
                // 1. Get the data
                places = getArguments().getParcelableArrayList("KEY_LIST_PLACE");
                selectedPlace = getArguments().getParcelable("KEY_PLACE_SELECTED");

                // A given selection is looked up by ID; without one, the first place is selected
                // instead.
                if (selectedPlace != null) {
                    // 3. Parse the index
                    for (int i = 0; i < places.size(); i++) {
                        // IDs are compared ignoring case, and the loop goes on after a match, so
                        // with duplicate IDs the last one sets selectedIndex.
                        Place place = places.get(i);
                        if (selectedPlace.getLocationID().equalsIgnoreCase(place.getLocationID())) {
                            selectedIndex = i;
                        }
                    }
                } else {
                    // With no preselection the first place is chosen, and selectedIndex is already
                    // 0, which matches it.
                    if (places != null && !places.isEmpty()) {
                        // Select the first place
                        selectedPlace = places.get(0);
                    }
                }
            }

            // 4. Set the data for the adapter
            if (places != null) {
                // An empty list and a missing list show different messages; in both cases the
                // adapter is still built below.
                if (places.size() == 0) {
                    noDataLayout.showMessage(getString(R.string.choose_place_msg_no_result));
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
            } else {
                noDataLayout.showMessage(getString(R.string.common_label_no_data_available));
                noDataLayout.setVisibility(View.VISIBLE);
            }

            setupAdapter();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initListeners() {
        // The watcher reads adapter only when text changes, so the adapter built in initViews just
        // needs to exist before the user types.
        setupSearch();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Hides the soft keyboard, which the search field may have opened before the dialog closes.
     */
    @Override
    protected void releaseResources() {
        // Hide keyboards
        CommonUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onPlaceClick(Place p) {
        // The caller gets the choice only through this PlaceHolder event on the default bus, so it
        // must be registered for that event type to see it.
        try {
            // Send out
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlaceHolder(p));
            dismiss();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onFilterResult(CharSequence searchString, ArrayList<Place> filteredList) {
        try {
            // A null result and an empty result are handled alike: the list is hidden and the
            // generic no-data message is shown.
            if (filteredList != null && filteredList.size() > 0) // Have records
            {
                noDataLayout.hideContent();
                lvPlace.setVisibility(View.VISIBLE);
            } else // No records
            {
                noDataLayout.showMessage(getString(R.string.common_label_no_data_available));
                lvPlace.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
