/*
 * Lets JavaScript write fields of the channel component's AccountInfo and read any of them back by
 * name. Every call looks the AccountInfo up again through accountInfo(). When the pool has no
 * channel component, a new AccountInfo is used for that call only. setExt stores the raw string
 * and then tries to read access and refresh tokens out of it as JSON.
 */
package sdk.proxy.component.react.module

import bjm.fastjson.JSON

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.utils.ReflectUtils
import com.dratetor.router.internal.Debugger
import com.dratetor.router.model.AccountInfo
import com.dratetor.router.pool.ComponentPool

/**
 * 账号相关
 */
class AccountInfoModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName() = "AccountInfoModule"

    @ReactMethod
    fun setUid(uid: String) {
        accountInfo().setUid(uid)
    }

    @ReactMethod
    fun setPassport(passport: String) {
        accountInfo().setPassport(passport)
    }

    @ReactMethod
    fun setToken(token: String) {
        accountInfo().setToken(token)
    }

    @ReactMethod
    fun setRzType(rzType: String?) {
        // A null from JavaScript is ignored and the stored value is left unchanged. Setters that
        // take a non-null String accept no null here.
        rzType?.let {
            accountInfo().setRzType(it)
        }
    }

    @ReactMethod
    fun setLoginType(loginType: String?) {
        loginType?.let {
            accountInfo().setLoginType(it)
        }
    }

    @ReactMethod
    fun setExt(ext: String) {
        accountInfo().setExt(ext)
        // Any failure here is caught and only logged, such as ext not being a JSON object. The raw
        // ext stored above stays in place, and tokens not yet set keep their previous values.
        try {
            val jsonObject = JSON.parseObject(ext)
            accountInfo().setAccessToken(jsonObject.getString("access_token"))
            accountInfo().setRefreshToken(jsonObject.getString("refresh_token"))
        } catch (e: Exception) {
            Debugger.info(e.message.orEmpty())
        }
    }

    @ReactMethod
    fun setAccessToken(accessToken: String) {
        accountInfo().setAccessToken(accessToken)
    }

    @ReactMethod
    fun setRefreshToken(refreshToken: String) {
        accountInfo().setRefreshToken(refreshToken)
    }

    @ReactMethod
    fun setNotifyUrl(notifyUrl: String?) {
        notifyUrl?.let {
            accountInfo().setNotifyUrl(it)
        }
    }

    @ReactMethod
    fun setOperator(operator: String) {
        accountInfo().setOperator(operator)
    }

    @ReactMethod
    fun clearAll() {
        accountInfo().clearAll()
    }

    @ReactMethod
    fun getValue(key: String, promise: Promise) {
        val value: String = try {
            // Reads the field named key by reflection. A missing field, or a value that is not a
            // String (null included), throws and resolves an empty string instead.
            ReflectUtils.reflect(accountInfo()).field(key).get() as String
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        promise.resolve(value)
    }

    private fun accountInfo(): AccountInfo {
        // Falls back to a new, unstored AccountInfo when no channel component is registered.
        return ComponentPool.getInstance().channelComponent?.accountInfo ?: AccountInfo()
    }
}
