/*
 * Stores JS key/value pairs through UserDefaultsSpUtils and marks each value's type with a
 * one-letter suffix on the stored key: S, I, D, M or L. set first removes every slot for the key
 * and then writes one. get and remove find slots with isSlotOf, and all strips the suffixes and
 * decodes each value by its suffix. The keys uuid, token and userAgreeAgreementVersion read only
 * their _S slot and fall back to other stores when it is empty. Setting uuid also writes the value
 * to AppInfoData, SpUtil and AccountSDFileUtil.
 */
package com.ft.plugin

import bjm.fastjson.JSON
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableType
import com.jalvivel.foundation.bean.AppInfoData
import com.jalvivel.foundation.utils.AccountSDFileUtil
import com.jalvivel.foundation.utils.SpUtil
import com.dratetor.router.helper.ToolHelper

/**数据存取存储
 */
class TSRNUserDefaultsBridge(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName() = "TSRNUserDefaultsBridge"

    @ReactMethod
    fun get(key: String?, promise: Promise) {
        // A null key resolves null without touching storage.
        if (key == null) {
            promise.resolve(null)
            return
        }
        try {
            when (key) {
                "uuid", "token" -> {
                    // Only the _S slot is read for these keys, so a value stored under another
                    // suffix is not seen and the fallback is used.
                    var value = UserDefaultsSpUtils.getString("${key}_S")
                    if (value.isEmpty()) {
                        value = when (key) {
                            "uuid" -> AccountSDFileUtil.getInstance().dealSDKInfo(reactContext, key)
                            "token" -> SpUtil.getStringValue(reactContext, "CURRENT_USERA_TOKEN", "")
                            else -> ""
                        }
                    }
                    promise.resolve(value)
                    return
                }

                "userAgreeAgreementVersion" -> {
                    var value: String? = UserDefaultsSpUtils.getString("${key}_S")
                    if (value.isNullOrEmpty()) {
                        // spTool may return null, and the safe call then resolves null to JS.
                        value = ToolHelper.spTool()?.getString("isShowPrivacyPage", "")
                    }
                    promise.resolve(value)
                    return
                }
            }
            // Stored keys carry a type suffix; use the first one matching this key
            var realKey = ""
            // Only the key followed by a single type letter matches; key "a" does not match a
            // stored "a_b_S".
            for (storedKey in UserDefaultsSpUtils.getAll().keys) {
                if (isSlotOf(storedKey, key)) {
                    realKey = storedKey
                    break
                }
            }
            // If no slot matched, realKey is still empty and that empty key is passed to the
            // lookup.
            val value = UserDefaultsSpUtils.getByRealKey(realKey)
            promise.resolve(value)
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors resolve null instead of rejecting, so JS cannot tell a failure from a missing
            // key.
            promise.resolve(null)
        }
    }

    @ReactMethod
    fun set(key: String?, value: Dynamic?, promise: Promise) {
        try {
            if (key == null) {
                promise.resolve("")
                return
            }
            // Clearing every slot first keeps one typed slot per key; for example, setting "n" to
            // 1 and then "x" leaves only n_S.
            UserDefaultsSpUtils.getAll().keys.filter { isSlotOf(it, key) }.forEach { UserDefaultsSpUtils.removeKey(it) }
            if (value != null && !value.isNull) {
                when (value.type) {
                    ReadableType.Null -> UserDefaultsSpUtils.setString("${key}_S", "")
                    ReadableType.Number -> {
                        val intValue = value.asInt()
                        val doubleValue = value.asDouble()
                        // Whole numbers go to _I and others to _D: 3 gives asInt 3, equal to 3.0,
                        // stored as "3"; 2.5 gives asInt 2, not equal, stored as "2.5"; 3e9
                        // exceeds Int, so it does not match and is stored as a double.
                        if (intValue.toDouble() == doubleValue) {
                            UserDefaultsSpUtils.setString("${key}_I", intValue.toString())
                        } else {
                            UserDefaultsSpUtils.setString("${key}_D", doubleValue.toString())
                        }
                    }

                    ReadableType.String -> UserDefaultsSpUtils.setString("${key}_S", value.asString())
                    // Maps and arrays go in as HashMap and ArrayList, and all later parses these
                    // slots as JSON text.
                    ReadableType.Map -> UserDefaultsSpUtils.setObject("${key}_M", value.asMap().toHashMap())
                    ReadableType.Array -> UserDefaultsSpUtils.setObject("${key}_L", value.asArray().toArrayList())
                    else -> UserDefaultsSpUtils.setString("${key}_S", "")
                }
                // A uuid value that is not a string throws here after its slot is written; the
                // error is logged and the promise still resolves.
                if ("uuid" == key) {
                    val newUuid = value.asString()
                    AppInfoData.setUuid(newUuid)
                    SpUtil.setStringValue(reactContext, key, newUuid)
                    AccountSDFileUtil.getInstance().compareSPAndSD(reactContext, key, newUuid)
                }
            } else {
                // A null value becomes an empty string in the _S slot, so a later get returns ""
                // rather than null.
                UserDefaultsSpUtils.setString("${key}_S", "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Always resolves an empty string, whether or not storing succeeded.
        promise.resolve("")
    }

    @ReactMethod
    fun all(promise: Promise) {
        val writableMap = Arguments.createMap()
        UserDefaultsSpUtils.getAll().forEach {
            try {
                // The split is at the last underscore: "a_b_S" gives key "a_b" and suffix "S". A
                // stored key with no underscore makes substring throw, and that entry is skipped.
                val index = it.key.lastIndexOf("_")
                val resultKey = it.key.substring(0, index)
                val suffix = it.key.substring(index + 1)
                // Entries with an unknown suffix are skipped silently.
                when (suffix) {
                    "M" -> {
                        val jsonObj = JSON.parseObject(it.value as String)
                        writableMap.putMap(resultKey, UserDefaultsSpUtils.jsonObject2WritableMap(jsonObj))
                    }

                    "L" -> {
                        val jsonObject = JSON.parseArray(it.value as String)
                        val array = UserDefaultsSpUtils.jsonArray2WritableArray(jsonObject)
                        writableMap.putArray(resultKey, array)
                    }

                    "I" -> writableMap.putInt(resultKey, (it.value as String).toInt())

                    "D" -> writableMap.putDouble(resultKey, (it.value as String).toDouble())

                    "S" -> writableMap.putString(resultKey, (it.value as String))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Resolves with whatever entries decoded; failed entries are simply missing.
        promise.resolve(writableMap)
    }

    @ReactMethod
    fun remove(key: String?, promise: Promise) {
        if (key != null) {
            try {
                // Removes every type slot for the key; longer keys such as "key_x_S" are kept.
                UserDefaultsSpUtils.getAll().keys.forEach {
                    if (isSlotOf(it, key)) {
                        UserDefaultsSpUtils.removeKey(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        promise.resolve("")
    }

    /**
     * A slot is the key plus an underscore and one letter: for key "a", "a_S" has length 3 = 1 + 2
     * and matches, but "a_b_S" has length 5 and does not.
     */
    private fun isSlotOf(storedKey: String, key: String): Boolean =
        storedKey.length == key.length + 2 && storedKey.startsWith("${key}_")
}
