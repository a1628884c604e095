/*
 * Supplies one fixed header row, inflated from view_title_ie_report. bindViewHolder is empty
 * because the header shows the same static layout for every IeReportTitle, and TitleViewHolder
 * keeps no view references.
 */
package app.report2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import multitype.BaseRecyclerAdapter;
import vn.com.cyretro.cukcukmanager.R;

public class IeReportTitleAdapter extends BaseRecyclerAdapter<IeReportTitle,
        IeReportTitleAdapter.TitleViewHolder> {

    @Override
    protected void bindViewHolder(TitleViewHolder holder, IeReportTitle item) {

    }

    @Override
    protected TitleViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.view_title_ie_report, parent, false);
        return new TitleViewHolder(itemView);
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
