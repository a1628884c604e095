package app.ui.base2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public abstract class BaseDialogFragment extends DialogFragment {
	/**
	 * Đối tượng bind view
	 */
	private Unbinder unbinder;
	/**
	 * Chiều cao của dialog (phần trăm màn hình)
	 */
	private int heightPercent;
	/**
	 * Chiều rộng của dialog (phần trăm màn hình)
	 */
	private int widthPercent;

	/**
	 * Lấy layout id của màn hình
	 *
	 * @return layout id của màn hình
	 */
	protected abstract int getLayoutId();

	/**
	 * Khởi tạo views
	 */
	protected abstract void initViews();

	/**
	 * Khởi tạo listener
	 */
	protected abstract void initListeners();

	/**
	 * Khởi tạo dữ liệu
	 */
	protected abstract void onAttachInit();

	/**
	 * Giải phóng các tài nguyên của dialog
	 */
	protected abstract void releaseResources();

	/**
	 * Bắt sự kiện dialog bắt đầu đính kèm
	 */
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// Runs before any view exists, so onAttachInit must not touch views.
		onAttachInit();
	}

	/**
	 * Lắng nghe sự kiện thay đổi cấu hình trên màn hình chính
	 * -Áp dụng lại ngôn ngữ
	 */
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		try {
			LanguageManager.getInstance().applyLocale(getContext());
		} catch (Exception e) {
			CommonUtils.logException(e);
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Bắt sự kiện khởi tạo
	 */
	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		try {
			if (dialog.getWindow() != null) {
				// The title feature must be requested before content is set, which is why it
				// happens in onCreateDialog.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			}

			// Any failure here, including a missing window, is only printed; the dialog is
			// returned either way.
			dialog.getWindow()
					.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_white_radius_6));
			dialog.setCanceledOnTouchOutside(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	/**
	 * Khởi tạo view
	 *
	 * @param inflater           view layout file
	 */
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		try {
			LanguageManager.getInstance().applyLocale(getContext());
		} catch (Exception e) {
			CommonUtils.logException(e);
		}
		//get layout id
		View view = inflater.inflate(getLayoutId(), container, false);
		// Kept so onDestroyView can release the bound views.
		this.unbinder = ButterKnife.bind(this, view);
		return view;
	}

	/**
	 * Ngắt sự tương tác của dialog
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Subclass cleanup runs after the framework has finished its own destroy work.
		releaseResources();
	}

	/**
	 * Ngắt liên kết view
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Relies on onCreateView having set unbinder.
		unbinder.unbind();
	}

	/**
	 * Quay lại giao diện -> thay đổi ngôn ngữ dự vào trạng thái config của người dùng
	 */
	@Override
	public void onResume() {
		try {
			LanguageManager.getInstance().applyLocale(getContext());
		} catch (Exception e) {
			CommonUtils.logException(e);
		}
		super.onResume();
	}

	/**
	 * Thay đổi kích thước của cửa sổ dialog
	 */
	@Override
	public void onStart() {
		super.onStart();
		try {
			// Needs an attached activity. Any failure is printed and the dialog keeps its default
			// size.
			DisplayMetrics displayMetrics = getDisplayMetrics();
			// Both percentages must be above zero, or the size stays unchanged. Integer math: a
			// 1080x1920 screen at 90% width and 50% height gives 972x960.
			if (widthPercent > 0 && heightPercent > 0) {
				displayMetrics.widthPixels = displayMetrics.widthPixels * widthPercent / 100;
				displayMetrics.heightPixels = displayMetrics.heightPixels * heightPercent / 100;
				getDialog().getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Khởi tạo view và khởi tạo listener
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are ready before listeners are attached to them.
		initViews();
		initListeners();
	}

	/**
	 * Tìm view trong dialog fragment
	 */
	protected <T extends View> T getViewById(int id) {
		// Returns null before the view is created or after it is destroyed.
		if (getView() != null) {
			return getView().findViewById(id);
		}
		return null;
	}

	/**
	 * Lấy kích thước của màn hình thiết bị
	 * Dành cho việc thay đổi kích thước của dialog
	 */
	protected DisplayMetrics getDisplayMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	/**
	 * Đặt chiều rộng dialog theo phần trăm màn hình
	 *
	 * @param width
	 */
	public void setWidthPercent(int width) {
		// Read at the next onStart; the value is not range checked.
		this.widthPercent = width;
	}

	/**
	 * Đặt chiều cao dialog theo phần trăm màn hình
	 *
	 * @param height
	 */
	public void setHeightPercent(int height) {
		this.heightPercent = height;
	}
}
