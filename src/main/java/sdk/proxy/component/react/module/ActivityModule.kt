/*
 * Lets JavaScript start Android activities from a JSON description, check whether a package has a
 * launch intent, and read the extras of the host activity's intent. startActivity parses the JSON
 * into ActivityParams and picks an Activity to start from. It builds an Intent from the non-empty
 * fields and resolves null on success or a message string otherwise, so its promise is never
 * rejected. The host Activity is the ProxyPool context cast to Activity.
 */
package sdk.proxy.component.react.module

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.obbedex.ft_fastjson.JSON
import com.dratetor.router.pool.ProxyPool

/**
 * activity 相关
 */
class ActivityModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName() = "ActivityModule"

    /**
     * Action strings exposed so JavaScript can pass them back as the action field of
     * startActivity.
     */
    override fun getConstants(): MutableMap<String, Any> {
        return mutableMapOf(
            "ACTION_MAIN" to Intent.ACTION_MAIN,
            "ACTION_APPLICATION_DETAILS_SETTINGS" to Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        )
    }

    @ReactMethod
    fun startActivity(activityParamsString: String, promise: Promise) {
        try {
            val activityParams: ActivityParams = JSON.parseObject(activityParamsString, ActivityParams::class.java)
            // useGameActivity forces the ProxyPool context. Otherwise the current React activity
            // is preferred, with ProxyPool's context used when there is none.
            val activity = if (activityParams.useGameActivity) {
                ProxyPool.getInstance().context as Activity
            } else {
                currentActivity ?: ProxyPool.getInstance().context as Activity
            }
            // With a package but no class, the package's launch intent is used, which is null when
            // none is found. In every other case, including both being empty, a blank Intent is
            // built and filled in below.
            val intent: Intent? = if (activityParams.packageName.isNotEmpty() && activityParams.className.isEmpty()) {
                //只有package
                activity.packageManager.getLaunchIntentForPackage(activityParams.packageName)
            } else {
                Intent()
            }
            // A missing launch intent is reported through resolve with a message, not reject, so
            // callers must check the resolved value.
            if (intent == null) {
                promise.resolve("intent for ${activityParams.packageName} is null")
                return
            }
            intent.apply {
                // Package plus class sets an explicit component. A class alone is resolved against
                // the starting activity's own package through setClassName.
                if ((activityParams.packageName.isNotEmpty() && activityParams.className.isNotEmpty())) {
                    component = ComponentName(activityParams.packageName, activityParams.className)
                } else if (activityParams.className.isNotEmpty()) {
                    setClassName(activity, activityParams.className)
                }
                if (activityParams.newTaskFlag) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                if (activityParams.action.isNotEmpty()) {
                    action = activityParams.action
                }
                if (activityParams.dataUri.isNotEmpty()) {
                    data = Uri.parse(activityParams.dataUri)
                }
                // When given, dataParts replaces any dataUri set just above. It must hold at least
                // three entries: scheme, scheme-specific part and fragment. Fewer entries throw,
                // and the catch below reports that.
                if (activityParams.dataParts.isNotEmpty()) {
                    data = Uri.fromParts(
                        activityParams.dataParts[0],
                        activityParams.dataParts[1],
                        activityParams.dataParts[2]
                    )
                }
                if (activityParams.type.isNotEmpty()) {
                    type = activityParams.type
                }
                if (activityParams.params.isNotEmpty()) {
                    activityParams.params.forEach {
                        // Int is tested before Number, so a value parsed as Int stays an Int
                        // extra, for example 3. Any other Number is sent as a Double, so 2.5
                        // becomes 2.5. Other types, such as nested objects or arrays, are skipped.
                        when (it.value) {
                            is String -> {
                                intent.putExtra(it.key, it.value.toString())
                            }
                            is Int -> {
                                intent.putExtra(it.key, it.value.toString().toInt())
                            }
                            is Boolean -> {
                                intent.putExtra(it.key, it.value.toString().toBoolean())
                            }
                            is Number -> {
                                intent.putExtra(it.key, it.value.toString().toDouble())
                            }
                            else -> {
                                //nothing
                            }
                        }
                    }
                }
            }
            // If no activity matches the intent this throws, and the catch below resolves the
            // exception's text.
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            promise.resolve(e.toString())
            return
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun isAppInstall(packageName: String, promise: Promise) {
        // An installed package is judged by whether it has a launch intent, so a package without a
        // launcher entry reports false.
        val intent: Intent? =
            reactApplicationContext.packageManager.getLaunchIntentForPackage(packageName)
        promise.resolve(intent != null)
    }

    @ReactMethod
    fun getActivityIntentExtra(promise: Promise) {
        // Always reads the ProxyPool context's intent, not the current React activity.
        val activity = ProxyPool.getInstance().context as Activity
        val writableMap: WritableMap = Arguments.createMap()
        val bundle: Bundle? = activity.intent.extras
        if (bundle != null) {
            val keys = bundle.keySet()
            keys.forEach {
                // Int is tested before Number so it stays an integer, and other numbers become
                // doubles. Anything else, including null, nested Bundles or arrays, is stored by
                // toString, so null arrives as the string "null".
                val value: Any? = bundle[it]
                if (value is String) {
                    writableMap.putString(it, value)
                } else if (value is Int) {
                    writableMap.putInt(it, value)
                } else if (value is Boolean) {
                    writableMap.putBoolean(it, value)
                } else if (value is Number) {
                    writableMap.putDouble(it, value.toDouble())
                } else {
                    writableMap.putString(it, value.toString())
                }
            }
        }
        promise.resolve(writableMap)
    }

    /**
     * JSON target. Every field has a default, so fields left out of the JSON stay empty or false,
     * and the checks in startActivity skip them.
     */
    private class ActivityParams {
        var className: String = ""
        var packageName: String = ""
        var action: String = ""
        var params: ArrayList<ParamsBean> = ArrayList()
        var dataUri: String = ""
        var dataParts: ArrayList<String> = ArrayList()
        var type: String = ""
        var newTaskFlag: Boolean = false
        var useGameActivity: Boolean = false
    }

    private class ParamsBean {
        var key: String = ""
        /**
         * Declared as Any so the type the parser produced reaches the type switch in
         * startActivity.
         */
        var value: Any = ""
    }
}
