/*
 * Lists micro event kinds, each holding a fixed desc string, such as "setNativeValue".
 */
package com.dratetor.router.protocol.function

enum class MicroEventType(val desc: String) {
    CONNECTING("connecting"),
    CONNECTED("connected"),
    DEBUG("debug"),
    SET_NATIVE_VALUE("setNativeValue"),
    DO_CLOSE_SPLASH("doCloseSplash"),
    SDK_TO_GAME("SdkToGame")
}
