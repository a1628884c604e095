/*
 * Shows a filter dialog for the store-profit comparison report, with spinners for time grouping,
 * areas, city and district. Once the views are ready, it creates a StoreProfitPresenter and starts
 * four RxJava loads on the io scheduler. Each result is bound on the main thread, and each
 * subscription is registered with the presenter so onDestroy can clear them. Choices cascade
 * downward: picking areas resets the branch and reloads cities and districts, and the city
 * callback resets the district. Closing saves the settings and tells the listener whether a time
 * option was picked.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.dialog;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.report.storeprofit.StoreProfitPresenter;

import java.util.List;

import app.ui.base2.BaseDialogFragment;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.custom.MultiSelectSpinner;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.AreaGroup;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.NamedValue;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.Location2;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.StoreProfitGroupType;

public class CompareStoreProfitFilterDialog extends BaseDialogFragment {
    @BindView(R.id.spnTime)
    MISASpinner<SettingsItem> spnTime;
    @BindView(R.id.spnArea)
    MultiSelectSpinner<AreaGroup> spnArea;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.spnCity)
    MISASpinner<Location2> spnCity;
    @BindView(R.id.spnDistrict)
    MISASpinner<Location2> spnDistrict;
    private OnFilterResultListener filterListener;
    /**
     * Created in initData and shared with the three spinner callbacks, which write their
     * selections into it.
     */
    StoreProfitPresenter presenter;
    /**
     * Only TimeSpinnerCallback sets this to true. Its value is passed to the listener when the
     * dialog closes.
     */
    boolean timeChanged = false;


    @Override
    protected void onAttachInit() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initListeners() {
        btnClose.setOnClickListener(this::onCloseClicked);
    }

    /**
     * set thong tin callback
     */
    public void setFilterListener(OnFilterResultListener listener) {
        this.filterListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every load subscription registered through addDisposable, so a query that is
        // still running does not bind into a destroyed dialog.
        presenter.clearDisposables();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = getDisplayMetrics();
        if (getDialog() != null) {
            // The dialog is 80% of the screen width, so a 1080 px wide display gives 864 px. The
            // height wraps the content.
            int width = (int) (metrics.widthPixels * 0.8);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setLayout(
                    width, height
            );
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_compare_store_profit_filter;
    }

    @Override
    protected void initViews() {
        this.spnArea.setWidthPercent(100);
        initData();
    }

    private void initData() {
        this.presenter = new StoreProfitPresenter(requireContext());
        // The four loads run concurrently. Each binds only its own spinner, from its own result
        // and the presenter's saved settings.
        loadTimeOptions();
        loadAreas();
        loadCities();
        loadDistricts();
    }

    /**
     * Package-visible so CitySpinnerCallback can reload districts. The query takes the presenter's
     * primary area id. An error is only logged, and the spinner keeps its previous items.
     */
    final void loadDistricts() {
        Disposable disposable = presenter
                .getDistricts(presenter.getPrimaryArea().getLocationId())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((districts) -> {
                    bindDistricts(districts);
                }, (e) -> CompareStoreProfitFilterDialog.logDistrictsError(e));

        presenter.addDisposable(disposable);
    }

    private void loadTimeOptions() {
        Disposable disposable = presenter
                .getTimeSettings()

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindTimeOptions, CompareStoreProfitFilterDialog::logTimeOptionsError);

        presenter.addDisposable(disposable);
    }

    private void loadAreas() {
        Disposable disposable = presenter
                .getRegions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindAreas, (e) -> CompareStoreProfitFilterDialog.logAreasError(e));

        presenter.addDisposable(disposable);
    }

    /**
     * Cities are requested for the presenter's selected regions at call time. onAreasSelected
     * therefore stores the regions before calling this.
     */
    private void loadCities() {
        Disposable disposable = presenter
                .getCities(presenter
                        .getSelectedRegions())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindCities, (e) -> CompareStoreProfitFilterDialog.logCitiesError(e));

        presenter.addDisposable(disposable);
    }

    /**
     * An empty selection gets AreaGroup.ALL added to the same list object, so this path never
     * passes an empty region list to the presenter. The branch is reset to an id "0" entry before
     * cities and districts reload.
     */
    private void onAreasSelected(List<AreaGroup> selectedAreas) {
        if (selectedAreas.size() == 0) {
            selectedAreas.add(AreaGroup.ALL);
        }

        presenter.setSelectedRegions(selectedAreas);
        presenter.setSelectedBranch(new Location2("0", getString(R.string.all), 0, 0));
        loadCities();
        loadDistricts();
    }

    /**
     * Fills the area multi-select and routes each later selection to onAreasSelected.
     */
    private void bindAreas(List<NamedValue<AreaGroup>> data) {
        this.spnArea.setItems(data, this::onAreasSelected, true);
    }

    private static void logAreasError(Throwable e) {
        CommonUtils.logException((Exception) e);
    }

    /**
     * The received list gets an id "0" entry inserted at index 0, so every city's position is one
     * more than in the loaded list. The text then shows the saved from-location, using text_all
     * when its id is "0". Finally, the first entry with the same id is selected. Example: a saved
     * id "0" selects index 0. An id that is not in the list sets the text but never calls
     * setPositionSelected.
     */
    private void bindCities(List<Location2> cities) {
        cities.add(0, new Location2("0",
                requireContext().getString(R.string.all), 0, 0));
        spnCity.setItemsWithListener(cities, new CitySpinnerCallback(this));
        Location2 cityChoosed =
                presenter.getSettings().getFromLocation();

        if (cityChoosed.getLocationId().equals("0")) {
            spnCity.setText(requireContext().getString(R.string.text_all));
        } else {
            spnCity.setText(cityChoosed.getLocationName());
        }

        for (int i = 0; i < cities.size(); i++) {
            Location2 city = cities.get(i);
            if (city.getLocationId().equals(cityChoosed.getLocationId())) {
                spnCity.setPositionSelected(i);
                break;
            }
        }
    }

    private static void logCitiesError(Throwable e) {
        CommonUtils.logException((Exception) e);
    }

    /**
     * Mirrors bindCities for districts: it inserts the id "0" entry at index 0, then shows and
     * selects the saved to-location by id.
     */
    private void bindDistricts(List<Location2> districts) {
        districts.add(0, new Location2("0",
                requireContext().getString(R.string.all), 0, 0));
        spnDistrict.setItemsWithListener(districts, new DistrictSpinnerCallback(this));
        Location2 districtChoosed =
                presenter.getSettings().getToLocation();

        if (districtChoosed.getLocationId().equals("0")) {
            spnDistrict.setText(requireContext().getString(R.string.text_all));
        } else {
            spnDistrict.setText(districtChoosed.getLocationName());
        }

        for (int i = 0; i < districts.size(); i++) {
            Location2 district = districts.get(i);
            if (district.getLocationId().equals(districtChoosed.getLocationId())) {
                spnDistrict.setPositionSelected(i);
                break;
            }
        }
    }

    private static void logDistrictsError(Throwable e) {
        CommonUtils.logException((Exception) e);
    }

    /**
     * Finds the first option whose setting enum equals the saved one, selects it, and sets the
     * text from its StoreProfitGroupType. If no option matches, neither the position nor the text
     * is changed.
     */
    private void bindTimeOptions(List<SettingsItem> timeOptions) {
        spnTime.setItemsWithListener(timeOptions, new TimeSpinnerCallback(this));
        SettingsItem chosenTime = presenter.getSettings().getSettingsItem();
        for (int i = 0; i < timeOptions.size(); i++) {
            SettingsItem item = timeOptions.get(i);
            if (item.getSettingEnum() == chosenTime.getSettingEnum()) {
                spnTime.setPositionSelected(i);
                // Stays empty for a group type not listed in the switch, so the spinner then shows
                // blank text.
                String text = "";
                switch (StoreProfitGroupType.getEnum(chosenTime.getSettingEnum())) {
                    case DAY:
                        text = requireContext().getString(R.string.label_day_2);
                        break;
                    case WEEK:
                        text = requireContext().getString(R.string.label_week);
                        break;
                    case QUARTER:
                        text = requireContext().getString(R.string.label_quarter);
                        break;
                    case MONTH:
                        text = requireContext().getString(R.string.label_month);
                        break;
                    case YEAR:
                        text = requireContext().getString(R.string.label_year);
                        break;
                }

                spnTime.setText(text);
                break;
            }
        }
    }

    private static void logTimeOptionsError(Throwable e) {
        CommonUtils.logException((Exception) e);
    }

    /**
     * Settings are saved before the listener is notified, and then the dialog is dismissed.
     * setFilterListener must have been called before the close button is tapped.
     */
    private void onCloseClicked(View view) {
        presenter.saveSettings();
        filterListener.onResult(timeChanged);
        dismiss();
    }

    /**
     * Called from onCloseClicked with true if any time option was clicked while the dialog was
     * open.
     */
    public interface OnFilterResultListener {
        void onResult(boolean timeChanged);
    }
}
