/*
 * Fills a RecyclerView with LanguageManager's supported languages and preselects the row whose
 * code matches the current language. A tap on the OTHER row opens a dialog that lists the
 * remaining languages; a tap on any other row marks that row and stores its code through
 * LanguageManager. onPause sets the static pausedForPassCode flag, and onResume opens
 * EnterPassCodeActivity while that flag is set and a pass code exists.
 */
package vn.com.cyretro.cukcukmanager.ui.languagesetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.LanguageAdapter2;
import app.dialogs.OtherLanguageDialog;
import app.ui.base.BaseActivity;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.entities.Language;
import vn.com.cyretro.cukcukmanager.enums.LanguageCode;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;

/**
 * The language settings screen (started from the settings menu): lists the languages supported
 * for the restaurant's country and stores the one tapped. The pass code screen clears
 * pausedForPassCode once the app is unlocked.
 */
public class LanguageListSettingsActivity extends BaseActivity {
    /**
     * Static, so the value is shared between instances and can be changed from the pass code
     * screen; every pause sets it.
     */
    public static boolean pausedForPassCode = false;
    private LanguageAdapter2 languageAdapter;
    /**
     * Kept so that the OTHER dialog can list the languages besides the tapped row; the adapter is
     * filled from this list in the same order.
     */
    private List<Language> languages;

    @Override
    public String getScreenName() {
        return "Màn hình thiết lập ngôn ngữ";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_list_settings);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        try {
            RecyclerView languageList = findViewById(R.id.rcvLanguage);
            languageList.setLayoutManager(new LinearLayoutManager(this));
            languageAdapter = new LanguageAdapter2(this);
            languages = LanguageManager.getInstance().getSupportedLanguages();
            languageAdapter.addItems(languages);
            // Preselects the first row whose code equals the current one; with no match, no row is
            // preselected. TextUtils.equals treats two null codes as equal.
            for (int i = 0; i < languages.size(); i++) {
                if (TextUtils.equals(languages.get(i).getLanguageCode(), LanguageManager.getInstance().getLanguageCode())) {
                    languageAdapter.setSelectedPosition(i);
                    break;
                }
            }
            languageAdapter.setOnLanguageSelectedListener(this::onLanguageSelected);
            languageList.setAdapter(languageAdapter);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void onLanguageSelected(int position) {
        try {
            // The "other" row names the languages not offered here and whom to ask for them.
            if (languageAdapter.getItem(position).getLanguageType() == LanguageCode.OTHER) {
                // The copy leaves languages untouched while the tapped OTHER row is removed by its
                // position, which matches because the adapter holds the rows in the order of
                // languages.
                List<Language> supported = new ArrayList<>(languages);
                supported.remove(position);
                new OtherLanguageDialog(supported).show(getSupportFragmentManager(), OtherLanguageDialog.class.getSimpleName());
                return;
            }
            // The OTHER row returns before this point, so it never becomes the selected row or the
            // stored language.
            languageAdapter.setSelectedPosition(position);
            LanguageManager.getInstance().setSelectedLanguageCode(languageAdapter.getItem(position).getLanguageCode());
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausedForPassCode = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Opens the pass code screen only when the flag is still set and a pass code exists,
            // for example when the screen comes back after another app was in front.
            if (pausedForPassCode && CommonUtils.hasPassCode()) {
                Intent intent = new Intent(this, EnterPassCodeActivity.class);
                intent.putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
                startActivity(intent);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
