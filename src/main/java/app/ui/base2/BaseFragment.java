package app.ui.base2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;

/**
 * vậy là để khởi tạo 1 fragment
 * thì cần extend class BaseFragment
 */
public abstract class BaseFragment extends Fragment {
	/**
	 * Object bind view
	 */
	private Unbinder unbinder;

	/**
	 * Đối tượng inflater
	 * -Nạp layout
	 */
	protected LayoutInflater inflater;

	/**
	 * Lấy layout id
	 *
	 * @return Layout id
	 */
	@LayoutRes
	protected abstract int getLayoutId();

	/**
	 * Khởi tạo view
	 */
	protected abstract void initViews();

	/**
	 * Khởi tạo dữ liệu
	 */
	protected abstract void initData();

	/**
	 * Lấy tên màn hình
	 */
	public abstract String getScreenName();

	/**
	 * Bắt sự kiện onActivityResult trên view fragment
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FragmentManager fragmentManager = getChildFragmentManager();
		if (fragmentManager != null) {
			// The list may be null or empty; both cases are skipped.
			List<Fragment> lstFragment = fragmentManager.getFragments();
			if (lstFragment != null && lstFragment.size() != 0) {
				for (Fragment fragment : lstFragment) {
					// Forwards the result only to entries that are non-null, attached and not
					// being removed.
					if (fragment != null && !fragment.isDetached() && !fragment.isRemoving()) {
						fragment.onActivityResult(requestCode, resultCode, data);
					}
				}
			}
		}
	}

	/**
	 * Tạo view
	 *
	 * @param inflater           object inflater (Đối tượng nạp layout)
	 */
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Kept for subclasses that inflate more layouts later.
		this.inflater = inflater;
		try {
			LanguageManager.getInstance().applyLocale(getContext());
		} catch (Exception e) {
			CommonUtils.logException(e);
		}
		//get layout id
		int layoutId = getLayoutId();
		View rootView = inflater.inflate(layoutId, container, false);
		// Stored so onDestroyView can release the bound views.
		this.unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	/**
	 * destroy view
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Relies on onCreateView having set unbinder.
		this.unbinder.unbind();
	}

	/**
	 * Áp dụng lại ngôn ngữ và ẩn bàn phím
	 */
	@Override
	public void onResume() {
		try {
			LanguageManager.getInstance().applyLocale(getContext());
		} catch (Exception e) {
			CommonUtils.logException(e);
		}
		super.onResume();
		// Runs on every resume, after the locale has been reapplied.
		CommonUtils.hideKeyboard(getActivity());
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are created before data loads. An exception is logged and skips the remaining
		// steps.
		try {
			//Khởi tạo view
			initViews();
			//Khởi tạo dữ liệu
			initData();
			//Log firebase
			FirebaseAnalytics.getInstance(getContext())
					.setCurrentScreen(getActivity(), getScreenName(), getScreenName());
		} catch (Exception e) {
			CommonUtils.logException(e);
		}
	}

	//Tìm view theo id
	protected <T extends View> T getViewById(int id) {
		// Returns null when no view exists yet or after it has been destroyed.
		if (getView() != null) {
			return getView().findViewById(id);
		}
		return null;
	}
}
