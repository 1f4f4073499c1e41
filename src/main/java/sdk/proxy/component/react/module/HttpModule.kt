/*
 * Exposes HTTP work to React Native JavaScript: posting a form, downloading a file into an app
 * directory, and fetching a URL's body as text. Each bridge method builds its request from the JS
 * arguments and hands it to the shared HttpUtility instance. It then reports back from that
 * utility's callbacks, through a Promise for postForm and a Callback for the two downloads.
 * Downloads go through FileCallback, which is given its target directory and file name when it is
 * built, so downloadFile checks that target path before any request starts.
 */
package sdk.proxy.component.react.module

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.obbedex.http.HttpUtility
import com.obbedex.http.callback.FileCallback
import com.obbedex.http.callback.StringCallback
import com.obbedex.http.config.HttpMethod
import com.dratetor.reactnative.ReactMapUtils
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.File
import java.util.UUID

class HttpModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    private val mClient = OkHttpClient.Builder().build()

    /**
     * The name JavaScript uses to reach this module through NativeModules.
     */
    override fun getName(): String = "HttpModule"

    /**
     * Post Form
     */
    @ReactMethod
    fun postForm(url: String, requestType: Int, params: ReadableMap, promise: Promise) {
        // The promise is only ever resolved, never rejected. Every path yields a map with url,
        // requestType and requestSuccess, plus json on success or message on failure, so JS must
        // branch on requestSuccess.
        try {
            // Flattens the JS map into string pairs, reading each value with getString, so every
            // form field is sent as a string.
            val mParams = mutableMapOf<String, String>()
            val iterator = params.keySetIterator()
            while (iterator.hasNextKey()) {
                val key = iterator.nextKey()
                mParams[key] = params.getString(key)
            }
            HttpUtility.getInstance().execute(HttpMethod.POST, url, mParams, object : StringCallback() {
                override fun onResponse(response: String) {
                    val result = Arguments.createMap()
                    result.putString(
                        "url", url
                    )
                    result.putInt(
                        "requestType", requestType
                    )
                    result.putBoolean(
                        "requestSuccess", true
                    )
                    result.putString(
                        "json", response
                    )
                    promise.resolve(result)
                }

                // Failure without an HTTP response; message is the exception's text, which may be
                // null.
                override fun onError(call: Call?, e: Exception?) {
                    val result = Arguments.createMap()
                    result.putString(
                        "url", url
                    )
                    result.putInt(
                        "requestType", requestType
                    )
                    result.putBoolean(
                        "requestSuccess", false
                    )
                    result.putString(
                        "message", e?.message
                    )
                    promise.resolve(result)
                }

                // Failure that carries a response: the message joins status code and reason
                // phrase, e.g. status 404 with reason Not Found gives "errorCode = 404，desc = Not
                // Found". With a null response, both parts read null.
                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    val result = Arguments.createMap()
                    result.putString(
                        "url", url
                    )
                    result.putInt(
                        "requestType", requestType
                    )
                    result.putBoolean(
                        "requestSuccess", false
                    )
                    val errorCode = response?.code()
                    val desc = response?.message()
                    result.putString(
                        "message", "errorCode = ${errorCode}，desc = ${desc}"
                    )
                    promise.resolve(result)
                }
            })
        } catch (e: Exception) {
            // Logged, then resolved as a failure.
            e.printStackTrace()
            // Covers anything thrown synchronously inside the try, whether while copying params or
            // while starting the request.
            val result = Arguments.createMap()
            result.putString("url", url)
            result.putInt("requestType", requestType)
            result.putBoolean("requestSuccess", false)
            result.putString("message", e.message)
            promise.resolve(result)
        }
    }

    @ReactMethod
    fun downloadFile(params: ReadableMap, callback: Callback) {
        val url = ReactMapUtils.getMapStringValue(params, "url")
        val fileName = ReactMapUtils.getMapStringValue(params, "fileName")
        // 是否存沙盒Documents目录 或 沙盒Cache文件夹
        val isSaveSandbox = ReactMapUtils.getMapBoolValue(params, "isSaveSandbox")
        val isSaveCacheDir = ReactMapUtils.getMapBoolValue(params, "isSaveCacheDir")
        val saveDir = ReactMapUtils.getMapStringValue(params, "saveDir")

        var saveFile: File? = null
        // Chooses the base directory from the two flags. Sandbox plus cache gives cacheDir, and
        // sandbox alone gives filesDir. Without sandbox, the result is externalCacheDir or
        // getExternalFilesDir(null), and Android returns null for those when external storage is
        // unavailable.
        if (isSaveSandbox) {
            if (isSaveCacheDir) {
                saveFile = reactApplicationContext.cacheDir
            } else {
                saveFile = reactApplicationContext.filesDir
            }
        } else {
            if (isSaveCacheDir) {
                saveFile = reactApplicationContext.externalCacheDir
            } else {
                saveFile = reactApplicationContext.getExternalFilesDir(null)
            }
        }
        // Keeps the base as it was before saveDir is appended, so the containment check compares
        // against it.
        val baseDir = saveFile
        if (saveDir.isNotEmpty()) {
            saveFile = File(saveFile, saveDir)
        }
        // When the base is null, saveFile serves as its own root.
        val rootDir = baseDir ?: saveFile
        // Rejects the call before any network work when saveDir or fileName resolves outside the
        // root. E.g. saveDir "logs" with fileName "../../a.txt" canonicalizes to the root's
        // parent, so JS gets (false, "invalid path"). The check runs only when both directories
        // are non-null.
        if (rootDir != null && saveFile != null &&
            (!isInsideDir(rootDir, saveFile) || !isInsideDir(rootDir, File(saveFile, fileName)))
        ) {
            callback.invoke(false, "invalid path")
            return
        }
        // Creates saveDir and any missing parents before the download writes into it.
        saveFile?.mkdirs()
        // Failure invokes (false, exception text) or (false, exception text, HTTP status code as a
        // string); success invokes just (true). Progress updates are ignored.
        HttpUtility.getInstance().executeDownloadFile(url, object : FileCallback(saveFile?.absolutePath ?: null, fileName) {
            override fun onError(call: Call, response: Response, e: Exception) {
                callback.invoke(false, e.toString(), response.code().toString())
            }

            override fun onError(call: Call, e: Exception) {
                callback.invoke(false, e.toString())
            }

            override fun onResponse(response: File) {
                callback.invoke(true)
            }

            override fun inProgress(progress: Float) {}
        })
    }

    @ReactMethod
    fun downloadContent(url: String, callback: Callback) {
        // Fetches a URL's body as text by downloading it into cacheDir under a random UUID name,
        // so concurrent calls never share a file.
        var saveFile: File? = reactApplicationContext.cacheDir
        saveFile?.mkdirs()
        val fileName = "${UUID.randomUUID()}.txt"
        HttpUtility.getInstance().executeDownloadFile(url, object : FileCallback(saveFile?.absolutePath ?: null, fileName) {
            override fun onError(call: Call, response: Response, e: Exception) {
                callback.invoke(false, e.toString(), response.code().toString())
            }

            override fun onError(call: Call, e: Exception) {
                callback.invoke(false, e.toString())
            }

            // Reads the whole file into memory as UTF-8 and passes it to JS, then deletes the
            // temporary file; the text is already captured before deletion.
            override fun onResponse(response: File) {
                val content = response.readText()
                callback.invoke(true, content)
                response.delete()
            }

            override fun inProgress(progress: Float) {}
        })
    }

    /**
     * Resolves both paths canonically, which removes ".." segments and follows symlinks, then
     * walks the file's parents upward looking for base. It returns true on a match, and a file
     * equal to base counts as inside. It returns false if the walk passes the filesystem root or
     * canonicalization throws.
     */
    private fun isInsideDir(base: File, file: File): Boolean {
        return try {
            val basePath = base.canonicalFile
            var current: File? = file.canonicalFile
            while (current != null) {
                if (current == basePath) {
                    return true
                }
                current = current.parentFile
            }
            false
        } catch (e: Exception) {
            false
        }
    }

}
