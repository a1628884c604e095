/*
 * Feeds an auto-complete drop-down with account objects fetched from the server for each typed
 * keyword. Typing runs performFiltering on the filter's worker thread, which starts
 * AccountSearchTask and blocks until it returns. The task's doInBackground calls loadAccounts,
 * which builds an AccountObjectParam from the constructor settings and queries ReceiptPresenter. A
 * non-empty result replaces items in both onPostExecute and publishResults, and getCount, getItem
 * and getView all read that one field. Nothing is requested while the device reports no network.
 */
package app.fund.adapters;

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

import presenter.ReceiptPresenter;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.fund.AccountObjectModel;
import vn.com.cyretro.cukcukmanager.entities.fund.AccountObjectParam;
import vn.com.cyretro.cukcukmanager.entities.fund.AccountObjectType;
import vn.com.cyretro.cukcukmanager.entities.fund.LoadType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;

public class AccountObjectAdapter extends ArrayAdapter<AccountObjectModel>
{
    private Activity activity;
    private int itemLayoutId, pageSize, objectGroup;
    private ReceiptType receiptType;
    private AccountObjectType accountObjectType;
    /**
     * Chooses LoadType.ALL over LoadType.ACTIVE in the request that loadAccounts builds.
     */
    private boolean includeAll;

    /**
     * Rows shown in the drop-down. A non-empty search result replaces this list whole and is never
     * merged into it, while an empty or missing result leaves it as it was.
     */
    private ArrayList<AccountObjectModel> items;

    /**
     * Caches the row's text view in the row's tag, so a recycled row skips findViewById.
     */
    class AccountItemHolder {
        public TextView textView;
    }

    public AccountObjectAdapter(Activity activity, int itemLayoutId, int pageSize, ReceiptType receiptType, int objectGroup, AccountObjectType accountObjectType, boolean includeAll)
    {
        super(activity, itemLayoutId);
        this.activity = activity;
        this.itemLayoutId = itemLayoutId;
        this.pageSize = pageSize;
        this.receiptType = receiptType;
        this.objectGroup = objectGroup;
        this.accountObjectType = accountObjectType;
        this.includeAll = includeAll;

        items = new ArrayList<>();
    }

    /**
     * Returns the server's matches for the keyword, or null when there is no network or when
     * building or sending the request throws; the exception is logged, not rethrown. The first
     * AccountObjectParam argument is fixed at 0, the keyword is trimmed, and the branch comes from
     * the presenter's session.
     */
    private ArrayList<AccountObjectModel> loadAccounts(String keyword, int pageIndex)
    {
        ArrayList<AccountObjectModel> models = null;
        ReceiptPresenter presenter;
        AccountObjectParam param;
        try {

            if (CommonUtils.isNetworkConnected()) {
                presenter = new ReceiptPresenter(activity);
                param = new AccountObjectParam(0, pageIndex, keyword.trim(), presenter.session.getBranch().getBranchID(), objectGroup, accountObjectType.getValue(), includeAll ? LoadType.ALL.getValue() : LoadType.ACTIVE.getValue());
                models = (ArrayList<AccountObjectModel>) presenter.getAccountObjects(param, receiptType);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

        return models;
    }

    @Override
    public AccountObjectModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Filter getFilter()
    {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object objectModel) {

                try {
                    if (objectModel instanceof AccountObjectModel) {
                        return ((AccountObjectModel) objectModel).getObjectName();
                    }
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
                return super.convertResultToString(objectModel);
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    try {
                        // Runs the search task and waits for its result on the filter thread
                        AccountSearchTask asyncTask = new AccountSearchTask();

                        // The second string is the adapter's pageSize. doInBackground parses it
                        // back to an int and passes it to loadAccounts as the page argument.
                        asyncTask.execute(constraint.toString(), String.valueOf(pageSize));
                        ArrayList<AccountObjectModel> accounts = asyncTask.get();
                        // accounts is null when loadAccounts returned null (offline or a failed
                        // request).
                        filterResults.values = accounts;
                        filterResults.count = accounts.size();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                try {
                    if (results.values != null) {
                        ArrayList<AccountObjectModel> accounts = (ArrayList<AccountObjectModel>) results.values;
                        if (accounts != null && !accounts.isEmpty()) {
                            items = accounts;
                            notifyDataSetChanged();
                        }
                        else {
                            notifyDataSetInvalidated();
                        }
                    }
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        };
    }

    private class AccountSearchTask extends AsyncTask<String, Void, ArrayList<AccountObjectModel>>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<AccountObjectModel> doInBackground(String... strings) {

            ArrayList<AccountObjectModel> models = null;
            try {

                String keyword = strings[0];
                int pageIndex = Integer.parseInt(strings[1]);

                models = loadAccounts(keyword, pageIndex);

            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }

            return models;
        }

        /**
         * Runs on the UI thread after the task finishes. It applies the same non-empty list that
         * publishResults applies, so each successful search sets items and notifies twice.
         */
        @Override
        protected void onPostExecute(ArrayList<AccountObjectModel> accountObjectModels) {

            super.onPostExecute(accountObjectModels);

            if (accountObjectModels != null && !accountObjectModels.isEmpty()) {

                try {
                    items = accountObjectModels;
                    notifyDataSetChanged();
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AccountObjectModel item = items.get(position);
        AccountItemHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(activity).inflate(itemLayoutId, parent, false);
            holder = new AccountItemHolder();
            holder.textView = convertView.findViewById(R.id.tvContent);

            convertView.setTag(holder);
        }
        else {
            holder = (AccountItemHolder) convertView.getTag();
        }

        if (item != null) {
            // The row reads "name - code" when a code is present, e.g. name Store A with code KH01
            // gives "Store A - KH01"; otherwise it shows the name alone.
            String text = CommonUtils.isNullOrEmpty(item.getObjectCode()) ? item.getObjectName() : String.format("%s - %s", item.getObjectName(), item.getObjectCode());
            holder.textView.setText(text);
        }

        return convertView;
    }
}
