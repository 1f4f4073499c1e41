package com.obbedex.bugfly.util;

public class CastUtil {

    /**
     * Unchecked cast to the type the caller expects.
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object o) {
        return (T) o;
    }
}
