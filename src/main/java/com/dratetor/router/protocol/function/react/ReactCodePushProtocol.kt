/*
 * Both getters may return null; update takes its data as one string.
 */
package com.dratetor.router.protocol.function.react

/**
 * Patched JS bundles.
 */
interface ReactCodePushProtocol {
    fun getJsBundleFile(bundleName: String): String?

    fun update(updateData: String)

    fun getPatchVersionCode(): String?
}
