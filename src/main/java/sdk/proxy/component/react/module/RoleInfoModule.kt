/*
 * React Native module that lets JS write and read the fields of the RoleInfo held by ProxyPool.
 * Each setter writes one string field on that object, and clearAll resets it. getValue reads a
 * field by name through reflection and resolves it to the promise. Nothing is cached here: every
 * call fetches the pool's current RoleInfo, so writes land on whatever object the pool holds at
 * that moment.
 */
package sdk.proxy.component.react.module

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.utils.ReflectUtils
import com.dratetor.router.model.RoleInfo
import com.dratetor.router.pool.ProxyPool

/**
 * 角色相关
 */
class RoleInfoModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName() = "RoleInfoModule"

    /**
     * Every value arrives from JS as a string, numbers such as level included, and is stored
     * without checks or trimming.
     */
    @ReactMethod
    fun setVip(vip: String) { roleInfo().vip = vip }

    @ReactMethod
    fun setRoleId(roleId: String) { roleInfo().roleId = roleId }

    @ReactMethod
    fun setName(name: String) { roleInfo().name = name }

    @ReactMethod
    fun setServerId(serverId: String) { roleInfo().serverId = serverId }

    @ReactMethod
    fun setLevel(level: String) { roleInfo().level = level }

    @ReactMethod
    fun setServerName(serverName: String) { roleInfo().serverName = serverName }

    @ReactMethod
    fun setBalance(balance: String) { roleInfo().balance = balance }

    @ReactMethod
    fun setParty(party: String) { roleInfo().party = party }

    @ReactMethod
    fun setGender(gender: String) { roleInfo().gender = gender }

    @ReactMethod
    fun setPartyId(partyId: String) { roleInfo().partyId = partyId }

    @ReactMethod
    fun setProfession(profession: String) { roleInfo().profession = profession }

    @ReactMethod
    fun setRealNameAuth(realNameAuth: String) { roleInfo().realNameAuth = realNameAuth }

    @ReactMethod
    fun setCreateTime(createTime: String) { roleInfo().createTime = createTime }

    @ReactMethod
    fun setLevelChangeTime(levelChangeTime: String) { roleInfo().levelChangeTime = levelChangeTime }

    @ReactMethod
    fun clearAll() {
        roleInfo().clearAll()
    }

    @ReactMethod
    fun getValue(key: String, promise: Promise) {
        // key names a field of RoleInfo; an unknown key resolves "", as AccountInfoModule does.
        val value: String = try {
            // A null or non-string field fails the cast and is caught like an unknown name. For
            // example, after setLevel("30"), getValue("level") resolves "30", while
            // getValue("nope") resolves "".
            ReflectUtils.reflect(roleInfo()).field(key).get() as String
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        promise.resolve(value)
    }

    // The role the game set last; logout clears it.
    private fun roleInfo(): RoleInfo = ProxyPool.getInstance().roleInfo
}
