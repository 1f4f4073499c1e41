package com.ft.plugin.screenshot.kt.core

/**
 * One check of the newest image: a screenshot (success, with its path), or the reason it is not.
 * hasCallback: no further check is needed (the listener was already told, or the image can never
 * pass).
 */
class Result private constructor(
    val success: Boolean,
    val msg: String,
    val hasCallback: Boolean,
    val imagePath: String
) {
    constructor(success: Boolean, msg: String, hasCallback: Boolean) : this(success, msg, hasCallback, "")

    constructor(success: Boolean, hasCallback: Boolean) : this(success, "", hasCallback, "")

    constructor(success: Boolean, imagePath: String) : this(success, "", false, imagePath)
}
