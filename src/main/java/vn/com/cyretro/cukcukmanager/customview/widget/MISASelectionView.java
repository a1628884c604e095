/*
 * A form field that shows a chosen value in a floating-label text box and, when tapped, opens a
 * popup list of choices below or above it. The constructor inflates the layout and wires the tap
 * toggle first, then reads XML attributes for hint, colors and icon, and installs a watcher that
 * swaps the starred and plain hint as text comes and goes. Taps do nothing until setItems has
 * stored a list of at least two items and built the adapter. That adapter reads the shared items
 * and positionSelected fields, and tapping a row closes the popup and reports the item. The right
 * icon's selected state doubles as the open-popup flag, and the tap toggle, the dismiss listener
 * and dismissPopup keep it in step.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.AnchoredPopupWindow;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * T is the item type; the listener passed to setItems turns each item into row text through
 * getItemText.
 */
public class MISASelectionView<T> extends LinearLayout {
    private MISAEditextInputLayout editText;
    private MISATextInputLayout inputLayout;
    private ImageView clearIcon;
    private LinearLayout requireLayout;
    private TextView requireText;
    private TextView requireIcon;
    private TextView titleText;
    private Context context;
    private RelativeLayout contentLayout;
    private LayoutInflater inflater;
    private AnchoredPopupWindow popupWindow;
    private View lineView;
    /**
     * Resource ids read from XML, or -1 when the attribute is absent; setText checks for -1 before
     * using either one.
     */
    private int filledColorRes, lineColorRes;
    /**
     * hintText is the hint as given, possibly with '*' marking a required field, and plainHint is
     * the same text with every '*' removed, so "Name*" becomes "Name".
     */
    private String hintText;
    private String plainHint;
    /**
     * Index of the row drawn as selected; -1 matches no row, so nothing is highlighted until a
     * caller sets a position.
     */
    int positionSelected = -1;
    private View popupView;
    private List<T> items = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    /**
     * Popup width as a percent of the underline's width, before showPopup adds 12dp.
     */
    private int widthPercent = 100;
    private boolean isRequire = false;

    /**
     * initView must run before initAttributes, because the latter uses the context and child views
     * that initView stores.
     */
    public MISASelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // The array is recycled in the finally block even when reading fails.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MISASelectionView, 0, 0);
        try {
            // Forces the underline to 1dp tall whatever the layout file says.
            lineView.getLayoutParams().height = (int) CommonUtils.dpToPx(1);
            lineView.invalidate();
            hintText = typedArray.getString(R.styleable.MISASelectionView_selectionHint);
            filledColorRes = typedArray.getResourceId(R.styleable.MISASelectionView_selectionFilledColor, -1);//màu sau khi điền thông tin
            lineColorRes = typedArray.getResourceId(R.styleable.MISASelectionView_selectionLineColor, -1);//màu gạch chân sau khi điền thông tin
            // Without a hint attribute both hint fields stay null, and the layout's own hint and
            // title text are kept.
            if (hintText != null) {
                //cắt bỏ dấu * trong title
                plainHint = hintText.replace("*", "");
                inputLayout.setHint(hintText);
                titleText.setText(plainHint);
            }
            int iconId = typedArray.getResourceId(R.styleable.MISASelectionView_selectionClearIcon, -1);
            if (iconId != -1) {
                clearIcon.setImageResource(iconId);
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A required field with text shows the required icon only while this view is
                    // enabled, and it drops the star from the hint. A disabled field that is not
                    // required also gets the plain hint. Every other case, including empty text,
                    // falls through to restore hintText and hide the icon.
                    if (s.length() > 0) {
                        if (isRequire) {
                            requireIcon.setVisibility(isEnabled() ? VISIBLE : GONE);
                            inputLayout.setHint(plainHint);
                            return;
                        } else if (!editText.isEnabled()) {
                            requireIcon.setVisibility(GONE);
                            inputLayout.setHint(plainHint);
                            return;
                        }
                    }
                    inputLayout.setHint(hintText);
                    requireIcon.setVisibility(GONE);
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        } finally {
            typedArray.recycle();
        }
    }

    private void initView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this view, so the findViewById calls below search inside
        // it.
        inflater.inflate(R.layout.custom_misa_selection_view, this, true);
        requireLayout = findViewById(R.id.llRequire);
        requireText = findViewById(R.id.tvRequire);
        contentLayout = findViewById(R.id.rlContent);
        titleText = findViewById(R.id.tvHackSpace);
        requireIcon = findViewById(R.id.tvRequireIcon);
        editText = findViewById(R.id.etContent);
        //thiết lập không được focus vào editext
        editText.setFocusableInTouchMode(false);
        clearIcon = findViewById(R.id.ivClear);
        lineView = findViewById(R.id.v_line);
        inputLayout = findViewById(R.id.tilContent);
        inputLayout.setFocusable(false);
        // Goes through the override below, so the toggle lands on the content area, the text box
        // and the input layout rather than on this view; a later caller of setOnClickListener
        // replaces it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With fewer than two choices there is nothing to pick, so the tap is ignored;
                    // setItems hides the icon in the same case.
                    if (hasFewerThanTwoItems()) {
                        return;
                    }
                    // A selected icon means the popup is open, so the tap closes it. Otherwise the
                    // icon is marked open and a fresh popup is built, but only if setItems has
                    // already created an adapter.
                    if (clearIcon.isSelected()) {
                        popupWindow.dismiss();
                        clearIcon.setSelected(false);
                    } else {
                        clearIcon.setSelected(true);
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

    /**
     * hiển thị đối tượng của EditextInputLayout theo chiều nào
     *
     * @param popup   AnchoredPopupWindow popup
     * @param control View control
     */

    private void showPopupAligned(AnchoredPopupWindow popup, View control) {

        // Uses the control's top edge on screen. If it lies below half the screen height, the
        // popup is placed relative to the control; otherwise it drops down beneath it. On a
        // 2000px-tall screen, a field at y=1200 takes the first branch and one at y=800 the
        // second.
        int[] location = new int[2];
        control.getLocationOnScreen(location);
        DisplayMetrics dm = this.getContext().getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        boolean isOverHeading = location[1] > height * 0.5;

        if (isOverHeading) {
            popup.showRelativeTo(control, 1,
                    3, (int) CommonUtils.dpToPx(-4), (int) CommonUtils.dpToPx(-10), true);
        } else {
            // The -4dp and -2dp offsets nudge the drop-down slightly left and up from the
            // control's bottom-left corner.
            popup.showAsDropDown(control, (int) CommonUtils.dpToPx(-4), (int) CommonUtils.dpToPx(-2));
        }
    }

    private void showPopup(Context context) {
        // A new popup view and window are built on every open, so each open binds the current
        // adapter.
        popupView = inflater.inflate(R.layout.custom_misa_spinner_popup, null, true);
        popupWindow = new AnchoredPopupWindow(popupView,
                (int) ((lineView.getWidth() * widthPercent / 100 + CommonUtils.dpToPx(12))),

                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Outside-touchable and focusable let a tap outside close the popup, which also fires the
        // dismiss listener below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.drawable.picture_frame));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the open flag however the popup closes, so the next tap opens it again.
                clearIcon.setSelected(false);

            }
        });
        popupWindow.setClippingEnabled(true);
        RecyclerView rcvContent = popupView.findViewById(R.id.rcvContent);
        rcvContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rcvContent.setAdapter(adapter);
        // Anchors on the input layout rather than on this whole view.
        showPopupAligned(popupWindow, inputLayout);
    }

    public MISAEditextInputLayout getEtContent() {
        return editText;
    }

    public LinearLayout getLlRequire() {
        return requireLayout;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public int getPositionSelected() {
        return positionSelected;
    }

    public ImageView getRightIcon() {
        return clearIcon;
    }

    public TextView getTvRequire() {
        return requireText;
    }

    public View getvLine() {
        return lineView;
    }

    /**
     * tắt popup
     */
    public void dismissPopup() {
        // Expects a popup to have been shown already, since popupWindow stays null until the first
        // open.
        clearIcon.setSelected(false);
        popupWindow.dismiss();
    }

    public void hideRequire() {
        requireLayout.setVisibility(GONE);
    }

    /**
     * @param items             danh sách item truyền vào
     * @param selectionListener listener để bắt sự kiện khi chọn item
     */

    public void setItems(List<T> items, SelectionListener<T> selectionListener) {
        // The list is kept by reference and the adapter reads it when binding, so later changes to
        // it show on the next open.
        this.items = items;
        // A new adapter on each call; the listener supplies row text and receives picks.
        adapter = new SelectionAdapter(selectionListener);
        // The icon shows only for two or more items, matching the tap guard.
        clearIcon.setVisibility(hasFewerThanTwoItems() ? GONE : VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        clearIcon.setEnabled(enabled);
        inputLayout.setEnabled(enabled);
        contentLayout.setEnabled(enabled);
        // Same rule as the text watcher: the icon shows only for a non-empty, enabled, required
        // field.
        boolean isShowRequireIcon = editText.getText().length() > 0 && enabled && isRequire;
        requireIcon.setVisibility(isShowRequireIcon ? VISIBLE : GONE);
    }

    public void setHint(String hint) {
        try {
            inputLayout.setHintEnabled(true);
            // A null hint throws here, and the exception is only logged.
            plainHint = hint.replace("*", "");
            inputLayout.setHint(hint);
            titleText.setText(plainHint);
            // The input layout keeps the starred hint, but hintText becomes the plain text, so the
            // watcher's fallback later shows no star.
            hintText = plainHint;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setIsRequire(boolean isRequire) {
        this.isRequire = isRequire;
        // Turning the flag off makes the watcher's fallback hint the plain text; turning it on
        // leaves hintText unchanged.
        if (!isRequire) {
            hintText = plainHint;
        }

    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // super is not called, so this view itself gets no listener; the same listener goes on the
        // three inner views instead.
        contentLayout.setOnClickListener(onClickListener);
        editText.setOnClickListener(onClickListener);
        inputLayout.setOnClickListener(onClickListener);
        editText.setOnClickListener(onClickListener);
    }

    /**
     * @param selectedPosition gán vị trí select
     */
    public void setPositionSelected(int selectedPosition) {
        this.positionSelected = selectedPosition;
    }

    /**
     * @param requireText chuỗi bắt buộc nhập
     */
    public void setRequire(String requireText) {
        this.requireText.setText(requireText);
    }

    public void setText(String text) {
        // Setting the text fires the watcher, which updates the hint and the required icon before
        // the color work below.
        editText.setText(text);
        editText.clearFocus();
        // A null text skips all color changes.
        if (text != null) {
            // Non-empty text recolors the hint from the text only when a filled-color attribute
            // was given; otherwise the hint gets the default color.
            if (text.length() > 0 && filledColorRes != -1) {
                inputLayout.updateColorByText();
            } else {
                inputLayout.setDefaultColor();
            }
            //set màu dường kẻ dưới
            if (lineColorRes != -1) {
                lineView.setBackgroundColor(context.getResources().getColor(lineColorRes));
            }
        }
    }

    public void setWidthPercent(int widthPercent) {
        this.widthPercent = widthPercent;
    }

    public void setRequireText(String textErrorRequired) {
        requireText.setText(textErrorRequired);
        requireLayout.setVisibility(View.VISIBLE);
    }

    public interface SelectionListener<T> {
        void onItemClick(T data, int position);

        String getItemText(T item);
    }

    /**
     * An inner class, so it reads the view's items and positionSelected fields directly.
     */
    public class SelectionAdapter extends RecyclerView.Adapter<MISASelectionView<T>.SelectionAdapter.SelectionViewHolder> {
        private SelectionListener<T> listener;

        public SelectionAdapter(SelectionListener<T> selectionListener) {
            this.listener = selectionListener;
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(MISASelectionView<T>.SelectionAdapter.SelectionViewHolder holder, final int position) {
            try {
                holder.contentText.setText(listener.getItemText(items.get(position)));
                // The adapter never changes positionSelected itself, so the listener or caller
                // must call setPositionSelected for the highlight to move.
                holder.itemView.setSelected(positionSelected == position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes first, then reports the pick, then rebinds the rows so a new
                        // positionSelected is drawn on the next open.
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
        public MISASelectionView<T>.SelectionAdapter.SelectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // inflate the item Layout
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            // Inflated against the parent but not attached, because RecyclerView attaches it.
            View view = layoutInflater.inflate(R.layout.item_view_misa_spinner, viewGroup, false);
            return new SelectionViewHolder(view);
        }

        public class SelectionViewHolder extends RecyclerView.ViewHolder {
            public View itemView;
            public TextView contentText;

            public SelectionViewHolder(View v) {
                super(v);
                contentText = v.findViewById(R.id.tvContent);
                itemView = v;

            }
        }

    }
}
