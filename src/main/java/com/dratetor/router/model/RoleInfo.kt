/*
 * Plain mutable holder of fourteen role fields, all strings starting empty; clearAll sets every
 * one back to empty on the same instance.
 */
package com.dratetor.router.model

/**
 * The game's current role, as the game sets it; cleared on logout.
 */
class RoleInfo {
    var vip = ""
    var roleId = ""
    var name = ""
    var serverId = ""
    var level = ""
    var serverName = ""
    var balance = ""
    var party = ""
    var gender = ""
    var partyId = ""
    var profession = ""
    var realNameAuth = ""
    var createTime = ""
    var levelChangeTime = ""

    /**
     * Resets in place, so references held elsewhere see the cleared role at once.
     */
    fun clearAll() {
        vip = ""
        roleId = ""
        name = ""
        serverId = ""
        level = ""
        serverName = ""
        balance = ""
        party = ""
        gender = ""
        partyId = ""
        profession = ""
        realNameAuth = ""
        createTime = ""
        levelChangeTime = ""
    }
}
