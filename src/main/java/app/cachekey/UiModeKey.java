/*
 * Builds a key from a context's default key plus the night-mode bits of its current configuration,
 * so two keys for one context differ when only light or dark mode changes. The digest writes the
 * default key's bytes first and the mode after them, and equals compares both parts.
 */
package app.cachekey;

import android.content.Context;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.cache.k_2;

import u0.f_2;

public final class UiModeKey implements f_2 {
    private final f_2 original;
    private final int uiMode;

    private UiModeKey(int uiMode, f_2 original) {
        this.uiMode = uiMode;
        this.original = original;
    }

    public static f_2 create(Context context) {
        f_2 originalKey = CacheKeys.getDefaultKey(context);
        int uiMode = context.getResources().getConfiguration().uiMode;
        // Keeps only bits 0x30, the night-mode mask of Configuration, so the UI mode type is
        // ignored; for example 0x21 becomes 0x20.
        uiMode &= 48;
        return new UiModeKey(uiMode, originalKey);
    }

    @Override
    public void a(MessageDigest messageDigest) {
        this.original.a(messageDigest);
        // Appended as four big-endian bytes, the ByteBuffer default, after the wrapped key's own
        // bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UiModeKey)) {
            return false;
        } else {
            UiModeKey other = (UiModeKey) o;
            return this.uiMode == other.uiMode && this.original.equals(other.original);
        }
    }

    @Override
    public int hashCode() {
        return k_2.n(this.original, this.uiMode);
    }
}
