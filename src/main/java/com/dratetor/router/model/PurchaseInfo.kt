package com.dratetor.router.model

import bjm.fastjson.JSONObject

/**
 * A payment result from the channel: objJson goes to the game as "obj", contentType "subs" marks
 * a subscription.
 */
class PurchaseInfo {
    var objJson = JSONObject()
    var msg = ""
    var contentType = ""
}
