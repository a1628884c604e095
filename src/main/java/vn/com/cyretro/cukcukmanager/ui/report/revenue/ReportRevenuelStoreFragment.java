/*
 * Shows a revenue breakdown as a pie chart above one row per report item, using a list, title,
 * setting label and total passed in the fragment's arguments. initViews looks up the views, reads
 * the arguments and sorts the items, then builds the chart, which in turn fills the rows. Chart
 * and rows therefore share one sorted order and index-based colors; initData only wires the back
 * icon.
 */
package vn.com.cyretro.cukcukmanager.ui.report.revenue;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.base2.BaseFragment;

import views.Supplier;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PercentValueFormatter;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.ReportText;

public class ReportRevenuelStoreFragment extends BaseFragment {

	@BindView(R.id.tvTotal) TextView tvTotal;
	@BindView(R.id.btnLeft) ImageView ivBack;
	@BindView(R.id.title_toolbar) TextView tvTitle;
	private LinearLayout storeListLayout, pieChartLayout;
	private PieChart pieChart;
	private MISASpinner settingTypeSpinner;
	/**
	 * Comes from the itemTypeReportStore argument and stays null when no arguments were passed.
	 */
	private List<ReportText> reportItems;

	private void setupPieChart() {
		List<Entry> entries = new ArrayList<>();
		List<String> labels = new ArrayList<>();
		ArrayList<Integer> rgbValuesUsed = new ArrayList<Integer>();
		ArrayList<Integer> rgbValues = new ArrayList<Integer>();

		// Colors follow item position: for values 5, 0, 3 the rows get palette colors 0, 1, 2,
		// while the chart gets slices (5, x 0) and (3, x 2) colored 0 and 2. Non-positive values
		// get a row but no slice, and the chart layout is shown only if some value is positive.
		for (int i = 0; i < reportItems.size(); i++) {
			rgbValues.add((i < CommonUtils.chartColors.length) ? CommonUtils.chartColors[i] : Color.parseColor("#abb4bd"));
			// A non-numeric value throws here; initViews catches and logs it, so no chart data or
			// rows are added.
			float value = Float.parseFloat(reportItems.get(i).getValue());
			if (value > 0) {
				entries.add(new Entry(value, i));
				labels.add("");
				pieChartLayout.setVisibility(View.VISIBLE);
				rgbValuesUsed.add((i < CommonUtils.chartColors.length) ? CommonUtils.chartColors[i] : ColorTemplate.getHoloBlue());
			}
		}
		PieDataSet dataSet = new PieDataSet(entries, "");

		PieData data = new PieData(labels, dataSet);
		// Value labels stay hidden while the chart animates
		data.setValueTextColor(getResources().getColor(android.R.color.transparent));

		dataSet.setValueTextSize(getResources().getInteger(R.integer.value_size_entry_chart));
		dataSet.setColors(rgbValuesUsed);
		dataSet.setValueFormatter(new PercentValueFormatter());

		pieChart.setUsePercentValues(true);
		pieChart.setRotationEnabled(false);
		pieChart.animateY(2000, Easing.EasingOption.EaseOutSine);
		pieChart.getLegend().setEnabled(false);

		pieChart.setTouchEnabled(false);
		pieChart.setUsePercentValues(true);
		pieChart.setDescription("");
		pieChart.setNoDataText(getString(R.string.common_label_no_data_available));

		pieChart.setData(data);
		pieChart.invalidate();

		addStoreRows(rgbValues);

		// Show the value labels once the animation has finished
		new Handler().postDelayed(new Runnable() {
			@Override public void run() {
				if (isAdded()) {
					data.setValueTextColor(getResources().getColor(android.R.color.white));
					pieChart.invalidate();
				}
			}
		}, 2200);
	}

	private void addStoreRows(ArrayList<Integer> rgbValues) {
		try {
			// Adds a row for every item, including those left out of the chart; an exception stops
			// the loop but keeps rows already added.
			for (int i = 0; i < reportItems.size(); i++) {
				Supplier v = new Supplier(getActivity());
				v.setData(reportItems.get(i).getLabel().toString(), reportItems.get(i).getDescription(),
						Double.parseDouble(reportItems.get(i).getValue()), rgbValues.get(i));
				storeListLayout.addView(v);
			}

		} catch (Exception e) {
			CommonUtils.logException(e);
		}
	}

	@Override
	protected void initData() {
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				try {
					// If the fragment is detached, getActivity returns null and the resulting
					// exception is caught and logged.
					getActivity().onBackPressed();
				} catch (Exception e) {
					CommonUtils.logException(e);
				}
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_report_revenuel_store;
	}

	@Override
	public String getScreenName() {
		return "B\u00e1o c\u00e1o doanh thu theo m\u1eb7t h\u00e0ng";
	}

	@Override
	protected void initViews() {
		try {
			storeListLayout = getViewById(R.id.llListStore);
			pieChart = getViewById(R.id.pieChart);
			pieChartLayout = getViewById(R.id.ln_pie_chart);
			settingTypeSpinner = getViewById(R.id.spnSettingType);

			Bundle args = getArguments();
			if (args != null) {
				tvTitle.setText(args.getString("reportTitle", ""));
				settingTypeSpinner.setText(args.getString("viewSettingsType", ""));
				reportItems = args.getParcelableArrayList("itemTypeReportStore");
				String total = args.getString("REPORT_TOTAL", "");
				// An empty total hides the label, though its text is still set from the format
				// string.
				tvTotal.setVisibility(total.isEmpty() ? View.GONE : View.VISIBLE);
				tvTotal.setText(String.format(getContext().getString(R.string.common_label_total_something), total));
			}
			ivBack.setImageResource(R.drawable.ic_back_svg);

			// Sorting before the chart is built fixes the order that both slice colors and rows
			// use; with no arguments reportItems is null and the thrown exception skips the chart.
			Collections.sort(reportItems);

			setupPieChart();
		} catch (Exception e) {
			CommonUtils.logException(e);
		}
	}
}
