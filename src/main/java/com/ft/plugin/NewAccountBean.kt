package com.ft.plugin

/**
 * One account of the list stored under "userList_new_L" (JSON array of these).
 */
class NewAccountBean {
    var kPassportInfoUserName: String? = null
    var kPassportInfoToken: String? = null
    var kPassportInfoUid: String? = null
    var kPassportInfoUuid: String? = null
    var kPassportInfoBindPhone: String? = null
    var kPassportInfoMobilePhone: String? = null
    var kPassportInfoLoginType: String? = null
    var kPassportInfoTime: String? = null
    var kPassportInfoAccountType: String? = null
}
