package app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * BaseFragment
 */
public abstract class BaseFragment extends Fragment {
    protected Gson gson = new Gson();

    private Unbinder unbinder;

    protected TextView titleView;
    protected ImageView leftButton;
    protected ImageView settingButton;

    /**
     * Khởi tạo giá trị cho Views
     *
     * @param viewRoot View root của fragment này
     */
    public abstract void initViews(View viewRoot);

    /**
     * @return layout id
     */
    public abstract int getLayoutId();

    public abstract String getScreenName();

    /**
     * Nhận result trả về từ Activity
     * Nếu có childFragment => nhận result đó luôn
     *
     * @param requestCode request code
     * @param resultCode  result code
     * @param data        intent data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getChildFragmentManager();
        // Results are forwarded to child fragments, because otherwise they would not receive them.
        if (fragmentManager != null) {
            final List<Fragment> fragments = fragmentManager.getFragments();
            // With no children there is nothing to forward.
            if (fragments == null || fragments.size() == 0) {
                // Bỏ qua lần kiếm tìm child fragment này
                return;
            }
            for (final Fragment fragment : fragments) {
                // Skips children that are detached or being removed.
                if (fragment != null
                        && !fragment.isDetached()
                        && !fragment.isRemoving()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Khởi tạo root view
     * Gán giá trị cho views
     *
     * @param inflater           inflater
     * @param container          ViewGroup chứa
     * @param savedInstanceState Bundle dữ liệu khi quay lại fragment
     * @return View root của fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        View viewRoot = inflater.inflate(getLayoutId(), container, false);
        // Bind ButterKnife
        unbinder = ButterKnife.bind(this, viewRoot);
        // The unbinder is kept so onDestroyView can release the bound views.
        try {
            /**
             * khởi tạo view toolbar, get các button và set action
             */
            initToolbar(viewRoot);
            // Runs after initToolbar, so titleView, leftButton and settingButton are already set.
            // It also runs after ButterKnife.bind, so bound fields are set here.
            initViews(viewRoot);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            firebaseAnalytics.setCurrentScreen(getActivity(), getScreenName(), getScreenName());
        } catch (Exception e) {
            // An exception here is only printed. The views are already bound and the view is
            // returned.
            e.printStackTrace();
        }
        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This depends on onCreateView having run. Otherwise the unbinder is null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is hidden every time the fragment resumes.
        CommonUtils.hideKeyboard(getActivity());
    }

    /**
     * Each view may be missing from the layout, in which case findViewById returns null. Only
     * leftButton is checked.
     */
    public void initToolbar(View view) {
        titleView = view.findViewById(R.id.title_toolbar);
        leftButton = view.findViewById(R.id.btnLeft);
        settingButton = view.findViewById(R.id.ivSetting);
        if (this.leftButton != null)
            this.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar's left button acts as the activity's back press.
                    getActivity().onBackPressed();
                }
            });
    }
}
