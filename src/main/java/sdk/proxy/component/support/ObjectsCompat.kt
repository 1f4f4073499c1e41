package sdk.proxy.component.support

import java.util.Objects

import kotlin.jvm.JvmStatic

/**
 * Helper for generating [Object.hashCode] and [Object.equals] implementations.
 */
object ObjectsCompat {
    @JvmStatic
    fun equals(a: Any?, b: Any?): Boolean {
        // Kotlin == is null-safe, so either argument may be null.
        return a == b
    }

    fun hashCode(o: Any?): Int {
        return o?.hashCode() ?: 0
    }

    fun hash(vararg values: Any?): Int {
        return Objects.hash(*values)
    }
}
