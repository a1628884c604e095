/*
 * Shows the saved quick-login accounts, which are kept as one JSON list in preferences under
 * LIST_USER_QUICK_LOGIN, and lets the user pick one, delete one or add a new one. Picking and
 * deleting both re-read the list from preferences, change it, write it back as JSON and post a
 * LoginSessionEvent on the default EventBus. Picking also closes the screen, and adding posts an
 * AddUserEvent and closes it. initData uses the views found in initViews, so it must run after
 * initViews.
 */
package vn.com.cyretro.cukcukmanager.ui.choosedomain;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import app.holder.AddUserEvent;
import app.holder.LoginSessionEvent;

import app.ui.base.BaseContentActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.swipemenu.SwipeMenuRecyclerView;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;
import vn.com.cyretro.cukcukmanager.entities.UserQuickLogin;

public class ChooseDomainActivity extends BaseContentActivity implements DomainListAdapter.OnDomainActionListener {
    private SwipeMenuRecyclerView domainList;
    private MISALeftDrawableButton addUserButton;
    private ImageView backButton;

    /**
     * Holds the list parsed in initData; onItemDeleted refills that same list in place through
     * updateLogins.
     */
    private DomainListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_domain;
    }

    @Override
    public String getScreenName() {
        return "Màn hình chọn tài khoản";
    }

    @Override
    public void initViews() {
        // Any lookup exception is logged and swallowed, so the fields can stay unset.
        try {
            domainList = findViewById(R.id.rcvDomain);
            addUserButton = findViewById(R.id.buttonAddUser);
            backButton = findViewById(R.id.btnLeft);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void initData() {
        // An empty string is passed when nothing is stored; the adapter treats a null list as zero
        // rows.
        List<UserQuickLogin> list = GsonUtils.parseList(PreferenceHelper
                .getInstance()
                .getStringWithDefault("LIST_USER_QUICK_LOGIN", ""), UserQuickLogin.class);
        adapter = new DomainListAdapter(this, list);
        adapter.setListener(this);
        domainList.setLayoutManager(new LinearLayoutManager(this));
        domainList.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        addUserButton.setOnClickListener(view -> {
            onAddUserClicked(view);
        });
        // This listener and the @OnClick binding are both on btnLeft and both end in
        // onBackPressed, so the result is the same whichever one is attached last.
        backButton.setOnClickListener(view -> {
            onBackClicked(view);
        });
    }

    /**
     * Leaves adding the account to whichever EventBus subscriber handles AddUserEvent, then closes
     * this screen.
     */
    private void onAddUserClicked(View view) {
        EventBus.getDefault().post(new AddUserEvent());
        finish();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onItemSelected(int position) {
        // Re-reads the stored list instead of using the adapter's copy, so the position indexes
        // the stored order. Example: stored [A, B, C] with position 2 becomes [C, A, B]; that is
        // saved, the event is posted and the screen closes.
        List<UserQuickLogin> userLogins = GsonUtils.parseList(PreferenceHelper
                .getInstance()
                .getStringWithDefault("LIST_USER_QUICK_LOGIN", ""), UserQuickLogin.class);
        // Move the chosen login to the front of the saved list
        UserQuickLogin user = userLogins.get(position);
        // The int argument picks the index overload of remove, not removal by object.
        userLogins.remove(position);
        userLogins.add(0, user);
        String loginStr = GsonUtils.createGson().toJson(userLogins);
        PreferenceHelper.getInstance().putString("LIST_USER_QUICK_LOGIN", loginStr);
        EventBus.getDefault().post(new LoginSessionEvent());
        finish();
    }

    @Override
    public void onItemDeleted(int position) {
        // Same pattern as selection, but the screen stays open. Example: [A, B, C] with position 1
        // becomes [A, C].
        List<UserQuickLogin> userLogins = GsonUtils.parseList(PreferenceHelper
                .getInstance()
                .getStringWithDefault("LIST_USER_QUICK_LOGIN", ""), UserQuickLogin.class);
        userLogins.remove(position);
        // Refreshes the rows before saving, so each row rebinds with its new index and later taps
        // match the saved order.
        adapter.updateLogins(userLogins);
        String loginStr = GsonUtils.createGson().toJson(userLogins);
        PreferenceHelper.getInstance().putString("LIST_USER_QUICK_LOGIN", loginStr);
        EventBus.getDefault().post(new LoginSessionEvent());
    }
}
