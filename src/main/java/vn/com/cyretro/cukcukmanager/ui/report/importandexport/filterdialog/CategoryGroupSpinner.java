/*
 * A clickable row shows the current category and, on tap, opens a PopupWindow below itself that
 * lists the categories in a RecyclerView. setData supplies the list and a callback; the callback
 * gives each row its label and is told when a row is picked. The owner then pushes the shown text
 * and the highlighted position back through setText and setPositionSelected. The dropdown icon's
 * selected state tracks whether the popup is open, and lists with fewer than two items never open
 * it. Icons and single-line text come from the MISASpinner styleable attributes.
 */
package vn.com.cyretro.cukcukmanager.ui.report.importandexport.filterdialog;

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
import vn.com.cyretro.cukcukmanager.entities.GetStocAndCategoryByBranchIDResponse;

public class CategoryGroupSpinner extends LinearLayout {
    private Context context;
    private View spinnerLayout, popupView;
    private LayoutInflater inflater;
    private TextView tvContent;
    private ImageView ivDropdown;
    private ImageView ivLeftDrawable;
    private PopupWindow popupWindow;
    private CategoryGroupSpinner.CategoryAdapter adapter;
    private List<GetStocAndCategoryByBranchIDResponse.CategoryItem> categoryItems = new ArrayList<>();
    /**
     * Index highlighted in the popup; onBindViewHolder compares each bound position with it.
     */
    int positionSelected = 0;
    /**
     * Popup width as a percent of this view's width; the default of 120 makes the popup wider than
     * the row.
     */
    private int widthPercent = 120;

    public interface CategoryItemCallback {
        String getLabel(GetStocAndCategoryByBranchIDResponse.CategoryItem item);

        void onItemSelected(GetStocAndCategoryByBranchIDResponse.CategoryItem item, int position);
    }

    public CategoryGroupSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run first, because applyAttributes uses the views that init finds.
        init(context);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MISASpinner, 0, 0);
        try {
            // -1 stands for an attribute that was not set.
            int drawable = typedArray.getResourceId(R.styleable.MISASpinner_spinnerLeftIcon, -1);
            int dropDown = typedArray.getResourceId(R.styleable.MISASpinner_spinnerDropdownIcon, -1);
            boolean isSingleLine = typedArray.getBoolean(R.styleable.MISASpinner_spinnerSingleLine, true);
            if (drawable != -1) {
                ivLeftDrawable.setVisibility(VISIBLE);
                ivLeftDrawable.setImageResource(drawable);
            } else {
                // With no left icon, the image is removed from layout rather than leaving empty
                // space.
                ivLeftDrawable.setVisibility(GONE);
            }
            // Without a dropdown icon attribute, the icon from the inflated layout stays.
            if (dropDown != -1) {
                ivDropdown.setImageResource(dropDown);
            }

            tvContent.setSingleLine(isSingleLine);
        } catch (Exception e) {
            CommonUtils.logException(e);
        } finally {
            // Called in finally, so the TypedArray is released even when applying an attribute
            // throws.
            typedArray.recycle();
        }
    }

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.custom_view_misa_spinner, this, true);
        spinnerLayout = findViewById(R.id.llSpinner);
        tvContent = findViewById(R.id.tvContent);
        ivDropdown = findViewById(R.id.ivDropdown);
        ivLeftDrawable = findViewById(R.id.ivLeftDrawAble);
        tvContent.setSelected(true);
        // Hidden until setData supplies a list of two or more items.
        ivDropdown.setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Taps do nothing while there is nothing to choose between.
                    if (isEmptyOrSingle()) {
                        return;
                    }
                    // The icon's selected flag doubles as the open or closed state: when
                    // unselected, a tap opens the popup; when selected, a tap closes it.
                    if (!ivDropdown.isSelected()) {
                        ivDropdown.setSelected(true);
                        if (adapter != null)
                            showPopup(context);
                    } else {
                        popupWindow.dismiss();
                        ivDropdown.setSelected(false);
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }

    private boolean isEmptyOrSingle() {
        // True for a null list, an empty list or one item; the size check alone would cover the
        // empty case.
        return categoryItems == null || categoryItems.isEmpty() || categoryItems.size() < 2;
    }

    private void showPopup(Context context) {
        // A new popup view and window are built on every open, while the adapter from setData is
        // reused across them.
        popupView = inflater.inflate(R.layout.custom_misa_spinner_popup, null, true);
        // Width uses integer math, getWidth() * widthPercent / 100: a 300 px row with the default
        // 120 gives a 360 px popup.
        popupWindow = new PopupWindow(popupView, getWidth() * widthPercent / 100, LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // With focus and outside touches enabled, the popup can close without a row tap, and the
        // dismiss listener still runs.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.drawable.picture_frame));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the open flag however the popup closes, so the next tap on the row opens
                // it again.
                ivDropdown.setSelected(false);
            }
        });
        RecyclerView rcvContent = popupView.findViewById(R.id.rcvContent);
        rcvContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rcvContent.setAdapter(adapter);
        popupWindow.showAsDropDown(this);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public int getPositionSelected() {
        return positionSelected;
    }

    public void dismissPopup() {
        // Clears the flag before dismissing; onDismiss then clears it a second time.
        ivDropdown.setSelected(false);
        popupWindow.dismiss();
    }

    /**
     * Builds a new adapter on each call. The adapter reads this.categoryItems, so the list passed
     * here is what the popup shows.
     */
    public void setData(List<GetStocAndCategoryByBranchIDResponse.CategoryItem> categoryItems, CategoryItemCallback callback) {
        this.categoryItems = categoryItems;
        adapter = new CategoryAdapter(callback);
        // The icon is shown only when there are at least two items to choose from.
        ivDropdown.setVisibility(isEmptyOrSingle() ? GONE : VISIBLE);
    }

    public void setPositionSelected(int positionSelected) {
        this.positionSelected = positionSelected;
    }


    public void setText(String result) {
        tvContent.setText(result);
    }

    public void setWidthPercent(int widthPercent) {
        this.widthPercent = widthPercent;
    }


    /**
     * Rows come from the outer spinner's categoryItems and positionSelected, not from a list held
     * by the adapter.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        private CategoryItemCallback callback;

        public CategoryAdapter(CategoryItemCallback callback) {
            this.callback = callback;
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public TextView tvName;
            public View root;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvContent);
                root = itemView;
            }
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_view_misa_spinner, parent, false);
            return new CategoryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final CategoryViewHolder holder, final int position) {
            try {
                final GetStocAndCategoryByBranchIDResponse.CategoryItem item = categoryItems.get(position);
                // child categories are indented
                if (!CommonUtils.isNullOrEmpty(item.getParentID())) {
                    // Rows with a parent ID are shifted by 16 dp, converted to pixels and rounded:
                    // at density 2.0 that is (int)(32 + 0.5) = 32 px.
                    holder.tvName.setPadding((int) (16 * context.getResources().getDisplayMetrics().density + 0.5f), 0, 0, 0);
                } else {
                    // Top-level rows get (int)(0 + 0.5) = 0 px, which clears padding left over
                    // when a holder is reused from a child row.
                    holder.tvName.setPadding((int) (0 * context.getResources().getDisplayMetrics().density + 0.5f), 0, 0, 0);
                }
                holder.tvName.setText(callback.getLabel(item));
                // The highlight follows positionSelected, not the row that was just tapped.
                holder.root.setSelected(positionSelected == position);
                holder.root.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the popup first, then tells the callback, which in the dialog
                        // sets the text and positionSelected; notifyDataSetChanged then rebinds
                        // every row so the highlight moves.
                        dismissPopup();
                        callback.onItemSelected(item, position);
                        notifyDataSetChanged();
                    }
                });
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return categoryItems != null ? categoryItems.size() : 0;
        }
    }
}
