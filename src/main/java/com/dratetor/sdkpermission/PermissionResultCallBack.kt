package com.dratetor.sdkpermission

/**
 * Outcome of an EasyPermission request.
 */
interface PermissionResultCallBack {
    fun onBasicPermissionSuccess()

    /** Denied, but the user may be asked again. */
    fun onBasicPermissionFailed()

    /** Denied with "don't ask again": only the settings page can grant it now. */
    fun onBasicPermissionFailedNeedRational()
}
