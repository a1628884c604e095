package app.report.storeprofit;

import android.content.Context;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import request.RequestHandle;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.StoreProfit;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.TimeAmount;

/**
 * The per-area screen of the store profit comparison: the time rows handed over by the summary
 * screen, the selected one, and the revenue of each chosen area in it.
 */
public class DetailProfitInteractor {
    private final Context context;
    private final List<TimeAmount> summaryProfits;
    private final List<String> areaGroupIds;
    private final RequestHandle disposables = new RequestHandle();
    private int selectedIndex;

    public DetailProfitInteractor(Context context, List<TimeAmount> summaryProfits, TimeAmount selected, List<String> areaGroupIds) {
        this.context = context;
        this.summaryProfits = summaryProfits;
        this.areaGroupIds = areaGroupIds;
        for (int i = 0; i < summaryProfits.size(); i++) {
            if (selected != null && summaryProfits.get(i).getTimeCode() != null
                    && summaryProfits.get(i).getTimeCode().equals(selected.getTimeCode())) {
                selectedIndex = i;
            }
        }
    }

    public List<TimeAmount> getSummaryProfits() {
        return summaryProfits;
    }

    public TimeAmount getSelectedSummaryProfit() {
        return summaryProfits.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /** One time row earlier; false at the first one. */
    public boolean moveBackward() {
        if (selectedIndex <= 0) return false;
        selectedIndex--;
        return true;
    }

    /** One time row later; false at the last one. */
    public boolean moveForward() {
        if (selectedIndex >= summaryProfits.size() - 1) return false;
        selectedIndex++;
        return true;
    }

    /** The revenue of each chosen area in the selected time row. */
    public Single<List<StoreProfit>> getAreaProfits() {
        String timeCode = getSelectedSummaryProfit().getTimeCode();
        String areas = String.join(";", areaGroupIds);
        return Single.fromCallable(() -> new CommonService().getReportCompareRevenueByArea(timeCode, areas));
    }

    public double getTotalProfit(List<StoreProfit> profits) {
        double total = 0;
        for (StoreProfit profit : profits) {
            total += profit.getRevenue();
        }
        return total;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clearDisposables() {
        disposables.clear();
    }
}
