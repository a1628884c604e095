/*
 * Shows the list of contacts the user has shared with for the active event. initViews finds the
 * views, sets up the toolbar and list, then starts loadContacts. loadContacts fetches and sorts
 * the contacts on a background task and hands them to showContacts on completion. The contacts
 * field carries the result from the background step to the completion step, and the loading view
 * doubles as the empty and error message area with a tap-to-retry action. onDestroy cancels the
 * request handle.
 */
package app.sharecontact;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.LocalDataStore;
import request.RequestHandle;
import app.task.TaskCallback;
import app.task.TaskRunner;
import app.ui.base2.BaseFragment;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.EventManager;
import vn.com.cyretro.cukcukmanager.entities.SharedContact;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.ismaclibrary.R;

/**
 * màn hình hiển thị danh sách những người bạn đã giới thiệu từ trước
 */
public class SharedContactListFragment extends BaseFragment {
    private ImageView backButton;
    private TextView titleText;
    private RecyclerView recyclerView;
    private LoadingHolderLayout loadingView;
    private SharedContactAdapter adapter;
    /**
     * Written by the background step and read on completion. It keeps its previous value when the
     * background step returns before assigning it or throws before it.
     */
    private List<SharedContact> contacts;

    /**
     * Created on the first load and reused for later loads, including retries from the message
     * view.
     */
    private RequestHandle loader;

    @Override
    protected int getLayoutId() {
        return vn.com.cyretro.cukcukmanager.R.layout.fragment_list_contact_has_share;
    }

    @Override
    protected void initViews() {
        try {
            backButton = getViewById(vn.com.cyretro.cukcukmanager.R.id.btnLeft);
            titleText = getViewById(vn.com.cyretro.cukcukmanager.R.id.title_toolbar);
            recyclerView = getViewById(vn.com.cyretro.cukcukmanager.R.id.rcvContent);
            loadingView = getViewById(vn.com.cyretro.cukcukmanager.R.id.loadingView);
            setupToolbar();
            setupRecyclerView();
            // Loading starts only after the adapter exists, since the completion step calls
            // adapter.setItems.
            loadContacts();
        } catch (Exception e) {
            CommonUtils.logException(e);
            // Any failure while setting up the views shows a generic error message with a retry
            // action in place of the list.
            showEmptyMessage(getString(vn.com.cyretro.cukcukmanager.R.string.common_msg_something_were_wrong));
        }
    }

    @Override
    protected void initData() {
        try {
            // The back button defers to the activity's back handling and does nothing when the
            // fragment has no activity.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * khởi tạo toolbar
     */
    private void setupToolbar() {
        try {
            backButton.setImageResource(R.drawable.ic_back_svg);
            titleText.setText(vn.com.cyretro.cukcukmanager.R.string.share_for_friend_list_shared_contact);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * khởi tạo dữ liệu trong list
     */
    private void setupRecyclerView() {
        try {
            adapter = new SharedContactAdapter(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * load danh sách những người đã giới thiệu
     */
    @SuppressLint("StaticFieldLeak")
    private void loadContacts() {
        try {
            // Loading is shown before the task starts. Only showContacts clears it, either by
            // hiding it or by replacing it with a message.
            showLoading();
            if (loader == null) {
                loader = new RequestHandle();
            }
            loader.reset();
            TaskRunner.execute(loader, new TaskCallback() {
                @Override
                public void onPostExecute() {
                    try {
                        showContacts(contacts);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }

                @Override
                public void doInBackground() {
                    try {
                        EventManager eventManager = LocalDataStore.getInstance().getActiveEventManager();
                        // Without an active event or its ID there is nothing to query, so contacts
                        // stays unchanged. On a first load it is still null, and the no-data
                        // message is shown.
                        if (eventManager == null || eventManager.getEventID() == null) {
                            return;
                        }
                        String companyCode = PreferenceHelper.getInstance().getStringWithDefault("CompanyCode", "");
                        contacts = new CommonService().getListSharedContact(getActivity(), companyCode, eventManager.getEventID(), false);
                        // Sorting in the background step means the list is already ordered when it
                        // reaches the adapter.
                        sortContacts(contacts);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }

                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hiển thị danh sách những người đã giới thiệu
     */
    private void showContacts(List<SharedContact> contacts) {
        try {
            // A null or empty result replaces the loading indicator with the no-data message and
            // its retry action. Only a non-empty list hides the indicator and fills the adapter.
            if (contacts == null || contacts.isEmpty()) {
                showEmptyMessage(getString(vn.com.cyretro.cukcukmanager.R.string.common_label_no_data_available));
            } else {
                hideLoading();
                adapter.setItems(contacts);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hiển thị nội dung khi list empty
     */
    private void showEmptyMessage(String message) {
        try {
            if (loadingView != null) {
                loadingView.showMessage(message, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the message runs the whole load again, reusing the same request
                        // handle.
                        loadContacts();
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sắp xếp danh sách theo tên hoặc số điện thoại
     */
    private void sortContacts(List<SharedContact> contacts) {
        try {
            if (contacts == null || contacts.isEmpty()) {
                return;
            }
            // The collator follows the app's current language code, so letters with diacritics
            // sort by that language's rules rather than by raw character codes.
            final Collator collator = Collator.getInstance(new Locale(LanguageManager.getInstance().getLanguageCode()));
            Collections.sort(contacts, new Comparator<SharedContact>() {
                @Override
                public int compare(SharedContact contact1, SharedContact contact2) {
                    // Each contact's key is its lower-cased name, or its mobile number as given
                    // when the name is empty. For example, the names "Lan" and "binh" compare as
                    // "lan" and "binh", which puts "binh" first.
                    String name1 = CommonUtils.isNullOrEmpty(contact1.getSharedContactName()) ?
                            contact1.getSharedContactMobile() : contact1.getSharedContactName().toLowerCase();
                    String name2 = CommonUtils.isNullOrEmpty(contact2.getSharedContactName()) ?
                            contact2.getSharedContactMobile() : contact2.getSharedContactName().toLowerCase();
                    return collator.compare(name1, name2);
                }
            });

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * ẩn load
     */
    private void hideLoading() {
        try {
            if (loadingView != null) {
                loadingView.hideLoading();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    /**
     * hiện load
     */
    private void showLoading() {
        try {
            if (loadingView != null) {
                loadingView.showLoading();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // The load's request handle is cancelled when the fragment is destroyed, and it is
            // still null if no load was ever started.
            if (loader != null) {
                loader.cancel();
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
