/*
 * Mutable holder of eighteen order fields, each a non-null string starting empty; every value,
 * gameCount included, is text, so any parsing falls to whoever reads it.
 */
package com.dratetor.router.model

/**
 * A payment request from the game.
 */
class ZhifuInfo {
    var gameCash = ""
    var gameCallbackInfo = ""
    var gameCallbackUrl = ""
    var gameCount = ""
    var gameOrderNo = ""
    var gameProductId = ""
    var gameShopImageName = ""
    var gameProductName = ""
    var gameOldProductId = ""
    var gameYuanbao = ""
    var roleId = ""
    var roleName = ""
    var roleLevel = ""
    var serverId = ""
    var serverName = ""
    var currency = ""
    var currencyMoney = ""
    var ext = ""
}
