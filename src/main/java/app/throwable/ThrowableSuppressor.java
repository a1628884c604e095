/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection. The method is looked up once, when the nested holder class is first used. If no
 * matching method is found, suppress does nothing. Any throwable raised inside suppress is
 * rethrown unchanged through an unchecked cast, and newStrategy returns a fresh b_2 on each call.
 */
package app.throwable;

import j3.d_2;

import java.lang.reflect.Method;

import app.collections.i_2;

import w3.b_2;
import w3.c_2;

public class ThrowableSuppressor {
    public void suppress(Throwable cause, Throwable exception) {
        try {
            i_2.f(cause, "cause");
            i_2.f(exception, "exception");
            // The first read triggers the holder's static initializer, which scans Throwable's
            // public methods; later calls reuse the cached Method.
            Method method = ThrowableSuppressor.SuppressionMethods.addSuppressedMethod;
            // Null when no addSuppressed(Throwable) was found, and then exception is simply not
            // attached.
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable e) {
            // For example, when cause and exception are the same object, addSuppressed throws
            // IllegalArgumentException, and it arrives here wrapped in InvocationTargetException,
            // which is rethrown as is.
            throw rethrow(e);
        }

    }

    public c_2 newStrategy() {
        return new b_2();
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs. The RuntimeException return
        // type only lets callers write throw rethrow(e), and no value is ever returned.
        throw (T) thrown;
    }

    private static final class SuppressionMethods {
        public static final ThrowableSuppressor.SuppressionMethods INSTANCE = new ThrowableSuppressor.SuppressionMethods();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            // getMethods includes inherited public methods in no set order, so both scans below
            // match by name and stop at the first hit.
            Method[] throwableMethods = Throwable.class.getMethods();
            i_2.e(throwableMethods, "throwableMethods");

            Method addSuppressed = null;
            for (Method it : throwableMethods) {
                boolean matches;
                if (i_2.a(it.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = it.getParameterTypes();
                    i_2.e(parameterTypes, "it.parameterTypes");
                    // A match needs both the name and this parameter test against Throwable.class,
                    // so any other addSuppressed overload is skipped.
                    matches = i_2.a(d_2.r(parameterTypes), Throwable.class);
                } else {
                    matches = false;
                }

                if (matches) {
                    addSuppressed = it;
                    break;
                }
            }

            addSuppressedMethod = addSuppressed;

            Method getSuppressed = null;
            for (Method it : throwableMethods) {
                // Matched by name alone, with the first method found kept.
                if (i_2.a(it.getName(), "getSuppressed")) {
                    getSuppressed = it;
                    break;
                }
            }

            getSuppressedMethod = getSuppressed;
        }
    }
}
