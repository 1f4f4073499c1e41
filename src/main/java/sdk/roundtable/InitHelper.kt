/*
 * A lazily created singleton counter; reset sets it to 1, not 0, so it stays positive.
 */
package sdk.roundtable

class InitHelper private constructor() {

    var count: Int = 0

    fun increase() {
        count++
    }

    fun reset() {
        count = 1
    }

    companion object {
        val instance: InitHelper by lazy { InitHelper() }
    }
}
