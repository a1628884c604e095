/*
 * Does decimal arithmetic on doubles by converting each operand with BigDecimal.valueOf, which
 * uses the double's shortest decimal string, and then converting the result back to double. For
 * example, 0.1 plus 0.2 gives 0.3 rather than 0.30000000000000004. Instance methods change this
 * object and return it, so chained calls accumulate, while the static helpers start from a fresh
 * instance each time.
 */
package vn.com.cyretro.cukcukmanager.common;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class PreciseDouble {

    private double value;

    public PreciseDouble(double value) {
        this.value = value;
    }

    public static PreciseDouble add(double double1, double double2) {
        return PreciseDouble.of(double1).plus(double2);
    }

    public static PreciseDouble subtract(double double1, double double2) {
        return PreciseDouble.of(double1).minus(double2);
    }

    public static PreciseDouble multiply(double double1, double double2) {
        return PreciseDouble.of(double1).times(double2);
    }

    public static PreciseDouble divide(double double1, double double2) {
        return PreciseDouble.of(double1).dividedBy(double2);
    }

    public static MathContext getMathContext() {
        return new MathContext(16, RoundingMode.HALF_UP);
    }

    public static PreciseDouble of(double value) {
        return new PreciseDouble(value);
    }

    public PreciseDouble plus(double value) {
        this.value = BigDecimal.valueOf(this.value).add(BigDecimal.valueOf(value)).doubleValue();
        return this;
    }

    public PreciseDouble minus(double value) {
        this.value = BigDecimal.valueOf(this.value).subtract(BigDecimal.valueOf(value)).doubleValue();
        return this;
    }

    public PreciseDouble times(double value) {
        this.value = BigDecimal.valueOf(this.value).multiply(BigDecimal.valueOf(value)).doubleValue();
        return this;
    }

    /**
     * Quotients keep 16 significant digits, rounded half up, so 1 divided by 3 gives
     * 0.3333333333333333; a zero divisor makes BigDecimal throw ArithmeticException.
     */
    public PreciseDouble dividedBy(double value) {
        this.value = BigDecimal.valueOf(this.value).divide(BigDecimal.valueOf(value), getMathContext()).doubleValue();
        return this;
    }

    public double getValue() {
        return value;
    }
}
