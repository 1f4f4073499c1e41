package com.garlatra.ycsdk.ycsdkstep

/** The permission guide YCSDK.doCheckYcPermission shows. */
enum class YCPermissionGuideEnum
