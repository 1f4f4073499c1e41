/*
 * Registers the React Native bridge modules, forwards native events to JavaScript, and on startup
 * migrates stored account and device data into the keys the newer code reads. beforeOnCreate marks
 * the RN SDK as running and then runs three migrations on one background task in order: the token
 * and uuid move, the merge of the account list saved on external storage with the one in
 * preferences, and the conversion of older PassPort accounts into NewAccountBean entries. The
 * first and last steps are guarded by one-time boolean flags in SpUtil. Events from
 * emitToJavaScript are wrapped as a name and body pair and emitted through RCTDeviceEventEmitter.
 */
package com.ft.plugin

import bjm.fastjson.JSON
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.jalvivel.foundation.tools.BaseSdkTools
import com.jalvivel.foundation.utils.AccountSDFileUtil
import com.jalvivel.foundation.utils.AccountSharePUtils
import com.jalvivel.foundation.utils.SpUtil
import com.ft.disklrucache.DiskLruCacheUtils
import com.dratetor.event.task.ExecRunnable
import com.dratetor.event.task.ThreadExecutors
import com.dratetor.event.task.ThreadToken
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.BridgeProtocol
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.dratetor.router.utils.Params

/**
 * ReactNative 与 Java/Kotlin 之间基础能力相关桥接类管理
 */
class BridgeComponent : ServiceComponent(), ReactBundleProtocol, BridgeProtocol {

    companion object {
        /**
         * Key of the JSON account list, used both in the external-storage cache and in
         * preferences.
         */
        private const val KEY_USERLISTNEW = "userList_new_L"
        /**
         * Set once the old account list has been moved or found empty; keeps
         * transferOldAccountList from running again.
         */
        private const val KEY_TRANSFER_ACCOUNT_LIST = "isTransferOldAccountList"
        /**
         * Set once margeBasicData has started; keeps the token and uuid move from running again.
         */
        private const val KEY_TRANSFER_BASIC_DATA = "isTransferBasicData"
    }

    override fun beforeOnCreate(params: Params) {
        super.beforeOnCreate(params)

        // react 模块开始启动
        BaseSdkTools.getInstance().setRNSdkRunning(true)
        UserDefaultsSpUtils.setString("isFirstLaunch_S", "1")

        // The migrations run in this order on one background task, so transferOldAccountList
        // always runs after the list merge.
        ThreadExecutors.run(object : ExecRunnable {
            override fun execute() {
                margeBasicData()
                mergeNewSpSdcardAccount()
                transferOldAccountList()
            }
        }, ThreadToken.BACKGROUND)
    }

    private fun margeBasicData() {
        Debugger.info("BridgeComponent margeBasicData")
        val context = context
        if (SpUtil.getBooleanValue(context, KEY_TRANSFER_BASIC_DATA, false)) {
            return
        }
        // The flag is set before the work, so a failure part-way is not retried on a later start.
        SpUtil.setBooleanValue(context, KEY_TRANSFER_BASIC_DATA, true)

        // 迁移 token
        SpUtil.getStringValue(context, "CURRENT_USERA_TOKEN", "")!!
            .takeIf { it.isNotEmpty() }
            ?.let {
                UserDefaultsSpUtils.setString(
                    "token_S", it
                )
                // The old key is blanked once the token has been copied to token_S.
                SpUtil.setStringValue(context, "CURRENT_USERA_TOKEN", "")
            }

        // 迁移 uuid
        AccountSDFileUtil.getInstance()
            .dealSDKInfo(context, "uuid")!!
            .takeIf { it.isNotEmpty() }
            ?.let {
                // An empty uuid is not copied; a null from dealSDKInfo throws at the !! above.
                PersistenceUtils.setString("uuid_S", it)
            }
        Debugger.info("BridgeComponent margeBasicData finish")
    }

    private fun mergeNewSpSdcardAccount() {
        try {
            Debugger.info("BridgeComponent mergeNewSpSdcardAccount")
            // Nothing is merged when the external cache has no list or read permission is missing.
            val sdAccountListStr = DiskLruCacheUtils.getString(KEY_USERLISTNEW)
            if (sdAccountListStr.isEmpty()) {
                return
            }
            var spAccountListStr = UserDefaultsSpUtils.getString(KEY_USERLISTNEW)
            if (spAccountListStr.isEmpty()) {
                // With no list in preferences, the external list is stored as it is.
                PersistenceUtils.setString(KEY_USERLISTNEW, sdAccountListStr)
                return
            }
            val sdAccounts = JSON.parseArray(sdAccountListStr, NewAccountBean::class.java)
            val spAccounts = JSON.parseArray(spAccountListStr, NewAccountBean::class.java)
            // For each preferences account the external list is scanned from the end; a uid match
            // marks it found, and the preferences copy replaces the external one only when its
            // time is greater. Example: external [A time 5] and preferences [A time 7, B time 3]
            // give A replaced by the time-7 copy and B appended.
            for (spAccount in spAccounts) {
                var found = false
                for (i in sdAccounts.size - 1 downTo 0) {
                    val sdAccount = sdAccounts[i]
                    if (spAccount.kPassportInfoUid == sdAccount.kPassportInfoUid) found = true
                    if (spAccount.kPassportInfoUid == sdAccount.kPassportInfoUid &&
                        spAccount.kPassportInfoTime!! > sdAccount.kPassportInfoTime!!
                    ) {
                        sdAccounts[i] = spAccount
                        break
                    }
                }
                if (!found) sdAccounts.add(spAccount)
            }

            // Sorted newest first by kPassportInfoTime, so [B 3, A 7] becomes [A 7, B 3].
            sdAccounts!!.sortWith(Comparator<NewAccountBean> { o1, o2 -> o2.kPassportInfoTime!!.compareTo(o1.kPassportInfoTime!!) })

            spAccountListStr = JSON.toJSONString(sdAccounts)
            PersistenceUtils.setString(KEY_USERLISTNEW, spAccountListStr)
            Debugger.info("BridgeComponent mergeNewSpSdcardAccount finish")
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun transferOldAccountList() {
        try {
            Debugger.info("BridgeComponent transferOldAccountList")
            val context = context
            // Skipped once the flag is set; the flag is also set when there is nothing to
            // transfer.
            if (SpUtil.getBooleanValue(context, KEY_TRANSFER_ACCOUNT_LIST, false)) {
                return
            }
            val oldAccountMap = AccountSDUtil.getMergedAccountMap(context)
            if (oldAccountMap.isEmpty()) {
                SpUtil.setBooleanValue(context, KEY_TRANSFER_ACCOUNT_LIST, true)
                return
            }

            val newAccountListStr = UserDefaultsSpUtils.getString(KEY_USERLISTNEW)
            val newAccounts = if (newAccountListStr.isNotEmpty()) {
                // Uids already in the new list are removed from the old map, so an existing new
                // entry is never overwritten or duplicated.
                JSON.parseArray(newAccountListStr, NewAccountBean::class.java).also { newAccounts ->
                    for (newAccount in newAccounts) {
                        oldAccountMap.remove(newAccount.kPassportInfoUid)
                    }
                }
            } else {
                mutableListOf()
            }

            // 剩下的便是新加入的账号
            oldAccountMap.entries.forEach {
                val account = it.value
                newAccounts.add(NewAccountBean().apply {
                    // The name falls back from pp to email to an empty string, and the uuid falls
                    // back to the device uuid from AccountSDFileUtil.
                    kPassportInfoUserName = account.pp ?: account.email ?: ""
                    kPassportInfoToken = account.token ?: ""
                    kPassportInfoUid = account.uid ?: ""
                    kPassportInfoUuid = account.uuid ?: AccountSDFileUtil.getInstance().dealSDKInfo(
                        context,
                        "uuid"
                    )
                    kPassportInfoBindPhone = account.bmv
                    kPassportInfoMobilePhone = account.bmv
                    kPassportInfoLoginType = ""
                    kPassportInfoTime = account.time
                    kPassportInfoAccountType = account.type
                })
            }
            PersistenceUtils.setString(KEY_USERLISTNEW, JSON.toJSONString(newAccounts))
            // The flag, the clearing of BJMGF_NEW_SDK_USER and the file deletion happen only after
            // the new list is written; an exception earlier leaves the flag unset, so the transfer
            // is tried again on the next beforeOnCreate.
            SpUtil.setBooleanValue(context, KEY_TRANSFER_ACCOUNT_LIST, true)
            AccountSharePUtils.clear("BJMGF_NEW_SDK_USER", context)

            AccountSDUtil.deleteAccount(context)
            Debugger.info("BridgeComponent transferOldAccountList finish")
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun emitToJavaScript(name: String, body: Map<String, Any>) {
        val map = mutableMapOf<String, Any>(
            "name" to name,
            "body" to body
        )
        // JavaScript receives one DataFlowToJavaScript event whose payload is the map {name,
        // body}.
        emitEvent("DataFlowToJavaScript", copyNestedMutableMapToWritableMap(map))
    }

    /**
     * Converts recursively: String, Int, Double and Boolean values are copied, nested maps become
     * nested WritableMaps, and any other value, such as a Long or a List, throws
     * IllegalArgumentException, so emitToJavaScript sends nothing.
     */
    private fun copyNestedMutableMapToWritableMap(mutableMap: Map<String, Any>): WritableMap {
        val writableMap = Arguments.createMap()

        for ((key, value) in mutableMap) {
            when (value) {
                is String -> writableMap.putString(key, value)
                is Int -> writableMap.putInt(key, value)
                is Double -> writableMap.putDouble(key, value)
                is Boolean -> writableMap.putBoolean(key, value)
                is MutableMap<*, *> -> {
                    writableMap.putMap(key, copyNestedMutableMapToWritableMap(value as MutableMap<String, Any>))
                }
                // Add other type checks as needed
                else -> throw IllegalArgumentException("Unsupported value type")
            }
        }

        return writableMap
    }

    private fun emitEvent(eventName: String, content: Any?) {
        Debugger.info("BridgeComponent emitEvent: eventName = $eventName, content = $content")
        try {
            (ComponentPool.getInstance()
                .getComponent(
                    ReactHelperProtocol::class.java.canonicalName ?: ""
                ) as? ReactHelperProtocol)?.run {
                // Builds the [eventName, content] argument array that RCTDeviceEventEmitter.emit
                // takes.
                val args = Arguments.fromJavaArgs(mutableListOf(eventName, content).toTypedArray())
                (reactInstanceManager as? ReactInstanceManager)?.run {
                    // Nothing is sent when the helper component, the ReactInstanceManager or the
                    // current React context is missing.
                    currentReactContext?.catalystInstance?.callFunction("RCTDeviceEventEmitter", "emit", args)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only results for request code 256 are passed to the permission bridge, and the activity
        // must be non-null at that point.
        if (requestCode == 256) {
            TSRNAndroidPermissionBridge.permission?.handleResult(
                activity!!,
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    override fun bundleName(): Nothing? {
        return null
    }

    override fun moduleName(): String {
        return "BridgeComponent"
    }

    /**
     * A new package, and so a new set of native modules, is created on each call.
     */
    override fun getReactPackage(): BridgePackageManager {
        return BridgePackageManager()
    }
}
