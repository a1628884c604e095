/*
 * Shows a promotion's details: onCreate reads a PromotionEntity from the intent, hides the action
 * bar, and adds a DetailVoucherFragment built from it to the frContainer slot. The fragment is
 * kept so that updateVoucher can hand it a newer entity later. setViewStatusVisible toggles the
 * status-bar view, found through a per-activity view cache.
 */
package vn.com.cyretro.misapoint.screens.detailpromotion;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import product.presenter.DetailVoucherFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import app.model.PromotionEntity;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.AppUtils;
import app.ui.FragmentNavigator;

public final class DetailPromotionActivity extends AppCompatActivity {
    private PromotionEntity promotion;
    public Map<Integer, View> viewCache;

    private DetailVoucherFragment promotionFragment;

    public DetailPromotionActivity() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public void onBackPressed() {
        // With one back-stack entry left, the activity finishes instead of popping that entry, so
        // the screen closes rather than leaving the container empty. Otherwise the default back
        // handling pops the stack.
        if (this.getSupportFragmentManager().getBackStackEntryCount() == 1) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.INSTANCE.makeStatusBarTransparent(this);
        // Stays null if the launching intent has no "PROMOTION_MPOINT" extra, and is passed on
        // unchanged to newInstance.
        this.promotion = this.getIntent().getParcelableExtra("PROMOTION_MPOINT");
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        this.setContentView(LayoutIds.activity_detail_voucher);
        promotionFragment = DetailVoucherFragment.Companion.newInstance(false, this.promotion);

        if (promotionFragment != null) {
            new FragmentNavigator(this).addFragment(ViewIds.frContainer, promotionFragment);
        }
    }

    /**
     * Only non-null views are stored, so an id with no view is searched again on every call.
     * Entries are never removed.
     */
    public View findViewByIdCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View cached = cache.get(id);
        if (cached == null) {
            View view = this.findViewById(id);
            if (view == null) {
                return null;
            }
            cache.put(id, view);
            cached = view;
        }
        return cached;
    }

    /**
     * true hands the status view to applyStatusBarPadding. false hides it with GONE, so it takes
     * no layout space, and makes the status bar transparent again.
     */
    public final void setViewStatusVisible(boolean visible) {
        if (visible) {
            AppUtils.INSTANCE.applyStatusBarPadding(this, findViewByIdCached(ViewIds.viewStatus));
        } else {
            findViewByIdCached(ViewIds.viewStatus).setVisibility(View.GONE);
            AppUtils.INSTANCE.makeStatusBarTransparent(this);
        }
    }


    /**
     * Does nothing when onCreate has not produced a fragment.
     */
    public final void updateVoucher(PromotionEntity voucherEntity) {
        if (this.promotionFragment != null) {
            this.promotionFragment.showVoucherEntity(voucherEntity);
        }
    }
}
