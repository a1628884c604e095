/*
 * Shows a dialog that lists the languages passed in as supported, lists the remaining app
 * languages as others, and shows a support email and phone chosen from the cached national code or
 * the app language. initViews finds the views, routes the close, email and phone rows to onClick,
 * and then fills both language lists and the contact rows. bindContactInfo stores the chosen
 * contact pair in contactInfo, and the email click reads it later. Tapping the phone row checks
 * the CALL_PHONE permission and asks for it with request code 1. onRequestPermissionsResult dials
 * when the permission is granted, or offers the app settings screen when no rationale should be
 * shown. Most failures are passed to CommonUtils.logException instead of being thrown.
 */
package app.dialogs;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import app.ui.base.BaseDialogFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import noman.weekcalendar.R;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DialogUtils;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.NationalLanguageCache;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.entities.Language;
import vn.com.cyretro.cukcukmanager.enums.LanguageCode;

public class OtherLanguageDialog extends BaseDialogFragment {

    /**
     * Languages shown as supported. This is null when the dialog is built through the no-argument
     * constructor.
     */
    private final List<Language> languages;
    /**
     * Pair of email (first) and phone (second). It is set by bindContactInfo and read again when
     * the email row is tapped.
     */
    private Pair<String, String> contactInfo;
    TextView supportLanguageView, otherLanguageView, contactEmailView, contactPhoneView;
    View contactPhoneLayout;

    /**
     * Public no-argument constructor, which the fragment framework uses when it recreates the
     * dialog.
     */
    public OtherLanguageDialog() {
        this(null);
    }

    public OtherLanguageDialog(List<Language> languages) {
        this.languages = languages;
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, which needs the
     * CALL_PHONE permission. That is why it is only reached after the permission check or grant. A
     * missing handler is logged.
     */
    private void dialSupportNumber() {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel: 0200000000"));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            CommonUtils.logException(ex);
        }
    }

    private void callSupportWithPermission() {
        try {
            // requireNonNull throws when the fragment has no context, and the catch below logs
            // that.
            if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // The request goes through the fragment, so the answer arrives in this class's
                // onRequestPermissionsResult under request code 1. Runtime requests exist only
                // from API 23 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
            } else {
                dialSupportNumber();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Builds a fresh map on each call. Only four LanguageCode keys have entries, so a lookup with
     * any other code returns null.
     */
    private HashMap<LanguageCode, Pair<String, String>> buildContactMap() {
        HashMap<LanguageCode, Pair<String, String>> map = new HashMap<>();
        map.put(LanguageCode.VIETNAMESE, new Pair("support@vendor.example", "0200000000"));
        map.put(LanguageCode.GERMANY, new Pair("sale@vendor-eu.example", "+49 000 00000000"));
        map.put(LanguageCode.MYANMAR, new Pair("support.mm@mail.example", "+95 900 000 0000"));
        map.put(LanguageCode.OTHER, new Pair("fsale@vendor.example", "19000000"));
        return map;
    }

    /**
     * Opens the system details screen for this package so the user can grant the permission there.
     * The unused view parameter lets the method serve as the dialog's button callback.
     */
    private void openAppSettings(View view) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Shown after the call permission is refused. Its button runs openAppSettings.
     */
    private void showPermissionSettingsDialog() {
        DialogUtils.showMessageDialog(getActivity(),
                getString(R.string.app_name),
                getString(vn.com.cyretro.cukcukmanager.R.string.splash_msg_explain_draw_overlay_app_setting),
                getString(vn.com.cyretro.cukcukmanager.R.string.splash_btn_open_settings),
                false,
                this::openAppSettings);
    }

    private void bindContactInfo() {
        try {
            HashMap<LanguageCode, Pair<String, String>> contactMap = buildContactMap();
            // Walks every LanguageCode value and takes the contacts of the first one whose value
            // equals the cached national code. A code with no map entry leaves contactInfo null.
            String nationalCode = NationalLanguageCache.getNationalCode();
            if (!TextUtils.isEmpty(nationalCode)) {
                for (LanguageCode languageCode : LanguageCode.values()) {
                    if (TextUtils.equals(languageCode.getValue(), nationalCode)) {
                        contactInfo = contactMap.get(languageCode);
                        break;
                    }
                }
            }
            // Fallback when there is no national code, no matching code, or no entry. If the app
            // language is "de" the GERMANY contacts are used, otherwise the OTHER contacts.
            if (contactInfo == null) {
                contactInfo = "de".equals(LanguageManager.getInstance().getLanguageCode()) ?
                        contactMap.get(LanguageCode.GERMANY) : contactMap.get(LanguageCode.OTHER);
            }
            if (contactInfo != null) {
                String email = contactInfo.first;
                String phone = contactInfo.second;
                if (!TextUtils.isEmpty(email)) {
                    StringBuilder emailContent = new StringBuilder(
                            getString(vn.com.cyretro.cukcukmanager.R.string.other_language_contact_email, email)
                    );
                    SpannableStringBuilder spannableEmail = new SpannableStringBuilder(
                            emailContent.toString());
                    StyleSpan bold = new StyleSpan(Typeface.BOLD);
                    ForegroundColorSpan color = new ForegroundColorSpan(
                            ContextCompat.getColor(getContext(), vn.com.cyretro.ismaclibrary.R.color.background_app)
                    );
                    // Finds where the formatted resource text placed the address so the bold and
                    // color spans cover only the address. If the text lacks the address, start is
                    // -1, setSpan throws, and the outer catch logs it.
                    int start = emailContent.indexOf(email);
                    spannableEmail.setSpan(bold, start, start + email.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableEmail.setSpan(color, start, start + email.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    contactEmailView.setText(spannableEmail);
                }
                // The phone row is filled only when the country setting is VIETNAM. Otherwise the
                // whole phone layout is hidden, so it cannot be tapped.
                if (AppSettingsManager.getCountry() == vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode.VIETNAM) {
                    if (!TextUtils.isEmpty(phone)) {
                        StringBuilder phoneContent = new StringBuilder(
                                getString(vn.com.cyretro.cukcukmanager.R.string.other_language_contact_phone, phone)
                        );
                        SpannableStringBuilder spannablePhone = new SpannableStringBuilder(
                                phoneContent.toString());
                        StyleSpan bold = new StyleSpan(Typeface.BOLD);
                        int start = phoneContent.indexOf(phone);
                        spannablePhone.setSpan(bold, start, start + phone.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        contactPhoneView.setText(spannablePhone);
                    }
                } else {
                    contactPhoneLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Joins names with ", ", adding the separator only once the builder is non-empty. The other
     * list holds every language whose code matches none of the selected ones. For example, with
     * all languages having codes a, b, c (names A, B, C) and a selected, the supported text is "A"
     * and the other text is "B, C". The scan is skipped when the full list is null or the
     * selection is at least as large.
     */
    private void bindLanguages(List<Language> selectedLanguages) {
        List<Language> allLanguages = LanguageManager.getInstance().getAllLanguages();
        StringBuilder supportLanguage = new StringBuilder();
        StringBuilder otherLanguage = new StringBuilder();
        for (Language language : selectedLanguages) {
            if (!TextUtils.isEmpty(supportLanguage.toString())) {
                supportLanguage.append(", ");
            }
            supportLanguage.append(language.getName());
        }
        if (allLanguages != null && selectedLanguages.size() < allLanguages.size()) {
            for (Language language : allLanguages) {
                boolean found = false;
                for (Language selectedLanguage : selectedLanguages) {
                    if (TextUtils.equals(selectedLanguage.getLanguageCode(),
                            language.getLanguageCode())) {
                        found = true;
                    }
                }
                if (!found) {
                    if (!TextUtils.isEmpty(otherLanguage.toString())) {
                        otherLanguage.append(", ");
                    }
                    otherLanguage.append(language.getName());
                }
            }
        }
        supportLanguageView.setText(supportLanguage.toString());
        otherLanguageView.setText(otherLanguage.toString());
    }

    /**
     * The view fields must be found before the two bind calls, because both write to them and
     * bindContactInfo may hide the phone layout.
     */
    @Override
    protected void initViews(View view) {
        try {
            supportLanguageView = view.findViewById(vn.com.cyretro.cukcukmanager.R.id.tvSupportLanguage);
            otherLanguageView = view.findViewById(vn.com.cyretro.cukcukmanager.R.id.tvOtherLanguage);
            contactEmailView = view.findViewById(vn.com.cyretro.cukcukmanager.R.id.tvContactEmail);
            contactPhoneView = view.findViewById(vn.com.cyretro.cukcukmanager.R.id.tvContactPhone);
            contactPhoneLayout = view.findViewById(vn.com.cyretro.cukcukmanager.R.id.lnContactPhone);

            contactPhoneLayout.setOnClickListener(this);
            view.findViewById(vn.com.cyretro.cukcukmanager.R.id.lnContactEmail).setOnClickListener(this);
            view.findViewById(vn.com.cyretro.cukcukmanager.R.id.btnClose).setOnClickListener(this);
            bindLanguages(languages);
            bindContactInfo();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The email case sends ACTION_SEND with type message/rfc822 so the chooser offers mail
            // apps, addressed to the email that bindContactInfo chose.
            switch (v.getId()) {
                case vn.com.cyretro.cukcukmanager.R.id.lnContactPhone:
                    callSupportWithPermission();
                    break;
                case vn.com.cyretro.cukcukmanager.R.id.lnContactEmail:
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{contactInfo.first});
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    break;
                case vn.com.cyretro.cukcukmanager.R.id.btnClose:
                    dismiss();
                    break;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches callSupportWithPermission. An empty result array counts as a refusal.
        // When no rationale should be shown, the settings dialog lets the user grant the
        // permission manually.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialSupportNumber();
                } else {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                        showPermissionSettingsDialog();
                    }
                }
            }
        }
    }

    @Override
    protected int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutId() {
        return vn.com.cyretro.cukcukmanager.R.layout.dialog_other_language;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public String getDialogTag() {
        return OtherLanguageDialog.class.getSimpleName();
    }
}
