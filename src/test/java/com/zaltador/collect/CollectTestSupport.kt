package com.zaltador.collect

import org.junit.Assert.assertTrue
import sdkserver.SdkServer

/** Waits (up to [seconds]) for [count] requests whose path ends with [suffix]. */
fun SdkServer.await(suffix: String, count: Int = 1, seconds: Int = 10): List<SdkServer.Request> {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (received(suffix).size < count && System.currentTimeMillis() < end) Thread.sleep(20)
    return received(suffix).also { assertTrue("$count x $suffix, got ${it.size}", it.size >= count) }
}

/** The named parameters joined by "|" (absent ones as "-"). */
fun SdkServer.Request.p(vararg names: String) = names.joinToString("|") { param(it) ?: "-" }

fun waitUntil(seconds: Int = 10, check: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!check() && System.currentTimeMillis() < end) Thread.sleep(20)
    return check()
}
