package app.report.storeprofit;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import request.RequestHandle;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.BranchAmount;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.TimeAmount;

/**
 * The per-branch screen of the store profit comparison: the time rows, the selected one, and the
 * revenue of each branch of the chosen area in it.
 */
public class BranchProfitPresenter {
    private final List<TimeAmount> timeList;
    private final String areaGroupId;
    private final RequestHandle disposables = new RequestHandle();
    private int selectedPosition;

    public BranchProfitPresenter(List<TimeAmount> timeList, TimeAmount selected, String areaGroupId) {
        this.timeList = timeList;
        this.areaGroupId = areaGroupId;
        for (int i = 0; i < timeList.size(); i++) {
            if (selected != null && timeList.get(i).getTimeCode() != null && timeList.get(i).getTimeCode().equals(selected.getTimeCode())) {
                selectedPosition = i;
            }
        }
    }

    public List<TimeAmount> getTimeList() {
        return timeList;
    }

    public TimeAmount getSelectedTime() {
        return timeList.get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void selectTime(int position) {
        selectedPosition = position;
    }

    /** Moves to the next time row; false at the last one. */
    public boolean moveToNext() {
        if (selectedPosition >= timeList.size() - 1) return false;
        selectedPosition++;
        return true;
    }

    /** Moves to the previous time row; false at the first one. */
    public boolean moveToPrevious() {
        if (selectedPosition <= 0) return false;
        selectedPosition--;
        return true;
    }

    /** The revenue of each branch of the area in the selected time row. */
    public Single<List<BranchAmount>> createProfitObservable() {
        String timeCode = getSelectedTime().getTimeCode();
        return Single.fromCallable(() -> new CommonService().getReportCompareRevenueBranchByArea(timeCode, areaGroupId));
    }

    @SuppressWarnings("rawtypes")
    public double calculateTotal(List branches) {
        double total = 0;
        for (Object branch : branches) {
            total += ((BranchAmount) branch).getTotalAmount();
        }
        return total;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void dispose() {
        disposables.clear();
    }
}
