package twofactor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.binding.OtpBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the clear icon while the OTP field has text and hides it (GONE) when the text is null or
 * empty.
 */
public final class ClearTextWatcher implements TextWatcher {
    final OtpBinding binding;

    ClearTextWatcher(OtpBinding binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        View clearIcon = this.binding.ivClear;
        Intrinsics.checkNotNullExpressionValue(clearIcon, "ivClear");
        int visibility = View.VISIBLE;
        if (!(s != null && s.length() > 0)) {
            visibility = View.GONE;
        }
        clearIcon.setVisibility(visibility);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
