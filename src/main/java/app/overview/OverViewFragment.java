/*
 * Drives a screen that shows today's report for one selected branch as a list of view-model items
 * in a RecyclerView, together with a branch picker, a notification badge, a license reminder and a
 * statistics section. The selected branch id lives in preferences under
 * ActivityToday_BranchId_Selected, and selectedBranchIndex points into branches; selectBranch
 * resolves one from the other when views are built. reloadData loads over the network through
 * loadReport and ReportLoadCallback, which fills items when the task finishes and caches the
 * report JSON; offline, loadCachedReport rebuilds items from that cache. reloadData then schedules
 * the next run five minutes later, and onRefresh, onResume and onDestroy remove the pending run.
 * Each change to items is followed by an adapter notify call, and the statistics section is filled
 * by checkRestaurantPublishStatus and loadRestaurantStatistics.
 */
package app.overview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.ui.base2.BaseFragment;

import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppConfig;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.NotificationSync;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.ProductPackType;
import vn.com.cyretro.cukcukmanager.common.SupportInfoProvider;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Advertise;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.RefreshNotification;
import vn.com.cyretro.cukcukmanager.entities.ReportDataCache;
import vn.com.cyretro.cukcukmanager.entities.ReportStatusDay;
import vn.com.cyretro.cukcukmanager.entities.RestaurantStatisticsResponse;
import vn.com.cyretro.cukcukmanager.entities.RestaurantStatisticsResult;
import vn.com.cyretro.cukcukmanager.entities.UpdateResInfoStepResponse;
import vn.com.cyretro.cukcukmanager.entities.license.LicenseBranchInfo;
import vn.com.cyretro.cukcukmanager.entities.license.LicenseData;
import vn.com.cyretro.cukcukmanager.entities.license.LicenseInfo;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ActTodayItemDetailInfo;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ActTodayItemStatisticRestaurantInfo;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ActTodayItemUpdateRestaurantInfo;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.BannerAdvertiseModel;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.BranchInfoActToday;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.CustomerActToday;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.DragOverView;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.EmptyViewObject;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.EmptyViewObject.EmptyType;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.OrderActToday;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ReceptsPredictActToday;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.RevenueOverView;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.TotalReceiptCashActToday;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ViewTypeObjectWrapper;
import vn.com.cyretro.cukcukmanager.enums.LanguageCode;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.service.FiveFoodService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo.UpdateRestaurantInfoActivity;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;

import app.data.LocalDataStore;
import app.holder.BillChangedEvent;
import events.ReloadDataEvent;
import app.holder.ReloadReceiptEvent;
import app.licensing.LicenseHelper;
import app.task.TaskRunner;
import app.ui.license.BaseLicenseDialog;
import app.ui.license.LicenseDialogListener;
import app.ui.license.LicenseForeignDialog;

import listener.AdvertiseListener;

import request.RequestHandle;

/**
 * Receives pull-to-refresh, the update-step action from OverviewAdapter, and advertise clicks and
 * hides; setupRecyclerView registers it with the adapter for the last two.
 */
public class OverViewFragment extends BaseFragment
		implements SwipeRefreshLayout.OnRefreshListener, OverviewAdapter.UpdateStepListener, AdvertiseListener {
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Package-private so ReportLoadCallback can set its text to today's label plus the update
	 * time.
	 */
	MISASpinner<String> timeSpinner;
	private MISASpinner<Branch> branchSpinner;
	/**
	 * recyclerView, layoutManager, adapter and items are package-private so ReportLoadCallback,
	 * RetryClickListener and ScrollToTopRunnable can reach them.
	 */
	RecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	OverviewAdapter adapter;
	/**
	 * Created in initViews and handed to the adapter in setupRecyclerView; every add or remove in
	 * this class is followed by an adapter notify call.
	 */
	List<ViewTypeObjectWrapper> items;
	/**
	 * Filled by loadBranchList, which leaves it non-null; selectedBranchIndex indexes into it.
	 */
	private List<Branch> branches;
	private TextView toolbarTitle;
	/**
	 * Written by ReportLoadCallback.doInBackground through fetchReportStatus and read in
	 * onPostExecute; null means the fetch failed or returned nothing.
	 */
	ReportStatusDay reportStatus;
	/**
	 * Created once in loadReport and reused; cancelled before each new load, when a branch is
	 * selected and in onDestroy.
	 */
	private RequestHandle reportRequest;
	/**
	 * Request code of the update screen, started in onUpdateStep and checked in onActivityResult.
	 */
	private final int updateRequestCode = 1994;
	/**
	 * Position in branches of the selected branch; findBranchIndex falls back to 0 for an unknown
	 * id, and bindBranchHeader and the spinner listener overwrite it.
	 */
	private int selectedBranchIndex;
	private TextView notificationBadge;
	/**
	 * Replaced by scheduleRefresh on each call; onRefresh, onResume and onDestroy remove
	 * refreshRunnable from the handler stored last.
	 */
	private Handler handler;
	/**
	 * Result of CommonUtils.isFastFoodRestaurant for the selected branch; when true,
	 * addReportItems leaves out the customer block.
	 */
	private boolean branchFlag;
	/**
	 * Set from CommonUtils.isMembershipEnabled in initViews, before setupRecyclerView passes it to
	 * adapter.setShowCash.
	 */
	private boolean showBranchDetail;
	/**
	 * Kept so showLicenseDialog opens no second dialog while one is showing, and so the dialog's
	 * listener can close it.
	 */
	BaseLicenseDialog licenseDialog;
	private Runnable refreshRunnable;
	/**
	 * True only with the branch-id constructor; it shows the back arrow, hides the spinner row and
	 * the banner item, and makes onBackClick use the activity's back press.
	 */
	private final boolean showBackButton;

	/**
	 * Used for the main screen: there is no back button, and the branch comes from whatever id
	 * preferences already hold.
	 */
	public OverViewFragment() {
		selectedBranchIndex = 0;
		branchFlag = false;
		showBranchDetail = false;

		// Runs reloadData, which posts this runnable again, so each run starts the next
		// five-minute wait; exceptions are logged so none escapes to the handler.
		refreshRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					reloadData();
				} catch (Exception e) {
					CommonUtils.logException(e);
				}
			}
		};
		showBackButton = false;
	}

	/**
	 * Opens the screen for one branch. The id is written to preferences only if it matches a
	 * branch from CommonUtils.getBranchList, and selectBranch later reads it back; an unknown id
	 * leaves the stored id unchanged.
	 */
	@SuppressLint({ "ValidFragment" })
	public OverViewFragment(String branchId) {
		selectedBranchIndex = 0;
		branchFlag = false;
		showBranchDetail = false;

		refreshRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					reloadData();
				} catch (Exception e) {
					CommonUtils.logException(e);
				}
			}
		};
		showBackButton = true;

		List<Branch> branches = CommonUtils.getBranchList();

		for (int i = 0; i < branches.size(); i++) {
			Branch cur = branches.get(i);
			if (cur.getBranchID().equals(branchId)) {
				PreferenceHelper.getInstance().putString("ActivityToday_BranchId_Selected", cur.getBranchID());
				break;
			}
		}
	}

	@Override
	public String getScreenName() {
		return "Màn hình báo cáo tổng quan";
	}

	/**
	 * With the back button it goes back through the activity; without it, the host is cast to
	 * AppActivity and onDataLoaded is called.
	 */
	private void onBackClick(View v) {
		try {
			if (showBackButton) {
				getActivity().onBackPressed();
			} else {
				((AppActivity) getActivity()).onDataLoaded();
			}
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * With at least one branch and a network connection, loads the report of the branch at
	 * selectedBranchIndex. Offline it shows a toast, and with no branches it loads nothing. An
	 * index past the end of branches throws inside the try, and that skips scheduleRefresh.
	 */
	private void reloadData() {
		try {
			if (branches != null && branches.size() >= 1) {
				if (CommonUtils.isNetworkConnected()) {
					Branch selectedBranch = branches.get(selectedBranchIndex);
					if (selectedBranch == null) {
						CommonUtils.showToast(getContext(), getString(R.string.common_msg_something_were_wrong));
					} else {
						loadReportForBranch(selectedBranch.getBranchID());
					}
				} else {
					CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
				}
			}

			// Scheduled even when offline or without branches, so the five-minute cycle goes on
			// and tries again later.
			this.scheduleRefresh();
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Removes through the iterator so the field's list is emptied in place; null entries stay in
	 * the list. The adapter is notified only when the list had entries.
	 */
	private void clearItems() {
		if (items != null && !items.isEmpty()) {
			Iterator it = this.items.iterator();

			while (it.hasNext()) {
				ViewTypeObjectWrapper cur = (ViewTypeObjectWrapper) it.next();
				if (cur != null) {
					it.remove();
				}
			}

			if (this.adapter != null) {
				this.adapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Replaces the list with a single loading item and starts a task whose ReportLoadCallback
	 * turns it into report rows or an error.
	 */
	private void loadReport(String branchId) {
		try {
			clearItems();
			showLoading();
			if (reportRequest == null) {
				reportRequest = new RequestHandle();
			}

			// The handle is reused across loads, so cancel runs on it first and only then does
			// TaskRunner.execute start the new load with it.
			reportRequest.cancel();
			TaskRunner.execute(this.reportRequest, new ReportLoadCallback(this, branchId));
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Stores the report in two layers: the report as JSON inside a ReportDataCache with its report
	 * time, and that wrapper as JSON under ReportData_ plus the branch id, e.g. ReportData_B1 for
	 * branch B1. loadCachedReport parses both layers back. A null report writes nothing, not even
	 * the selected id.
	 */
	final void cacheReportStatus(String branchId, ReportStatusDay reportStatus) {
		if (reportStatus != null) {
			String json = GsonUtils.createGson().toJson(reportStatus);
			PreferenceHelper.getInstance().putString("ActivityToday_BranchId_Selected", branchId);
			PreferenceHelper.getInstance().putString("ReportData_" + branchId,
					GsonUtils.createGson().toJson(new ReportDataCache(json, reportStatus.getReportTime())));
		}

	}

	/**
	 * Remaining and overdue days come from the branch license when there is one, else from the
	 * whole license. Nothing happens while a dialog is already showing.
	 */
	private void showLicenseDialog(final LicenseInfo license, final LicenseBranchInfo licenseBranch,
			ProductPackType productPack, final boolean hasNoValidBranchLicense) {
		try {
			if (licenseDialog == null || !licenseDialog.isShowing()) {
				int remainDay = licenseBranch == null ? license.getRemainDay() : licenseBranch.getRemainDay();
				int overDay = licenseBranch == null ? license.getOverDay() : licenseBranch.getOverDay();
				licenseDialog = new LicenseForeignDialog(this.requireActivity(), productPack, remainDay, overDay);
				licenseDialog.setListener(new LicenseDialogListener() {
					@Override
					public void onActionClicked(View v, boolean isRegister, boolean isFreeTrial) {
						try {
							String url = null;
							LinkedHashMap<String, String> supportInfo = SupportInfoProvider.getSupportInfo();
							// When the stored support country is neither the Vietnamese nor the
							// other language value, the support website is opened instead of the
							// license's register or payment link.
							if (!TextUtils.equals(supportInfo.get("NATIONAL_SUPPORT"),
									LanguageCode.VIETNAMESE.getValue())
									&& !TextUtils.equals(supportInfo.get("NATIONAL_SUPPORT"),
											LanguageCode.OTHER.getValue())) {
								url = String.format("http://www.%s", supportInfo.get("WEBSITE_SUPPORT"));
							} else if (isRegister) {
								url = license.getRegisterLink();
							} else {
								url = license.getPaymentLink();
							}

							if (!CommonUtils.isNullOrEmpty(url)) {
								if (!url.contains("http://") && !url.contains("https://")) {
									url = "https://" + url;
								}

								// The inner try keeps a failed startActivity, such as when no app
								// handles the link, from skipping the close step below.
								try {
									Intent intent = new Intent("android.intent.action.VIEW",
											Uri.parse(url));
									startActivity(intent);
								} catch (Exception e) {
									CommonUtils.logException(e);
								}
							} else {
								CommonUtils.showToast(requireActivity(),
										getString(R.string.common_msg_something_were_wrong));
							}

							// The dialog stays open when no branch has a valid license or the
							// branch license is overdue; only onAccepted closes it then.
							if (!hasNoValidBranchLicense && (licenseBranch == null || !licenseBranch.checkIsOverDay())) {
								licenseDialog.closeDialog();
							}
						} catch (Exception e) {
							CommonUtils.logException(e);
						}

					}

					@Override
					public void onAccepted(boolean isRegister) {
						try {
							licenseDialog.closeDialog();
							// An overdue branch license also leaves the screen through the
							// activity's back press.
							if (licenseBranch != null && licenseBranch.checkIsOverDay()) {
								requireActivity().onBackPressed();
							}
						} catch (Exception e) {
							CommonUtils.logException(e);
						}

					}
				});
				licenseDialog.showDialog();
			}
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Resolves the stored branch id to a branch and index. Online it only sets the index,
	 * branchFlag, view mode and header, and the report is loaded by reloadData; offline it also
	 * shows the cached report. The pending request and pooled views are dropped first, as the next
	 * rows may belong to another branch.
	 */
	private void selectBranch() {
		try {
			if (reportRequest != null) {
				reportRequest.cancel();
			}

			if (recyclerView != null) {
				recyclerView.getRecycledViewPool().clear();
			}

			String branchId = PreferenceHelper.getInstance().getString("ActivityToday_BranchId_Selected");
			if (branches != null && branches.size() > 0) {
				if (CommonUtils.isNetworkConnected()) {
					Branch selectBranch = CommonUtils.findBranchById(branchId);
					int index;
					if (selectBranch != null) {
						selectedBranchIndex = findBranchIndex(branchId);
						branchFlag = CommonUtils.isFastFoodRestaurant(branchId);
						adapter.setViewMode(selectedBranchIndex);
						bindBranchHeader(selectBranch, null);
					} else {
						// Stored id not found: falls back to the first branch and stores its id,
						// so later reads of the preference agree with the index.
						selectedBranchIndex = 0;
						selectBranch = branches.get(0);
						if (selectBranch != null) {
							index = selectedBranchIndex;
							PreferenceHelper.getInstance().putString("ActivityToday_BranchId_Selected",
									selectBranch.getBranchID());
							branchFlag = CommonUtils.isFastFoodRestaurant(selectBranch.getBranchID());
							adapter.setViewMode(index);
							bindBranchHeader(selectBranch, null);
						}

					}
				} else {
					// Offline: the branch is resolved the same way, but the rows come from the
					// cache.
					Branch selectBranch = CommonUtils.findBranchById(branchId);
					if (selectBranch != null) {
						String branchID = selectBranch.getBranchID();
						int index = selectedBranchIndex = findBranchIndex(branchID);
						adapter.setViewMode(index);
						branchFlag = CommonUtils.isFastFoodRestaurant(branchID);
						bindBranchHeader(selectBranch, null);
						loadCachedReport(branchID);
					} else {
						// Offline with no matching branch there is no cache to show; the retry
						// runs selectBranch again.
						clearItems();
						showEmptyError(getString(R.string.common_label_no_data_available),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										selectBranch();
									}
								});
					}

				}
			} else {
				// No branches at all. Items are not cleared here, so the error item is added after
				// whatever the list holds.
				showEmptyError(getString(R.string.common_label_no_data_available), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectBranch();
					}
				});
			}
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Puts the branch name on the branch spinner and the toolbar title. The BranchInfoActToday
	 * built here is read locally for its name and branch list.
	 */
	private void bindBranchHeader(Branch branch, Date lastUpdateTime) {
		if (branch != null) {
			try {
				BranchInfoActToday branchInfoActToday = new BranchInfoActToday();
				branchInfoActToday.setBranchName(branch.getBranchName());
				branchInfoActToday.setBranchAddress(branch.getAddress());
				branchInfoActToday.setBranchList(branches);
				if (lastUpdateTime != null) {
					branchInfoActToday.setLastUpdateDateTime(String.format(
							getString(R.string.daily_label_last_date_report),
							CommonUtils.formatDdMmYyyy(lastUpdateTime),
							CommonUtils.formatTime(lastUpdateTime)));
				}

				branchSpinner.setText(branchInfoActToday.getBranchName());
				toolbarTitle.setText(branch.getBranchName());
				// Recomputes selectedBranchIndex by name: the last branch whose name matches,
				// ignoring case, wins, so with two branches both named Central the later index is
				// kept. With no match the index stays as it was.
				for (int i = 0; i < branchInfoActToday.getBranchList().size(); i++) {
					if (branchInfoActToday.getBranchName().equalsIgnoreCase(
							branchInfoActToday.getBranchList().get(i).getBranchName())) {
						selectedBranchIndex = i;
					}
				}
				branchSpinner.setPositionSelected(selectedBranchIndex);
			} catch (Exception e) {
				CommonUtils.logException(e);
			}
		}

	}

	/**
	 * Adds, in order, an update-restaurant item, a banner item unless showBackButton is set, a
	 * revenue item and a DragOverView with customer and order figures copied from the report. The
	 * first three are announced as one inserted range and the last one on its own. Example: from
	 * an empty list on the main screen the range starts at 0 with count 3 and the DragOverView
	 * lands at index 3; with the back button the count is 2 and it lands at 2. Callers clear the
	 * list or remove the empty item first.
	 */
	final void addReportItems(ReportStatusDay reportStatusDay) {
		try {
			int firstInsertedIndex = items.size();
			ActTodayItemUpdateRestaurantInfo updateRestaurantInfo = new ActTodayItemUpdateRestaurantInfo();
			items.add(updateRestaurantInfo);
			if (!showBackButton) {
				BannerAdvertiseModel bannerAdvertiseModel = new BannerAdvertiseModel();
				items.add(bannerAdvertiseModel);
			}

			RevenueOverView revenueOverView = new RevenueOverView();
			TotalReceiptCashActToday totalReceiptCashActToday = new TotalReceiptCashActToday();
			totalReceiptCashActToday.setReceiptAmountInDay(reportStatusDay.getReceiptAmountInDay());
			totalReceiptCashActToday.setTotalCashAmount(reportStatusDay.getTotalCashAmount());
			totalReceiptCashActToday.setTotalCardAmount(reportStatusDay.getTotalCardAmount());
			totalReceiptCashActToday.setTotalVoucherAmount(reportStatusDay.getTotalVoucherAmount());
			totalReceiptCashActToday.setTotalTransferAmount(reportStatusDay.getTotalTransferAmount());
			totalReceiptCashActToday.setTotalUsedPointAmount(reportStatusDay.getTotalUsedPointAmount());
			totalReceiptCashActToday.setLsCardTotalAmount(reportStatusDay.getLsCardTotalAmount());
			totalReceiptCashActToday.setLstCardSale(reportStatusDay.getLsCardSale());
			totalReceiptCashActToday.setLsCardDeposit(reportStatusDay.getLsCardDeposit());
			totalReceiptCashActToday.setLsCardReceipt(reportStatusDay.getLsCardReceipt());
			ArrayList<ActTodayItemDetailInfo> infoList = new ArrayList();
			totalReceiptCashActToday.setSaleCashAmount(reportStatusDay.getSaleCashAmount());
			totalReceiptCashActToday.setSaleCardAmount(reportStatusDay.getSaleCardAmount());
			totalReceiptCashActToday.setSaleVoucherAmount(reportStatusDay.getSaleVoucherAmount());
			totalReceiptCashActToday.setSaleTotalAmount(reportStatusDay.getSaleTotalAmount());
			totalReceiptCashActToday.setSaleUsedPointAmount(reportStatusDay.getSaleUsedPointAmount());
			totalReceiptCashActToday.setSaleTransferAmount(reportStatusDay.getSaleTransferAmount());
			totalReceiptCashActToday.setReceiptTotalAmount(reportStatusDay.getReceiptTotalAmount());
			totalReceiptCashActToday.setReceiptCashAmount(reportStatusDay.getReceiptCashAmount());
			totalReceiptCashActToday.setReceiptCardAmount(reportStatusDay.getReceiptCardAmount());
			totalReceiptCashActToday.setReceiptTransferAmount(reportStatusDay.getReceiptTransferAmount());
			totalReceiptCashActToday.setDepositTotalAmount(reportStatusDay.getDepositTotalAmount());
			totalReceiptCashActToday.setDepositCashAmount(reportStatusDay.getDepositCashAmount());
			totalReceiptCashActToday.setDepositCardAmount(reportStatusDay.getDepositCardAmount());
			totalReceiptCashActToday.setDepositTransferAmount(reportStatusDay.getDepositTransferAmount());
			totalReceiptCashActToday.setItemDetailInfoList(infoList);
			revenueOverView.setTotalReceiptCashActToday(totalReceiptCashActToday);
			List<ActTodayItemDetailInfo> list = new ArrayList();
			ReceptsPredictActToday receptsPredictActToday = new ReceptsPredictActToday(
					reportStatusDay.getEstimateRevenue(), list);
			receptsPredictActToday.setBillAmount(reportStatusDay.getBillAmount());
			receptsPredictActToday.setReceiveAmount(reportStatusDay.getReceiveAmount());
			receptsPredictActToday.setDebitAmount(reportStatusDay.getDebitAmount());
			receptsPredictActToday.setOrderAmount(reportStatusDay.getOrderAmount());
			revenueOverView.setReceptsPredictActToday(receptsPredictActToday);
			items.add(revenueOverView);
			adapter.notifyItemRangeInserted(firstInsertedIndex, items.size() - firstInsertedIndex);
			DragOverView dragOverView = new DragOverView();
			// The customer block is left out when branchFlag is true or
			// CommonUtils.isStarterProduct is true; the DragOverView is still added with its order
			// data.
			if (!branchFlag && !CommonUtils.isStarterProduct()) {
				CustomerActToday customerActToday = new CustomerActToday(reportStatusDay.getTotalCustomer(),
						reportStatusDay.getServedCustomer(), reportStatusDay.getServingCustomer(),
						reportStatusDay.getServerPower());
				dragOverView.setCustomerActToday(customerActToday);
			}

			OrderActToday orderActToday = new OrderActToday();
			orderActToday.setPaymentOrderQuantity(reportStatusDay.getPaymentOrderQuantity());
			orderActToday.setPaymentOrderAmount(reportStatusDay.getPaymentOrderAmount());
			orderActToday.setPaymentOrderInRestaurantQuantity(reportStatusDay.getPaymentOrderInRestaurantQuantity());
			orderActToday.setPaymentOrderInRestaurantAmount(reportStatusDay.getPaymentOrderInRestaurantAmount());
			orderActToday.setTakeAwayPaymentOrderQuantity(reportStatusDay.getTakeAwayPaymentOrderQuantity());
			orderActToday.setTakeAwayPaymentOrderAmount(reportStatusDay.getTakeAwayPaymentOrderAmount());
			orderActToday.setDeliveryPaymentOrderQuantity(reportStatusDay.getDeliveryPaymentOrderQuantity());
			orderActToday.setDeliveryPaymentOrderAmount(reportStatusDay.getDeliveryPaymentOrderAmount());
			orderActToday.setServingOrderQuantity(reportStatusDay.getServingOrderQuantity());
			orderActToday.setServingOrderAmount(reportStatusDay.getServingOrderAmount());
			orderActToday.setServingOrderInRestaurantQuantity(reportStatusDay.getServingOrderInRestaurantQuantity());
			orderActToday.setServingOrderInRestaurantAmount(reportStatusDay.getServingOrderInRestaurantAmount());
			orderActToday.setTakeAwayServingOrderQuantity(reportStatusDay.getTakeAwayServingOrderQuantity());
			orderActToday.setTakeAwayServingOrderAmount(reportStatusDay.getTakeAwayServingOrderAmount());
			orderActToday.setDeliveryServingOrderQuantity(reportStatusDay.getDeliveryServingOrderQuantity());
			orderActToday.setDeliveryServingOrderAmount(reportStatusDay.getDeliveryServingOrderAmount());
			orderActToday.setCancelOrderQuantity(reportStatusDay.getCancelOrderQuantity());
			orderActToday.setCancelOrderAmount(reportStatusDay.getCancelOrderAmount());
			orderActToday.setCancelOrderInRestaurantAmount(reportStatusDay.getCancelOrderInRestaurantAmount());
			orderActToday.setCancelOrderInRestaurantQuantity(reportStatusDay.getCancelOrderInRestaurantQuantity());
			orderActToday.setTakeAwayCancelOrderAmount(reportStatusDay.getTakeAwayCancelOrderAmount());
			orderActToday.setTakeAwayCancelOrderQuantity(reportStatusDay.getTakeAwayCancelOrderQuantity());
			orderActToday.setDeliveryCancelOrderQuantity(reportStatusDay.getDeliveryCancelOrderQuantity());
			orderActToday.setDeliveryCancelOrderAmount(reportStatusDay.getDeliveryCancelOrderAmount());
			dragOverView.setOrderActToday(orderActToday);
			items.add(dragOverView);
			adapter.notifyItemInserted(items.size() - 1);
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Adds an ERROR item with the message and retry listener without clearing the list first;
	 * nothing happens when items is null.
	 */
	private void showEmptyError(String message, View.OnClickListener onClickListener) {
		if (this.items != null) {
			this.items.add(new EmptyViewObject(EmptyType.ERROR, message, onClickListener));
			this.adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Adds a LOADING item with an empty message; indexOfEmptyItem finds it later so the result can
	 * replace it or reuse it as an error.
	 */
	private void showLoading() {
		if (items != null) {
			items.add(new EmptyViewObject(EmptyType.LOADING, "", null));
		}

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Gives every DragOverView in the adapter's list a new ActTodayItemStatisticRestaurantInfo in
	 * place of the one it held, before checkRestaurantPublishStatus fills the statistics; the
	 * adapter is notified once per match.
	 */
	final void updateStatisticsItems() {
		try {
			if (adapter.getItems() != null) {
				Iterator it = adapter.getItems().iterator();

				while (it.hasNext()) {
					ViewTypeObjectWrapper cur = (ViewTypeObjectWrapper) it.next();
					if (cur instanceof DragOverView) {
						ActTodayItemStatisticRestaurantInfo actTodayItemStatisticRestaurantInfo = new ActTodayItemStatisticRestaurantInfo();
						((DragOverView) cur).setActTodayItemStatisticRestaurantInfo(
								actTodayItemStatisticRestaurantInfo);
						adapter.notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Turns on the adapter's update flag; ReportLoadCallback calls it before the publish-status
	 * check.
	 */
	final void startLoading() {
		try {
			adapter.setUpdateEnabled(true);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	// Reloads the report again after five minutes.
	private void scheduleRefresh() {
		try {
			// The no-argument Handler uses the calling thread's looper; only the handler stored
			// last can later remove the run.
			handler = new Handler();
			handler.postDelayed(this.refreshRunnable, 300000L);
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	// Shows the license reminder for the selected branch when it is due.
	private void checkLicense() {
		try {
			if (branches != null && branches.size() > 0) {
				// selectedBranchIndex must lie within branches; an index out of range throws and
				// is logged, and no dialog is shown.
				String selectedBranchId = branches.get(selectedBranchIndex).getBranchID();
				LicenseData licenseCache = LicenseHelper.getCachedLicenseData();
				// Returns quietly when there is no cached license, no license object or no pack
				// code.
				if (licenseCache == null) {
					return;
				}

				LicenseInfo license = licenseCache.getLicesenObjectInfo();
				if (license == null) {
					return;
				}

				if (CommonUtils.isNullOrEmpty(license.getProductPackCode())) {
					return;
				}

				ProductPackType productPack = ProductPackType
						.getProductPackCodeType(license.getProductPackCode());
				List<LicenseBranchInfo> licenseBranches = license.getAllLicenseBranchInfo();
				// Only branch-based licenses with at least one branch entry are checked; otherwise
				// nothing is shown.
				if (license.isLicenseBranch() && !CommonUtils.isListEmpty(licenseBranches)) {
					// Holds the entry for the selected branch id; when none matches, the checks
					// below use the whole license's days.
					LicenseBranchInfo selectedBranchLicense = null;
					Iterator foundBranch = licenseBranches.iterator();

					while (foundBranch.hasNext()) {
						LicenseBranchInfo cur = (LicenseBranchInfo) foundBranch.next();
						if (TextUtils.equals(cur.getBranchID(), selectedBranchId)) {
							selectedBranchLicense = cur;
							break;
						}
					}

					boolean isTrialBranch = productPack == ProductPackType.CUKCUK_TRL;
					boolean isFullBranch = productPack == ProductPackType.CUKCUK_ENT
							|| productPack == ProductPackType.CUKCUK_PRO
							|| productPack == ProductPackType.CUKCUK_STA
							|| productPack == ProductPackType.CUKCUK_STT;
					// Expired means no days remain and some days are overdue, e.g. remain -3 with
					// over 3.
					boolean expired = selectedBranchLicense == null
							? license.getRemainDay() < 0 && license.getOverDay() > 0
							: selectedBranchLicense.getRemainDay() < 0 && selectedBranchLicense.getOverDay() > 0;
					// Expiring soon means 0 to 30 days remain or the overdue count lies between
					// -30 and 0; e.g. remain 12 qualifies, while remain 45 with over -45 does not.
					boolean expiringSoon = selectedBranchLicense == null
							? (license.getRemainDay() >= 0 && license.getRemainDay() <= 30)
									|| (-30 <= license.getOverDay() && license.getOverDay() <= 0)
							: (selectedBranchLicense.getRemainDay() >= 0
									&& selectedBranchLicense.getRemainDay() <= 30)
									|| (-30 <= selectedBranchLicense.getOverDay()
											&& selectedBranchLicense.getOverDay() <= 0);
					boolean isCheckDue = LicenseHelper.isForeignBranchCheckDue(selectedBranchId);

					// The dialog is shown when the license is expired, when the pack is the trial
					// pack and the check is due, or when the pack is a full pack that is expiring
					// soon and due. Example: a trial pack with 5 days left and the check due goes
					// on to the dialog; the same pack with the check not due returns here.
					if (!expired && (!isTrialBranch || !isCheckDue)
							&& (!isFullBranch || !expiringSoon || !isCheckDue)) {
						return;
					}

					// Passed on so the dialog stays open after its action when no branch holds a
					// valid license.
					boolean hasNoValidBranchLicense = LicenseHelper.hasNoValidBranchLicense(branches,
							licenseBranches);
					showLicenseDialog(license, selectedBranchLicense, productPack, hasNoValidBranchLicense);
					// Records the start of today under a key built from the branch id and the
					// employee id, so each branch and each employee has its own record.
					String keyLastShow = "LICENSE_DATE_CHECKED_BRANCH_FOREIGN_" + selectedBranchId
							+ UserSession.getEmployeeId();
					PreferenceHelper.getInstance().putLong(keyLastShow,
							CommonUtils.getStartOfDay(new Date()).getTime());
				}
			}
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Applies the branch's time zone through CommonUtils.applyTimeZoneFromBranch before the load
	 * starts; RetryClickListener and onRetryLoad also come through here.
	 */
	final void loadReportForBranch(String branchId) {
		try {
			CommonUtils.applyTimeZoneFromBranch(branchId);
			loadReport(branchId);
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Offline path: shows a loading item, then reads the entry written by cacheReportStatus and
	 * rebuilds items from it, ending with the no-internet toast. When the wrapper parses but the
	 * report inside it does not, the loading item becomes an error whose retry reads the cache
	 * again; when no wrapper parses, the retry goes to the network through onRetryLoad.
	 */
	private void loadCachedReport(String branchId) {
		clearItems();
		showLoading();
		String cachedJson = PreferenceHelper.getInstance().getString("ReportData_" + branchId);
		ReportDataCache dataCache = GsonUtils.createGson().fromJson(cachedJson, ReportDataCache.class);
		// Taken while the loading item is the list's empty item, so both fallbacks below change
		// that same item.
		int emptyItemIndex = indexOfEmptyItem();
		if (dataCache != null) {
			ReportStatusDay cachedReport = GsonUtils.createGson().fromJson(dataCache.getValue(),
					ReportStatusDay.class);
			if (cachedReport != null) {
				// Clears again to drop the loading item before the report rows are added.
				clearItems();
				Date reportDate = CommonUtils.parseServerDate(cachedReport.getReportTime());
				try {
					adapter.setUpdateInfo(null);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					CommonUtils.logException(e);
				}

				updateLastUpdateTime(reportDate);
				addReportItems(cachedReport);
				CommonUtils.showToast(getActivity(),
						getString(R.string.common_msg_no_internet_to_refresh_data));
			} else if (emptyItemIndex >= 0) {
				ViewTypeObjectWrapper cur = items.get(emptyItemIndex);
				if (cur != null && cur instanceof EmptyViewObject) {
					EmptyViewObject emptyViewObject = (EmptyViewObject) cur;
					emptyViewObject.setEmptyType(EmptyType.ERROR);
					emptyViewObject.setMessage(getString(R.string.common_label_no_data_available));
					emptyViewObject.setClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onRetryCached(branchId, v);
						}
					});
					adapter.notifyItemChanged(emptyItemIndex);
				}
			}
		} else if (items != null && !items.isEmpty()) {
			if (emptyItemIndex >= 0) {
				ViewTypeObjectWrapper cur = items.get(emptyItemIndex);
				if (cur != null && cur instanceof EmptyViewObject) {
					EmptyViewObject emptyViewObject = (EmptyViewObject) cur;
					emptyViewObject.setEmptyType(EmptyType.ERROR);
					emptyViewObject.setMessage(getString(R.string.common_label_no_data_available));
					emptyViewObject.setClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onRetryLoad(branchId, v);
						}
					});
					adapter.notifyItemChanged(emptyItemIndex);
					Log.d("test", "3");
				}
			}
		}

	}

	/**
	 * Returns the first index whose id equals branchId, or 0 when none matches or the list is
	 * empty, so an unknown id maps to the first branch.
	 */
	private int findBranchIndex(String branchId) {
		if (branches != null && branches.size() > 0) {
			int i = 0;

			while (i < this.branches.size()) {
				if (this.branches.get(i).getBranchID().equals(branchId)) {
					return i;
				}

				++i;
			}
		}

		return 0;
	}

	/**
	 * Called from ReportLoadCallback.doInBackground; an exception is logged and turns into null,
	 * which onPostExecute treats as a failed load.
	 */
	final ReportStatusDay fetchReportStatus(String branchId) {
		ReportStatusDay status = null;

		try {
			CommonService commonService = new CommonService();
			status = commonService.getReportStatusDayActivity(getActivity(), branchId);
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

		return status;
	}

	/**
	 * Index of the first EmptyViewObject in items, or -1 when there is none or the list is null or
	 * empty.
	 */
	final int indexOfEmptyItem() {
		if (this.items != null && !this.items.isEmpty()) {
			for (int i = 0; i < this.items.size(); ++i) {
				ViewTypeObjectWrapper cur = this.items.get(i);
				if (cur instanceof EmptyViewObject) {
					return i;
				}
			}
		}

		return -1;
	}

	/**
	 * Must run after items is created and showBranchDetail is set, since both are read here.
	 */
	private void setupRecyclerView() {
		try {
			this.adapter = new OverviewAdapter(this.getActivity());
			this.adapter.setItems(this.items);
			this.adapter.setShowCash(this.showBranchDetail);
			this.layoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
			this.recyclerView.setLayoutManager(this.layoutManager);
			this.recyclerView.setHasFixedSize(false);
			// Lets up to 1048576 off-screen item views stay in the view cache instead of going to
			// the recycled pool.
			this.recyclerView.setItemViewCacheSize(1048576);
			// This fragment receives the adapter's update-step and advertise callbacks.
			this.adapter.setUpdateListener(this);
			this.adapter.setItemListener(this);
			this.recyclerView.setAdapter(this.adapter);
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * The first assignment keeps branches non-null if getBranchList throws, and a null result is
	 * also replaced by an empty list.
	 */
	private void loadBranchList() {
		try {
			this.branches = new ArrayList();
			this.branches = CommonUtils.getBranchList();
			if (this.branches == null) {
				this.branches = new ArrayList();
			}
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	private void onRetryCached(String branchId, View view) {
		try {
			loadCachedReport(branchId);
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Drops pooled views, then loads the branch again from the network.
	 */
	private void onRetryLoad(String branchId, View view) {
		try {
			this.recyclerView.getRecycledViewPool().clear();
			loadReportForBranch(branchId);
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	private static void openHelp(View v) {
		CommonUtils.openHelpPage(v.getContext());
	}

	/**
	 * The employee is recorded under the hide list so the banner stays closed on later visits.
	 */
	private static void hideNewFeatureBanner(RelativeLayout rlNewFeature, View view) {
		try {
			UserSession.addEmployeeToList("LIST_USER_HIDE_NEW_FEATURE_BANNER");
			rlNewFeature.setVisibility(View.GONE);
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	private void setupNewFeatureBanner() {
		try {
			final RelativeLayout rlNewFeature = getViewById(R.id.bannerNewFeature);
			// Shown only to employees who are neither admin nor chain manager and have not closed
			// the banner.
			if (!CommonUtils.isAdminOrChainManager() && !UserSession
					.isEmployeeAllowed("LIST_USER_HIDE_NEW_FEATURE_BANNER")) {
				rlNewFeature.setVisibility(View.VISIBLE);
				View tvClose = getViewById(R.id.tvCloseBanner);
				tvClose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideNewFeatureBanner(rlNewFeature, v);
					}
				});
				getViewById(R.id.btnDetail).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openHelp(v);
					}
				});
				// The version line fills the banner title string with AppConfig.VERSION_CODE.
				TextView tvVersion = getViewById(R.id.tvVersion);
				tvVersion.setText(getString(R.string.banner_new_feature_version_title, AppConfig.VERSION_CODE));
			} else {
				rlNewFeature.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_over_view;
	}

	/**
	 * Binds the branch spinner only when CommonUtils.isBranchSelectionAllowed is true, then wires
	 * pull-to-refresh with four colours.
	 */
	@Override
	protected void initData() {
		if (CommonUtils.isBranchSelectionAllowed()) {
			branchSpinner.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {
				@Override
				public String getItemText(Branch item) {
					return item.getBranchName();
				}

				@Override
				public void onItemClick(Branch item, int position) {
					try {
						// The spinner was given this same list, so the position indexes branches
						// directly.
						Branch selectedItem = branches.get(position);
						branchSpinner.setText(selectedItem.getBranchName());
						toolbarTitle.setText(selectedItem.getBranchName());
						selectedBranchIndex = position;
						branchSpinner.setPositionSelected(selectedBranchIndex);
						// onBranchChanged sets the index again and then handles the load and the
						// license check.
						onBranchChanged(selectedItem, position);
					} catch (Exception e) {
						CommonUtils.logException(e);
					}

				}
			});
		}

		if (refreshLayout != null) {
			refreshLayout.setOnRefreshListener(this);
			refreshLayout.setRefreshing(false);
			refreshLayout.setColorSchemeColors(getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.blue),
					getResources().getColor(R.color.green), getResources().getColor(R.color.orange),
					getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.red));
		}

	}

	/**
	 * Ignores a null branch or an empty id. Both the position and the id are stored. The report
	 * comes from the network when online and from the cache when offline. The license check runs
	 * outside vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode.VIETNAM.
	 */
	public void onBranchChanged(Branch selectedBranch, int position) {
		if (selectedBranch != null) {
			try {
				String branchId = selectedBranch.getBranchID();
				if (!CommonUtils.isNullOrEmpty(branchId)) {
					selectedBranchIndex = position;
					adapter.setViewMode(selectedBranchIndex);
					// The position is stored as branchPosition next to the id.
					PreferenceHelper.getInstance().putInt("branchPosition", position);
					PreferenceHelper.getInstance().putString("ActivityToday_BranchId_Selected", branchId);
					// Discards pooled view holders so rows are built afresh after the view mode
					// changes.
					recyclerView.getRecycledViewPool().clear();
					branchFlag = CommonUtils.isFastFoodRestaurant(branchId);
					if (CommonUtils.isNetworkConnected()) {
						loadReportForBranch(branchId);
					} else {
						loadCachedReport(branchId);
					}

					if (AppSettingsManager.getCountry() != vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode.VIETNAM) {
						checkLicense();
					}
				}
			} catch (Exception e) {
				CommonUtils.logException(e);
			}
		}

	}

	/**
	 * Registers for EventBus events, which onDestroy unregisters, then finds the views and creates
	 * the list. The order in the try block matters: branches and showBranchDetail must exist
	 * before setupRecyclerView, and the adapter must exist before selectBranch calls setViewMode.
	 */
	@Override
	protected void initViews() {
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
		refreshLayout = getViewById(R.id.swipeMain);
		recyclerView = getViewById(R.id.rcvOverView);
		branchSpinner = getViewById(R.id.spnBranch);
		timeSpinner = getViewById(R.id.spnTime);
		notificationBadge = getViewById(R.id.tvNotificationTitle);
		LinearLayout spinnerRow = getViewById(R.id.llSpinner);
		if (CommonUtils.isStarterProduct()) {
			branchSpinner.setVisibility(View.GONE);
		} else {
			branchSpinner.setVisibility(View.VISIBLE);
			branchSpinner.setWidthPercent(120);
		}

		branchSpinner.setPositionSelected(selectedBranchIndex);
		timeSpinner.setText(getString(R.string.common_label_today));
		toolbarTitle = getViewById(R.id.title_toolbar);
		toolbarTitle.setGravity(Gravity.CENTER);
		items = new ArrayList();
		spinnerRow.setVisibility(showBackButton ? View.GONE : View.VISIBLE);
		ImageView btnBack = getViewById(R.id.btnLeft);
		btnBack.setVisibility(View.VISIBLE);
		if (showBackButton) {
			btnBack.setImageResource(vn.com.cyretro.ismaclibrary.R.drawable.ic_arrow_back);
			toolbarTitle.setPadding(0, 0,
					getResources().getDimensionPixelOffset(R.dimen.toolbar_height), 0);
		} else {
			btnBack.setVisibility(View.GONE);
		}

		btnBack.setOnClickListener(this::onBackClick);

		try {
			loadBranchList();
			showBranchDetail = CommonUtils.isMembershipEnabled();
			setupRecyclerView();
			selectBranch();
			updateNotificationBadge();
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

		setupNewFeatureBanner();
	}

	/**
	 * Turns off the adapter's update flag; it undoes startLoading and startLoadingIndicator.
	 */
	public void hideStatisticsLoading() {
		try {
			adapter.setUpdateEnabled(false);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Uses only the stored count.
	 */
	public void updateNotificationBadge() {
		int unreadCount = PreferenceHelper.getInstance().getIntWithDefault("KEY_TOTAL_NOTIFICATION", 0);
		// A count of zero or less hides the badge.
		if (unreadCount > 0) {
			notificationBadge.setVisibility(View.VISIBLE);
			notificationBadge.setText(String.valueOf(unreadCount));
		} else {
			notificationBadge.setVisibility(View.GONE);
		}

	}

	/**
	 * Writes the formatted date and time into the first BranchInfoActToday in items and refreshes
	 * that row; does nothing when time is null, the list is empty or it holds no such item.
	 */
	void updateLastUpdateTime(Date time) {
		if (time != null && items != null && !items.isEmpty()) {
			int branchInfoIndex = indexOfBranchInfoItem();
			if (branchInfoIndex >= 0) {
				String dateStr = String.format(getString(R.string.daily_label_last_date_report),
						CommonUtils.formatDdMmYyyy(time), CommonUtils.formatTime(time));
				((BranchInfoActToday) items.get(branchInfoIndex)).setLastUpdateDateTime(dateStr);
				adapter.notifyItemChanged(branchInfoIndex);
			}
		}

	}

	/**
	 * Same steps as startLoading; the publish-status callback uses this one.
	 */
	public void startLoadingIndicator() {
		try {
			adapter.setUpdateEnabled(true);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Opens the update screen at the step named by the response, or at step 1 when the response or
	 * its data is null. It passes the stored branch id and the restaurant id, -1 when none is
	 * stored; onActivityResult rechecks the status on RESULT_OK.
	 */
	@Override
	public void onUpdateStep(UpdateResInfoStepResponse response) {
		try {
			int step = 1;
			if (response != null && response.getData() != null) {
				step = response.getData().getPublishStepManager();
			}

			Intent intent = new Intent(this.getActivity(), UpdateRestaurantInfoActivity.class);
			intent.putExtra("ActivityToday_BranchId_Selected",
					PreferenceHelper.getInstance().getString("ActivityToday_BranchId_Selected"));
			intent.putExtra("restaurant_id",
					PreferenceHelper.getInstance().getLong("restaurant_id", -1L));
			intent.putExtra("KEY_PAGE_UPDATE_RES_INFO", step);
			startActivityForResult(intent, updateRequestCode);
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Asks the service whether the stored branch's restaurant is published and keeps restaurant_id
	 * and IS_PUBLISH in preferences in line with the answer. A published restaurant has its
	 * statistics loaded; the other outcomes clear them with applyStatistics(null). A network error
	 * only removes the stored id, sets IS_PUBLISH false and turns the flag off, and leaves the
	 * adapter's update info as it was.
	 */
	public void checkRestaurantPublishStatus() {
		try {
			String companyCode = PreferenceHelper.getInstance().getString("CompanyCode");
			String branchId = PreferenceHelper.getInstance().getString("ActivityToday_BranchId_Selected");
			FiveFoodService.checkUpdateResInfoStatus(this.getContext(), companyCode, branchId,
					new Response.Listener<UpdateResInfoStepResponse>() {
						public void onResponse(UpdateResInfoStepResponse response) {
							try {
								if (response != null) {
									if (response.isSuccess()) {
										// Success without data: the stored restaurant id is
										// removed.
										if (response.getData() == null) {
											PreferenceHelper.getInstance().remove("restaurant_id");
											PreferenceHelper.getInstance().putBoolean("IS_PUBLISH", false);
											startLoadingIndicator();
											applyStatistics(null);
										} else {
											PreferenceHelper.getInstance().putLong("restaurant_id",
													Long.valueOf(response.getData().getRestaurantId()));
											PreferenceHelper.getInstance().putBoolean("IS_PUBLISH",
													response.getData().isPublish());
											// Published: statistics load in a second request and
											// the flag is turned off; not published: the flag is
											// on and no statistics are set.
											if (response.getData().isPublish()) {
												loadRestaurantStatistics(
														response.getData().getRestaurantId());
												hideStatisticsLoading();
											} else {
												startLoadingIndicator();
												applyStatistics(null);
											}
										}
									} else {
										PreferenceHelper.getInstance().putBoolean("IS_PUBLISH", false);
										hideStatisticsLoading();
										applyStatistics(null);
									}
								} else {
									PreferenceHelper.getInstance().putBoolean("IS_PUBLISH", false);
									hideStatisticsLoading();
									applyStatistics(null);
								}

								// Runs after each outcome above, so the adapter ends with this
								// response as its update info and with updates enabled, whatever
								// the branch above set.
								adapter.setUpdateInfo(response);
								adapter.setUpdateEnabled(true);
								adapter.setUpdateEnabled(true);
								adapter.notifyDataSetChanged();
							} catch (Exception e) {
								// An exception uses the same fallback as a failed response,
								// without setting the update info.
								PreferenceHelper.getInstance().putBoolean("IS_PUBLISH", false);
								hideStatisticsLoading();
								applyStatistics(null);
								CommonUtils.logException(e);
							}

						}
					}, new Response.ErrorListener() {
						public void onErrorResponse(VolleyError error) {
							try {
								PreferenceHelper.getInstance().putBoolean("IS_PUBLISH", false);
								PreferenceHelper.getInstance().remove("restaurant_id");
								hideStatisticsLoading();
							} catch (Exception e) {
								CommonUtils.logException(e);
							}

						}
					});
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Hands the result to the drag adapter when there is one; callers pass null for every outcome
	 * other than a successful statistics response.
	 */
	void applyStatistics(RestaurantStatisticsResult statisticsContent) {
		try {
			if (adapter.getDragAdapter() != null) {
				adapter.getDragAdapter().setStatistics(statisticsContent);
			}
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Returns -1 when no BranchInfoActToday is in items; an exception, such as items being null,
	 * is logged and also gives -1.
	 */
	int indexOfBranchInfoItem() {
		try {
			for (int i = 0; i < items.size(); i++) {
				ViewTypeObjectWrapper cur = items.get(i);
				if (cur instanceof BranchInfoActToday) {
					return i;
				}
			}
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

		return -1;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the update screen triggers a recheck.
		if (requestCode == updateRequestCode && resultCode == Activity.RESULT_OK) {
			checkRestaurantPublishStatus();
		}

	}

	/**
	 * Cancels an in-flight report load and the pending automatic run before unregistering.
	 */
	public void onDestroy() {
		try {
			if (reportRequest != null) {
				reportRequest.cancel();
			}

			if (handler != null) {
				handler.removeCallbacks(refreshRunnable);
			}

			org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

		// Called after the cleanup and outside its try, so it runs even when the cleanup throws.
		super.onDestroy();
	}

	/**
	 * The four handlers run on the main thread and only while registered, from initViews until
	 * onDestroy. This one redraws every row.
	 */
	@org.greenrobot.eventbus.Subscribe(
		threadMode = ThreadMode.MAIN
	)
	public void onEvent(ReloadDataEvent event) {
		try {
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	@org.greenrobot.eventbus.Subscribe(
		threadMode = ThreadMode.MAIN
	)
	public void onEvent(ReloadReceiptEvent event) {
		try {
			if (layoutManager != null) {
				layoutManager.scrollToPosition(0);
			}
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Recomputes the badge as the stored count plus one for each unread cached notification; e.g.
	 * a stored 2 and three cached notifications with one unread gives 3. The sum is shown but not
	 * stored back.
	 */
	@org.greenrobot.eventbus.Subscribe(
		threadMode = ThreadMode.MAIN
	)
	public void onEvent(BillChangedEvent event) {
		if (event != null) {
			try {
				int numberNotification = PreferenceHelper.getInstance().getIntWithDefault("KEY_TOTAL_NOTIFICATION", 0);
				List<NotificationEntity> lstData = NotificationSync.getCachedNotifications();
				Iterator it = lstData.iterator();

				while (it.hasNext()) {
					NotificationEntity cur = (NotificationEntity) it.next();
					if (!cur.isRead()) {
						++numberNotification;
					}
				}

				if (numberNotification > 0) {
					notificationBadge.setVisibility(View.VISIBLE);
					notificationBadge.setText(String.valueOf(numberNotification));
				} else {
					notificationBadge.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				CommonUtils.logException(e);
			}
		}

	}

	/**
	 * Hides the badge without changing any stored count.
	 */
	@org.greenrobot.eventbus.Subscribe(
		threadMode = ThreadMode.MAIN
	)
	public void onEvent(RefreshNotification event) {
		try {
			notificationBadge.setVisibility(View.GONE);
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Stops the swipe spinner at once, then removes the pending timed run so the new schedule from
	 * reloadData does not add a second one.
	 */
	public void onRefresh() {
		try {
			if (refreshLayout != null) {
				refreshLayout.setRefreshing(false);
			}

			if (handler != null) {
				handler.removeCallbacks(refreshRunnable);
			}

			reloadData();
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Reloads on every resume after removing the pending run. The license check only runs outside
	 * vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode.VIETNAM.
	 */
	public void onResume() {
		super.onResume();

		try {
			if (handler != null) {
				handler.removeCallbacks(refreshRunnable);
			}

			reloadData();
			if (AppSettingsManager.getCountry() != vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode.VIETNAM) {
				this.checkLicense();
			}
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Fetches statistics for the restaurant id and applies them on success; a failed or null
	 * response and a network error apply null. The adapter is redrawn in each case that does not
	 * throw.
	 */
	public void loadRestaurantStatistics(long restaurantId) {
		try {
			String companyCode = PreferenceHelper.getInstance().getString("CompanyCode");
			FiveFoodService.get5FoodRestaurantInfo(this.getContext(), restaurantId, companyCode,
					new Response.Listener<RestaurantStatisticsResponse>() {
						public void onResponse(RestaurantStatisticsResponse response) {
							try {
								if (response != null) {
									if (response.isSuccess()) {
										applyStatistics(response.getData());
									} else {
										applyStatistics(null);
									}
								} else {
									applyStatistics(null);
								}

								adapter.notifyDataSetChanged();
							} catch (Exception e) {
								CommonUtils.logException(e);
							}

						}
					}, new Response.ErrorListener() {
						public void onErrorResponse(VolleyError error) {
							try {
								applyStatistics(null);
								adapter.notifyDataSetChanged();
							} catch (Exception e) {
								CommonUtils.logException(e);
							}

						}
					});
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Opens the advertise's link and logs OpenBanner_Advertise_android to Firebase Analytics with
	 * its id and code; an exception while opening the link skips the log.
	 */
	@Override
	public void onAdvertiseClick(Advertise advertise) {
		try {
			CommonUtils.openUrlWithTransition(this.getContext(), advertise.getLinkEvent());
			Bundle params = CommonUtils.buildAnalyticsBundle();
			params.putInt("advertise_id", advertise.getAdvertiseID());
			params.putString("advertise_code", advertise.getAdvertiseCode());
			FirebaseAnalytics.getInstance(this.getContext()).logEvent("OpenBanner_Advertise_android", params);
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Turns off the update flag and clears the adapter's update info.
	 */
	public void resetStatistics() {
		try {
			adapter.setUpdateEnabled(false);
			adapter.setUpdateInfo(null);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}

	/**
	 * Marks the first stored advertise with the same id as hidden and saves the list, then adds
	 * the id to a space-separated string under ID_ADVERTISE_HIDDEN. Example: starting from empty,
	 * hiding 7 then 9 stores " 7 9" with a leading space, and hiding 7 twice adds it twice.
	 */
	@Override
	public void onAdvertiseHidden(Advertise advertise) {
		try {
			List<Advertise> advertises = LocalDataStore.getInstance().getBannerAdvertises();

			for (Advertise cur : advertises) {
				if (cur.getAdvertiseID() == advertise.getAdvertiseID()) {
					cur.setHiddenFromUser(true);
					break;
				}
			}

			LocalDataStore.getInstance().saveAdvertises(advertises);
			String ids = PreferenceHelper.getInstance().getStringWithDefault("ID_ADVERTISE_HIDDEN", "");
			ids = ids + " " + advertise.getAdvertiseID();
			PreferenceHelper.getInstance().putString("ID_ADVERTISE_HIDDEN", ids);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			CommonUtils.logException(e);
		}

	}
}
