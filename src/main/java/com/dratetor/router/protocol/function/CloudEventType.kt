/*
 * Lists cloud event kinds, each carrying a fixed string in desc.
 */
package com.dratetor.router.protocol.function

enum class CloudEventType(val desc: String) {
    CONNECTING("connecting"),
    CONNECTED("connected"),
    SEND("SendEvent"),
    SET("SetValue"),
    COLLECT("collect")
}
