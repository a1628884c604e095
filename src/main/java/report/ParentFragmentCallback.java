package report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.ui.report.revenue.ReportRevenueFragment;
import vn.com.cyretro.cukcukmanager.ui.report.revenue.ReportRevenueItemsFragment;

/**
 * Khung báo cáo bán hàng: chứa một trong hai trang con, trang 1 theo thời gian
 * (ReportRevenueFragment), trang 2 theo mặt hàng (ReportRevenueItemsFragment), và đổi trang khi
 * trang con đổi kiểu xem.
 */
public class ParentFragmentCallback extends Fragment {
    private static final String KEY_PAGE = "KEY_PAGE";

    public static ParentFragmentCallback newInstance(int page) {
        ParentFragmentCallback fragment = new ParentFragmentCallback();
        Bundle args = new Bundle();
        args.putInt(KEY_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a re-creation the child manager restores the page that was shown.
        if (savedInstanceState == null) {
            int page = getArguments() != null ? getArguments().getInt(KEY_PAGE, 1) : 1;
            showPage(page == 2 ? new ReportRevenueItemsFragment() : new ReportRevenueFragment());
        }
    }

    /**
     * Trang theo thời gian chuyển sang xem theo mặt hàng
     */
    public void showItemReport() {
        showPage(new ReportRevenueItemsFragment());
    }

    /**
     * Trang theo mặt hàng chuyển về xem theo thời gian
     */
    public void showTimeReport() {
        showPage(new ReportRevenueFragment());
    }

    private void showPage(Fragment page) {
        try {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.reportPageContainer, page)
                    .commit();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
