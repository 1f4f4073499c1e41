/*
 * Holds the compile-time constants the code-push patch flow shares: integer result codes for
 * check, download and install failures, string process-state codes, bundle file and folder names,
 * and JSON field names. Each is a `const val` in an object, so its value is inlined at every use
 * site and callers in other modules keep the old value until they are recompiled. Result codes are
 * Ints, while the state, mode, flag and request codes are Strings, so each group only matches data
 * of its own type.
 */
package com.ft.sdk.patch

object CodePushConstants {

    /**
     * 请求结果错误码
     */
    const val SUCCESS = 0
    /**
     * The error codes run from 400 to 413 with no gaps and none repeated, so 414 is the next
     * unused value.
     */
    const val ERROR_CHECK_URLS_EMPTY = 400 //链接为空
    const val ERROR_CHECK_URL_REQUEST = 401 // 请求链接错误
    const val ERROR_CHECK_URL_RESPONSE_JSON = 402 // 链接response信息出错
    const val ERROR_CHECK_URL_RESPONSE_VERSION = 403 // 链接迭代信息版本错误
    const val ERROR_DOWNLOAD_ZIP = 404 // 下载文件（zip）
    const val ERROR_DOWNLOAD_CRC = 405 // 下载文件（crc）
    const val ERROR_DOWNLOAD_IO = 406 // 下载文件IO
    const val ERROR_DOWNLOAD_REQUEST = 407 // 下载请求
    const val ERROR_INSTALL_UNZIP = 408 // 安装-解压
    const val ERROR_DOWNLOAD_MD5 = 409 // md5不符合
    const val ERROR_CHECK_URL_RESPONSE_NULL = 410 //response为空
    const val ERROR_CHECK_URL_RESPONSE_CRC_EMPTY = 411 //crc为空
    const val ERROR_DOWNLOAD_EMPTY = 412;//下载链接为空
    const val ERROR_INSTALL_FAILURE = 413;//安装失败

    /**
     * SDK信息收集设置，常量
     */
    const val KEY_SDK_PATCH_COLLECTION = "SDK_PATCH_COLLECTION"
    /**
     * State codes are strings and are not numbered in step order: download complete is "3" while
     * check success is "4". Compare them by constant, never by numeric order.
     */
    const val COLLECT_PROCESS_STATE_START_DOWNLOAD = "1" // 开始下载
    const val COLLECT_PROCESS_STATE_CHECK_SUCCESS = "4" // 检查补丁成功
    const val COLLECT_PROCESS_STATE_CHECK_PATCH_FAILURE = "10" // 检查补丁失败
    const val COLLECT_PROCESS_STATE_DOWNLOAD_PATCH_FAILURE = "9" // 下载补丁失败
    const val COLLECT_PROCESS_STATE_DOWNLOAD_COMPLETE = "3" // 下载完毕
    const val COLLECT_PROCESS_STATE_DOWNLOAD_REPEAT = "8" // 重复下载
    const val COLLECT_PROCESS_STATE_INSTALL_FAILURE = "13" // 安装失败
    const val COLLECT_PROCESS_STATE_INSTALL_SUCCESS = "5" // 安装成功
    const val COLLECT_PROCESS_STATE_START_CONTINUE_DOWNLOAD = "6" // 开始继续下载

    const val CRC_VALUE = "crc"
    const val MD5_VALUE = "md5"

    /**
     * This is the String "0", unlike the Int SUCCESS, so it matches a code field read as text; an
     * Int 0 compared with it as Any is not equal.
     */
    const val REQUEST_CODE_SUCCESS = "0"

    /**
     * 关键常量
     */
    const val ZIP_HEADER = 0x504b0304
    const val INDEX_BUNDLE_NAME = "index.android.bundle"
    const val CODE_PUSH_BUNDLES = "CodePushBundles"
    const val BUNDLE_ZIP_NAME = "bundle.zip"
    /**
     * Each assets path ends in the matching *_NAME constant above, under the same "dratetor"
     * folder.
     */
    const val BUNDLE_ZIP_PATH_IN_ASSETS = "dratetor/bundle.zip"
    const val BUNDLE_TAR_NAME = "bundle.tar"
    const val BUNDLE_TAR_PATH_IN_ASSETS = "dratetor/bundle.tar"
    const val BUNDLE_PKG_NAME = "bundle.pkg"
    const val BUNDLE_PKG_PATH_IN_ASSETS = "dratetor/bundle.pkg"
    const val ENCRYPT_BUNDLE_ZIP_NAME = "encryptBundle.zip"
    const val ENCRYPT_BUNDLE_TAR_NAME = "encryptBundle.tar"
    const val INDEX_VERSION_NAME = "indexVersion.txt"
    const val PACKAGE_JSON = "package.json"
    const val CODE_PUSH_FOLDER_PREFIX = "CodePush"
    const val INDEX_BUNDLE_FOLDER_PREFIX = "IndexBundle"
    const val MAX_DOWNLOAD_REPEAT_COUNT = 1
    const val IS_CURRENT_BUNDLE_LOAD = "isCurrentBundleLoad"
    /**
     * Loaded flags are the strings "1" and "0", not Booleans, so a check must compare against
     * these constants.
     */
    const val BUNDLE_HAS_LOADED = "1" // bundle已加载
    const val BUNDLE_NOT_LOAD = "0" // bundle未加载

    /**
     * The names from here down are plain string keys, so renaming a value changes the key itself
     * and not just the Kotlin name.
     */
    const val APP_VERSION = "appVersion"
    const val PATCH_URL = "patchUrl" // 补丁更新链接
    const val PATCH_CODE = "patchCode" // 补丁更新Code
    const val CODE = "code" // 请求Code
    const val OBJ = "obj" // 请求数据对象
    /**
     * Update modes follow the same string scheme, with "0" and "1", not Int or Boolean values.
     */
    const val COMMON_UPDATE = "0"  // 非强制更新
    const val FORCE_UPDATE = "1"   // 强制更新
    const val UPDATE_MODE = "updateMode"  // 更新类型

    // 上一个补丁名称
    const val PREVIOUS_PATCH_NAME = "previousPatchName"

    // 当前模块名
    const val MODULE_NAME = "moduleName"

    const val BUNDLE_NAME = "bundleName"
    const val BUNDLES = "bundles"
    const val MODE = "mode"
}
