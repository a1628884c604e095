/*
 * Shows label-and-value rows, built from LabelPair items, in a multi-type list. Each holder is
 * inflated from the info-row layout and has its two text views filled when it is built. On bind,
 * the pair's code goes to the label view and its name to the content view.
 */
package vn.com.cyretro.cukcukmanager.ui.report.cancel.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.spaceitem.LabelPair;

import vn.com.cyretro.cukcukmanager.R;

import multitype.BaseRecyclerAdapter;

public class OrderInfoItemBinder extends BaseRecyclerAdapter<LabelPair,OrderInfoItemBinder.ViewHolder> {

    @Override
    protected void bindViewHolder(ViewHolder h, LabelPair item) {
        h.bind(item);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup v) {
        return new ViewHolder(inflater.inflate(R.layout.item_order_info, v, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvLabel)
        TextView tvLabel;
        @BindView(R.id.tvContent)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * There is no null check, so a null item throws here, unlike the other binders in this
         * package.
         */
        public void bind(LabelPair item) {
            // The pair's name is the value shown on the right; its code, set below, is the caption
            // on the left.
            tvContent.setText(item.getName());
            tvLabel.setText(item.getCode());
        }
    }
}
