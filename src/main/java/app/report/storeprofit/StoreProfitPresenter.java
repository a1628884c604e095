/*
 * Holds the state of a store-profit comparison screen and builds its option lists and report from
 * one comparison settings object, which the constructor loads once and saveSettings writes back as
 * JSON. The option lists for regions, cities, districts, branch locations, periods and time
 * groupings are each returned as an RxJava Single whose work runs only when it is subscribed.
 * Cities and districts fetch the branch locations again on every call and filter them.
 * getCompareRevenueReport turns the current settings into a date range, a region id string and two
 * location ids, calls the service, and then stamps each returned item with a time that steps
 * forward from the start of the range. The caller can track its subscriptions with addDisposable
 * and release them with clearDisposables.
 */
package app.report.storeprofit;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import io.reactivex.disposables.Disposable;
import request.RequestHandle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.LogFileWriter;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.AreaGroup;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.ComparisonRequest;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.Location2;
import vn.com.cyretro.cukcukmanager.enums.AddressLevel;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.NamedValue;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.StoreProfitGroupType;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.TimeAmount;

public class StoreProfitPresenter {
	/**
	 * Collects the subscriptions passed to addDisposable so that clearDisposables can release them
	 * together, for example when the screen closes.
	 */
	private final RequestHandle compositeDisposable = new RequestHandle();
	private final Context context;
	/**
	 * Every setter changes this one object in place, and getSettings hands out the same object, so
	 * changes are visible to all readers at once and are persisted only when saveSettings runs.
	 */
	private final ComparisonRequest settings;

	public StoreProfitPresenter(Context context) {
		this.context = context;
		this.settings = CommonUtils.getCompareStoreProfitSetting();
	}

	public void addDisposable(Disposable disposable) {
		this.compositeDisposable.add(disposable);
	}

	public void clearDisposables() {
		this.compositeDisposable.clear();
	}

	/**
	 * The list is rebuilt on every subscription, so its selection flags always reflect the
	 * settings at that moment.
	 */
	public Single<List<NamedValue<AreaGroup>>> getRegions() {
		return Single.create(this::loadRegions);
	}
	
	/**
	 * Builds the three fixed regions, gives each its localized name, and then marks the ones found
	 * in the stored region list.
	 */
	private void loadRegions(SingleEmitter callback) {
		try {
			List<NamedValue<AreaGroup>> areaGroups = new ArrayList<>();
			areaGroups.add(new NamedValue<>("", AreaGroup.NORTH, false));
			areaGroups.add(new NamedValue<>("", AreaGroup.CENTRAL, false));
			areaGroups.add(new NamedValue<>("", AreaGroup.SOUTH, false));
			
			for (NamedValue<AreaGroup> areaGroup : areaGroups) {
				String regionName;
				AreaGroup value = areaGroup.getValue();
				if (value == AreaGroup.SOUTH) {
					regionName = this.context.getString(R.string.south);
					
				} else if (value == AreaGroup.NORTH) {
					regionName = this.context.getString(R.string.north);
					
				} else if (value == AreaGroup.CENTRAL) {
					regionName = this.context.getString(R.string.central);
				} else {
					continue;
				}
				areaGroup.setName(regionName);
			}
			
			// A stored AreaGroup.ALL matches none of the three entries, so when it is selected no
			// region is marked. A region stored twice is simply marked again.
			for (AreaGroup selectedRegion : this.settings.getStoreList()) {
				for (NamedValue<AreaGroup> areaGroup : areaGroups) {
					if (areaGroup.getValue() == selectedRegion) {
						areaGroup.setSelected(true);
						break;
					}
				}
			}
			callback.onSuccess(areaGroups);
			
		} catch (Exception e) {
			callback.onError(e);
		}
	}
	
	/**
	 * Each call runs the branch-location request again and then keeps only the city-level
	 * locations in the selected regions.
	 */
	public Single<List<Location2>> getCities(List<AreaGroup> selectedRegions) {
		return this.getBranches().flatMap(list -> StoreProfitPresenter.observeFilteredCities(selectedRegions, list));
	}
	
	private static void filterCitiesByRegion(List<Location2> locations, List<AreaGroup> selectedRegions, SingleEmitter callback) {
		List<Location2> cities = new ArrayList<>();
		
		for (Location2 location : locations) {
			AreaGroup areaGroup = AreaGroup.getEnum(location.getAreaGroupId());
			
			// A location passes when its own region is selected or when AreaGroup.ALL is in the
			// selection. For example, with [NORTH] only northern locations pass, and with [ALL]
			// every location passes.
			if (!selectedRegions.contains(areaGroup) && !selectedRegions.contains(AreaGroup.ALL)) {
				continue;
			}
			// Locations of other kinds, such as districts, are dropped here even when their region
			// passes.
			if (AddressLevel.getKindType(location.getKind()) == AddressLevel.CITY) {
				cities.add(location);
			}
		}
		callback.onSuccess(cities);
	}
	
	private static SingleSource<List<Location2>> observeFilteredCities(List<AreaGroup> regions, List<Location2> locations) {
		return Single.create(callback -> StoreProfitPresenter.filterCitiesByRegion(locations, regions, callback));
	}
	
	public Single<List<Location2>> getDistricts(String cityId) {
		return this.getBranches().flatMap(list -> StoreProfitPresenter.observeDistrictsByCity(cityId, list));
	}
	
	/**
	 * Keeps the districts whose location id starts with the city id, so districts are matched to
	 * their city by id prefix rather than by any parent field.
	 */
	private static void filterDistrictsByCity(String cityId, List<Location2> locations, SingleEmitter callback) {
		List<Location2> districts = new ArrayList<>();
		// The id "0" stands for all cities, and in that case the result is an empty list rather
		// than every district.
		boolean isAllCities = cityId.equals("0");
		
		if (!isAllCities) {
			for (Location2 location : locations) {
				AddressLevel locationKind = AddressLevel.getKindType(location.getKind());
				if (locationKind == AddressLevel.DISTRICT && location.getLocationId().startsWith(cityId)) {
					districts.add(location);
				}
			}
		}
		callback.onSuccess(districts);
	}
	
	private static SingleSource<List<Location2>> observeDistrictsByCity(String cityId, List<Location2> locations) {
		return Single.create(callback -> StoreProfitPresenter.filterDistrictsByCity(cityId, locations, callback));
	}
	
	/**
	 * The service call runs synchronously inside create, on whichever scheduler the caller
	 * subscribes on, and it is repeated for each subscription.
	 */
	public Single<List<Location2>> getBranches() {
		return Single.create(StoreProfitPresenter::loadBranchLocations);
	}
	
	/**
	 * Any failure of the service call is sent to onError instead of being thrown to the caller.
	 */
	private static void loadBranchLocations(SingleEmitter callback) {
		try {
			List<Location2> listLocationByBranch = new CommonService().getListLocationByBranch(CommonUtils.getBranchIdsJoined());
			callback.onSuccess(listLocationByBranch);
		} catch (Exception e) {
			callback.onError(e);
		}
	}
	
	public Single<List<DatePeriod>> getPeriods() {
		return Single.create(this::loadPeriodOptions);
	}
	
	/**
	 * The choices offered depend on the time grouping currently stored in the settings. Every
	 * grouping ends with Custom, which makes loadCompareRevenueReport use the stored dates instead
	 * of a computed range.
	 */
	private void loadPeriodOptions(SingleEmitter callback) {
		List<DatePeriod> periodOptions = new ArrayList<>();
		StoreProfitGroupType storeProfitGroupType = StoreProfitGroupType.getEnum(
			this.settings.getSettingsItem().getSettingEnum());
		
		switch (storeProfitGroupType) {
			case HOUR:
				periodOptions.add(DatePeriod.ThisDay);
				periodOptions.add(DatePeriod.Yesterday);
				periodOptions.add(DatePeriod.ThisWeek);
				periodOptions.add(DatePeriod.LastWeek);
				periodOptions.add(DatePeriod.ThisMonth);
				periodOptions.add(DatePeriod.LastMonth);
				periodOptions.add(DatePeriod.Custom);
				break;
				
			case DAY:
				periodOptions.add(DatePeriod.ThisMonth);
				periodOptions.add(DatePeriod.LastMonth);
				periodOptions.add(DatePeriod.January);
				periodOptions.add(DatePeriod.February);
				periodOptions.add(DatePeriod.March);
				periodOptions.add(DatePeriod.April);
				periodOptions.add(DatePeriod.May);
				periodOptions.add(DatePeriod.June6);
				periodOptions.add(DatePeriod.July);
				periodOptions.add(DatePeriod.August);
				periodOptions.add(DatePeriod.September);
				periodOptions.add(DatePeriod.October);
				periodOptions.add(DatePeriod.November);
				periodOptions.add(DatePeriod.December);
				periodOptions.add(DatePeriod.Custom);
				break;
				
			case WEEK:
				periodOptions.add(DatePeriod.FourLastWeek);
				periodOptions.add(DatePeriod.Custom);
				break;
				
			case MONTH:
				periodOptions.add(DatePeriod.ThisQuarter);
				periodOptions.add(DatePeriod.LastQuarter);
				periodOptions.add(DatePeriod.ThisYear);
				periodOptions.add(DatePeriod.LastYear);
				periodOptions.add(DatePeriod.SixLastMonth);
				periodOptions.add(DatePeriod.Custom);
				break;
				
			case QUARTER:
				periodOptions.add(DatePeriod.ThisYear);
				periodOptions.add(DatePeriod.LastYear);
				periodOptions.add(DatePeriod.Custom);
				break;
				
			case YEAR:
				periodOptions.add(DatePeriod.ThreeLastYear);
				periodOptions.add(DatePeriod.Custom);
				break;
		}
		callback.onSuccess(periodOptions);
	}
	
	/**
	 * The period is stored as a position number, and setReportPeriod writes that same position, so
	 * the two methods must stay in agreement.
	 */
	public DatePeriod getReportPeriod() {
		return DatePeriod.getSettingReport_Period(this.settings.getCompareMode());
	}
	
	public Date getFromDate() {
		return this.settings.getEndDate();
	}
	
	public Date getToDate() {
		return this.settings.getStartDate();
	}
	
	public void setFromDate(Date date) {
		this.settings.setEndDate(date);
	}
	
	public void setToDate(Date date) {
		this.settings.setStartDate(date);
	}
	
	public void setTimeSetting(SettingsItem item) {
		this.settings.setSettingsItem(item);
	}
	
	public ComparisonRequest getSettings() {
		return this.settings;
	}
	
	public List<AreaGroup> getSelectedRegions() {
		return this.settings.getStoreList();
	}
	
	public Location2 getPrimaryArea() {
		return this.settings.getFromLocation();
	}
	
	public Location2 getSecondaryArea() {
		return this.settings.getToLocation();
	}
	
	/**
	 * Replaces the region list by reference, so later changes to the caller's list also change the
	 * settings.
	 */
	public void setSelectedRegions(List<AreaGroup> selectedRegions) {
		this.settings.setStoreList(selectedRegions);

		// Choosing ALL resets the primary area to a built-in "all" location with id "0", which
		// isAllBranchesSelected then reports as all branches.
		if (selectedRegions.contains(AreaGroup.ALL)) 
			this.settings.setFromLocation(new Location2("0", this.context.getString(R.string.all), 0, 0));
	}
	
	public void setSelectedBranch(Location2 location) {
		this.settings.setFromLocation(location);

		// A primary location with id "0" also resets the secondary area to "all", matching the
		// empty district list that filterDistrictsByCity returns for "0".
		if (location.getLocationId().equals("0")) 
			this.settings.setToLocation(new Location2("0", this.context.getString(R.string.all), 0, 0));
	}
	
	public void setSelectedDistrict(Location2 district) {
		this.settings.setToLocation(district);
	}
	
	/**
	 * Only the position is stored. getReportPeriod maps it back to a DatePeriod through
	 * getSettingReport_Period.
	 */
	public void setReportPeriod(DatePeriod datePeriod) {
		this.settings.setCompareMode(datePeriod.getPosition());
	}
	
	/**
	 * The three labels are passed unchanged to the service as its last three arguments.
	 */
	public Single<List<TimeAmount>> getCompareRevenueReport(String weekLabel, String monthLabel, String quarterLabel) {
		return Single.create(callback -> loadCompareRevenueReport(weekLabel, monthLabel, quarterLabel, callback));
	}
	
	/**
	 * Gathers every request parameter from the settings, calls the service synchronously, and then
	 * assigns times to the results. Any exception, including one from a missing time setting or a
	 * missing area, is caught and goes to onError.
	 */
	private void loadCompareRevenueReport(String weekLabel, String monthLabel, String quarterLabel, SingleEmitter callback) {
		try {
			Calendar calendar;
			StoreProfitGroupType storeProfitGroupType = StoreProfitGroupType.getEnum(this.settings.getSettingsItem().getSettingEnum());
			Date[] dates = new Date[2];
			DatePeriod settingReport_Period = DatePeriod.getSettingReport_Period(this.settings.getCompareMode());
			// For Custom, dates[0] is the start and dates[1] is the end, the same roles the
			// computed range has below.
			if (settingReport_Period == DatePeriod.Custom) {
				dates[0] = this.getToDate();
				dates[1] = this.getFromDate();
			} else {
				// Every other period is resolved relative to the current moment, so the same
				// setting can give different ranges on different days.
				dates = CommonUtils.getDateRangeForType(new Date(System.currentTimeMillis()), settingReport_Period);
				List weekPeriods = Arrays.asList(DatePeriod.ThisWeek, DatePeriod.LastWeek, DatePeriod.FourLastWeek);
				if (weekPeriods.contains(settingReport_Period)) {
					// Week ranges starting on a Sunday are shifted forward by one day
					calendar = Calendar.getInstance();
					calendar.setTime(dates[0]);
					// A Sunday-to-Saturday range becomes Monday-to-Sunday.
					if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
						calendar.add(Calendar.DAY_OF_YEAR, 1);
						dates[0] = calendar.getTime();
						// Only dates[0] is checked for Sunday. dates[1] moves by the same one day
						// whatever weekday it falls on, so the length of the range is kept.
						calendar.setTime(dates[1]);
						calendar.add(Calendar.DAY_OF_YEAR, 1);
						dates[1] = calendar.getTime();
					}
				}
			}
			// Both ends are sent as text in this 19-character pattern, and the formatter takes
			// digits from the default locale.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			String fromText = simpleDateFormat.format(dates[0]);
			String toText = simpleDateFormat.format(dates[1]);
			List<AreaGroup> selectedRegions = this.getSelectedRegions();
			StringBuilder sb = new StringBuilder();
			// Joins the region ids with semicolons and then trims the trailing separator. For
			// example, two regions with ids a and b give "a;b".
			for (AreaGroup areaGroup : selectedRegions) {
				sb.append(areaGroup.getId()).append(";");
			}
			if (sb.length() >= 1) {
				sb.setLength(sb.length() - 1);
			}
			// An empty selection is sent as "0" instead of an empty string.
			String regionIds = selectedRegions.size() == 0 ? "0" : sb.toString();
			CommonService commonService = new CommonService();
			List<TimeAmount> reportSumaryCompareRevenueBranchByAreaAndTime = commonService.getReportSumaryCompareRevenueBranchByAreaAndTime(
				fromText, toText, storeProfitGroupType.code, regionIds, this.getPrimaryArea().getLocationId(), this.getSecondaryArea().getLocationId(),
				CommonUtils.getBranchIdsJoined(), weekLabel, monthLabel, quarterLabel);
			// Calendar field stepped for each consecutive result item
			int calendarType = Calendar.DAY_OF_YEAR;
			// Time stamps begin at the start of the range and move one step per result item, in
			// the field chosen by the switch below.
			calendar = Calendar.getInstance();
			calendar.setTime(dates[0]);
			// DAY_OF_YEAR is the default, used for DAY.
			switch (storeProfitGroupType) {
				case WEEK:
					calendarType = Calendar.WEEK_OF_YEAR;
					break;
					
				case MONTH:
				case QUARTER:
					calendarType = Calendar.MONTH;
					break;
					
				case YEAR:
					calendarType = Calendar.YEAR;
					break;
					
				case HOUR:
					calendarType = Calendar.HOUR_OF_DAY;
					break;
					
				default:
					break;
			}
			// Item i gets the start time plus i steps. For example, under DAY three items get the
			// start, the start plus one day, and the start plus two days.
			for (int i = 0; i < reportSumaryCompareRevenueBranchByAreaAndTime.size(); i++) {
				reportSumaryCompareRevenueBranchByAreaAndTime.get(i).setTime(calendar.getTimeInMillis());
				if (storeProfitGroupType == StoreProfitGroupType.QUARTER) {
					// Quarters move three months by setting the month directly, and a lenient
					// Calendar rolls the overflow into the next year. For example, month index 10
					// plus 3 gives 13, which becomes the February of the following year.
					calendar.set(calendarType, calendar.get(calendarType) + 3);
				} else {
					calendar.add(calendarType, 1);
				}
			}
			callback.onSuccess(reportSumaryCompareRevenueBranchByAreaAndTime);
		} catch (Exception exception) {
			callback.onError(exception);
			LogFileWriter.logMessage(exception.toString());
		}
	}
	
	/**
	 * DAY, WEEK, MONTH, QUARTER and YEAR are offered, and each item carries the code that
	 * loadPeriodOptions and the report read back through getSettingEnum.
	 */
	public Single<List<SettingsItem>> getTimeSettings() {
		return Single.create(this::loadTimeSettings);
	}
	
	private void loadTimeSettings(SingleEmitter callback) {
		List<SettingsItem> timeSettings = new ArrayList<>();
		timeSettings.add(new SettingsItem(context.getString(R.string.label_day_2), context.getString(R.string.label_day_2), StoreProfitGroupType.DAY.code));
		timeSettings.add(new SettingsItem(context.getString(R.string.label_week), context.getString(R.string.label_week), StoreProfitGroupType.WEEK.code));
		timeSettings.add(new SettingsItem(context.getString(R.string.label_month), context.getString(R.string.label_month), StoreProfitGroupType.MONTH.code));
		timeSettings.add(new SettingsItem(context.getString(R.string.label_quarter), context.getString(R.string.label_quarter), StoreProfitGroupType.QUARTER.code));
		timeSettings.add(new SettingsItem(context.getString(R.string.label_year), context.getString(R.string.label_year), StoreProfitGroupType.YEAR.code));
		callback.onSuccess(timeSettings);
	}
	
	/**
	 * Fails with a NullPointerException if no primary area has been set yet.
	 */
	public boolean isAllBranchesSelected() {
		return this.settings.getFromLocation().getLocationId().equals("0");
	}
	
	/**
	 * Serializes the whole settings object with Gson and stores it under a fixed preference key.
	 */
	public void saveSettings() {
		PreferenceHelper.getInstance().putString("CACHE_COMPARE_STORE_PROFIT_SETTING", new Gson().toJson(this.settings));
	}
}
