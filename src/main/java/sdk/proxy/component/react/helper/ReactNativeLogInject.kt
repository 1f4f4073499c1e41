package sdk.proxy.component.react.helper

import com.facebook.react.bridge.JavaMethodWrapper
import com.facebook.react.bridge.ReadableArray
import com.jalvivel.foundation.utils.ReflectUtils
import com.dratetor.router.internal.Debugger

import kotlin.jvm.JvmStatic

object ReactNativeLogInject {
    private const val TAG = "ReactNativeLogInject"

    /**
     * Calls to these modules are never logged, matched by exact module name.
     */
    private val ingoreModules = arrayOf(
        "TSRNConsoleReportBridge",
        "Timing",
        "UIManager",
        "WebSocketModule",
        "FileReaderModule",
        "NativeAnimatedModule",
        "TSRNToastBridge",
        "ToastAndroid"
    )

    /**
     * JvmStatic makes this callable as a plain static method from Java. Every failure is caught,
     * so logging cannot break the bridged call.
     */
    @JvmStatic
    fun logJavaMethodWrapperInvoke(wrapper: JavaMethodWrapper, parameters: ReadableArray) {
        try {
            // Reads private fields by name. If a field is missing or renamed, this throws and only
            // the stack trace is printed.
            val moduleName = ReflectUtils.reflect(wrapper).field("mModuleWrapper").method("getName").get() as String
            if (!ingoreModules.contains(moduleName)) {
                val p = parameters.toString()
                // Networking calls whose parameters contain this path are left out of the log.
                if ("Networking" == moduleName && p.contains("api.m.taobao.com/rest/api3.do")) {
                    // skip logging of taobao api requests
                } else {
                    val method = ReflectUtils.reflect(wrapper).field("mMethod").method("getName").get() as String
                    Debugger.info("logJavaMethodWrapperInvoke ${moduleName}.${method}, parameters: $p", TAG)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
