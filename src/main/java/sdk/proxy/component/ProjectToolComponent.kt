/*
 * Gathers device, UI and storage helpers for the host app behind ProjectToolProtocol. The only
 * state the component keeps itself is lastClickTime, which links successive isFastClick calls, and
 * two first-run flags share the private file "ft_g_info". appTool, spTool, fileTool and stringTool
 * are nullable and are set from outside. Until they are set, getObbPath uses version 0, and the
 * proxy save and read skip whichever store is missing. Proxy values are written to both
 * SharedPreferences (via spTool) and a JSON text file (via fileTool), and reads prefer the
 * SharedPreferences copy.
 */
package sdk.proxy.component

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.telephony.TelephonyManager
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import bjm.fastjson.JSON
import bjm.fastjson.JSONObject
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.internal.Debugger
import java.util.Arrays
import kotlin.system.exitProcess
import sdk.proxy.protocol.AppToolProtocol
import sdk.proxy.protocol.FileToolProtocol
import sdk.proxy.protocol.ProjectToolProtocol
import sdk.proxy.protocol.SPToolProtocol
import sdk.proxy.protocol.StringToolProtocol

class ProjectToolComponent : ServiceComponent(), ProjectToolProtocol {

    /**
     * Time of the previous isFastClick call in ms; starting at 0 makes the first call return
     * false.
     */
    private var lastClickTime: Long = 0
    private val SPACE_TIME: Long = 1500L

    /**
     * Injected from outside; every use goes through a safe call, so a null tool silently skips
     * that step.
     */
    var appTool: AppToolProtocol? = null
    var spTool: SPToolProtocol? = null
    var fileTool: FileToolProtocol? = null
    var stringTool: StringToolProtocol? = null

    /**
     * 判断两次点击的间隔，如果不超过1500毫秒，则认为是多次无效点击
     */
    override fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Calls at 1000 and 2400 ms give 1400 <= 1500, so the second is fast. Every call, even a
        // fast one, moves lastClickTime, so tapping once per second stays fast indefinitely.
        val fastClick = currentTime - lastClickTime <= SPACE_TIME
        lastClickTime = currentTime
        return fastClick
    }

    /**
     * 退出游戏
     */
    override fun exitGame() {
        Process.killProcess(Process.myPid())
        // Reached only if the process is still running after killProcess, ending the JVM with
        // status 0.
        exitProcess(0)
    }

    /**
     * 显示Toast
     */
    override fun showToast(msg: String) {
        Toast.makeText(context, msg,Toast.LENGTH_SHORT).show()
    }

    /**
     * 检测类是否存在
     * @param className 参数
     * @return true为存在
     */
    override fun isClassFounded(className: String): Boolean {
        try {
            // Class.forName also initializes the class when found; only ClassNotFoundException is
            // caught, so other throwables reach the caller.
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            return false
        }

        return true
    }

    /**
     * 合并两个相同类型的数组
     * @param first 第一个数组
     * @param second 第二个数组
     * @return 合并后的数组
     */
    override fun <T> concat(first: Array<T>, second: Array<T>): Array<T> {
        // copyOf pads first with nulls up to the combined length, then the tail is filled from
        // second; for example, [a,b] and [c] become [a,b,null] and then [a,b,c].
        val result = Arrays.copyOf(first, first.size + second.size)
        System.arraycopy(second, 0, result, first.size, second.size)
        return result
    }

    /**
     * 设备分辩率转换，dp转px
     * @param dpValue dp值
     * @return px
     */
    override fun dip2px(dpValue: Float): Int {
        val s = context.resources.displayMetrics.density
        // Adding 0.5 rounds positive results to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, which truncates to 26. Negative input truncates toward zero
        // instead.
        return (dpValue * s + 0.5F).toInt()
    }

    /**
     * 判断是否存在 sdk.roundtable.base.RTEvent 类
     *
     * @return true为存在
     */
    override fun isExec(): Boolean {
        return isClassFounded("sdk.roundtable.base.RTEvent")
    }

    /**
     * 判断是否为模拟器
     *
     * @return true 就是是模拟器，false是真机
     */
    override fun isEmulator(): Boolean {
        // The dummy dial URI only tests whether any activity handles ACTION_DIAL; having no
        // handler counts as an emulator.
        val url = "tel:" + "123456"
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
        return try {
            // Any single matching build or telephony property makes the result true; an exception
            // anywhere in the checks returns false.
            val hasDial = intent.resolveActivity(context.packageManager) != null
            (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.lowercase().contains("vbox")
                    || Build.FINGERPRINT.lowercase()
                .contains("test-keys")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    && Build.SERIAL.equals("unknown", ignoreCase = true))
                    || Build.SERIAL.equals("android", ignoreCase = true)
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith(
                "generic"
            )
                    || "google_sdk".equals(Build.PRODUCT)
                    || (context.getSystemService(
                Context.TELEPHONY_SERVICE
            ) as TelephonyManager).networkOperatorName.lowercase() == "android"
                    || !hasDial)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 判断是否首次启动
     * @return true为第一次启动
     */
    override fun isFirstRun(): Boolean {
        val preferences = context.getSharedPreferences("ft_g_info", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        val strValue = preferences.getString("ft_g_first_start", "")
        // Only an absent or empty value counts as not yet run. The first call stores "1" and
        // returns true, and every later call returns false until the app data is cleared.
        if ("" == strValue) {
            editor.putString("ft_g_first_start", "1")
            editor.apply()
            return true
        }
        return false
    }

    /**
     * 玩家进入游戏的第一次启动
     *
     * @return true为第一次
     */
    override fun isFristEnterGame(): Boolean {
        val preferences = context.getSharedPreferences("ft_g_info", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        // Uses its own key in the same file, so this flag is independent of isFirstRun.
        val strValue = preferences.getString("ft_g_first_enter_game", "")
        if ("" == strValue) {
            editor.putString("ft_g_first_enter_game", "1")
            editor.apply()
            return true
        }
        return false
    }

    /**
     * 取得GooglePlay Obb文件路径
     * @return obb文件全路径
     */
    override fun getObbPath(): String {
        return try {
            // For example, version code 12 and package com.example.game give
            // <obbDir>/main.12.com.example.game.obb; any exception returns an empty string.
            context.obbDir.path + "/main." + (appTool?.appVersionCode ?: 0) + "." + context.packageName + ".obb"
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 打开需要权限的设定画面
     */
    override fun openPermissionSettingActivity(activity: Activity) {
        try {
            // Opens this app's details page in system settings through a package: URI; a failure
            // to start it is only printed.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 隐藏底部虚拟按钮
     * @param bIsJustHide 是否仅仅隐藏，而不点击恢复。true:仅仅隐藏，false:点击恢复
     */
    override fun hideBottomUIMenu(activity: Activity, bIsJustHide: Boolean) {
        // 设置特殊的UI标志，为全屏和隐藏底部导航栏，当系统UI标志变化时才调用onSystemUiVisibilityChange监听器。
        @SuppressLint("InlineApi") val uiFlags =
            (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // 透明状态栏和导航栏，并全屏显示
        activity.window.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        // Applies fullscreen, hidden navigation and sticky immersive mode together with
        // translucent status and navigation bars.
        activity.window.decorView.systemUiVisibility = uiFlags
        // 点击恢复
        if (!bIsJustHide) {
            // When bIsJustHide is false, the flags are reapplied each time the system clears the
            // fullscreen bit, so the bars hide again. When it is true, no listener is set and the
            // bars stay visible once they appear.
            activity.window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                    activity.window.addFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    )
                    activity.window.decorView.systemUiVisibility = uiFlags
                }
            }
        }
    }

    /**
     * 将Proxy数据保存到两个文件(SP和File)中
     * @param key key
     * @param value value
     */
    override fun saveProxyInfo(key: String, value: String) {
        try {
            // SharedPreferences is written first. If a later step throws, that value stays saved
            // while the file is not updated, and the error is only logged.
            spTool?.setString(key, value)
            val content = fileTool?.readFile() ?: ""
            // The elvis starts a fresh object when parsing yields null, so the first save creates
            // the file's JSON. Existing keys are kept and only this key is replaced.
            val json = JSON.parseObject(content) ?: JSONObject()
            json[key] = value
            fileTool?.writeFile(json.toString())
        } catch (e: Exception) {
            Debugger.error("saveProxyInfo ${e.message}")
        }
    }

    /**
     * 从两个文件(SP和File)中根据key查询，优先查SP，查询不到再查询File
     * @param key key
     * @return value
     */
    override fun getProxyInfoByKey(key: String): String {
        var result = ""
        try {
            result = spTool?.getString(key) ?: ""
            // The file is consulted only when stringTool reports the SharedPreferences value
            // empty. With stringTool null the check is false and the file is never read.
            if(stringTool?.isEmpty(result) == true){
                val content = fileTool?.readFile() ?: ""
                val jsonObject = JSON.parseObject(content) ?: JSONObject()
                result = jsonObject.getString(key) ?: ""
            }
        } catch (e: Exception) {
            Debugger.error("getProxyInfoByKey ${e.message}")
        }
        return result
    }

}
