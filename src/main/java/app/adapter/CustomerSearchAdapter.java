/*
 * Backs a customer autocomplete list: typing a keyword runs a remote customer search for the
 * adapter's branch and shows each match as a name row. The filter from getFilter runs
 * performFiltering on a worker thread, which starts a CustomerSearchTask and blocks until it
 * returns. The task calls searchCustomers, which queries the service only when the network is
 * connected. Both the task's onPostExecute and the filter's publishResults swap in the returned
 * list, and getCount, getItem and getView all read that shared customers list.
 */
package app.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.CustomerMobile;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class CustomerSearchAdapter extends ArrayAdapter<CustomerMobile> {
    /**
     * Current suggestions. Each non-empty search result replaces this list as a whole and is never
     * merged into it, so an empty or failed search leaves the previous matches on screen.
     */
    private ArrayList<CustomerMobile> customers;
    private int layoutResId;
    private Activity activity;
    private int branchId;
    private String branchKey;

    public CustomerSearchAdapter(Activity activity, int resource, int branchId, String branchKey) {
        super(activity, resource);
        this.activity = activity;
        this.layoutResId = resource;
        this.branchId = branchId;
        this.branchKey = branchKey;
        // Starts empty rather than null, so getItem and getView have a list before the first
        // search returns.
        customers = new ArrayList<>();
    }

    /**
     * Setter
     *
     * @param branchKey
     */
    public void setBranchKey(String branchKey) {
        // searchCustomers reads this at search time, so a new key only affects searches started
        // after this call.
        this.branchKey = branchKey;
    }

    /**
     * override method getCount
     *
     * @return int
     */
    @Override
    public int getCount() {
        return customers != null ? customers.size() : 0;
    }

    /**
     * override method get item
     *
     * @param position
     * @return CustomerMobile
     */
    @Override
    public CustomerMobile getItem(int position) {
        // Indexes the adapter's own list, not the ArrayAdapter's backing store, which this class
        // never fills.
        return customers.get(position);
    }

    /**
     * override Filter interface
     *
     * @return Filter
     */
    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                try {
                    if (resultValue instanceof CustomerMobile) {
                        // Picking a suggestion puts only the customer name into the text field,
                        // without the phone number shown in the row.
                        return ((CustomerMobile) resultValue).getCustomerName();
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
                return super.convertResultToString(resultValue);
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // An empty or null constraint returns results with null values, which
                // publishResults ignores, so clearing the text keeps the last suggestions.
                if (constraint != null && !CommonUtils.isNullOrEmpty(String.valueOf(constraint))) {
                    try {
                        AsyncTask<String, Void, ArrayList<CustomerMobile>> searchTask = new CustomerSearchTask();
                        // The branch id is passed as a string because every task parameter has the
                        // same String type; doInBackground parses it back.
                        searchTask.execute(constraint.toString(), String.valueOf(branchId));

                        // Blocks this filtering thread until the background search finishes, so
                        // publishResults receives the completed search.
                        ArrayList<CustomerMobile> result = searchTask.get();
                        filterResults.values = result;
                        filterResults.count = result.size();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                try {
                    // Non-empty results replace the list and redraw it; an empty list only
                    // invalidates the views and keeps the old customers.
                    if (results.values != null) {
                        ArrayList<CustomerMobile> filteredList = (ArrayList<CustomerMobile>) results.values;
                        if (filteredList != null && !filteredList.isEmpty()) {
                            customers = (ArrayList<CustomerMobile>) results.values;
                            notifyDataSetChanged();
                        } else {
                            notifyDataSetInvalidated();
                        }
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }

            }
        };
    }

    /**
     * override method getView
     *
     * @param position
     * @param convertView
     * @param parent
     * @return View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CustomerMobile customer = customers.get(position);
        CustomerViewHolder viewHolder;
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view, and its text view is
            // cached in the tag so reused rows skip the lookup.
            convertView = LayoutInflater.from(activity).inflate(layoutResId, parent, false);
            viewHolder = new CustomerViewHolder();
            viewHolder.nameText = convertView.findViewById(R.id.tvNameVisitor);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CustomerViewHolder) convertView.getTag();
        }
        if (customer != null) {
            // With a phone number the row reads "name - phone", for example name "A" and phone
            // "123" give "A - 123"; without one it shows the name alone.
            final String customerName = !CommonUtils.isNullOrEmpty(customer.getTel()) ? String.format("%s - %s", customer.getCustomerName(), customer.getTel()) : customer.getCustomerName();
            viewHolder.nameText.setText(customerName);
        }
        return convertView;
    }

    /**
     * search customers
     *
     * @param keyword
     * @param branchId
     * @return ArrayList<CustomerMobile>
     */
    private ArrayList<CustomerMobile> searchCustomers(String keyword, int branchId) {
        // Stays null when offline or when the service call throws, and callers treat null as no
        // result.
        ArrayList<CustomerMobile> customers = null;
        try {
            if (CommonUtils.isNetworkConnected()) {
                CommonService service = new CommonService();
                customers = service.getCustomerByKeyWord(activity, keyword, branchKey, branchId);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return customers;
    }

    class CustomerViewHolder {
        public TextView nameText;
    }

    private class CustomerSearchTask extends AsyncTask<String, Void, ArrayList<CustomerMobile>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<CustomerMobile> doInBackground(String... params) {
            ArrayList<CustomerMobile> result = null;
            try {
                String keyword = params[0];
                // Parses the id that performFiltering sent as text; a non-numeric value throws, is
                // logged, and the task returns null.
                int branchId = Integer.parseInt(params[1]);
                result = searchCustomers(keyword, branchId);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<CustomerMobile> result) {
            super.onPostExecute(result);
            try {
                // Uses the same non-empty check as publishResults, so an empty search never clears
                // the list here either.
                if (result != null && !result.isEmpty()) {
                    customers = result;
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }
}
