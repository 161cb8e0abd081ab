package com.calravik.common.lang;

/**
 * Builds a comparison from several keys: the first key that differs decides, later keys are not
 * compared. Example: {@code CompareChain.compare(a.name, b.name).compare(a.id, b.id).result()}.
 */
public final class CompareChain {

    private static final CompareChain LESS = new CompareChain(-1);
    private static final CompareChain EQUAL = new CompareChain(0);
    private static final CompareChain GREATER = new CompareChain(1);

    private final int result;

    private CompareChain(int result) {
        this.result = result;
    }

    private static CompareChain of(int comparison) {
        return comparison < 0 ? LESS : comparison > 0 ? GREATER : EQUAL;
    }

    /**
     * Starts a chain with two strings in natural order; null sorts before any string.
     */
    public static CompareChain compare(String left, String right) {
        if (left == null || right == null) {
            return of(left == right ? 0 : left == null ? -1 : 1);
        }
        return of(left.compareTo(right));
    }

    /**
     * Compares two longs when all earlier keys were equal.
     */
    public CompareChain compare(long left, long right) {
        return result != 0 ? this : of(Long.compare(left, right));
    }

    /**
     * Negative, zero or positive as the first differing key orders; zero when all keys are equal.
     */
    public int result() {
        return result;
    }
}
