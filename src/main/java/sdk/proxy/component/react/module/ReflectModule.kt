package sdk.proxy.component.react.module

import android.content.Context
import bjm.fastjson.JSON
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.utils.ReflectUtils
import sdk.proxy.component.react.config.ReflectBean

/**
 * 反射调用：JS 以 ReflectBean 的 JSON 描述一次调用
 */
class ReflectModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName() = "ReflectModule"

    /**
     * Resolves the value the described call chain ends with (as text, null for none); a failure
     * rejects with its message.
     */
    @ReactMethod
    fun invoke(json: String, promise: Promise) {
        try {
            promise.resolve(resolve(JSON.parseObject(json, ReflectBean::class.java))?.toString())
        } catch (e: Throwable) {
            promise.reject("reflect_error", e.cause?.message ?: e.message)
        }
    }

    /**
     * No className: the bean's value. Else the class (for its static members) or, with
     * constructor, a new instance built from params; then its method or field chain.
     */
    private fun resolve(bean: ReflectBean): Any? {
        if (bean.className.isEmpty()) return bean.value
        val clazz = Class.forName(bean.className)
        val target = if (bean.constructor) {
            val args = args(bean.params, bean.contextIndex)
            ReflectUtils.reflect(clazz.constructors.filter { it.parameterTypes.size == args.size }
                .firstNotNullOf { runCatching { it.newInstance(*args) }.getOrNull() })
        } else ReflectUtils.reflect(clazz)
        return member(target, bean.method, bean.field)
    }

    private fun member(target: ReflectUtils, method: ReflectBean.MethodFieldBean?, field: ReflectBean.MethodFieldBean?): Any? {
        val next = when {
            method != null -> target.method(method.name, *args(method.params, method.contextIndex))
            field != null -> target.field(field.name)
            else -> return target.get<Any?>()
        }
        val bean = method ?: field!!
        return member(next, bean.method, bean.field)
    }

    // The arguments, with the context put in at contextIndex when that is not -1.
    private fun args(params: Array<ReflectBean>, contextIndex: Int): Array<Any?> {
        val args = params.map { resolve(it) }.toMutableList()
        if (contextIndex >= 0) args.add(contextIndex, currentActivity ?: reactApplicationContext as Context)
        return args.toTypedArray()
    }
}
