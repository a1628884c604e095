/*
 * Shows a new-feature banner whose text names the newest version held by BannerNewFeatureModel.
 * The holder fills that text from a string resource. It routes the close icon to onClose and the
 * details button to onDetails on the model's OnCloseListener, so the model's owner decides what
 * each tap does.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.BannerNewFeatureModel;

import multitype.BaseRecyclerAdapter;

public class BannerNewFeatureViewBinder extends BaseRecyclerAdapter<BannerNewFeatureModel, BannerNewFeatureViewBinder.ViewHolder> {

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, final BannerNewFeatureModel model) {
        viewHolder.bindModel(model);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.banner_new_feature_chain, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCloseBanner)
        ImageView tvCloseBanner;
        @BindView(R.id.btnDetail)
        TextView btnDetail;
        @BindView(R.id.tvVersion)
        TextView tvVersion;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindModel(BannerNewFeatureModel model) {
            try {
                // The version is passed as the format argument of
                // banner_new_feature_version_title; if this throws, the exception is logged and
                // neither click handler gets set.
                tvVersion.setText(tvVersion.getContext().getString(R.string.banner_new_feature_version_title,
                        model.getNewestVersion()));
                tvCloseBanner.setOnClickListener((v) -> onCloseClick(model, v));
                btnDetail.setOnClickListener((v) -> onDetailsClick(model, v));
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        /**
         * The listener is fetched from the model at click time, so it reflects the model bound
         * last to this holder.
         */
        private static void onCloseClick(BannerNewFeatureModel model, View view) {
            model.getOnCloseListener().onClose();
        }

        /**
         * Goes through getOnCloseListener like the close handler, but calls onDetails.
         */
        private static void onDetailsClick(BannerNewFeatureModel model, View view) {
            model.getOnCloseListener().onDetails();
        }
    }
}
