package com.ft.plugin.screenshot.kt.core

interface OnScreenShotListener {
    fun onScreenShot(imagePath: String)

    fun onReceiveScreenShotFailure(msg: String)
}
