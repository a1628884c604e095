/*
 * Shows today's estimated revenue split into five amounts taken from a ReceptsPredictActToday. The
 * amounts are estimate, paid, received, debit and serving. newInstance stores the prediction, and
 * initViews finds the views, titles the toolbar, wires the back button and calls bindData.
 * Exceptions in view setup or binding go to CommonUtils.logException instead of propagating.
 * Detaching posts a ReloadReceiptEvent on the default EventBus.
 */
package app.overview2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import app.holder.ReloadReceiptEvent;

import app.ui.base2.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ReceptsPredictActToday;

public class RevenueEstimateDetailFragment extends BaseFragment {

    /**
     * Filled only by bindData, each with an amount formatted through CommonUtils.formatAmount.
     */
    private TextView estimateRevenue,paidAmount,receiveAmount,debitAmount,servingAmount;
    private ReceptsPredictActToday predict;
    private ImageView backButton;
    private TextView toolbarTitle;

    public static RevenueEstimateDetailFragment newInstance(ReceptsPredictActToday predict){
        RevenueEstimateDetailFragment revenueEstimateDetailFragment = new RevenueEstimateDetailFragment();
        revenueEstimateDetailFragment.predict = predict;
        return revenueEstimateDetailFragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * A null predict leaves the views untouched. If a getter or setText throws, the exception is
     * logged, so fields set before the failure keep their new text and later ones keep the old
     * text.
     */
    void bindData(ReceptsPredictActToday predict){
        try{
            if(predict != null){
                estimateRevenue.setText(CommonUtils.formatAmount(predict.getEstimateRevenue()));
                // paidAmount shows the bill amount and servingAmount shows the order amount, so
                // the view names do not match the getter names.
                paidAmount.setText(CommonUtils.formatAmount(predict.getBillAmount()));
                receiveAmount.setText(CommonUtils.formatAmount(predict.getReceiveAmount()));
                debitAmount.setText(CommonUtils.formatAmount(predict.getDebitAmount()));
                servingAmount.setText(CommonUtils.formatAmount(predict.getOrderAmount()));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onDetach() {
        // Posted on every detach, before the superclass call, so ReloadReceiptEvent subscribers
        // can reload.
        EventBus.getDefault().post(new ReloadReceiptEvent());
        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_revenue_estimate_detail;
    }

    @Override
    public String getScreenName() {
        return "Màn hình Doanh thu ước tính";
    }

    @Override
    protected void initViews() {
        // One try covers the whole setup. If anything fails, the remaining views stay unassigned
        // and bindData is never called.
        try {
            estimateRevenue = getViewById(R.id.tvEstimateRevenue);
            paidAmount = getViewById(R.id.tvPaidAmount);
            receiveAmount = getViewById(R.id.tvReceiveAmount);
            debitAmount = getViewById(R.id.tvDebitAmount);
            servingAmount = getViewById(R.id.tvServingAmount);
            backButton = getViewById(R.id.btnLeft);
            toolbarTitle = getViewById(R.id.title_toolbar);
            toolbarTitle.setText(getContext().getResources().getString(R.string.overview_title_revenue_estimate));
            backButton.setImageResource(vn.com.cyretro.ismaclibrary.R.drawable.ic_back_svg);
            backButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(getActivity() != null){
                                getActivity().onBackPressed();
                            }
                        }
                    });
            // Called after all five amount views are assigned, since bindData writes to each of
            // them.
            bindData(predict);
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }

}
