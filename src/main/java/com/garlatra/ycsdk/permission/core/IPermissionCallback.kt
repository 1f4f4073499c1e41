package com.garlatra.ycsdk.permission.core

/** Answer of a permission guide (YCSDK.doCheckYcPermission). */
interface IPermissionCallback
