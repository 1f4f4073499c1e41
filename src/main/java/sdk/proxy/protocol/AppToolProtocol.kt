/*
 * Declares the contract for app, device and UI helpers: clipboard access, app name and version,
 * system language and area, process and network info, device identifiers, toasts and emulator
 * detection. It holds only signatures, so each implementation decides how a value is obtained.
 * useSdkJson and getMetaData declare PackageManager.NameNotFoundException, so Java callers must
 * handle that checked exception when the package lookup fails.
 */
package sdk.proxy.protocol

import android.app.Activity
import android.content.pm.PackageManager

interface AppToolProtocol {

    /**
     * 剪切板内容
     */
    val clipboardContent: String

    /**
     * 复制文本到剪切板
     */
    fun copyToClipboard(content: String)

    /**
     * 获取当前应用名称
     */
    val appName: String

    /**
     * 获取版本号
     */
    val appVersionCode: String

    /**
     * 获取版本名称
     */
    val appVersionName: String

    /**
     * 获取系统语言
     */
    fun getSystemLanguage(): String

    /**
     * 获取系统语言加系统区域
     */
    val systemLanguageWithArea: String

    /**
     * 获取系统区域
     */
    fun getSystemArea(): String

    /**
     * 判断服务是否运行
     */
    fun isServiceRunning(serviceName: String): Boolean

    /**
     * Unlike useSdkJson and getMetaData, this property declares no NameNotFoundException, so Java
     * callers get no checked exception to handle here.
     */
    val targetSdkVersion: Int

    /**
     * 是否使用sdk json
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun useSdkJson(): Boolean

    /**
     * 错误提示
     */
    fun toastError()

    /**
     * 吐司
     */
    fun toast(msg: String)

    /**
     * 当前包名
     */
    fun getCurrentAppPackageName(): String

    /**
     * 当前进程名称
     */
    fun getCurProcessName(): String?

    /**
     * 获取当前网络类型
     */
    val curNetworkType: String?

    @Throws(PackageManager.NameNotFoundException::class)
    fun getMetaData(key: String): String?

    /**
     * 获取设备标识符IMEI
     */
    fun getDeviceImei(): String?

    /**
     * 获取设备号
     */
    fun getNumber(): String?

    /**
     * 获取设备标识符OPERATOR
     */
    val simOperator: String?

    /**
     * 获取设备标识符OPERATOR NAME
     */
    val simOperatorName: String?

    val mac: String?

    /**
     * 获取Android设备id
     */
    fun getUniqueId(): String

    /**
     * 获取系统版本
     */
    val systemVersion: String?

    /**
     * 获取设备型号
     */
    val model: String?

    /**
     * 开启硬件加速
     */
    fun openHardwareAccelerated(activity: Activity)

    /**
     * 检测模拟器
     */
    val isEmulator: Boolean

    /**
     * The result is nullable, so callers must handle a null instead of assuming a rendered trace.
     */
    fun getStackTrace(throwable: Throwable): String?
}
