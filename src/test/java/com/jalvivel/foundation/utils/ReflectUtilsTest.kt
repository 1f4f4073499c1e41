/*
 * Checks ReflectUtils' chained reflect/field/method/get calls against the small Tools object and
 * Project class, plus OkHttp's OkHttpClient. Each chain starts from a class or an instance, and
 * get returns the value reached at the end.
 */
package com.jalvivel.foundation.utils

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ReflectUtilsTest {

    object Tools {
        private val secret = "s"
        fun projectTool() = Project(3)
    }

    class Project(private val level: Int) {
        fun name() = "p$level"
        fun add(a: Int, b: String) = "$b${level + a}"
        fun touch() {}
    }

    @Test
    fun reachesKotlinObjectsPrivateFieldsAndMethodsWithArguments() {
        // the form HwyToolModule uses: ToolHelper.INSTANCE.<tool>().<method>(args)
        val tool = ReflectUtils.reflect(Tools::class.java).field("INSTANCE").method("projectTool").get<Any>()
        assertEquals("p3", ReflectUtils.reflect(tool).method("name").get<Any>())
        assertEquals(3, ReflectUtils.reflect(tool).field("level").get<Int>())
        // Arguments are matched by position: level 3 plus 2 gives 5, prefixed with "x".
        assertEquals("x5", ReflectUtils.reflect(tool).method("add", 2, "x").get<String>())
        // A method that returns nothing still yields a value from get, namely the same object it
        // was called on.
        assertSame(tool, ReflectUtils.reflect(tool).method("touch").get<Any>())
        // Passing the object itself, not its class, also reaches its private field.
        assertEquals("s", ReflectUtils.reflect(Tools).field("secret").get() as String)
    }

    @Test
    fun replacesTheInterceptorsOfABuiltClient() {
        // OkHttpHook's use: the client's final interceptor lists are swapped
        val client = OkHttpClient()
        val merged = listOf(Interceptor { it.proceed(it.request()) })
        // Given a value, field writes it, even into the client's final field.
        ReflectUtils.reflect(client).field("interceptors", merged)
        assertSame(merged, client.interceptors())
    }

    @Test(expected = ReflectUtils.ReflectException::class)
    fun missingMemberThrows() {
        // name takes no arguments, so a call with one matches nothing and must throw
        // ReflectException.
        ReflectUtils.reflect(Project(1)).method("name", 1)
    }
}
