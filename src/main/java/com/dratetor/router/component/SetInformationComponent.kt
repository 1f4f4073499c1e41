/*
 * Writes the values the game sets into shared SDK state. Role fields go to the object roleInfo()
 * returns, passport and notify URL go to accountInfo(), and the pre-release flag and crash-report
 * status go to the proxy pool. Each setter overwrites the earlier value with the string as given,
 * without any check or conversion.
 */
package com.dratetor.router.component

/**
 * The values the game sets (SetSDKValue): its current role, the pre-release flag and account
 * details.
 */
class SetInformationComponent : ServiceComponent() {

    /**
     * roleInfo() is called inside each setter, so every write lands on whatever role object it
     * returns at that moment.
     */
    fun roleVIP(roleVIP: String) {
        roleInfo().vip = roleVIP
    }

    fun roleID(roleID: String) {
        roleInfo().roleId = roleID
    }

    fun roleName(roleName: String) {
        roleInfo().name = roleName
    }

    fun serverID(serverID: String) {
        roleInfo().serverId = serverID
    }

    fun roleLevel(roleLevel: String) {
        roleInfo().level = roleLevel
    }

    fun serverName(serverName: String) {
        roleInfo().serverName = serverName
    }

    fun roleBalance(roleBalance: String) {
        roleInfo().balance = roleBalance
    }

    fun roleParty(party: String) {
        roleInfo().party = party
    }

    fun roleGender(roleGender: String) {
        roleInfo().gender = roleGender
    }

    fun rolePartyId(partyId: String) {
        roleInfo().partyId = partyId
    }

    fun roleProfession(profession: String) {
        roleInfo().profession = profession
    }

    fun roleRealNameAuth(auth: String) {
        roleInfo().realNameAuth = auth
    }

    fun roleCreateTime(createTime: String) {
        roleInfo().createTime = createTime
    }

    fun roleLevelChangeTime(changeTime: String) {
        roleInfo().levelChangeTime = changeTime
    }

    fun preStatus(preStatus: String) {
        proxyPool().setPreStatus(preStatus)
    }

    fun passport(passport: String) {
        accountInfo().passport = passport
    }

    fun notifyUrl(notifyUrl: String) {
        accountInfo().notifyUrl = notifyUrl
    }

    fun initCrashReport(status: String) {
        // Stored as a named field of the pool under the key initCrashReport rather than as a typed
        // property.
        proxyPool().putField("initCrashReport", status)
    }
}
