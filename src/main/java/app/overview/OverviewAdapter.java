/*
 * Renders a mixed list of overview cards in a RecyclerView, choosing a layout and view holder for
 * each item from its runtime class: revenue totals, a nested list of order and customer
 * statistics, a restaurant-info update prompt, a banner, and a loading or error placeholder for
 * anything else. getItemViewType, getItemLayoutId and createViewHolder all map through the same
 * integer type constants. bindHolder then checks the item class again and casts the holder to
 * match. The holders are inner classes that read adapter state (context, showCash, expanded,
 * updateEnabled, updateInfo, updateListener), so those setters should run before the list is bound
 * or rebound. Binding errors are logged through CommonUtils rather than thrown.
 */
package app.overview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import listener.AdvertiseListener;
import app.ui.base2.BaseRecyclerAdapter;
import app.overview2.RevenueEstimateDetailFragment;
import app.overview2.TotalReceiveCashFragment;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;
import vn.com.cyretro.cukcukmanager.customview.widget.MISARecyclerViewDragAndSwipe;
import vn.com.cyretro.cukcukmanager.entities.UpdateResInfoStepResponse;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ActTodayItemUpdateRestaurantInfo;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.BannerAdvertiseModel;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.BranchInfoActToday;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.DragOverView;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.EmptyViewObject;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ReceptsPredictActToday;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.RevenueOverView;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.TotalReceiptCashActToday;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ViewTypeObjectWrapper;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

public class OverviewAdapter extends BaseRecyclerAdapter<ViewTypeObjectWrapper,RecyclerView.ViewHolder> {

    /**
     * Each BannerViewHolder receives this listener when it is created, so setting it later does
     * not reach banners that already exist.
     */
    private AdvertiseListener itemListener;
    /**
     * Kept from onAttachedToRecyclerView so that EmptyViewHolder can measure the list's first
     * child when it sizes itself.
     */
    private RecyclerView recyclerView;
    /**
     * Read when the received-money row is tapped, not at bind time, so a change takes effect on
     * the next tap without a rebind.
     */
    private boolean showCash;

    /**
     * Replaced each time a DragOverViewHolder is constructed. getDragAdapter returns the one from
     * the most recently created holder, or null before any exists.
     */
    private OverviewDragAdapter dragAdapter;
    private int viewMode;
    private final String fiveFoodPackage = "vn.com.cyretro.fivefood";

    /**
     * View type codes shared by getItemViewType, getItemLayoutId and createViewHolder. A new card
     * type needs an entry in all three and a branch in bindHolder.
     */
    private final int TYPE_FILTER = 1;
    private final int TYPE_REVENUE = 2;
    private final int TYPE_ORDER_CUSTOMER = 3;
    private final int TYPE_UPDATE_INFO = 4;
    private final int TYPE_BANNER = 6;
    private final int TYPE_UNUSED = 5;
    private final int TYPE_UNKNOWN = -1;
    private int lastPosition =0;
    /**
     * A single flag on the adapter rather than one per holder, so the collapsed or expanded state
     * of the update card survives recycling and rebinding.
     */
    private boolean expanded = true;
    /**
     * When false, bindUpdateInfo hides the update card whatever updateInfo holds.
     */
    private boolean updateEnabled = false;
    /**
     * Its data decides whether the update card shows and which progress step it draws. It is also
     * the value passed to updateListener when the update button is tapped.
     */
    private UpdateResInfoStepResponse updateInfo;
    private UpdateStepListener updateListener;

    /**
     * Callback for the update card's button. It receives the adapter's updateInfo as it stands at
     * tap time.
     */
    public interface UpdateStepListener {
        void onUpdateStep(UpdateResInfoStepResponse updateInfo);
    }

    public OverviewAdapter(Context context) {
        super(context);
    }

    public AdvertiseListener getItemListener() {
        return itemListener;
    }

    public OverviewDragAdapter getDragAdapter() {
        return dragAdapter;
    }

    public void setItemListener(AdvertiseListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public void setUpdateEnabled(boolean updateEnabled) {
        this.updateEnabled = updateEnabled;
    }

    public void setUpdateInfo(UpdateResInfoStepResponse data) {
        this.updateInfo = data;
    }

    public void setUpdateListener(UpdateStepListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItems().get(position);
        if(item instanceof BranchInfoActToday){
            return TYPE_FILTER;
        }else if(item instanceof RevenueOverView){
            return TYPE_REVENUE;
        }else if(item instanceof DragOverView){
            return TYPE_ORDER_CUSTOMER;
        }else if(item instanceof ActTodayItemUpdateRestaurantInfo){
            return TYPE_UPDATE_INFO;
        }else if(item instanceof BannerAdvertiseModel){
            return TYPE_BANNER;
        }

        // Any item not matched above, including null and EmptyViewObject, gets TYPE_UNKNOWN. That
        // type leads to the loading placeholder layout and an EmptyViewHolder.
        if(item instanceof EmptyViewObject||item==null||getItems()==null||getItems().size()>1) {
            return TYPE_UNKNOWN;
        }else{
            return TYPE_UNKNOWN;
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Any type without its own layout, TYPE_UNKNOWN included, falls through to the loading
        // placeholder layout.
        if(viewType==TYPE_FILTER){
            return R.layout.view_over_view_filter;
        }else if(viewType==TYPE_REVENUE){
            return R.layout.view_over_view_revenue;
        }else if(viewType==TYPE_ORDER_CUSTOMER){
            return R.layout.view_over_view_order_and_customer;
        }else if(viewType == TYPE_UPDATE_INFO){
            return R.layout.view_act_today_update_restaurant_info;
        }else if(viewType== TYPE_BANNER){
            return R.layout.view_banner;
        }
        return R.layout.view_loading_holder_v2;
    }

    @Override
    protected int getDataCount() {
        // A null item list counts as empty, so the RecyclerView sees zero rows instead of failing.
        return getItems()!=null?getItems().size():0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored for the EmptyViewHolder constructor, which measures the list's first child
        // through it.
        this.recyclerView = recyclerView;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Types without a dedicated holder, including TYPE_FILTER and TYPE_UNKNOWN, get an
        // EmptyViewHolder.
        if(viewType==TYPE_REVENUE){
            return new OverviewAdapter.RevenueViewHolder(view);
        }else if(viewType==TYPE_ORDER_CUSTOMER){
            return new DragOverViewHolder(view);
        }else if(viewType== TYPE_UPDATE_INFO){
            return new UpdateInfoViewHolder(view);
        }else if(viewType== TYPE_BANNER){
            // The banner holder keeps whichever listener is set at this moment.
            return new BannerViewHolder(context, getItemListener(),view);
        }
        return new EmptyViewHolder(view);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch casts the holder on the assumption that createViewHolder built the matching
        // holder for this item's type. A ClassCastException or any other failure is caught and
        // logged, so a single row cannot crash the list.
        try {
            ViewTypeObjectWrapper viewTypeObjectWrapper = getItems().get(position);
            if(viewTypeObjectWrapper instanceof RevenueOverView){
                ((OverviewAdapter.RevenueViewHolder)holder).bindRevenue((RevenueOverView) viewTypeObjectWrapper);
            }else if(viewTypeObjectWrapper instanceof DragOverView){
                ((DragOverViewHolder)holder).bindDragOverView((DragOverView) viewTypeObjectWrapper);
            }else if(viewTypeObjectWrapper instanceof ActTodayItemUpdateRestaurantInfo){
                UpdateInfoViewHolder v = (UpdateInfoViewHolder)holder;
                if(v!=null)
                    v.bindUpdateInfo((ActTodayItemUpdateRestaurantInfo) viewTypeObjectWrapper );
            }else if(viewTypeObjectWrapper instanceof BannerAdvertiseModel){
                BannerAdvertiseModel bannerModel = (BannerAdvertiseModel) viewTypeObjectWrapper;
                BannerViewHolder v = (BannerViewHolder) holder;
                if(v!=null){
                    v.bind(bannerModel);
                }
            }else if(viewTypeObjectWrapper instanceof EmptyViewObject||viewTypeObjectWrapper==null||getItems()==null||getItems().size()<=1){
                EmptyViewObject emptyViewObject = (EmptyViewObject) viewTypeObjectWrapper;
                EmptyViewHolder v = (EmptyViewHolder)holder;
                if(v!=null){
                    v.bindEmpty(emptyViewObject);
                }
            }
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }

    public void setShowCash(boolean showCash) {
        this.showCash = showCash;
    }

    /**
     * View holder cho dòng thông tin tổng số hóa đơn và tổng khách trong ngày
     */
    class DragOverViewHolder extends RecyclerView.ViewHolder {

        MISARecyclerViewDragAndSwipe dragRecyclerView;
        /**
         * Each new holder builds a fresh OverviewDragAdapter and stores it in the adapter's
         * dragAdapter field, so the nested list and getDragAdapter share one instance. Swipe is
         * turned off, multiple item types are enabled, and the nested adapter also serves as the
         * list's item touch listener.
         */
        public DragOverViewHolder(@NonNull View itemView) {
            super(itemView);
            dragAdapter = new OverviewDragAdapter(context);
            dragRecyclerView = itemView.findViewById(R.id.rcvOrderAndCustomer);
            dragRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            dragRecyclerView.setAdapter(dragAdapter);
            dragRecyclerView.setHasFixedSize(true);
            dragRecyclerView.setEnableSwipe(false);
            dragRecyclerView.setSupportMultiType(true);
            dragRecyclerView.setOnItemTouchListener(dragAdapter);
        }

        /**
         * Builds the nested list in a fixed order (restaurant statistics, then orders, then
         * customers) and skips any part that is null. If all three are null, the nested list is
         * set to empty.
         */
        void bindDragOverView(DragOverView orderAndCustomer) {
            try {
                List<ViewTypeObjectWrapper> viewTypeObjectWrappers = new ArrayList<>();
                if(orderAndCustomer.getActTodayItemStatisticRestaurantInfo() != null) {
                    viewTypeObjectWrappers.add(orderAndCustomer.getActTodayItemStatisticRestaurantInfo());
                }
                if(orderAndCustomer.getOrderActToday()!=null){
                    viewTypeObjectWrappers.add(orderAndCustomer.getOrderActToday());
                }
                if(orderAndCustomer.getCustomerActToday()!=null){
                    viewTypeObjectWrappers.add(orderAndCustomer.getCustomerActToday());
                }

                dragAdapter.setItems(viewTypeObjectWrappers);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    class RevenueViewHolder extends RecyclerView.ViewHolder {

        LinearLayout moneyReceivedLayout, moneyEstimateLayout;
        TextView receivedText, estimateText;
        ReceptsPredictActToday predictActToday;
        TotalReceiptCashActToday receiptCashActToday;

        RevenueViewHolder(@NonNull View itemView) {
            super(itemView);
            //Khởi tạo các thành phần
            moneyReceivedLayout = itemView.findViewById(R.id.llAllMoneyReceived);
            moneyEstimateLayout = itemView.findViewById(R.id.llAllMoneyEstimate);
            estimateText = itemView.findViewById(R.id.tvAllMoneyEstimate);
            receivedText = itemView.findViewById(R.id.tvAllMoneyReceived);
        }

        /**
         * Formats the day's received amount and the estimated revenue with
         * CommonUtils.formatAmount, then installs click handlers that open the matching detail
         * screens. If the receipt part is null, nothing is updated. If only the prediction part is
         * null, the received text is set but the estimate and click handlers are not, and the
         * exception is logged.
         */
        void bindRevenue(RevenueOverView revenue) {
            try {
                //Bind dữ liệu
                predictActToday = revenue.getReceptsPredictActToday();
                receiptCashActToday = revenue.getTotalReceiptCashActToday();
                receivedText.setText(CommonUtils.formatAmount(receiptCashActToday.getReceiptAmountInDay()));
                estimateText.setText(CommonUtils.formatAmount(predictActToday.getEstimateRevenue()));

                //Về màn chi tiết tổng tiền thu
                moneyReceivedLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The context must be an AppActivity for this cast to work, and
                            // showCash is read at this moment. The analytics event is logged only
                            // if opening the screen did not throw.
                            TotalReceiveCashFragment totalReceiveCashFragment = TotalReceiveCashFragment.newInstance(showCash, revenue.getTotalReceiptCashActToday());
                            ((AppActivity)context).openFragment(totalReceiveCashFragment);
                            //Firebase
                            FirebaseAnalytics.getInstance(context).logEvent("AllMoneyReceived_android", CommonUtils.buildAnalyticsBundle());
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }
                });

                //Về màn chi tiết tổng tiền dự tính
                moneyEstimateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Passes the prediction object from the bound revenue. As with the
                            // received-money row, the event is logged only after openFragment
                            // returns normally.
                            RevenueEstimateDetailFragment revenueEstimateDetailFragment = RevenueEstimateDetailFragment.newInstance(revenue.getReceptsPredictActToday());
                            ((AppActivity)context).openFragment(revenueEstimateDetailFragment);
                            //Firebase
                            FirebaseAnalytics.getInstance(context).logEvent("AllMoneyEstimate_android", CommonUtils.buildAnalyticsBundle());
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }
                });

            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    class UpdateInfoViewHolder extends RecyclerView.ViewHolder {

        private TextView suggestLabel,questionLabel, updateTitle;
        private MISALeftDrawableButton updateButton;
        private ImageView dropDownIcon;
        private LinearLayout updateInfoContainer, rootView;
        private FrameLayout progressContainer;
        private View progress33View, progress66View, progress100View;
        private ImageView avatarImage;

        public UpdateInfoViewHolder(@NonNull View itemView){
            super(itemView);
            suggestLabel = itemView.findViewById(R.id.tvLabelSuggest);
            questionLabel = itemView.findViewById(R.id.tvLabelQuestion);
            updateButton = itemView.findViewById(R.id.tvUpdate);
            updateTitle = itemView.findViewById(R.id.tvUpdateTitle);
            dropDownIcon = itemView.findViewById(R.id.ivDropDown);
            updateInfoContainer = itemView.findViewById(R.id.containerUpdateInfo);
            rootView = itemView.findViewById(R.id.rootView);
            progressContainer = itemView.findViewById(R.id.containerProgress);
            progress33View = itemView.findViewById(R.id.viewProgress33);
            progress66View = itemView.findViewById(R.id.viewProgress66);
            progress100View = itemView.findViewById(R.id.viewProgress100);
            avatarImage = itemView.findViewById(vn.com.cyretro.ismaclibrary.R.id.ivAvatar);
            // The instruction string is split just after its first question mark: the question
            // part gets a tappable link and the rest goes to suggestLabel. With no question mark,
            // indexOf returns -1, position becomes 0, and the whole text goes to the suggestion
            // part.
            String instruction =  context.getString(R.string.act_today_msg_update_instruction);
            int position = instruction.indexOf("?")+1;
            String labelQuestion = instruction.substring(0, position).trim();
            String labelSuggest = instruction.substring(position).trim();
            // The link bounds come from the question text before its brackets are removed, and the
            // -1 makes up for the opening bracket that is stripped. For "See [Shop] now?", the
            // brackets sit at 4 and 9, so the span runs from 4 to 8, which in "See Shop now?"
            // covers exactly "Shop".
            int startPositionLink = labelQuestion.indexOf("[");
            int endPositionLink = labelQuestion.indexOf("]")-1;
            SpannableString ss = new SpannableString(labelQuestion.replace("[","").replace("]",""));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    try {
                        // This is null when the package is not installed. Control then falls
                        // through to the store listing's VIEW intent below.
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(fiveFoodPackage);
                        if (launchIntent != null) {
                            // NEW_TASK allows startActivity to work when context is not an
                            // Activity.
                            launchIntent.setAction(Intent.ACTION_VIEW);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);//null pointer check in case package name was not found
                            return;
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                        // If the launch throws, the click ends here and no store page is tried.
                        return;
                    }
                    // The app is not installed: fall back to a VIEW intent for its store listing
                    try {
                        // The market scheme is tried first. If nothing handles it, startActivity
                        // throws and the web listing URL is tried instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fiveFoodPackage));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception ex) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + fiveFoodPackage));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception exx) {
                            CommonUtils.logException(exx);
                        }
                    }
                }
            };
            // All three spans share the same bounds, so the underline, the colour and the
            // clickable area line up.
            ss.setSpan(new UnderlineSpan(), startPositionLink, endPositionLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan, startPositionLink, endPositionLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.background_app)),startPositionLink, endPositionLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan.
            questionLabel.setMovementMethod(LinkMovementMethod.getInstance());
            questionLabel.setText(ss, TextView.BufferType.SPANNABLE);
            suggestLabel.setText(labelSuggest);

            // Flips the shared expanded flag, shows or hides both the info container and the
            // progress bar, and swaps the arrow icon. Later binds of any update holder also follow
            // this flag.
            dropDownIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (expanded) {
                            expanded = false;
                            updateInfoContainer.setVisibility(View.GONE);
                            progressContainer.setVisibility(View.GONE);
                            dropDownIcon.setImageResource(R.drawable.ic_expand_more_gray);
                        } else {
                            expanded = true;
                            updateInfoContainer.setVisibility(View.VISIBLE);
                            dropDownIcon.setImageResource(R.drawable.ic_expand_less_gray);
                            progressContainer.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // CommonUtils.disableAndFocusView runs on the tapped button before the
                        // listener. If no listener has been set, the call throws and the exception
                        // is logged.
                        CommonUtils.disableAndFocusView(view);
                        updateListener.onUpdateStep(updateInfo);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        }

        /**
         * Shows the card only when updates are enabled and updateInfo is present. With no data,
         * the card shows at 0 percent. Published data hides it. Otherwise publish step 1, 2 or 3
         * maps to 33, 66 or 100 percent, and any other step hides the card. For example, step 2
         * shows the typing title with the first two progress segments.
         */
        public void bindUpdateInfo(ActTodayItemUpdateRestaurantInfo item) {
            try {
                if( updateEnabled){
                    if(updateInfo!=null){
                        if(updateInfo.getData() == null){
                            rootView.setVisibility(View.VISIBLE);
                            updateTitle.setText(context.getString(R.string.act_today_label_update_restaurant_info));
                            setUpdateProgress(0);
                        }else if(updateInfo.getData().isPublish()){
                            rootView.setVisibility(View.GONE);
                        }else{
                            rootView.setVisibility(View.VISIBLE);
                            int step = updateInfo.getData().getPublishStepManager();
                            if(step==1){
                                setUpdateProgress(33);
                            }else if(step==2){
                                setUpdateProgress(66);
                            }else if(step==3){
                                setUpdateProgress(100);
                            }else {
                                rootView.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        rootView.setVisibility(View.GONE);
                    }
                }else {
                    rootView.setVisibility(View.GONE);
                }
                // Reapplies the shared expanded flag so that a recycled holder matches the last
                // toggle. The progress container's visibility is not changed here.
                if(!expanded){
                    dropDownIcon.setImageResource(R.drawable.ic_arrow_down);
                    updateInfoContainer.setVisibility(View.GONE);
                }else {
                    updateInfoContainer.setVisibility(View.VISIBLE);
                    dropDownIcon.setImageResource(R.drawable.ic_arrow_up);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }

        }

        /**
         * Only 0, 33, 66 and 100 are handled, and any other value changes nothing. Each case sets
         * the title and icon and shows every segment up to its step, so the three views act as a
         * cumulative bar: 66, for instance, shows the 33 and 66 segments and hides the 100
         * segment.
         */
        public void setUpdateProgress(int percent){
            try{
                switch (percent){
                    case 0:
                        updateTitle.setText(context.getString(R.string.act_today_label_update_restaurant_info));
                        avatarImage.setImageResource(R.drawable.ic_update_restaurant);
                        progress33View.setVisibility(View.GONE);
                        progress66View.setVisibility(View.GONE);
                        progress100View.setVisibility(View.GONE);
                        break;
                    case 33:
                        updateTitle.setText(context.getString(R.string.act_today_label_update_restaurant_info));
                        avatarImage.setImageResource(R.drawable.ic_update_restaurant);
                        progress33View.setVisibility(View.VISIBLE);
                        progress66View.setVisibility(View.GONE);
                        progress100View.setVisibility(View.GONE);
                        break;
                    case 66:
                        updateTitle.setText(context.getString(R.string.act_today_label_update_restaurant_typing));
                        avatarImage.setImageResource(R.drawable.ic_update_restaurant_type);
                        progress33View.setVisibility(View.VISIBLE);
                        progress66View.setVisibility(View.VISIBLE);
                        progress100View.setVisibility(View.GONE);
                        break;
                    case 100:
                        updateTitle.setText(context.getString(R.string.act_today_label_update_restaurant_serving));
                        avatarImage.setImageResource(R.drawable.ic_update_restaurant_serving);
                        progress33View.setVisibility(View.VISIBLE);
                        progress66View.setVisibility(View.VISIBLE);
                        progress100View.setVisibility(View.VISIBLE);
                        break;
                }

            }catch (Exception e){
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * View holder cho khi hiện emptyView cho màn tổng quan hoạt động hôm nay .
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        private LoadingHolderLayout loadingHolder;
        private LinearLayout rootLayout;

        /**
         * Stretches the placeholder to fill the content height left below the header and the
         * list's first child. For example, a content height of 1800 px, a 150 px header and a 400
         * px first child give a 1250 px row. If the total reaches the content height, or if there
         * is no attached list or laid-out first child, the XML height stays.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.lnRootView);
            loadingHolder = itemView.findViewById(R.id.loadingHolder);
            if(recyclerView!=null){
                View firstChild = recyclerView.getChildAt(0);
                if(firstChild!=null){
                    int actionBarSize = context.getResources().getDimensionPixelSize(vn.com.cyretro.ismaclibrary.R.dimen.bar_header);
                    int screenHeight = CommonUtils.getContentHeight(context);
                    int total = actionBarSize+firstChild.getHeight();
                    int block = screenHeight-total;
                    if(block>0){
                        rootLayout.setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,block));
                    }
                }
            }
        }

        /**
         * LOADING shows the loading state, and ERROR shows the object's message together with its
         * click listener. Any other type, or a null object, leaves the holder unchanged.
         */
        void bindEmpty(EmptyViewObject emptyViewObject) {
            try {
                if(emptyViewObject != null){
                    if(emptyViewObject.getEmptyType()== EmptyViewObject.EmptyType.LOADING){
                        loadingHolder.showLoading();
                    }else if(emptyViewObject.getEmptyType()== EmptyViewObject.EmptyType.ERROR){
                        loadingHolder.showError(emptyViewObject.getMessage(),emptyViewObject.getClickListener());
                    }
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }
}
