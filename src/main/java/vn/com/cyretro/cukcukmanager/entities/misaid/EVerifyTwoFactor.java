/*
 * Lists the two-factor verification channels, each with a fixed integer code, and offers a shared
 * Companion that turns a code back into a constant.
 */
package vn.com.cyretro.cukcukmanager.entities.misaid;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum EVerifyTwoFactor {
    NONE(0),
    EMAIL(1),
    PHONE(2),
    APP(3);
    private final int value;
    EVerifyTwoFactor(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static final Companion Companion = new Companion(null);
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        /**
         * Searches all constants in order; an unknown code such as 7 falls back to NONE rather
         * than returning null.
         */
        public final EVerifyTwoFactor from( int value) {
            EVerifyTwoFactor found = null;
            for ( EVerifyTwoFactor item : EVerifyTwoFactor.values()) {
                if (item.getValue() == value) {
                    found = item;
                    break;
                }
            }
            return found == null ? EVerifyTwoFactor.NONE : found;
        }
    }
}
