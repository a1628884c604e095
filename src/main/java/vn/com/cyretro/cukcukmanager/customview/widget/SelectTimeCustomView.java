/*
 * A compound row widget with a start time, an end time and a shared close icon. Clicks on either
 * time row or on the icon go to the one registered SelectTimeListener. Hours and minutes are plain
 * fields with setters, and they reach the screen only when updateStartTimeText or
 * updateEndTimeText is called. A time whose hour and minute are both -1 counts as unset and hides
 * its text and the close icon. Defaults are 8:00 to 20:00.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class SelectTimeCustomView extends LinearLayout {
	/**
	 * The start time begins at 8:00. Setting it changes nothing on screen until
	 * updateStartTimeText runs.
	 */
	private int startHour = 8;
	private int startMinute = 0;

	private int endHour = 20;
	private int endMinute = 0;

	private Context context;
	private LayoutInflater inflater;
	private LinearLayout startContainer;
	private LinearLayout endContainer;

	private ImageView closeButton;
	private SelectTimeListener listener;

	private TextView startTimeView;
	private TextView endTimeView;
	/**
	 * Defaults to false. Only matters when a time is set: the close icon then shows only if this
	 * is true.
	 */
	private boolean closeable;


	public SelectTimeCustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Inflating with this as the attached root lets findViewById on this view find the child rows.
	 * Each click handler reads the listener field when the click happens, so setISelectTime may be
	 * called at any time after construction.
	 */
	private void initView(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_select_time, this, true);

		startContainer = findViewById(R.id.containerTimeStart);
		endContainer = findViewById(R.id.containerTimeEnd);

		startTimeView = findViewById(R.id.tvTimeStart);
		endTimeView = findViewById(R.id.tvTimeEnd);
		closeButton = findViewById(R.id.ivClose);

		startContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks made before a listener is set are ignored.
				if (listener != null) {
					listener.onStartTimeClick();
				}
			}
		});

		endContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onEndTimeClick();
				}
			}
		});

		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An exception thrown by onClose is logged here instead of escaping from the click
				// dispatch.
				try {
					if (listener != null) {
						listener.onClose();
					}
				} catch (Exception e) {
					CommonUtils.logException(e);
				}
			}
		});
	}

	public interface SelectTimeListener {
		void onEndTimeClick();
		void onStartTimeClick();
		void onClose();
	}

	/**
	 * Replaces any earlier listener. Passing null stops forwarding.
	 */
	public void setISelectTime(SelectTimeListener listener) {
		this.listener = listener;
	}

	public int getStartHour() {
		return startHour;
	}

	public void setStartHour(int startHour) {
		this.startHour = startHour;
	}

	public int getStartMinute() {
		return startMinute;
	}

	public void setStartMinute(int startMinute) {
		this.startMinute = startMinute;
	}

	public int getEndHour() {
		return endHour;
	}

	public void setEndHour(int endHour) {
		this.endHour = endHour;
	}

	public int getEndMinute() {
		return endMinute;
	}

	public void setEndMinute(int endMinute) {
		this.endMinute = endMinute;
	}

	/**
	 * Both the hour and the minute must be -1 to hide the start text. For example, 9 and -1 still
	 * shows the text.
	 */
	public void updateStartTimeText() {
		try {
			if (startHour == -1 && startMinute == -1) {
				startTimeView.setVisibility(INVISIBLE);
				this.closeButton.setVisibility(INVISIBLE);
			} else {
				startTimeView.setVisibility(VISIBLE);
				// Both update methods set this one close icon, so whichever runs last decides
				// whether it shows.
				if (closeable) {
					this.closeButton.setVisibility(VISIBLE);
				} else {
                    this.closeButton.setVisibility(INVISIBLE);
				}
			}
			// The text is set even when it is hidden. The resource format gets the hour, then the
			// minute.
			startTimeView.setText(String.format(context.getString(R.string.update_res_info_format_time), startHour, startMinute));
		} catch (Exception e) {
		    CommonUtils.logException(e);
        }
	}

	public void updateEndTimeText() {
		try {
			// Same -1 rule as the start time, but for the end time.
			if (endHour == -1 && endMinute == -1) {
				endTimeView.setVisibility(INVISIBLE);
				this.closeButton.setVisibility(INVISIBLE);
			} else {
				endTimeView.setVisibility(VISIBLE);
				if (closeable) {
					this.closeButton.setVisibility(VISIBLE);
				} else {
                    this.closeButton.setVisibility(INVISIBLE);
				}
			}

			endTimeView.setText(String.format(context.getString(R.string.update_res_info_format_time), endHour, endMinute));
		} catch (Exception e) {
			CommonUtils.logException(e);
		}
	}

	/**
	 * Takes effect only at the next updateStartTimeText or updateEndTimeText call.
	 */
	public void setCloseable(boolean closeable) {
		this.closeable = closeable;
	}
}
