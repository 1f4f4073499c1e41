/*
 * Answers the AppToolProtocol queries from the component's context and from the Build, Locale and
 * Settings APIs. It covers clipboard, package, locale, network, telephony and hardware facts, plus
 * toasts and stack traces. Only getUniqueId keeps state, storing it in preferences through spTool.
 * spTool and stringTool are set from outside and may be null, which changes how getUniqueId and
 * useSdkJson answer.
 */
package sdk.proxy.component

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.WindowManager
import android.widget.Toast
import com.dratetor.router.component.ServiceComponent
import java.io.PrintWriter
import java.io.StringWriter
import java.net.NetworkInterface
import java.util.Locale
import java.util.UUID
import sdk.proxy.protocol.AppToolProtocol
import sdk.proxy.protocol.SPToolProtocol
import sdk.proxy.protocol.StringToolProtocol

/**
 * App and device facts read from the running context.
 */
class AppToolComponent : ServiceComponent(), AppToolProtocol {

    /**
     * With spTool null, getUniqueId stores nothing. With stringTool null, a saved id is never
     * returned, so each call reads ANDROID_ID again and, without one, makes a new UUID.
     */
    var spTool: SPToolProtocol? = null
    var stringTool: StringToolProtocol? = null

    /**
     * Only the first clip item is read, coerced to text; no clip, no items or a null result give
     * "".
     */
    override val clipboardContent: String
        get() = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString() ?: ""

    override fun copyToClipboard(content: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("text", content))
    }

    override val appName: String
        get() = context.packageManager.getApplicationLabel(context.applicationInfo).toString()

    /**
     * versionCode is the deprecated int field, e.g. 42 gives "42"; a failed package lookup gives
     * "".
     */
    @Suppress("DEPRECATION")
    override val appVersionCode: String
        get() = packageInfo()?.versionCode?.toString() ?: ""

    override val appVersionName: String
        get() = packageInfo()?.versionName ?: ""

    override fun getSystemLanguage(): String = Locale.getDefault().language

    // e.g. "zh-CN"
    override val systemLanguageWithArea: String
        get() = getSystemLanguage() + "-" + getSystemArea()

    /**
     * An empty country leaves systemLanguageWithArea ending in a dash, e.g. "en-".
     */
    override fun getSystemArea(): String = Locale.getDefault().country

    @Suppress("DEPRECATION")
    override fun isServiceRunning(serviceName: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // This matches the fully qualified class name exactly. Since Android 8 the system lists
        // only this app's own services here.
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceName }
    }

    override val targetSdkVersion: Int
        get() = context.applicationInfo.targetSdkVersion

    /**
     * True when sdk.xml carries an sdkjson.
     */
    override fun useSdkJson(): Boolean = stringTool?.isEmpty(projectInfo().sdkJson) == false

    override fun toastError() {
        toast("出错了，请稍后重试")
    }

    override fun toast(msg: String) {
        // Posting to the main looper lets callers on any thread show a toast.
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
    }

    override fun getCurrentAppPackageName(): String = context.packageName

    override fun getCurProcessName(): String? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Null when the process list is null or holds no entry with this process id.
        return manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }

    /**
     * "WIFI", "MOBILE", "ETHERNET", "OTHER", or null with no network.
     */
    override val curNetworkType: String?
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network gives null capabilities and so a null type. Wi-Fi is checked first
            // when a network has several transports.
            val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return null
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
                else -> "OTHER"
            }
        }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun getMetaData(key: String): String? {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // Any meta-data type is turned into text, e.g. an integer 100 gives "100"; a missing
        // bundle or key gives null.
        return info.metaData?.get(key)?.toString()
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    @Suppress("DEPRECATION")
    override fun getDeviceImei(): String? = try {
        // Without the phone permission the call throws, and the exception is turned into null.
        telephony().deviceId
    } catch (e: Exception) {
        null
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    override fun getNumber(): String? = try {
        telephony().line1Number
    } catch (e: Exception) {
        null
    }

    /**
     * Unlike the IMEI and number getters, the two operator getters are not wrapped in try, so an
     * exception from the telephony service reaches the caller.
     */
    override val simOperator: String?
        get() = telephony().simOperator

    override val simOperatorName: String?
        get() = telephony().simOperatorName

    /**
     * The wlan0 hardware address as "aa:bb:cc:dd:ee:ff", or null when the system hides it.
     */
    override val mac: String?
        get() = try {
            // Null when there is no wlan0 interface or it reports no address; each byte prints as
            // two lowercase hex digits.
            NetworkInterface.getByName("wlan0")?.hardwareAddress?.joinToString(":") { String.format("%02x", it) }
        } catch (e: Exception) {
            null
        }

    /**
     * ANDROID_ID (a random UUID when there is none), kept in the SDK preferences so it stays the
     * same.
     */
    @SuppressLint("HardwareIds")
    override fun getUniqueId(): String {
        val saved = spTool?.getString(UNIQUE_ID_KEY) ?: ""
        // The "== false" test is true only when stringTool exists and finds the saved value
        // non-empty.
        if (stringTool?.isEmpty(saved) == false) return saved
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // An ANDROID_ID that is null or empty is replaced by a random UUID, so the id stored and
        // returned here is never empty.
        val id = if (androidId.isNullOrEmpty()) UUID.randomUUID().toString() else androidId
        spTool?.setString(UNIQUE_ID_KEY, id)
        return id
    }

    override val systemVersion: String?
        get() = Build.VERSION.RELEASE

    override val model: String?
        get() = Build.MODEL

    override fun openHardwareAccelerated(activity: Activity) {
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
    }

    override val isEmulator: Boolean
        get() = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.lowercase().contains("vbox")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk" == Build.PRODUCT

    override fun getStackTrace(throwable: Throwable): String? {
        val writer = StringWriter()
        // use closes the PrintWriter, which flushes the trace into writer before it is read.
        PrintWriter(writer).use { throwable.printStackTrace(it) }
        return writer.toString()
    }

    private fun telephony() = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /**
     * Null when the package lookup throws NameNotFoundException; the version getters then fall
     * back to "".
     */
    private fun packageInfo() = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    companion object {
        private const val UNIQUE_ID_KEY = "ft_unique_id"
    }
}
