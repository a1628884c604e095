/*
 * Opens one voucher's details: it reads a code string and a type int from the intent, builds a
 * DetailVoucherFragment from them, and adds it to the frContainer slot. Back closes the activity
 * once a single back-stack entry remains.
 */
package vn.com.cyretro.misapoint.screens.detailpromotion.voucher;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.voucher.DetailVoucherFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.AppUtils;
import app.ui.FragmentNavigator;

public final class DetailVoucherActivity extends AppCompatActivity {
    public Map<Integer, View> viewCache;

    private DetailVoucherFragment voucherFragment;

    public DetailVoucherActivity() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public void onBackPressed() {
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
        this.setContentView(LayoutIds.activity_detail_voucher);

        // The code is null and the type is 0 when the launching intent lacks the extra. Both go to
        // the factory as they are.
        var voucherCode = getIntent().getStringExtra("VOUCHER_CODE_MPOINT");
        var voucherType = getIntent().getIntExtra("VOUCHER_TYPE_MPOINT", 0);
        voucherFragment = DetailVoucherFragment.Factory.newInstance(voucherCode, voucherType);

        if (voucherFragment != null) {
            new FragmentNavigator(this).addFragment(ViewIds.frContainer, voucherFragment);
        }
    }
}
