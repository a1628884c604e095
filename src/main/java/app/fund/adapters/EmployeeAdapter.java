/*
 * Backs an employee picker whose rows come only from filteredEmployees, which starts empty, so
 * nothing is listed until the filter from getFilter publishes a result. The filter passes the
 * typed text unchanged through its background step and does the matching in publishResults,
 * rebuilding filteredEmployees from allEmployees by a case-insensitive name match. getItem,
 * getCount and getView all read filteredEmployees, and setAllEmployees swaps the source list that
 * the next filter pass reads.
 */
package app.fund.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.fund.EmployeeModel;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;

public class EmployeeAdapter extends ArrayAdapter<EmployeeModel> {

    private Activity activity;
    private int layoutResId;
    private int viewMode;
    private ReceiptType receiptType;
    private int selectedId;
    /**
     * Source list held by reference; the filter reads it each time it publishes, so changes to it
     * show on the next filter pass.
     */
    private List<EmployeeModel> allEmployees;
    /**
     * Rows actually displayed; positions given to getItem and getView index into this list, not
     * into the ArrayAdapter's own storage.
     */
    private List<EmployeeModel> filteredEmployees;

    public EmployeeAdapter(Activity activity, int layoutResId, int viewMode, ReceiptType receiptType, int selectedId, List<EmployeeModel> allEmployees) {
        // The base ArrayAdapter gets no list here; counts, items and views all come from the
        // overrides below.
        super(activity, layoutResId);
        this.activity = activity;
        this.layoutResId = layoutResId;
        this.viewMode = viewMode;
        this.receiptType = receiptType;
        this.selectedId = selectedId;
        this.filteredEmployees = new ArrayList<>();
        this.allEmployees = allEmployees;
    }

    @Override
    public EmployeeModel getItem(int position) {
        return filteredEmployees.get(position);
    }

    public void setAllEmployees(List<EmployeeModel> allEmployees) {
        this.allEmployees = allEmployees;
    }

    @Override
    public int getCount() {
        return filteredEmployees != null ? filteredEmployees.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                try {
                    if (resultValue instanceof EmployeeModel) {
                        return ((EmployeeModel) resultValue).getFullName();
                    }
                }
                catch (Exception e) {
                    CommonUtils.logException(e);
                }
                return super.convertResultToString(resultValue);
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    filterResults.values = constraint;
                    filterResults.count = filteredEmployees.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                try {
                    // When allEmployees is null or empty, the previously filtered rows stay as
                    // they are.
                    if (results.values != null && allEmployees != null && allEmployees.size() > 0)
                    {
                        filteredEmployees.clear();
                        // A blank or all-space query shows every employee; otherwise a name
                        // matches if it contains the query with case ignored, so "AN" matches a
                        // name containing "an". Leading or trailing spaces in a non-blank query
                        // are kept in the match.
                        if (!results.values.toString().trim().isEmpty()) {
                            for (EmployeeModel model : allEmployees) {
                                if (model.getFullName().toLowerCase().contains(results.values.toString().toLowerCase())) {
                                    filteredEmployees.add(model);
                                }
                            }
                        }
                        else
                            filteredEmployees.addAll(allEmployees);

                        // An empty result invalidates the data set instead of reporting a change.
                        if (filteredEmployees != null && !filteredEmployees.isEmpty()) {
                            notifyDataSetChanged();
                        }
                        else {
                            notifyDataSetInvalidated();
                        }
                    }
                }
                catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmployeeViewHolder viewHolder;
        EmployeeModel model = filteredEmployees.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(layoutResId, parent, false);

            viewHolder = new EmployeeViewHolder();
            viewHolder.contentView = convertView.findViewById(R.id.tvContent);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (EmployeeViewHolder) convertView.getTag();
        }

        if (model != null) {
            // Shows "name - code" when the employee code is set, e.g. code E01 gives "<full name>
            // - E01"; otherwise only the name. A null model leaves whatever text the recycled row
            // had.
            String fullName = !CommonUtils.isNullOrEmpty(model.getEmployeeCode()) ? String.format("%s - %s", model.getFullName(), model.getEmployeeCode()) : model.getFullName();
            viewHolder.contentView.setText(fullName);
        }

        return convertView;
    }

    class EmployeeViewHolder {
        public TextView contentView;
    }
}
