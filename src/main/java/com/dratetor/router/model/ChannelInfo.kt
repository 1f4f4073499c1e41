package com.dratetor.router.model

/**
 * A channel's login result, built by the channel component and handed to EventManage.login.
 */
class ChannelInfo {
    var passport = ""
    var password = ""
    var uid = ""
    var token = ""
    var errorCode = ""
    var msg = ""
    var loginType = ""
    var serverId = ""
    var rzType = ""
}
