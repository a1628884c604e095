/*
 * A compact drop-down: a text label with an optional left icon and an arrow that opens a popup
 * list just below this view when tapped. XML attributes set the icons and single-line mode.
 * setItemsWithListener builds the adapter that both the tap handler and the popup need, while
 * setItems only swaps the list and refreshes an adapter that already exists. The arrow's selected
 * state serves as the open-popup flag, and the tap handler, the dismiss listener and dismissPopup
 * keep it in step. Tapping a row closes the popup and passes the item to the listener.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * custom view spinner
 */
public class MISASpinner<T> extends LinearLayout {
    private LayoutInflater inflater;
    private ImageView ivLeftIcon;
    private TextView tvContent;
    private ImageView ivDropdown;
    private PopupWindow popupWindow;
    private View spinnerLyout;
    private View popupView;
    private List<T> items = new ArrayList<>();
    private Context context;
    private RecyclerView.Adapter adapter;
    /**
     * Starts at 0, so the first row is highlighted until a caller changes it.
     */
    int positionSelected = 0;
    /**
     * Popup width as a percent of this view's width; the default of 120 makes the popup wider than
     * the spinner.
     */
    private int widthPercent = 120;

    public MISASpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttributes(attrs);
    }

    /**
     * -1 means an absent resource, and the array is recycled in finally.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MISASpinner, 0, 0);
        try {
            int leftIconId = typedArray.getResourceId(R.styleable.MISASpinner_spinnerLeftIcon, -1);
            int iconId = typedArray.getResourceId(R.styleable.MISASpinner_spinnerDropdownIcon, -1);
            // Single-line mode defaults to true when the attribute is absent.
            boolean isSingleLine = typedArray.getBoolean(R.styleable.MISASpinner_spinnerSingleLine, true);
            if (leftIconId != -1) {
                ivLeftIcon.setVisibility(VISIBLE);
                ivLeftIcon.setImageResource(leftIconId);
            } else {
                // Without a left icon, the slot takes no space in the layout.
                ivLeftIcon.setVisibility(GONE);
            }
            if (iconId != -1) {
                ivDropdown.setImageResource(iconId);
            }
            tvContent.setSingleLine(isSingleLine);
        } catch (Exception e) {
            CommonUtils.logException(e);
        } finally {
            typedArray.recycle();
        }
    }

    private void initView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.custom_view_misa_spinner, this, true);
        spinnerLyout = findViewById(R.id.llSpinner);
        tvContent = findViewById(R.id.tvContent);
        ivDropdown = findViewById(R.id.ivDropdown);
        ivLeftIcon = findViewById(R.id.ivLeftDrawAble);
        // A selected TextView is what lets marquee ellipsizing scroll, if the layout turns it on.
        tvContent.setSelected(true);
        // The arrow starts hidden; both item setters show it once two or more items exist.
        ivDropdown.setVisibility(GONE);
        // This class does not override setOnClickListener, so the toggle listens on the whole
        // spinner.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With fewer than two choices there is nothing to pick, so the tap is ignored.
                    if (hasFewerThanTwoItems()) {
                        return;
                    }
                    // A selected arrow means the popup is open, so the tap closes it and clears
                    // the flag.
                    if (ivDropdown.isSelected()) {
                        popupWindow.dismiss();
                        ivDropdown.setSelected(false);
                    } else {
                        ivDropdown.setSelected(adapter != null);
                        // The adapter exists only after setItemsWithListener, so setItems alone
                        // never opens a popup (nor sets the open flag above).
                        if (adapter != null) {
                            showPopup(context);
                        }
                    }

                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }

    /**
     * True for a null list, an empty list or a list with one item.
     */
    private boolean hasFewerThanTwoItems() {
        return this.items == null || this.items.isEmpty() || this.items.size() < 2;
    }

    private void showPopup(Context context) {
        popupView = inflater.inflate(R.layout.custom_misa_spinner_popup, null, true);
        // Integer pixels, so a 250px-wide view at 120% gives 300px.
        popupWindow = new PopupWindow(popupView, getWidth() * widthPercent / 100,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.drawable.picture_frame));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the open flag however the popup closes, so the next tap opens it again.
                ivDropdown.setSelected(false);

            }
        });
        // A new popup and list are built on each open and bound to the shared adapter.
        RecyclerView rcvContent = popupView.findViewById(R.id.rcvContent);
        rcvContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rcvContent.setAdapter(adapter);
        // Drops down from this view's bottom-left corner with no offset.
        popupWindow.showAsDropDown(this);
    }

    /**
     * tắt popup
     */
    public void dismissPopup() {
        ivDropdown.setSelected(false);
        // Expects a popup to have been shown already, since popupWindow stays null until the first
        // open.
        popupWindow.dismiss();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public int getPositionSelected() {
        return positionSelected;
    }

    /**
     * @param items danh sách item truyền vào
     */
    public void setItems(List<T> items) {
        this.items = items;
        if (adapter != null) {
            // Rebinds the rows of an existing adapter against the new list; with no adapter the
            // list is only stored.
            adapter.notifyDataSetChanged();
        }
        ivDropdown.setVisibility(hasFewerThanTwoItems() ? GONE : VISIBLE);
    }

    /**
     * @param items             danh sách item truyền vào
     * @param selectionListener listener để bắt sự kiện khi chọn item
     */
    public void setItemsWithListener(List<T> items, SpinnerListener<T> selectionListener) {
        this.items = items;
        // Replaces any earlier adapter; the listener supplies row text and receives picks.
        adapter = new SpinnerAdapter(selectionListener);
        ivDropdown.setVisibility(hasFewerThanTwoItems() ? GONE : VISIBLE);
    }

    public void setBoldTitle(boolean isBold) {
        tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void setPositionSelected(int selectedPosition) {
        // Only stores the index; rows show it the next time they are bound.
        this.positionSelected = selectedPosition;
    }

    public void setText(String text) {
        tvContent.setText(text);
    }

    public void setWidthPercent(int widthPercent) {
        this.widthPercent = widthPercent;
    }


    public interface SpinnerListener<T> {
        void onItemClick(T data, int position);

        String getItemText(T item);
    }


    /**
     * An inner class, so it reads the spinner's items and positionSelected fields directly.
     */
    public class SpinnerAdapter extends RecyclerView.Adapter<MISASpinner<T>.SpinnerAdapter.SpinnerViewHolder> {
        private SpinnerListener<T> listener;

        public SpinnerAdapter(SpinnerListener<T> spinnerListener) {
            this.listener = spinnerListener;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(MISASpinner<T>.SpinnerAdapter.SpinnerViewHolder holder, final int position) {
            try {
                holder.contentText.setText(listener.getItemText(items.get(position)));
                // The adapter never changes positionSelected itself, so the highlight moves only
                // when a caller sets it.
                holder.itemView.setSelected(positionSelected == position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes first, then reports the pick, then rebinds the rows.
                        dismissPopup();
                        listener.onItemClick(items.get(position), position);
                        notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        public SpinnerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // inflate the item Layout
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            // create the view holder
            View view = layoutInflater.inflate(R.layout.item_view_misa_spinner, viewGroup, false);
            return new SpinnerViewHolder(view);
        }

        public class SpinnerViewHolder extends RecyclerView.ViewHolder {
            public View itemView;
            public TextView contentText;

            public SpinnerViewHolder(View v) {
                super(v);
                contentText = v.findViewById(R.id.tvContent);
                itemView = v;
            }
        }

    }
}
