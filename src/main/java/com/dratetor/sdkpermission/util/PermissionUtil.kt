/*
 * Permission checks on the runtime-permission API, which exists only from Marshmallow on. Below
 * that, every permission counts as granted, so the storage checks there always return true.
 */
package com.dratetor.sdkpermission.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Marshmallow is API level 23, where runtime permissions begin.
 */
fun isOverMarshmallow(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

/**
 * The given permissions that are not granted yet; none below Marshmallow.
 */
fun findDeniedPermissions(context: Context, vararg permissions: String): List<String> {
    if (!isOverMarshmallow()) return emptyList()
    // Keeps the order of the input; a permission given twice and denied appears twice.
    return permissions.filter { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
}

/**
 * The permissions the app's manifest asks for.
 */
fun getPermissions(context: Context): Collection<String> =
    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        .requestedPermissions?.toList() ?: emptyList()

fun isHasReadStoragePermission(context: Context): Boolean =
    findDeniedPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE).isEmpty()

fun isHasWriteStoragePermission(context: Context): Boolean =
    findDeniedPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE).isEmpty()

/**
 * The JvmName stops this receiver form from clashing on the JVM with the plain form, which has the
 * same static signature.
 */
@JvmName("contextHasWriteStoragePermission")
fun Context.isHasWriteStoragePermission(): Boolean = isHasWriteStoragePermission(context = this)
