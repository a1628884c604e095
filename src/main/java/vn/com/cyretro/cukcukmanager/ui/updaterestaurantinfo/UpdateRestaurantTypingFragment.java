/*
 * Runs one page of a restaurant-info flow in which the user picks restaurant types, detail types,
 * food styles and detail food styles in four chip boxes. Each detail box is offered only the
 * children of the parents currently chosen in the box above it, which are looked up through the
 * injected RestaurantDataManager. onViewCreated builds the four boxes and their adapters, then
 * preselects chips from the restaurant being edited or from the data manager's default
 * information. The pager asks hasTypes to check the page, and asks filterTypes to turn the four
 * selections into add and delete states against the saved references.
 */
package vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.adapter.RestaurantInfoPagerAdapter;
import app.adapter.RestaurantTypeAdapter;
import contract.RestaurantDataManager;
import app.ui.base.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.chipviews.ChipTextBase;
import vn.com.cyretro.cukcukmanager.customview.chipviews.MISAChipText;
import vn.com.cyretro.cukcukmanager.customview.widget.MultiSelectContentCustomView;
import vn.com.cyretro.cukcukmanager.entities.RestaurantTypeReference;
import vn.com.cyretro.cukcukmanager.enums.EditAction;
import vn.com.cyretro.cukcukmanager.enums.RestaurantType;

/**
 * Acts as the pager's TypeData source; all selection state lives in the four chip boxes, and the
 * fragment keeps only their adapters and the data manager.
 */
public class UpdateRestaurantTypingFragment extends BaseFragment implements RestaurantInfoPagerAdapter.TypeData {

    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.imgBack)
    public ImageView imgBack;
    @BindView(R.id.tvToolbar)
    public TextView tvToolbar;
    @BindView(R.id.msRestaurantType)
    public MultiSelectContentCustomView msRestaurantType;
    @BindView(R.id.msDetailRestaurantType)
    public MultiSelectContentCustomView msDetailRestaurantType;
    @BindView(R.id.msFoodStyle)
    public MultiSelectContentCustomView msFoodStyle;
    @BindView(R.id.msDetailFoodStyle)
    public MultiSelectContentCustomView msDetailFoodStyle;

    /**
     * Must be set through setDataManager before onViewCreated, which reads it at once; a null here
     * makes onViewCreated throw and the catch only logs it, leaving the page unbound.
     */
    private RestaurantDataManager dataManager;

    // adapter
    private RestaurantTypeAdapter restaurantTypeAdapter;
    /**
     * Created in setupDetailRestaurantTypeAdapter and refilled by the parent box's callbacks and
     * by bindSelectedReferences, so the setup methods must run before either of those.
     */
    private RestaurantTypeAdapter detailRestaurantTypeAdapter;
    private RestaurantTypeAdapter foodStyleAdapter;
    private RestaurantTypeAdapter detailFoodStyleAdapter;
    /**
     * Set only by newInstance and read once in initViews to hide or show the page's own action bar
     * layout.
     */
    private boolean hideActionBar;
    /** The chip boxes' layout listeners: they sit on the window's observer, so they go with the views. */
    private final List<ViewTreeObserver.OnGlobalLayoutListener> layoutListeners = new ArrayList<>();

    /**
     * Builds a fresh adapter over the top-level restaurant types, which are the references fetched
     * with a null parent id, and attaches it to the first chip box; the dropdown click calls this
     * again, so each opening reads the current data.
     */
    private void setupRestaurantTypeAdapter() {
        try {
            // The null second argument asks for the entries with no parent, which are the
            // top-level types.
            ArrayList<RestaurantTypeReference> restaurantTypes = dataManager.getTypeReferences(RestaurantType.RESTAURANT_TYPE.getValue(), null);
            // khởi tạo adapter cho loại quan đầu tiên
            restaurantTypeAdapter = new RestaurantTypeAdapter(getContext(), restaurantTypes, msRestaurantType.getChipText().getListSelected());
            // When the adapter reports an entity, it becomes a chip only if no selected chip has
            // the same type id, so repeated reports do not duplicate chips.
            restaurantTypeAdapter.setListener(new RestaurantTypeAdapter.OnItemRemovedListener() {
                @Override
                public void onItemRemoved(RestaurantTypeReference entity, int position) {
                    try {
                        List<RestaurantTypeReference> selectedTypes = msRestaurantType.getChipText().getListSelected();
                        // nếu đã bị xóa thì add lại
                        if (!containsReference(selectedTypes, entity)) {
                            // After a new parent is added, the detail adapter's choices are
                            // rebuilt from the children of every selected parent, not only the one
                            // just added.
                            msRestaurantType.getChipText().addRestaurantType(entity);
                            // lọc các option tiếp theo.
                            selectedTypes = msRestaurantType.getChipText().getListSelected();
                            if (selectedTypes != null) {
                                // getAllItems() is appended to directly below, so both clear calls
                                // run first; otherwise children of earlier parents would pile up
                                // on each rebuild.
                                detailRestaurantTypeAdapter.clear();
                                detailRestaurantTypeAdapter.clearItems();
                                for (RestaurantTypeReference restaurantTypeReference : selectedTypes) {
                                    detailRestaurantTypeAdapter.getAllItems().addAll(dataManager.getTypeReferences(RestaurantType.RESTAURANT_TYPE.getValue(), restaurantTypeReference.getRestaurantTypeId()));
                                }
                                detailRestaurantTypeAdapter.notifyDataSetChanged();
                                // The detail box is hidden when no selected parent has children;
                                // for example, two chosen parents with zero and three children
                                // give three items, and the box is shown.
                                boolean showDetailRestaurantType = detailRestaurantTypeAdapter.getAllItems().size() > 0;
                                if (showDetailRestaurantType) {
                                    msDetailRestaurantType.setVisibility(View.VISIBLE);
                                } else {
                                    msDetailRestaurantType.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });

            // The adapter reads the live selection through this provider each time it asks, rather
            // than a copy taken when the adapter was built.
            restaurantTypeAdapter.setTypeProvider(new RestaurantTypeAdapter.TypeListProvider() {
                @Override
                public List<RestaurantTypeReference> getAllTypes() {
                    return msRestaurantType.getChipText().getListSelected();
                }
            });
            // Replacing the adapter here drops the one built on an earlier call, along with its
            // listeners.
            msRestaurantType.getChipText().setAdapter(restaurantTypeAdapter);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Collects the children of every currently selected restaurant type and builds the detail
     * box's adapter over them; with no parent selected the list is empty.
     */
    private void setupDetailRestaurantTypeAdapter() {
        try {
            // Children are gathered per parent in selection order, so parents sharing a child
            // would list it once for each of them.
            List<RestaurantTypeReference> detailRestaurantTypes = new ArrayList<>();
            List<RestaurantTypeReference> restaurantTypes = msRestaurantType.getChipText().getListSelected();
            if (restaurantTypes != null) {
                for (RestaurantTypeReference reference : restaurantTypes) {
                    detailRestaurantTypes.addAll(dataManager.getTypeReferences(RestaurantType.RESTAURANT_TYPE.getValue(), reference.getRestaurantTypeId()));
                }
            }
            // The fourth argument is the detail box's own current selection, so reopening the
            // dropdown keeps chips already chosen there.
            detailRestaurantTypeAdapter = new RestaurantTypeAdapter(getContext(), detailRestaurantTypes, msDetailRestaurantType.getChipText().getListSelected());
            // The detail box only adds the entity as a chip when its type id is not yet selected;
            // unlike the parent box, it has no lower level to refilter.
            detailRestaurantTypeAdapter.setListener(new RestaurantTypeAdapter.OnItemRemovedListener() {
                @Override
                public void onItemRemoved(RestaurantTypeReference entity, int position) {
                    try {
                        // mỗi lần xóa thì lưu lậy list đang chọn
                        List<RestaurantTypeReference> selectedDetailRes = msDetailRestaurantType.getChipText().getListSelected();
                        // nếu nó chưa bị xóa khỏi list thì add lại.
                        if (!containsReference(selectedDetailRes, entity)) {

                            msDetailRestaurantType.getChipText().addRestaurantType(entity);
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });

            // Lets the adapter read the detail box's current chips on demand.
            detailRestaurantTypeAdapter.setTypeProvider(new RestaurantTypeAdapter.TypeListProvider() {
                @Override
                public List<RestaurantTypeReference> getAllTypes() {
                    return msDetailRestaurantType.getChipText().getListSelected();
                }
            });
            msDetailRestaurantType.getChipText().setAdapter(detailRestaurantTypeAdapter);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Preselects chips in all four boxes from the given lists, skipping any type id already
     * selected, and keeps each detail adapter's choices in step with the parents it has just
     * added. Any list may be null or empty; an empty detail list leads to a visibility recheck for
     * that detail box instead of adding chips.
     */
    private void bindSelectedReferences(
            List<RestaurantTypeReference> restaurantTypes,
            List<RestaurantTypeReference> detailRestaurantTypes,
            List<RestaurantTypeReference> foodStyles,
            List<RestaurantTypeReference> detailFoodStyles
    ) {
        try {
            // Parents are bound before their details so the detail adapter already holds the right
            // children when the detail chips are added below.
            if (restaurantTypes != null && restaurantTypes.size() > 0) {
                for (RestaurantTypeReference restaurantTypeReference : restaurantTypes) {
                    // Checked against the live selection on each pass, so a duplicate id within
                    // the incoming list is added only once.
                    if (!containsReference(msRestaurantType.getChipText().getListSelected(), restaurantTypeReference)) {
                        msRestaurantType.getChipText().addRestaurantType(restaurantTypeReference);
                        // lọc các option tiếp theo.
                        List<RestaurantTypeReference> selectedTypes = msRestaurantType.getChipText().getListSelected();
                        if (selectedTypes != null) {
                            // The same rebuild as in the parent adapter's callback: empty the
                            // detail choices, then refill them from the children of every selected
                            // parent.
                            detailRestaurantTypeAdapter.clear();
                            detailRestaurantTypeAdapter.clearItems();
                            for (RestaurantTypeReference entity : selectedTypes) {
                                detailRestaurantTypeAdapter.getAllItems().addAll(dataManager.getTypeReferences(RestaurantType.RESTAURANT_TYPE.getValue(), entity.getRestaurantTypeId()));
                            }
                            detailRestaurantTypeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // When detail references are given they are added as chips, and the box's visibility
            // is left as it is; the visibility recheck runs only in the empty case.
            if (detailRestaurantTypes != null && detailRestaurantTypes.size() > 0) {
                for (RestaurantTypeReference reference : detailRestaurantTypes) {
                    if (!containsReference(msDetailRestaurantType.getChipText().getListSelected(), reference)) {
                        msDetailRestaurantType.getChipText().addRestaurantType(reference);
                    }
                }
            } else {
                // nếu không thì gọi ẩn hiện control chi tiết loại quán
                updateDetailRestaurantTypeVisibility();
            }

            // Food styles follow the same steps as restaurant types, but look up children under
            // the FOOD_STYLE category.
            if (foodStyles != null && foodStyles.size() > 0) {
                for (RestaurantTypeReference restaurantTypeReference : foodStyles) {
                    if (!containsReference(msFoodStyle.getChipText().getListSelected(), restaurantTypeReference)) {
                        msFoodStyle.getChipText().addRestaurantType(restaurantTypeReference);
                        // lọc các option tiếp theo.
                        List<RestaurantTypeReference> selectedTypes = msFoodStyle.getChipText().getListSelected();
                        if (selectedTypes != null) {
                            detailFoodStyleAdapter.clear();
                            detailFoodStyleAdapter.clearItems();
                            for (RestaurantTypeReference entity : selectedTypes) {
                                detailFoodStyleAdapter.getAllItems().addAll(dataManager.getTypeReferences(RestaurantType.FOOD_STYLE.getValue(), entity.getRestaurantTypeId()));
                            }
                            detailFoodStyleAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // Mirrors the detail restaurant type step for detail food styles, with the same
            // visibility fallback when the list is null or empty.
            if (detailFoodStyles != null && detailFoodStyles.size() > 0) {
                for (RestaurantTypeReference reference : detailFoodStyles) {
                    if (!containsReference(msDetailFoodStyle.getChipText().getListSelected(), reference)) {
                        msDetailFoodStyle.getChipText().addRestaurantType(reference);
                    }
                }
            } else {
                // nếu không thì gọi ẩn hiện cho layout chi tiết phong cách phục vụ
                updateDetailFoodStyleVisibility();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Builds the food-style box's adapter over the top-level food styles, those fetched with a
     * null parent, and wires the same add-and-refilter behaviour as the restaurant type box.
     */
    private void setupFoodStyleAdapter() {
        try {
            ArrayList<RestaurantTypeReference> foodStyles = dataManager.getTypeReferences(RestaurantType.FOOD_STYLE.getValue(), null);
            foodStyleAdapter = new RestaurantTypeAdapter(getContext(), foodStyles, msFoodStyle.getChipText().getListSelected());
            // If the entity is not yet a chip it is added, then the detail food style choices are
            // rebuilt from the children of all selected food styles and that box is shown or
            // hidden by whether any child exists.
            foodStyleAdapter.setListener(new RestaurantTypeAdapter.OnItemRemovedListener() {
                @Override
                public void onItemRemoved(RestaurantTypeReference entity, int position) {
                    try {
                        // mỗi lần xóa thì lưu lậy list đang chọn
                        List<RestaurantTypeReference> selectedDetailRes = msFoodStyle.getChipText().getListSelected();
                        // nếu nó chưa bị xóa khỏi list thì add lại.
                        if (!containsReference(selectedDetailRes, entity)) {
                            msFoodStyle.getChipText().addRestaurantType(entity);

                            // lọc các option tiếp theo.
                            selectedDetailRes = msFoodStyle.getChipText().getListSelected();
                            if (selectedDetailRes != null) {
                                // The adapter is emptied before refilling so the detail choices
                                // reflect only the current parents.
                                detailFoodStyleAdapter.clear();
                                detailFoodStyleAdapter.clearItems();
                                for (RestaurantTypeReference selectedStyle : selectedDetailRes) {
                                    detailFoodStyleAdapter.getAllItems().addAll(dataManager.getTypeReferences(RestaurantType.FOOD_STYLE.getValue(), selectedStyle.getRestaurantTypeId()));
                                }
                                detailFoodStyleAdapter.notifyDataSetChanged();

                                // For example, if the selected styles have no children between
                                // them, the size is zero and the detail box is set to GONE.
                                boolean show = detailFoodStyleAdapter.getAllItems().size() > 0;
                                if (show) {
                                    msDetailFoodStyle.setVisibility(View.VISIBLE);
                                } else {
                                    msDetailFoodStyle.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });

            foodStyleAdapter.setTypeProvider(new RestaurantTypeAdapter.TypeListProvider() {
                @Override
                public List<RestaurantTypeReference> getAllTypes() {
                    return msFoodStyle.getChipText().getListSelected();
                }
            });

            msFoodStyle.getChipText().setAdapter(foodStyleAdapter);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Builds the detail food style adapter from the children of the food styles selected at this
     * moment; it is rebuilt when its dropdown is clicked.
     */
    private void setupDetailFoodStyleAdapter() {
        try {
            List<RestaurantTypeReference> detailFoodStyles = new ArrayList<>();
            // lấy danh sách các loại quán đã chọn để lọc các dữ liệu tiếp theo.
            List<RestaurantTypeReference> allSelectedFoodStyles = msFoodStyle.getChipText().getListSelected();
            if (allSelectedFoodStyles != null) {
                for (RestaurantTypeReference reference : allSelectedFoodStyles) {
                    detailFoodStyles.addAll(dataManager.getTypeReferences(RestaurantType.FOOD_STYLE.getValue(), reference.getRestaurantTypeId()));
                }
            }
            // Passes the detail box's current chips so choices already made stay marked when the
            // adapter is replaced.
            detailFoodStyleAdapter = new RestaurantTypeAdapter(getContext(), detailFoodStyles, msDetailFoodStyle.getChipText().getListSelected());
            detailFoodStyleAdapter.setListener(new RestaurantTypeAdapter.OnItemRemovedListener() {
                @Override
                public void onItemRemoved(RestaurantTypeReference entity, int position) {
                    try {
                        // mỗi lần xóa thì lưu lậy list đang chọn
                        List<RestaurantTypeReference> selectedDetailRes = msDetailFoodStyle.getChipText().getListSelected();
                        // nếu nó chưa bị xóa khỏi list thì add lại.
                        if (!containsReference(selectedDetailRes, entity)) {
                            msDetailFoodStyle.getChipText().addRestaurantType(entity);
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });

            detailFoodStyleAdapter.setTypeProvider(new RestaurantTypeAdapter.TypeListProvider() {
                @Override
                public List<RestaurantTypeReference> getAllTypes() {
                    return msDetailFoodStyle.getChipText().getListSelected();
                }
            });
            msDetailFoodStyle.getChipText().setAdapter(detailFoodStyleAdapter);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * thiết lập các hành động cho chip view
     */
    private void setupRestaurantTypeView() {
        // Sets up the first chip box: a width-sync layout listener, a comma tokenizer, its
        // adapter, a dropdown, a handler that drops a parent's detail chips and a handler that
        // rebuilds the adapter on dropdown click.
        try {
            // Runs on every layout pass until onDestroyView removes it; it keeps the root as wide
            // as the chip text.
            msRestaurantType.getChipText().getViewTreeObserver().addOnGlobalLayoutListener(kept(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Copies the chip text's measured width onto its root's LinearLayout params;
                    // the cast assumes the root sits in a LinearLayout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) msRestaurantType.getChipText().getRoot().getLayoutParams();
                    params.width = msRestaurantType.getChipText().getWidth();
                    msRestaurantType.getChipText().getRoot().setLayoutParams(params);
                }
            }));
            // CommaTokenizer makes each comma-separated token a separate entry for completion.
            msRestaurantType.getChipText().setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            // The adapter must exist before the dropdown is enabled and before the selection
            // handler can use the box.
            setupRestaurantTypeAdapter();
            // Only this first box turns the dropdown display on explicitly.
            msRestaurantType.getChipText().setShowDropdown(true);

            // Fires when a parent item is picked or its chip is clicked; every detail chip whose
            // parent id equals the entity's type id is removed, then the detail box's visibility
            // is rechecked.
            msRestaurantType.getChipText().getChipText().setOnItemSelectedListener(new ChipTextBase.OnItemSelectedListener() {
                @Override
                public void onItemSelected(RestaurantTypeReference entity) {
                    try {
                        // khi chọn item hoặc click vào chip text thì bỏ các item con của nó ở chi tiết nếu có
                        List<RestaurantTypeReference> detailRestaurantTypeReferences = msDetailRestaurantType.getChipText().getListSelected();
                        if (detailRestaurantTypeReferences != null) {
                            for (RestaurantTypeReference reference : detailRestaurantTypeReferences) {
                                // Matches on parent id, so only the children of this entity are
                                // removed; detail chips under other parents stay.
                                if (TextUtils.equals(reference.getParentId(), entity.getRestaurantTypeId())) {
                                    msDetailRestaurantType.getChipText().removeRestaurantType(reference);
                                }
                            }
                        }
                        // Rechecked after the removals because the set of selected parents may now
                        // have no children at all.
                        updateDetailRestaurantTypeVisibility();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });

            // Each dropdown click rebuilds the adapter so its choices and selection marks come
            // from current data.
            msRestaurantType.getChipText().setOnClickListener(new MISAChipText.OnDropdownClickListener() {
                @Override
                public void onDropdownClick() {
                    try {
                        // Unlike the other boxes, this handler does not request focus before
                        // rebuilding.
                        setupRestaurantTypeAdapter();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * thiết lập các hành động cho chip view
     */
    private void setupDetailRestaurantTypeView() {
        try {
            // Same width-sync step as the first box, kept in layoutListeners so onDestroyView can
            // remove it.
            msDetailRestaurantType.getChipText().getViewTreeObserver().addOnGlobalLayoutListener(kept(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) msDetailRestaurantType.getChipText().getRoot().getLayoutParams();
                    params.width = msDetailRestaurantType.getChipText().getWidth();
                    msDetailRestaurantType.getChipText().getRoot().setLayoutParams(params);
                }
            }));
            msDetailRestaurantType.getChipText().setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            setupDetailRestaurantTypeAdapter();
            // The detail dropdown gets focus and then a fresh adapter, so its choices follow the
            // parents selected at the moment of the click.
            msDetailRestaurantType.getChipText().setOnClickListener(new MISAChipText.OnDropdownClickListener() {
                @Override
                public void onDropdownClick() {
                    try {
                        // Focus is requested before the adapter is rebuilt, so the box is focused
                        // when the new adapter is set.
                        msDetailRestaurantType.getChipText().requestFocus();
                        setupDetailRestaurantTypeAdapter();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void setupFoodStyleView() {
        try {
            // Sets up the food style box the same way as the restaurant type box, with the same
            // width listener and tokenizer.
            msFoodStyle.getChipText().getViewTreeObserver().addOnGlobalLayoutListener(kept(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) msFoodStyle.getChipText().getRoot().getLayoutParams();
                    params.width = msFoodStyle.getChipText().getWidth();
                    msFoodStyle.getChipText().getRoot().setLayoutParams(params);
                }
            }));
            msFoodStyle.getChipText().setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            setupFoodStyleAdapter();
            // Picking or clicking a food style removes the detail food style chips whose parent id
            // matches it, then rechecks that detail box's visibility.
            msFoodStyle.getChipText().getChipText().setOnItemSelectedListener(new ChipTextBase.OnItemSelectedListener() {
                @Override
                public void onItemSelected(RestaurantTypeReference entity) {
                    try {
                        // khi chọn item hoặc click vào chip text thì bỏ các item con của nó ở chi tiết nếu có
                        List<RestaurantTypeReference> detailFoodStyles = msDetailFoodStyle.getChipText().getListSelected();
                        if (detailFoodStyles != null) {
                            for (RestaurantTypeReference reference : detailFoodStyles) {
                                if (TextUtils.equals(reference.getParentId(), entity.getRestaurantTypeId())) {
                                    msDetailFoodStyle.getChipText().removeRestaurantType(reference);
                                }
                            }
                        }
                        updateDetailFoodStyleVisibility();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });

            // Focuses the box and rebuilds its adapter on each dropdown click.
            msFoodStyle.getChipText().setOnClickListener(new MISAChipText.OnDropdownClickListener() {
                @Override
                public void onDropdownClick() {
                    try {
                        msFoodStyle.getChipText().requestFocus();
                        setupFoodStyleAdapter();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * thiết lập các hành động cho chip view
     */
    private void setupDetailFoodStyleView() {
        try {
            // The last box keeps its root width in step with its chip text, like the other three.
            msDetailFoodStyle.getChipText().getViewTreeObserver().addOnGlobalLayoutListener(kept(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) msDetailFoodStyle.getChipText().getRoot().getLayoutParams();
                    params.width = msDetailFoodStyle.getChipText().getWidth();
                    msDetailFoodStyle.getChipText().getRoot().setLayoutParams(params);
                }
            }));
            msDetailFoodStyle.getChipText().setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            setupDetailFoodStyleAdapter();

            // Rebuilds the detail food style choices from the currently selected food styles on
            // each dropdown click.
            msDetailFoodStyle.getChipText().setOnClickListener(new MISAChipText.OnDropdownClickListener() {
                @Override
                public void onDropdownClick() {
                    try {
                        msDetailFoodStyle.getChipText().requestFocus();
                        setupDetailFoodStyleAdapter();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * kiểm tra xem danh sách có chứa giá trị không.
     */
    private boolean containsReference(List<RestaurantTypeReference> typeReferences, RestaurantTypeReference entity) {
        // Compares by restaurant type id with TextUtils.equals, so two distinct objects with the
        // same id count as one, and two null ids also match; a null list gives false.
        try {
            // lấy danh sách loại quán đã chọn ra xem đã tồn tại quán này chưa. nếu có rồi thì ko thêm vào nữa
            if (typeReferences != null) {
                for (RestaurantTypeReference reference : typeReferences) {
                    // Returns at the first match, so the scan stops early.
                    if (TextUtils.equals(reference.getRestaurantTypeId(), entity.getRestaurantTypeId())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        // Also reached when the loop throws, for example on a null entity, so a failure reads as
        // not contained.
        return false;
    }

    /**
     * Creates the page with an empty arguments bundle; the action bar flag is passed only through
     * the field.
     */
    public static UpdateRestaurantTypingFragment newInstance(boolean hideActionBar) {
        Bundle args = new Bundle();
        UpdateRestaurantTypingFragment fragment = new UpdateRestaurantTypingFragment();
        fragment.setArguments(args);
        // Must be set before the fragment's views are created, because initViews reads it.
        fragment.hideActionBar = hideActionBar;
        return fragment;
    }

    /**
     * Returns the saved references with add and delete states set against the four boxes' current
     * chips; the saved list is cloned first so the caller's list is not modified.
     */
    @Override
    public List<RestaurantTypeReference> filterTypes(List<RestaurantTypeReference> data, long restaurantId) {
        // nếu chưa có dữ liệu cũ thì gán id nhà hàng cho các mục đang chọn
        if (data == null || data.size() == 0) {
            // With no saved data, every selected chip object in all four boxes gets this
            // restaurant id and the Add state; the returned list is not used, because the change
            // is made on the chip objects themselves.
            markAllAsAdded(restaurantId);
        }
        // Stays empty if the merge throws, so a failure yields an empty result rather than a
        // partial one.
        List<RestaurantTypeReference> list = new ArrayList<>();
        // lưu lại danh sách đang sửa đổi
        List<RestaurantTypeReference> selectedRef = new ArrayList<>();
        // The four selections are concatenated in box order; their objects are the chips' own, so
        // the merge below sets states on them directly.
        selectedRef.addAll(msRestaurantType.getChipText().getListSelected());
        selectedRef.addAll(msDetailRestaurantType.getChipText().getListSelected());
        selectedRef.addAll(msFoodStyle.getChipText().getListSelected());
        selectedRef.addAll(msDetailFoodStyle.getChipText().getListSelected());
        try {
            // A null data list is treated as empty, which in the merge makes every selected
            // reference an Add.
            List<RestaurantTypeReference> temp = data == null ? new ArrayList<>() : cloneReferences(data);
            // The merge works on the clone; see mergeReferenceStates for how the states are set.
            temp = mergeReferenceStates(temp, selectedRef);
            list.addAll(temp);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return list;
    }

    /**
     * clone lại danh sách ban đầu
     */
    public List<RestaurantTypeReference> cloneReferences(List<RestaurantTypeReference> refObjects) {
        // The anonymous TypeToken subclass keeps the generic list type, so Gson can rebuild a List
        // of RestaurantTypeReference instead of untyped maps.
        Type listType = new TypeToken<List<RestaurantTypeReference>>() {
        }.getType();
        // Round-trips through JSON with the inherited gson instance, which gives new objects
        // carrying only the fields Gson serialises.
        return gson.fromJson(gson.toJson(refObjects), listType);
    }

    /**
     * gán trạng thái của danh sách mới lên danh sách cũ dựa vào id của reference
     */
    public List<RestaurantTypeReference> mergeReferenceStates(List<RestaurantTypeReference> oldObjects, List<RestaurantTypeReference> newObjects) {
        // For each new reference, an old entry with the same type id is removed from the old list;
        // a new reference with no match is marked Add and appended. Every remaining entry not
        // marked Add is then marked Delete. Example: old [A, B], new [B, C] gives [A as Delete, C
        // as Add], with B, present in both, dropped from the result.
        try {
            for (RestaurantTypeReference newReference : newObjects) {
                // tìm xem có item nào khớp Id không
                int index = -1;
                boolean isFound = false;
                // The whole old list is scanned without stopping, so with duplicate ids the last
                // match is the one removed.
                for (int i = 0; i < oldObjects.size(); i++) {
                    RestaurantTypeReference existedOldReference = oldObjects.get(i);
                    // Type ids are compared with TextUtils.equals, so two null ids count as a
                    // match.
                    if (TextUtils.equals(newReference.getRestaurantTypeId(), existedOldReference.getRestaurantTypeId())) {
                        index = i;
                        isFound = true;
                    }
                }
                // Items appended here are also matched against later new references, so a new list
                // repeating an id adds it once and then removes it.
                if (!isFound) {
                    // add mới
                    newReference.setMISAEntityState(EditAction.Add.getValue());
                    oldObjects.add(newReference);
                } else {
                    // Removes by index; index is only used here, when a match set it.
                    oldObjects.remove(index);
                }
            }

            // Old entries that already carried the Add state keep it; every other leftover is
            // marked Delete.
            for (RestaurantTypeReference reference : oldObjects) {
                // nếu không phải là thêm mới thì đánh dấu là xóa. bởi vì không có trong danh sách mới.
                if (reference.getMISAEntityState() != EditAction.Add.getValue()) {
                    reference.setMISAEntityState(EditAction.Delete.getValue());
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return oldObjects;
    }

    /**
     * lọc và trả về danh sách của các loại quán từ list dữ liệu cũ dựa vào id của reference
     */
    public List<RestaurantTypeReference> filterReferencesByIds(String ids, List<RestaurantTypeReference> data) {
        // Returns the references from data whose type ids appear in the comma-separated ids, in
        // the order of ids; null data or empty ids give an empty list.
        List<RestaurantTypeReference> result = new ArrayList<>();
        try {
            if (data != null && !TextUtils.isEmpty(ids)) {
                // Splitting does not trim, so "1, 2" looks up "1" and " 2" and the second matches
                // nothing unless an id has that leading space.
                String[] chooseRestaurantTypeId = ids.split(",");
                if (chooseRestaurantTypeId.length > 0) {
                    // For each id every matching entry is added, so an id listed twice, or a data
                    // list with duplicate ids, gives repeated entries; for example ids "3,1" over
                    // data with ids 1, 2, 3 gives [3, 1].
                    for (int i = 0; i < chooseRestaurantTypeId.length; i++) {
                        for (RestaurantTypeReference reference : data) {
                            if (TextUtils.equals(reference.getRestaurantTypeId(), chooseRestaurantTypeId[i])) {
                                result.add(reference);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return result;
    }

    /**
     * đánh dấu toàn bộ reference là Add
     */
    public List<RestaurantTypeReference> markAllAsAdded(long restaurantId) {
        // Gathers every selected chip from the four boxes, skipping null selections, and stamps
        // each with the restaurant id and the Add state; the same objects stay in the boxes.
        List<RestaurantTypeReference> list = new ArrayList<>();
        try {
            if (msRestaurantType.getChipText().getListSelected() != null) {
                list.addAll(msRestaurantType.getChipText().getListSelected());
            }

            if (msDetailRestaurantType.getChipText().getListSelected() != null) {
                list.addAll(msDetailRestaurantType.getChipText().getListSelected());
            }

            if (msFoodStyle.getChipText().getListSelected() != null) {
                list.addAll(msFoodStyle.getChipText().getListSelected());
            }

            if (msDetailFoodStyle.getChipText().getListSelected() != null) {
                list.addAll(msDetailFoodStyle.getChipText().getListSelected());
            }

            // This changes the chip objects in place, so the new state is seen wherever the boxes'
            // selections are read later.
            for (RestaurantTypeReference reference : list) {
                reference.setRestaurantId(restaurantId);
                reference.setMISAEntityState(EditAction.Add.getValue());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return list;
    }

    /**
     * cập nhật hiển thị cho control chọn loại phong cách phục vụ. nếu là có dữ liệu thì hiển thị, không có thì ẩn.
     */
    public void updateDetailFoodStyleVisibility() {
        // Shows the detail food style box only when at least one selected food style has children;
        // with a null selection the visibility is left as it is.
        try {
            // lấy loại phong cách phục vụ được chọn từ control
            List<RestaurantTypeReference> foodStyles = msFoodStyle.getChipText().getListSelected();
            // An empty but non-null selection gathers nothing and hides the box.
            if (foodStyles != null) {
                List<RestaurantTypeReference> newAdapterData = new ArrayList<>();
                for (RestaurantTypeReference reference : foodStyles) {
                    // lấy danh sách phong cách phục vụ con của từng phong cách đã chọn.
                    List<RestaurantTypeReference> temp = dataManager.getTypeReferences(RestaurantType.FOOD_STYLE.getValue(), reference.getRestaurantTypeId());
                    newAdapterData.addAll(temp);
                }
                // nếu tồn tại loại phong cách phục vụ con thì hiển thi control chi tiết phong cách phục vụ. không thì ẩn đi
                if (newAdapterData.size() > 0) {
                    // Only the count matters here; the adapter's data is not replaced by this
                    // method.
                    msDetailFoodStyle.setVisibility(View.VISIBLE);
                } else {
                    msDetailFoodStyle.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * cập nhật hiển thị cho control chọn loại quán. nếu là có dữ liệu thì hiển thị, không có thì ẩn.
     */
    public void updateDetailRestaurantTypeVisibility() {
        // Same check as for food styles, over restaurant types: children are gathered from every
        // selected parent, and the detail box is shown only if there is at least one.
        try {
            // lấy loại quán đã chọn để cập nhật dữ liệu chi tiết
            List<RestaurantTypeReference> selectedRestaurantTypes = msRestaurantType.getChipText().getListSelected();
            // A null selection leaves the detail box's visibility untouched.
            if (selectedRestaurantTypes != null) {
                // nếu tồn tại loại quán con thì hiển thi control chi tiết loại quán. không thì ẩn đi
                List<RestaurantTypeReference> temp = new ArrayList<>();
                for (RestaurantTypeReference reference : selectedRestaurantTypes) {
                    temp.addAll(dataManager.getTypeReferences(RestaurantType.RESTAURANT_TYPE.getValue(), reference.getRestaurantTypeId()));
                }
                // For example, one selected parent with two children gives a size of 2 and the box
                // is shown.
                if (temp.size() > 0) {
                    msDetailRestaurantType.setVisibility(View.VISIBLE);
                } else {
                    msDetailRestaurantType.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Has to be called before the view is created; nothing here creates a data manager.
     */
    public void setDataManager(RestaurantDataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The page passes when at least one restaurant type is selected; then all four dropdowns are
     * dismissed and true is returned. With none selected a toast asks for a type; if the first box
     * is not bound yet, false is returned with no toast.
     */
    @Override
    public boolean hasTypes() {
        // getListSelected is called again for each check instead of being stored.
        if (msRestaurantType != null && msRestaurantType.getChipText().getListSelected() != null) {
            if (msRestaurantType.getChipText().getListSelected().size() > 0) {
                // Closes any open suggestion list in the four boxes before the pager moves on.
                msRestaurantType.getChipText().getChipText().dismissDropDown();
                msDetailRestaurantType.getChipText().getChipText().dismissDropDown();
                msFoodStyle.getChipText().getChipText().dismissDropDown();
                msDetailFoodStyle.getChipText().getChipText().dismissDropDown();
                return true;
            } else {
                // Only a missing restaurant type fails the check; the other three boxes are
                // optional, matching setRequire in onViewCreated.
                Toast.makeText(getContext(), R.string.update_res_info_mes_validate_res_type, Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * Goes back through the data manager; with no data manager set, the tap does nothing.
     */
    @OnClick(R.id.imgBack)
    public void onBack() {
        try {
            if (dataManager != null) {
                dataManager.goPrevious();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Closes the whole hosting activity, not just this page.
     */
    @OnClick(R.id.imgClose)
    public void onClose() {
        try {
            // An activity already gone makes this throw, and the exception is only logged.
            getActivity().finish();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * This page reports no screen name.
     */
    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * Inflated by the base fragment; the bound views come from this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_restaurant_typing;
    }

    /**
     * Records a layout listener so onDestroyView can detach it, and returns it unchanged so it can
     * be passed straight to addOnGlobalLayoutListener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener kept(ViewTreeObserver.OnGlobalLayoutListener listener) {
        layoutListeners.add(listener);
        return listener;
    }

    /**
     * Detaches each recorded listener through the decor view's observer and then clears the list,
     * before the base class tears down the views.
     */
    @Override
    public void onDestroyView() {
        // requireActivity throws if the fragment is no longer attached to an activity.
        for (ViewTreeObserver.OnGlobalLayoutListener listener : layoutListeners) {
            requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        // Cleared so a later view creation starts with an empty list and old listeners are not
        // removed twice.
        layoutListeners.clear();
        super.onDestroyView();
    }

    /**
     * Hides the page's action bar layout when hideActionBar is true and shows it otherwise.
     */
    @Override
    public void initViews(View rootView) {
        try {
            // ẩn Actionbar hệ thống
            View layout = rootView.findViewById(R.id.action_bar_layout);
            // If the layout has no such view, the null access throws and is logged, leaving the
            // view as inflated.
            layout.setVisibility(hideActionBar ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sets up the toolbar and boxes, builds all four adapters, then picks the initial chips from
     * the restaurant being edited or from the default information, and binds them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // cập nhật dữ liệu cho các control
            if (dataManager.isShowInfoFlow()) {
                // In the info-flow case the close button replaces the back button; otherwise back
                // is shown and close hidden.
                imgClose.setVisibility(View.VISIBLE);
                imgBack.setVisibility(View.GONE);
            } else {
                imgClose.setVisibility(View.GONE);
                imgBack.setVisibility(View.VISIBLE);
            }

            // The title format is filled with the literal "2".
            tvToolbar.setText(String.format(getString(R.string.update_res_info_format_title), "2"));

            // set title cho các control
            msRestaurantType.setTitle(getString(R.string.update_res_info_label_res_type));
            // Only the restaurant type box is marked required, matching the check in hasTypes.
            msRestaurantType.setRequire(true);
            msDetailRestaurantType.setTitle(getString(R.string.update_res_info_label_detail_res_type));
            msDetailRestaurantType.setRequire(false);
            msFoodStyle.setTitle(getString(R.string.update_res_info_label_food_type));
            msFoodStyle.setRequire(false);
            msDetailFoodStyle.setTitle(getString(R.string.update_res_info_label_detail_food_type));
            msDetailFoodStyle.setRequire(false);

            // All four setup calls must come before bindSelectedReferences, which rebuilds
            // detailRestaurantTypeAdapter and detailFoodStyleAdapter; binding first would hit null
            // adapters, and the catch would drop the rest of the binding.
            setupRestaurantTypeView();
            setupDetailRestaurantTypeView();
            setupFoodStyleView();
            setupDetailFoodStyleView();

            // Each list is assigned on both branches below, or the method returns before they are
            // used.
            List<RestaurantTypeReference> restaurantType, detailRestaurantType, foodStyle, detailFoodStyle;

            // nếu là cập nhật thì lấy dữ liệu từ danh sách đang có
            if (dataManager.getRestaurantParam() != null) {
                // For an edit, the saved references are sorted into the four boxes by category and
                // by whether a parent id is present.
                restaurantType = new ArrayList<>();
                detailRestaurantType = new ArrayList<>();
                foodStyle = new ArrayList<>();
                detailFoodStyle = new ArrayList<>();

                // The saved list is read directly; a null list would make the loop throw and the
                // binding would be skipped.
                List<RestaurantTypeReference> data = dataManager.getRestaurantParam().getListRestaurantTypeReference();

                // A reference whose category is neither RESTAURANT_TYPE nor FOOD_STYLE goes into
                // no box.
                for (RestaurantTypeReference reference : data) {
                    // An empty or null parent id marks a parent; any other value marks a detail
                    // entry.
                    if (reference.getCategoryType() == RestaurantType.RESTAURANT_TYPE.getValue()) {
                        // là loại cha ko có parentId
                        if (TextUtils.isEmpty(reference.getParentId())) {
                            restaurantType.add(reference);
                        } else {
                            // ngược lại là loại quán chi tiết
                            detailRestaurantType.add(reference);
                        }
                    } else if (reference.getCategoryType() == RestaurantType.FOOD_STYLE.getValue()) {
                        // là loại cha ko có parentId
                        if (TextUtils.isEmpty(reference.getParentId())) {
                            foodStyle.add(reference);
                        } else {
                            // ngược lại là phong cách phục vụ chi tiết
                            detailFoodStyle.add(reference);
                        }
                    }
                }

            } else {
                // nếu tạo mới thì lấy dữ liệu từ danh sách mẫu.
                if (dataManager.getDefaultInformation() == null) return;
                // For a new restaurant, each box's defaults are a comma-separated id list,
                // resolved against the data manager's full reference list through
                // filterReferencesByIds.
                restaurantType = filterReferencesByIds(dataManager.getDefaultInformation().getListRestaurantType(), dataManager.getRestaurantTypeReferences());
                detailRestaurantType = filterReferencesByIds(dataManager.getDefaultInformation().getListRestaurantTypeDetail(), dataManager.getRestaurantTypeReferences());
                foodStyle = filterReferencesByIds(dataManager.getDefaultInformation().getListRestaurantStyle(), dataManager.getRestaurantTypeReferences());
                detailFoodStyle = filterReferencesByIds(dataManager.getDefaultInformation().getListRestaurantStyleDetail(), dataManager.getRestaurantTypeReferences());
            }

            // Binds all four lists in one pass; empty lists are allowed and only trigger the
            // detail visibility checks.
            bindSelectedReferences(restaurantType, detailRestaurantType, foodStyle, detailFoodStyle);

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
