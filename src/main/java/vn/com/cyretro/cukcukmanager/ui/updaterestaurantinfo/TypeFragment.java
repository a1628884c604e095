/*
 * Displays a restaurant's types and cuisine styles as read-only, comma-separated text in four
 * selection views. newInstance stores a RestaurantParam in the fragment arguments. onViewCreated
 * makes the views wrapping and disabled, reads the param back and passes its reference list to
 * bindRestaurantTypes. That method sorts each reference by category (TYPE or STYPE) and by whether
 * it has a parent, building one text per view through appendTypeName, then hides the detail and
 * style views that stay empty. Without a param the fragment backs out through its activity.
 */
package vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;

import butterknife.BindView;

import java.util.List;

import app.ui.base.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.entities.RestaurantParam;
import vn.com.cyretro.cukcukmanager.entities.RestaurantTypeReference;
import vn.com.cyretro.cukcukmanager.enums.CategoryType;

public class TypeFragment extends BaseFragment {
    /**
     * Filled by TypeFragment_ViewBinding's constructor and set back to null by its unbind, so
     * these four fields are usable only between those two calls.
     */
    @BindView(R.id.tv_type_restaurant)
    public MISASelectionView tvTypeRestaurant;

    @BindView(R.id.tv_detail)
    public MISASelectionView tvTypeRestaurantDetail;

    @BindView(R.id.tv_cuisine_style)
    public MISASelectionView tvCuisineStyle;

    @BindView(R.id.tv_detail_cuisine_style)
    public MISASelectionView tvCuisineStyleDetail;

    public TypeFragment() {
    }

    /**
     * Each item lands in at most one type view and at most one style view: a null parent means top
     * level, a non-null parent means detail, and any other category is skipped. Example: TYPE
     * items A (no parent), B and C (both with a parent) give tvTypeRestaurant "A" and
     * tvTypeRestaurantDetail "B, C". A null list throws when iterated, and onViewCreated logs
     * that.
     */
    private void bindRestaurantTypes(List<RestaurantTypeReference> items) {
        StringBuilder typeNames = new StringBuilder();
        StringBuilder typeDetailNames = new StringBuilder();
        StringBuilder styleNames = new StringBuilder();
        StringBuilder styleDetailNames = new StringBuilder();
        for (RestaurantTypeReference item : items) {
            if (item.getParentId() != null && item.getCategoryType() == CategoryType.TYPE.getCategoryType()) {
                appendTypeName(tvTypeRestaurantDetail, item, typeDetailNames);
            } else if (item.getParentId() == null && item.getCategoryType() == CategoryType.TYPE.getCategoryType()) {
                appendTypeName(tvTypeRestaurant, item, typeNames);
            }
            if (item.getParentId() != null && item.getCategoryType() == CategoryType.STYPE.getCategoryType()) {
                appendTypeName(tvCuisineStyleDetail, item, styleDetailNames);
            } else if (item.getParentId() == null && item.getCategoryType() == CategoryType.STYPE.getCategoryType()) {
                appendTypeName(tvCuisineStyle, item, styleNames);
            }
        }
        // A builder is empty only if no item matched its bucket, since every append adds text;
        // visibility is set here for the detail and style views only.
        if (typeDetailNames.toString().isEmpty()) {
            tvTypeRestaurantDetail.setVisibility(View.GONE);
        } else {
            tvTypeRestaurantDetail.setVisibility(View.VISIBLE);
        }

        if (styleNames.toString().isEmpty()) {
            tvCuisineStyle.setVisibility(View.GONE);
        } else {
            tvCuisineStyle.setVisibility(View.VISIBLE);
        }

        if (styleDetailNames.toString().isEmpty()) {
            tvCuisineStyleDetail.setVisibility(View.GONE);
        } else {
            tvCuisineStyleDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the view's text before adding the separator, so the view never ends with a comma: names
     * A then B show "A", then "A, B", while the builder itself ends with "A, B, ".
     */
    private void appendTypeName(MISASelectionView textView, RestaurantTypeReference item, StringBuilder builder) {
        builder.append(item.getRestaurantTypeName());
        textView.setText(builder.toString());
        builder.append(", ");
    }

    public static TypeFragment newInstance(RestaurantParam param) {
        TypeFragment fragment = new TypeFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in onViewCreated.
        bundle.putParcelable("TYPE_FRAGMENT", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_type;
    }

    @Override
    public void initViews(View view) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Any exception below, such as a null reference list, is logged rather than thrown,
        // leaving the views as far as setup got.
        try {
            // Multi-line and disabled so long joined lists wrap and the fields cannot be edited.
            tvCuisineStyle.getEtContent().setSingleLine(false);
            tvCuisineStyleDetail.getEtContent().setSingleLine(false);
            tvTypeRestaurantDetail.getEtContent().setSingleLine(false);
            tvTypeRestaurant.getEtContent().setSingleLine(false);
            tvCuisineStyle.getEtContent().setEnabled(false);
            tvCuisineStyleDetail.getEtContent().setEnabled(false);
            tvTypeRestaurantDetail.getEtContent().setEnabled(false);
            tvTypeRestaurant.getEtContent().setEnabled(false);

            tvCuisineStyle.getEtContent().setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            tvCuisineStyle.getEtContent().setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            tvCuisineStyleDetail.getEtContent().setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            tvCuisineStyleDetail.getEtContent().setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

            tvCuisineStyle.getEtContent().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            tvCuisineStyle.getEtContent().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            tvCuisineStyleDetail.getEtContent().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            tvCuisineStyleDetail.getEtContent().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            RestaurantParam param = null;
            if (getArguments() != null) {
                param = getArguments().getParcelable("TYPE_FRAGMENT");
            }
            // Without a param there is nothing to show, so the fragment asks the activity to go
            // back.
            if (param != null) {
                bindRestaurantTypes(param.getListRestaurantTypeReference());
            } else {
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    @Override
    public String getScreenName() {
        return null;
    }
}
