package com.ft.sdk.patch.model

/**
 * A failed code-push step: the error code (an HTTP status or "" when none) and the URL it came from.
 */
class CodePushException(val code: String, val patchUrl: String, message: String) : Exception(message) {

    constructor(message: String) : this("", "", message)
}
