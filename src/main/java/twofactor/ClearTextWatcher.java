package twofactor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.binding.OtpBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the clear icon while the OTP field has text and hides it (GONE, 8) when the text is null
 * or empty.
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
        View view = this.binding.ivClear;
        Intrinsics.checkNotNullExpressionValue(view, "ivClear");
        int i = 0;
        if (!(s != null && s.length() > 0)) {
            i = 8;
        }
        view.setVisibility(i);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
