package vn.com.cyretro.cukcukmanager.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An amount of money held as a BigDecimal, so that sums of receipt amounts carry no binary
 * rounding error. add, subtract and multiply change this amount and return it.
 */
public class Money {

    private BigDecimal value;

    private Money(BigDecimal value) {
        this.value = value;
    }

    public static Money of(int value) {
        return new Money(BigDecimal.valueOf(value));
    }

    public static Money sum(double a, double b) {
        return new Money(BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)));
    }

    public static Money minus(double a, double b) {
        return new Money(BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)));
    }

    /** a / b to 10 decimal places; 0 when b is 0. */
    public static Money divide(double a, double b) {
        if (b == 0) {
            return of(0);
        }
        return new Money(BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 10, RoundingMode.HALF_UP));
    }

    public Money add(double amount) {
        value = value.add(BigDecimal.valueOf(amount));
        return this;
    }

    public Money subtract(double amount) {
        value = value.subtract(BigDecimal.valueOf(amount));
        return this;
    }

    public Money multiply(double factor) {
        value = value.multiply(BigDecimal.valueOf(factor));
        return this;
    }

    public double toDouble() {
        return value.doubleValue();
    }
}
