package com.ft.sdk.patch.manager

import com.ft.sdk.patch.CodePushContext

/**
 * Base of the code-push managers: the shared paths and package info, and a log tag.
 */
internal open class BaseManager(protected val context: CodePushContext) {

    protected val TAG: String = "CodePush-" + javaClass.simpleName
}
