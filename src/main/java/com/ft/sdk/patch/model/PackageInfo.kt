package com.ft.sdk.patch.model

import bjm.fastjson.JSONObject
import com.ft.sdk.patch.CodePushConstants

/**
 * A patch as the update data names it (appVersion, patchCode, patchUrl: comma-separated mirrors,
 * crc, updateMode) and as package.json keeps it. The patch file's name without its extension
 * (from the first URL) names the folder the patch is installed into.
 */
class PackageInfo(val jsonObj: JSONObject = JSONObject()) {

    val appVersion: String = jsonObj.getString(CodePushConstants.APP_VERSION) ?: ""

    val patchCode: String = jsonObj.getString(CodePushConstants.PATCH_CODE) ?: ""

    val patchUrl: String = jsonObj.getString(CodePushConstants.PATCH_URL) ?: ""

    val crc: String = jsonObj.getString(CodePushConstants.CRC_VALUE) ?: ""

    var isCurrentBundleLoad: String = jsonObj.getString(CodePushConstants.IS_CURRENT_BUNDLE_LOAD)
            ?: CodePushConstants.BUNDLE_NOT_LOAD.also { jsonObj[CodePushConstants.IS_CURRENT_BUNDLE_LOAD] = it }

    var needReportInstall = false

    val patchFileFullName: String = patchUrl.split(",")[0].substringBefore('?').substringAfterLast('/').substringBeforeLast('.')

    /** The downloaded patch. */
    val encryptedPatchName = "$patchFileFullName.patch"

    /** The archive the patch makes from the base bundle. */
    var decryptedPatchName = "$patchFileFullName.zip"
}
