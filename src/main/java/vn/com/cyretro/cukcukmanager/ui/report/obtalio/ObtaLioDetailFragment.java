/*
 * Shows one delivery partner's revenue breakdown: five money amounts, each with its share of their
 * sum as a percentage. initViews reads a ReportRevenueByDeliveryPartner from the fragment
 * arguments, keeps it in deliveryObtaLio and calls bindRevenueDetail to fill the text views.
 * initData wires the back button. The annotated view fields are assigned by
 * ObtaLioDetailFragment_ViewBinding, so they must be bound before initViews touches them.
 * Exceptions in the binding steps are logged, not rethrown.
 */
package vn.com.cyretro.cukcukmanager.ui.report.obtalio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import app.ui.base2.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreciseDouble;
import vn.com.cyretro.cukcukmanager.entities.ReportRevenueByDeliveryPartner;

/**
 * Màn thông tin chi tiết doanh thu theo đối tác giao hàng
 */
public class ObtaLioDetailFragment extends BaseFragment {
    //region Fields
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    /**
     * Back button: initViews sets its icon and initData attaches the click handler.
     */
    @BindView(R.id.btnLeft)
    ImageView btnLeft;

    /**
     * Hidden in initViews, since this screen offers no toolbar action.
     */
    @BindView(R.id.ivAction)
    ImageView ivAction;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.tvServiceAmount)
    TextView tvServiceAmount;

    @BindView(R.id.tvVATAmount)
    TextView tvVATAmount;

    @BindView(R.id.tvPromotionAmount)
    TextView tvPromotionAmount;

    @BindView(R.id.tvDeliveryPartnerAmount)
    TextView tvDeliveryPartnerAmount;

    /**
     * The only percentage that is passed through roundToTwoDecimals before it is displayed.
     */
    @BindView(R.id.tvAmountPercent)
    TextView tvAmountPercent;

    @BindView(R.id.tvServiceAmountPercent)
    TextView tvServiceAmountPercent;

    @BindView(R.id.tvDeliveryPartnerAmountPercent)
    TextView tvDeliveryPartnerAmountPercent;

    @BindView(R.id.tvPromotionAmountPercent)
    TextView tvPromotionAmountPercent;

    @BindView(R.id.tvVATAmountPercent)
    TextView tvVATAmountPercent;

    /**
     * Revenue data to show
     */
    private ReportRevenueByDeliveryPartner deliveryObtaLio = null;

    //endregion

    //region Private methods

    private Double roundToTwoDecimals(Double value) {
        // Formats the value with at most two fraction digits using HALF_UP, then parses the text
        // back to a Double, so 66.6666 becomes "66.67" and then 66.67.
        try {
            // Fixed symbols keep '.' as the decimal separator whatever the device locale, which
            // Double.parseDouble needs in order to read the formatted text.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setGroupingSeparator(',');
            symbols.setDecimalSeparator('.');

            DecimalFormat df = new DecimalFormat("###,###,###.##", symbols);
            df.setMaximumFractionDigits(2);
            df.setRoundingMode(RoundingMode.HALF_UP);

            String formatValue = df.format(value);

            return Double.parseDouble(formatValue);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            // Any formatting or parsing failure is logged and yields 0.
            return 0d;
        }
    }

    /**
     * Sự kiện click back button
     */
    private void onBackClicked(View view) {
        // Delegates to the host activity's back handling rather than managing the fragment stack
        // here.
        getActivity().onBackPressed();
    }

    /**
     * Hàm bind thông tin doanh thu theo đối tác giao hàng
     */
    @SuppressLint("DefaultLocale")
    private void bindRevenueDetail() {
        try {
            title_toolbar.setText(deliveryObtaLio.getDeliveryPartnerName());

            tvAmount.setText(CommonUtils.formatAmount(deliveryObtaLio.getAmount()));

            tvServiceAmount.setText(CommonUtils.formatAmount(deliveryObtaLio.getServiceAmount()));

            tvVATAmount.setText(CommonUtils.formatAmount(deliveryObtaLio.getvATAmount()));

            tvPromotionAmount.setText(CommonUtils.formatAmount(deliveryObtaLio.getPromotionAmount()));

            tvDeliveryPartnerAmount.setText(CommonUtils.formatAmount(deliveryObtaLio.getDeliveryPromotionAmount()));

            // The denominator for every percentage is the sum of all five components. For example,
            // 800 + 100 + 80 + 20 + 0 gives 1000.
            double revenueAmount = PreciseDouble.add(
                    deliveryObtaLio.getAmount(),
                    deliveryObtaLio.getServiceAmount())
                    .plus(deliveryObtaLio.getvATAmount())
                    .plus(deliveryObtaLio.getPromotionAmount())
                    .plus(deliveryObtaLio.getDeliveryPromotionAmount())
                    .getValue();

            double totalPercent = 100d;

            // Multiplying by 100 before dividing gives the share directly in percent. With the
            // sums above, 800 × 100 / 1000 = 80.
            double amountPercent = PreciseDouble.of(deliveryObtaLio.getAmount())
                    .times(totalPercent)
                    .dividedBy(revenueAmount)
                    .getValue();

            double serviceAmountPercent = PreciseDouble.of(deliveryObtaLio.getServiceAmount())
                    .times(totalPercent)
                    .dividedBy(revenueAmount)
                    .getValue();

            double vATAmountPercent = PreciseDouble.of(deliveryObtaLio.getvATAmount())
                    .times(totalPercent)
                    .dividedBy(revenueAmount)
                    .getValue();

            double promotionAmountPercent = PreciseDouble.of(deliveryObtaLio.getPromotionAmount())
                    .times(totalPercent)
                    .dividedBy(revenueAmount)
                    .getValue();

            double deliveryPromotionAmountPercent = PreciseDouble.of(deliveryObtaLio.getDeliveryPromotionAmount())
                    .times(totalPercent)
                    .dividedBy(revenueAmount)
                    .getValue();

            double totalPercentReal = PreciseDouble.add(amountPercent, serviceAmountPercent)
                    .plus(promotionAmountPercent)
                    .plus(deliveryPromotionAmountPercent)
                    .plus(vATAmountPercent)
                    .getValue();

            // The amount share is rounded to two decimals first. The other shares pass their raw
            // value to CommonUtils.formatNumber with 2 as its second argument, and each string
            // gets a literal '%' appended.
            tvAmountPercent.setText(String.format("%s%%", CommonUtils.formatNumber(roundToTwoDecimals(amountPercent), 2)));

            tvServiceAmountPercent.setText(String.format("%s%%", CommonUtils.formatNumber(serviceAmountPercent, 2)));

            tvPromotionAmountPercent.setText(String.format("%s%%", CommonUtils.formatNumber(promotionAmountPercent, 2)));

            tvDeliveryPartnerAmountPercent.setText(String.format("%s%%", CommonUtils.formatNumber(deliveryPromotionAmountPercent, 2)));

            tvVATAmountPercent.setText(String.format("%s%%", CommonUtils.formatNumber(vATAmountPercent, 2)));

        } catch (Exception err) {
            // Any exception stops binding at that point and is logged. Views already set keep
            // their text, and the rest keep their layout defaults.
            CommonUtils.logException(err);
        }
    }
    //endregion

    /**
     * Wire the back button
     */
    @Override
    protected void initData() {
        // A lambda forwards the click to onBackClicked.
        btnLeft.setOnClickListener(view -> onBackClicked(view));
    }

    /**
     * Get layout resource id
     */
    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound in ObtaLioDetailFragment_ViewBinding.
        return R.layout.fragment_partner_revenue_detail;
    }

    @Override
    public String getScreenName() {
        // Fixed name that this screen reports through getScreenName.
        return "ObtaLioDetailFra";
    }

    @Override
    protected void initViews() {
        // getArguments returns null if the fragment was created without arguments; the next line
        // then throws, and the exception is logged below.
        Bundle args = getArguments();
        try {
            // The key must match the one used when the arguments were built. If it is absent,
            // deliveryObtaLio stays null and no revenue is bound.
            deliveryObtaLio = (ReportRevenueByDeliveryPartner) args.getSerializable("BUNDLE_ReportRevenueByDeliveryPartner");

            if (deliveryObtaLio != null) {
                //Bind revenue information
                bindRevenueDetail();
            }

            // Runs whether or not data was bound, but only if reading the arguments did not throw.
            btnLeft.setImageResource(R.drawable.ic_back_svg);
            ivAction.setVisibility(View.GONE);

        } catch (Exception err) {
            // A failure here also skips the toolbar icon and action-hiding steps that follow the
            // failing line.
            CommonUtils.logException(err);
        }
    }
}
