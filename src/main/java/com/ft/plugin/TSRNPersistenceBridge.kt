/*
 * Backs a JavaScript key-value store. set writes a value under the key plus a two-character suffix
 * picked from the value's JSON type. get finds a stored key of that shape and reads it back, and
 * remove deletes every such variant. All three scan UserDefaultsSpUtils for keys that are the key,
 * an underscore and one more character. Exceptions are printed and the promise still resolves:
 * null from get, and an empty string from set and remove.
 */
package com.ft.plugin

import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableType
import com.jalvivel.foundation.bean.AppInfoData
import com.jalvivel.foundation.utils.AccountSDFileUtil
import com.jalvivel.foundation.utils.SpUtil

class TSRNPersistenceBridge(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "TSRNPersistenceBridge"
    }

    @ReactMethod
    fun get(key: String?, type: Int, promise: Promise) {
        // A null key resolves to null without touching storage.
        if (key == null) {
            promise.resolve(null)
            return
        }
        try {
            var realKey = ""
            // Stored keys carry a type suffix such as "_I" or "_S", so the first stored key that
            // is key plus "_" and one suffix character is taken.
            val keyMaps = UserDefaultsSpUtils.getAll()
            val keys = keyMaps.keys
            for (key1 in keys) {
                // For key "level" (5 characters), a match must be 7 characters long and start with
                // "level_", such as "level_I". "level_x_S" is too long and belongs to another key.
                if (key1.length == key.length + 2 && key1.startsWith(key + "_")) {
                    realKey = key1
                    break
                }
            }
            // When no suffixed key exists, the plain key is looked up through PersistenceUtils.get
            // instead.
            if (realKey.isNotEmpty()) {
                val data = UserDefaultsSpUtils.getByRealKey(realKey)
                // A non-null value from UserDefaultsSpUtils wins; otherwise the same suffixed key
                // is read through PersistenceUtils.
                if (data != null){
                    promise.resolve(data)
                    return
                }
                promise.resolve(PersistenceUtils.getByRealKey(realKey))
                return
            }
            promise.resolve(PersistenceUtils.get(key))
        } catch (e: Exception) {
            e.printStackTrace()
            promise.resolve(null)
        }
    }

    @ReactMethod
    fun set(key: String?, value: Dynamic?, type: Int, promise: Promise) {
        if (key == null) {
            promise.resolve("")
            return
        }
        try {
            // Every suffixed variant of the key is removed from UserDefaultsSpUtils before the
            // write, so an entry of an older type is cleared when the value's type changes.
            UserDefaultsSpUtils.getAll().keys.filter { it.length == key.length + 2 && it.startsWith("${key}_") }.forEach { UserDefaultsSpUtils.removeKey(it) }
            if (value != null && !value.isNull) {
                when (value.type) {
                    ReadableType.Number -> {
                        val intValue = value.asInt()
                        val doubleValue = value.asDouble()
                        // A number whose int and double forms agree is stored as an int. For
                        // example, 3.0 goes to key_I as 3, while 3.5 gives asInt 3, which differs,
                        // so it goes to key_D.
                        if (intValue.toDouble() == doubleValue) {
                            PersistenceUtils.setInt("$key$KEY_I", intValue)
                        } else {
                            PersistenceUtils.setDouble("$key$KEY_D", doubleValue)
                        }
                    }
                    ReadableType.String -> PersistenceUtils.setString("$key$KEY_S", value.asString())
                    ReadableType.Map -> PersistenceUtils.setMap("$key$KEY_M", value.asMap().toHashMap())
                    ReadableType.Array -> PersistenceUtils.setList("$key$KEY_L", value.asArray().toArrayList())
                    else -> PersistenceUtils.setString("$key$KEY_S", "")
                }

                //修改SP存储的uuid  覆盖SD卡里面的uuid
                if ("uuid" == key) {
                    // For the key uuid, the same value also goes to AppInfoData and plain shared
                    // preferences, and then compareSPAndSD receives it.
                    val uuid = value.asString()
                    AppInfoData.setUuid(uuid)
                    SpUtil.setStringValue(reactContext, key, uuid)
                    AccountSDFileUtil.getInstance().compareSPAndSD(reactContext, key, uuid)
                }
            } else {
                // A null or JavaScript-null value is stored as an empty string under key_S, not
                // deleted.
                PersistenceUtils.setString("$key$KEY_S", "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        promise.resolve("")
    }

    @ReactMethod
    fun remove(key: String?, type: Int, promise: Promise) {
        if (key != null) {
            try {
                val keyMaps = UserDefaultsSpUtils.getAll()
                val keys = keyMaps.keys
                for (key1 in keys) {
                    // Every stored key made of this key plus a type suffix is removed, so all typed
                    // variants of the key go together.
                    if (key1.length == key.length + 2 && key1.startsWith("${key}_")){
                        UserDefaultsSpUtils.removeKey(key1)
                    }
                }
                // The unsuffixed key is also removed through PersistenceUtils.
                PersistenceUtils.remove(key)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        promise.resolve("")
    }

    /**
     * Type suffixes appended to keys. Each is two characters long, which the key.length + 2 checks
     * in get, set and remove rely on.
     */
    companion object {

        // Int
        private const val KEY_I = "_I"

        // Double
        private const val KEY_D = "_D"

        // String
        private const val KEY_S = "_S"

        // Map
        private const val KEY_M = "_M"

        // List
        private const val KEY_L = "_L"

    }

}
