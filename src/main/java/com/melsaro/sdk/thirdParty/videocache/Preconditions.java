package com.melsaro.sdk.thirdParty.videocache;

import java.util.Objects;

/**
 * Thin wrappers over java.util.Objects. A failed check throws NullPointerException or
 * IllegalArgumentException at the point where the caller checks.
 */
public final class Preconditions {
    /**
     * @see Objects#requireNonNull(Object)
     */
    public static <T> T checkNotNull(T reference) {
        // Returns the same reference, so the check can be written inline in an assignment.
        return Objects.requireNonNull(reference);
    }

    /**
     * @see Objects#requireNonNull(Object, String)
     */
    public static <T> T checkNotNull(T reference, String message) {
        return Objects.requireNonNull(reference, message);
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @throws IllegalArgumentException if {@code expression} is false
     */
    static void checkArgument(boolean expression) {
        // Package-private, so only classes in this package can use the argument checks.
        if (!expression) throw  new IllegalArgumentException();
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param errorMessage the exception message to use if the check fails
     * @throws IllegalArgumentException if {@code expression} is false
     */
    static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) throw  new IllegalArgumentException(errorMessage);
    }

    /**
     * Ensures all {@code references} are non-null.
     */
    public static void checkAllNotNull(Object... references) {
        // Throws at the first null element. A null array also throws here, before any element is
        // checked.
        for (Object reference : references) {
            checkNotNull(reference);
        }
    }
}
