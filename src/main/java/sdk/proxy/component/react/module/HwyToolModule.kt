/*
 * Lets React Native JavaScript call methods on tool objects by name through reflection, plus three
 * fixed calls that need an Activity. Each reflective bridge method reads ToolHelper's INSTANCE
 * field and calls the method named toolName on it to obtain a tool object. It then calls
 * methodName on that tool with the given arguments. Every exception is swallowed: promise variants
 * resolve a default ("", -1 or false) instead of rejecting, and the void variants give JS no sign
 * of failure.
 */
package sdk.proxy.component.react.module

import android.app.Activity
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.utils.ReflectUtils
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.pool.ProxyPool

class HwyToolModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String  = "HwyToolModule"

    @ReactMethod
    fun invokeMethodNoParamsReturnString(toolName: String, methodName: String, promise: Promise) {
        // The default doubles as the failure value: a missing tool or method, any reflection
        // error, or a null return all resolve "". A non-string result goes through toString, so an
        // Int 5 arrives as "5".
        var result = ""
        try {
            // INSTANCE is the field Kotlin generates for an object declaration; toolName names a
            // no-argument method on it, such as the appTool and projectTool calls used below.
            val Tool = ReflectUtils.reflect(ToolHelper::class.java).field("INSTANCE").method(toolName).get<Any>()
            result = ReflectUtils.reflect(Tool).method(methodName).get<Any>()?.toString() ?: "";
        } catch (e: Exception) {
        }
        promise.resolve(result);
    }

    @ReactMethod
    fun invokeMethodNoParamsReturnInt(toolName: String, methodName: String, promise: Promise) {
        var result = -1
        try {
            val Tool = ReflectUtils.reflect(ToolHelper::class.java).field("INSTANCE").method(toolName).get<Any>()
            // A null return maps to -1, so JS cannot tell a real -1 from a failed call.
            result = ReflectUtils.reflect(Tool).method(methodName).get<Int>() ?: -1
        } catch (e: Exception) {
        }
        promise.resolve(result);
    }

    @ReactMethod
    fun invokeMethodNoParamsReturnBoolean(toolName: String, methodName: String, promise: Promise) {
        var result = false
        try {
            val Tool = ReflectUtils.reflect(ToolHelper::class.java).field("INSTANCE").method(toolName).get<Any>()
            // Null or any error resolves false, which JS cannot tell apart from a genuine false
            // result.
            result = ReflectUtils.reflect(Tool).method(methodName).get<Boolean>() ?: false
        } catch (e: Exception) {
        }
        promise.resolve(result);
    }

    @ReactMethod
    fun invokeMethodNoParams(toolName: String, methodName: String) {
        try {
            val Tool = ReflectUtils.reflect(ToolHelper::class.java).field("INSTANCE").method(toolName).get<Any>()
            // Invoking the method runs the target; its return value is discarded and errors are
            // dropped silently.
            ReflectUtils.reflect(Tool).method(methodName);
        } catch (e: Exception) {
        }
    }

    @ReactMethod
    fun invokeMethodOneParam(toolName: String, methodName: String, param: String) {
        try {
            val Tool = ReflectUtils.reflect(ToolHelper::class.java).field("INSTANCE").method(toolName).get<Any>()
            ReflectUtils.reflect(Tool).method(methodName, param);
        } catch (e: Exception) {
        }
    }

    @ReactMethod
    fun invokeMethodTwoParams(toolName: String, methodName: String, param1: String, param2: String) {
        try {
            val Tool = ReflectUtils.reflect(ToolHelper::class.java).field("INSTANCE").method(toolName).get<Any>()
            ReflectUtils.reflect(Tool).method(methodName, param1, param2);
        } catch (e: Exception) {
        }
    }

    @ReactMethod
    fun invokeMethodOneBooleanParamReturnInt(
        toolName: String,
        methodName: String,
        param: Boolean,
        promise: Promise
    ) {
        var result = -1
        try {
            val Tool = ReflectUtils.reflect(ToolHelper::class.java).field("INSTANCE").method(toolName).get<Any>()
            // The Boolean is passed as the single argument; a null result or any error gives -1.
            result = ReflectUtils.reflect(Tool).method(methodName, param).get<Int>() ?: -1;
        } catch (e: Exception) {
        }
        promise.resolve(result);
    }

    @ReactMethod
    fun invokeMethodOneStringParamReturnString(
        toolName: String,
        methodName: String,
        param: String,
        promise: Promise
    ) {
        var result = ""
        try {
            val Tool = ReflectUtils.reflect(ToolHelper::class.java).field("INSTANCE").method(toolName).get<Any>()
            // The single String argument is passed through, and the result is stringified as in
            // invokeMethodNoParamsReturnString.
            result = ReflectUtils.reflect(Tool).method(methodName, param).get<Any>()?.toString() ?: ""
        } catch (e: Exception) {
        }
        promise.resolve(result);
    }

    @ReactMethod
    fun invokeMethodOneStringParamReturnBoolean(
        toolName: String,
        methodName: String,
        param: String,
        promise: Promise
    ) {
        var result = false
        try {
            val Tool = ReflectUtils.reflect(ToolHelper::class.java).field("INSTANCE").method(toolName).get<Any>()
            result = ReflectUtils.reflect(Tool).method(methodName, param).get<Boolean>() ?: false
        } catch (e: Exception) {
        }
        promise.resolve(result);
    }

    @ReactMethod
    fun invokeMethodOneFloatParamReturnInt(
        toolName: String,
        methodName: String,
        param: Float,
        promise: Promise
    ) {
        var result = -1
        try {
            val Tool = ReflectUtils.reflect(ToolHelper::class.java).field("INSTANCE").method(toolName).get<Any>()
            result = ReflectUtils.reflect(Tool).method(methodName, param).get<Int>() ?: -1
        } catch (e: Exception) {
        }
        promise.resolve(result);
    }

    @ReactMethod
    fun openHardwareAccelerated() {
        // Uses the foreground Activity when there is one. Otherwise it falls back to the context
        // held by ProxyPool, which must then be an Activity for the cast to succeed; this cast
        // sits outside any try.
        var activity = currentActivity;
        if (activity == null) {
            activity = ProxyPool.getInstance().context as Activity;
        }
        // Nothing happens when ToolHelper has no app tool.
        ToolHelper.appTool()?.openHardwareAccelerated(activity);
    }

    @ReactMethod
    fun hideBottomUIMenu(bIsJustHide: Boolean) {
        var activity = currentActivity;
        if (activity == null) {
            activity = ProxyPool.getInstance().context as Activity;
        }
        // bIsJustHide is forwarded unchanged; no call is made if projectTool() returns null.
        ToolHelper.projectTool()?.hideBottomUIMenu(activity, bIsJustHide);
    }

    @ReactMethod
    fun openPermissionSettingActivity() {
        var activity = currentActivity;
        if (activity == null) {
            activity = ProxyPool.getInstance().context as Activity;
        }
        // Same Activity fallback as above; the settings screen opens only when a project tool
        // exists.
        ToolHelper.projectTool()?.openPermissionSettingActivity(activity);
    }
}
