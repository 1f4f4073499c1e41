package sdk.proxy.component.support

/**
 * Containers class for storing a pair of objects. The elements may be null.
 */
class Pairs<F, S>(
    val first: F,
    val second: S
) {

    /**
     * 检查对象是否相等
     */
    override fun equals(o: Any?): Boolean {
        if (o !is Pairs<*,*>) {
            return false
        }
        val p = o
        return p.first == first && p.second == second
    }

    override fun hashCode(): Int {
        // Because of xor, (a, b) and (b, a) hash alike, and two equal elements hash to 0. A null
        // element counts as 0.
        return (first?.hashCode() ?: 0) xor (second?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Pair{$first $second}"
    }

    companion object {
        /**
         * 把两个对象放到 [Pairs.first] 和 [Pairs.second]
         */
        fun <A, B> create(a: A, b: B): sdk.proxy.component.support.Pairs<A, B> {
            return sdk.proxy.component.support.Pairs(a, b)
        }
    }
}
