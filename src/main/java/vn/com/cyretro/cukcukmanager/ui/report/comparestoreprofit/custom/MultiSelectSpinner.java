/*
 * A dropdown control that shows named values in a popup and lets the user pick several, with entry
 * 0 acting as an exclusive choice, such as an added All entry whose value is null. Each entry's
 * selected flag lives in the NamedValue objects of the items list, which the header text and
 * SpinnerAdapter both read and change. After construction, setItems supplies the entries and a
 * SelectionListener. Tapping the control then opens a fresh popup around the shared adapter, and
 * each row tap updates the flags and the header label and passes the selected non-null values to
 * the listener.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.custom;

import android.content.Context;
import android.content.res.TypedArray;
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
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.NamedValue;

public class MultiSelectSpinner<T> extends LinearLayout {
    private View                       spinnerLayout;
    private TextView                   contentText;
    private ImageView                  dropdownIcon;
    private ImageView                  leftIcon;
    /**
     * Shared with the caller of setItems and with the adapter rather than copied; selection state
     * is kept only in the entries' flags.
     */
    private List<NamedValue<T>>        items        = new ArrayList<>();
    private PopupWindow                popupWindow;
    private View                       popupView;
    private RecyclerView.Adapter       adapter;
    private Context                    context;
    private LayoutInflater             inflater;
    int                                positionSelected = 0;
    /**
     * Popup width as a percentage of this view's width; the default of 120 makes the popup wider
     * than the control.
     */
    private int                        widthPercent     = 120;

    public PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    /**
     * Entries with a null value, such as the All entry, are skipped, so only real items are
     * returned.
     */
    public List<T> getItemList() {
        List<T> items = new ArrayList<>();
        for (NamedValue<T> item : this.items) {
            if (item.getValue() != null) {
                items.add(item.getValue());
            }
        }
        return items;
    }

    public int getPositionSelected() {
        return positionSelected;
    }

    public interface SelectionListener<T> {
        void onSelectionChanged(List<T> selectedObjects);
    }

    private int getNumberOfSelectedItems() {
        int count = 0;
        for (NamedValue<T> item : items) {
            if (item.getSelected()) {
                count++;
            }
        }
        return count;
    }

    private List<NamedValue<T>> getRawSelectedItemList() {
        List<NamedValue<T>> items = new ArrayList<>();
        for (NamedValue<T> item : this.items) {
            if (item.getSelected()) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Like getRawSelectedItemList but without null-valued entries, so when only All is selected
     * the listener receives an empty list.
     */
    private List<T> getSelectedItemList() {
        List<T> items = new ArrayList<>();
        for (NamedValue<T> item : this.items) {
            if (item.getValue() != null) {
                if (item.getSelected()) {
                    items.add(item.getValue());
                }
            }
        }
        return items;
    }

    public void setItems(final List<NamedValue<T>> items, final SelectionListener<T> listener, boolean isAllItemNeeded) {
        // The list is kept by reference and the All entry is inserted into it, so the caller's
        // list changes; it must be non-null and, without the All entry, non-empty, or get(0) below
        // throws.
        this.items = items;
        adapter = new SpinnerAdapter(listener);
        // Icon visibility is decided before the All entry is added.
        dropdownIcon.setVisibility(isItemListEmpty() ? GONE : VISIBLE);
        boolean selected = false;
        for (NamedValue<T> selectedObject : items) {
            if (selectedObject.getSelected()) {
                selected = true;
                break;
            }
        }
        if (isAllItemNeeded) {
            NamedValue<T> item = new NamedValue<>(context.getString(R.string.text_all), null, false);
            this.items.add(0, item);
        }
        // The check ran before All was inserted, and All starts unselected, so with no preselected
        // entries index 0 becomes selected, and that is All whenever it was added.
        if (!selected) {
            //Select the first item by default
            this.items.get(0).setSelected(true);
        }
        // With two or more selected, the header shows the number_of_options text filled with the
        // count; with one, it shows that entry's name.
        int count = getNumberOfSelectedItems();
        if (count > 1) {
            contentText.setText(context.getString(R.string.number_of_options, count));
        } else {
            List<NamedValue<T>> selectedNames = getRawSelectedItemList();
            contentText.setText(selectedNames.get(0).getName());
        }
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first: it stores context and finds the child views that initAttributes
        // reads and changes.
        initView(context);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Reads the same styleable as MISASpinner; -1 marks an absent resource, so a missing left
        // icon hides that icon, while a missing dropdown icon keeps the layout's own image.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                                                                  R.styleable.MISASpinner, 0, 0);
        try {
            // Indices into the MISASpinner styleable
            int leftDrawable = ta.getResourceId(R.styleable.MISASpinner_spinnerLeftIcon, -1);
            int dropdownDrawable = ta.getResourceId(R.styleable.MISASpinner_spinnerDropdownIcon, -1);
            boolean isSingleLine = ta.getBoolean(R.styleable.MISASpinner_spinnerSingleLine, true);

            if (leftDrawable != -1) {
                leftIcon.setVisibility(View.VISIBLE);
                leftIcon.setImageResource(leftDrawable);
            } else {
                leftIcon.setVisibility(View.GONE);
            }
            if (dropdownDrawable != -1) {
                dropdownIcon.setImageResource(dropdownDrawable);
            }
            contentText.setSingleLine(isSingleLine);
        } catch (Exception e) {
            CommonUtils.logException(e);
        } finally {
            // The TypedArray is recycled even when reading failed.
            ta.recycle();
        }
    }


    private void initView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Attaches the layout directly to this LinearLayout, so the lookups below search that
        // inflated content.
        inflater.inflate(R.layout.custom_view_misa_spinner, this, true);
        spinnerLayout = findViewById(R.id.llSpinner);
        contentText = findViewById(R.id.tvContent);
        dropdownIcon = findViewById(R.id.ivDropdown);
        leftIcon = findViewById(R.id.ivLeftDrawAble);

        contentText.setSelected(true);

        // Hidden until setItems shows it for a non-empty list.
        dropdownIcon.setVisibility(View.GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow's selected state doubles as the open-popup flag, and each click
                // toggles it; exceptions are logged rather than thrown.
                try {
                    // Nếu spinner ko có item thì ko cho hiện lên bảng chọn
                    if (!isItemListEmpty()) {
                        //Nếu popup đang hiện thì ẩn đi
                        if (dropdownIcon.isSelected()) {
                            popupWindow.dismiss();
                            dropdownIcon.setSelected(false);
                        }
                        //Nếu popup đang đóng thì mở lên
                        else {
                            dropdownIcon.setSelected(true);
                            if (adapter != null) {
                                showPopup(context);
                            }
                        }

                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }

    private boolean isItemListEmpty() {
        return items == null || items.isEmpty();
    }

    /**
     * Runs as the popup's dismiss listener, so closing by an outside tap also resets the open
     * flag.
     */
    private void collapseArrow() {
        dropdownIcon.setSelected(false);
    }

    private void showPopup(Context context) {
        // A new popup is built on every opening around the shared adapter, so selections persist
        // between openings; its width uses integer math, e.g. a 200 px control at 120 gives 240
        // px.
        popupView = inflater.inflate(R.layout.custom_misa_spinner_popup, null, true);


        // Tạo popup và set size và cách đóng
        popupWindow = new PopupWindow(popupView, getWidth() * widthPercent / 100, LayoutParams.WRAP_CONTENT);
        // Outside touches are allowed to close the popup, which then triggers collapseArrow.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.drawable.picture_frame));
        popupWindow.setOnDismissListener(() -> collapseArrow());

        RecyclerView rcvContent = popupView.findViewById(R.id.rcvContent);
        rcvContent.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rcvContent.setAdapter(adapter);
        popupWindow.showAsDropDown(this);
    }

    /**
     * Đóng bảng chọn spinner và thu mũi tên lại
     */
    public void closePopup() {
        dropdownIcon.setSelected(false);
        popupWindow.dismiss();
    }

    public void setPositionSelected(int positionSelected) {
        this.positionSelected = positionSelected;
    }

    /**
     * Takes effect at the next opening, because the width is computed in showPopup.
     */
    public void setWidthPercent(int widthPercent) {
        this.widthPercent = widthPercent;
    }

    public void setText(String text) {
        contentText.setText(text);
    }

    /**
     * Reads and changes the outer items list directly, so the row count and check marks follow
     * whatever setItems stored.
     */
    public class SpinnerAdapter extends RecyclerView.Adapter<SpinnerAdapter.ItemViewHolder> {
        private final SelectionListener<T> listener;

        public SpinnerAdapter(SelectionListener<T> listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            try {
                final NamedValue<T> item = items.get(position);
                holder.textView.setText(item.getName());
                holder.checkIcon.setVisibility(item.getSelected() ? View.VISIBLE : View.GONE);
                // The click captures the bound position; notifyDataSetChanged runs after every
                // selection and rebinds the rows, keeping it current.
                holder.itemView.setOnClickListener(v -> onItemSelected(item, position, v));
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        /**
         * Worked example with [All, A, B] and All selected: tapping A deselects All and selects A,
         * and the listener gets [A]; tapping B leaves two selected, so the header shows the count
         * and the listener gets [A, B]; tapping All clears A and B, and the listener gets an empty
         * list.
         */
        private void onItemSelected(NamedValue<T> item, int position, View v) {
            // Nếu chỉ có 1 item đang được chọn và item đang được click đã được chọn thì ko làm gì cả
            int count = getNumberOfSelectedItems();
            if (count == 1 && item.getSelected()) {
                return;
            }

            // Click vào item đầu tiên thì bỏ chọn các item còn lại, click vào item khác thì bỏ chọn item đầu tiên
            if (position == 0) {
                // Entry 0 is exclusive whether or not it is the All entry.
                for (int i = 1; i < items.size(); i++) {
                    items.get(i).setSelected(false);
                }
            } else {
                items.get(0).setSelected(false);
            }

            // Đổi lại trạng thái được chọn khi item được click
            item.setSelected(position == 0 || !item.getSelected());
            //cập nhật hiển thị số lượng option đang được chọn
            count = getNumberOfSelectedItems();
            if (count > 1) {
                contentText.setText(context.getString(R.string.number_of_options, count));
            } else {
                List<NamedValue<T>> selectedNames = getRawSelectedItemList();
                contentText.setText(selectedNames.get(0).getName());
            }
            notifyDataSetChanged();
            //Call Listener
            listener.onSelectionChanged(getSelectedItemList());
            //Đóng bảng chọn nếu chỉ có 1 giá trị (option all)
            if (items.size() <= 2) {
                closePopup();
            }
        }

        @Override
        public SpinnerAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached, since
            // RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext())
                                   .inflate(R.layout.item_view_multiselect_spinner, parent, false);

            return new ItemViewHolder(v);
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView  textView;
            public ImageView checkIcon;
            public View      rootView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tvContent);
                checkIcon = itemView.findViewById(R.id.iv_selected);
                rootView = itemView;
            }
        }
    }

}
