package com.dratetor.router.model

/**
 * One record for the collection component (event module, point, values, network errors, orders).
 */
class CollectInfo {
    var em = ""
    var ep = ""
    var au = ""
    var eb = ""
    var status = ""
    var errorCode = ""
    var askType = ""
    var url = ""
    var errorInfo = ""
    var orderNo = ""
}
