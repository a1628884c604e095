/*
 * Shows a list of promotion names, one plain string per row, inside the request-confirmation
 * screen. createViewHolder inflates the promotion row and builds a ViewHolder whose single
 * TextView is wired by ButterKnife. bindViewHolder passes each string to showPromotion, which sets
 * it as the row's text as is.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.cyretro.cukcukmanager.R;

import multitype.BaseRecyclerAdapter;

public class RequestConfirmKeepPromotionBirthdateViewBinder
        extends BaseRecyclerAdapter<String, RequestConfirmKeepPromotionBirthdateViewBinder.ViewHolder> {

    @Override
    protected void bindViewHolder(RequestConfirmKeepPromotionBirthdateViewBinder.ViewHolder holder, String promotion) {
        holder.showPromotion(promotion);
    }

    @Override
    protected RequestConfirmKeepPromotionBirthdateViewBinder.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_request_keep_promotion_birthdate, parent, false);
        return new ViewHolder(view);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPromotion)
        TextView tvPromotion;

        public ViewHolder(View view) {
            super(view);
            // Must run before showPromotion, because tvPromotion stays null until ButterKnife has
            // bound it.
            ButterKnife.bind(this, view);
        }

        public void showPromotion(String promotion) {
            // The string is shown as given, with no formatting or markup parsing.
            tvPromotion.setText(promotion);
        }
    }
}
