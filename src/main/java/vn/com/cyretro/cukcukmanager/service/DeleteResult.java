/*
 * A closed set of delete outcomes, each a nested singleton INSTANCE that carries a fixed integer
 * code read through getValue. The private constructor allows only these nested classes to extend
 * DeleteResult. Each outcome exists once, so it can be compared by identity or by its code: 8,
 * 1022, 200 or 1001.
 */
package vn.com.cyretro.cukcukmanager.service;

public abstract class DeleteResult {
    private final int value;

    private DeleteResult(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static final class DoNotExist extends DeleteResult {
        public static final DoNotExist INSTANCE = new DoNotExist();

        private DoNotExist() {
            super(8);
        }
    }

    public static final class NotSupportDelete extends DeleteResult {
        public static final NotSupportDelete INSTANCE = new NotSupportDelete();

        private NotSupportDelete() {
            super(1022);
        }
    }

    public static final class Success extends DeleteResult {
        public static final Success INSTANCE = new Success();

        private Success() {
            super(200);
        }
    }

    public static final class WrongParam extends DeleteResult {
        public static final WrongParam INSTANCE = new WrongParam();

        private WrongParam() {
            super(1001);
        }
    }
}
