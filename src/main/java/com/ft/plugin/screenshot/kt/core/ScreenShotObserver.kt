/*
 * Detects screenshots by watching the external images table of MediaStore and checking the newest
 * row. register() starts a handler thread that receives change notifications. Each change that
 * gets through the debounce and pause checks schedules a ScheduleTask, whose runs query the latest
 * image and check its time, size and path keywords. A recent-path list stops the listener from
 * being told twice about one image. onPause/onResume turn off notifications without unregistering,
 * and unregister() stops the thread and clears the list.
 */
package com.ft.plugin.screenshot.kt.core

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.MediaStore
import android.view.WindowManager
import com.dratetor.router.internal.Debugger
import java.io.File
import java.util.ArrayList
import kotlin.math.max

class ScreenShotObserver(context: Context, val listener: OnScreenShotListener) {

    private val TAG = "ScreenShotObserver"

    var context = context
    /**
     * Taken from the application context in init, so the observer does not hold the caller's
     * context.
     */
    private val contentResolver: ContentResolver
    private var mExternalObserver: MediaContentObserver? = null
    private var mHandlerThread: HandlerThread? = null
    /**
     * Set in register(); images with an earlier datetaken are never treated as screenshots.
     */
    private var startListenerTimestamp: Long = 0


    /**
     * Filled by getScreenRawSize() during register(), so size checks before registration compare
     * against 0.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Paths already reported, oldest first, capped at 20 entries by checkCallback().
     */
    private val sHasCallbackPaths: MutableList<String> = ArrayList()

    init {
        this.context = context.applicationContext
        contentResolver = this.context.contentResolver
    }

    fun register() {
        // Calling register() again while an observer is registered does nothing, so no second
        // thread or observer is created.
        if (mExternalObserver != null) return

        val screenShotHandleThread = HandlerThread("screenShot")
        mHandlerThread = screenShotHandleThread
        screenShotHandleThread.start()
        val looper: Looper = screenShotHandleThread.looper
        val handler: Handler = Handler(looper)

        mExternalObserver = MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler)
        contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q,
            mExternalObserver!!
        )
        startListenerTimestamp = System.currentTimeMillis()
        getScreenRawSize()
        Debugger.info("screenWidth = $screenWidth, screenHeight = $screenHeight", TAG)
    }

    fun unregister() {
        if (mExternalObserver != null) {
            contentResolver.unregisterContentObserver(mExternalObserver!!)
            mExternalObserver = null
        }
        // quitSafely lets queued notifications finish before the looper stops.
        mHandlerThread?.quitSafely()
        mHandlerThread = null
        // After unregistering, an image that was already reported can be reported again.
        sHasCallbackPaths.clear()
    }

    /**
     * 取实际屏幕尺寸与物理尺寸(按相同方向对齐)中的较大值
     */
    private fun getScreenRawSize() {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        screenWidth = point.x
        screenHeight = point.y

        val mode = windowManager.defaultDisplay.mode
        var physicsHeight = mode.physicalHeight
        var physicsWidth = mode.physicalWidth
        // The physical mode size is swapped when its orientation differs from the real size. For
        // example, a real size of 1080x2340 with a mode of 2340x1080 becomes physical 1080x2340
        // before the max is taken.
        if (!(screenWidth * 1.0 / screenHeight >= 1 && physicsWidth * 1.0 / physicsHeight >= 1)
            && !(screenHeight * 1.0 / screenWidth >= 1 && physicsHeight * 1.0 / physicsWidth >= 1)
        ) {
            physicsHeight = mode.physicalWidth
            physicsWidth = mode.physicalHeight
        }
        // Taking the larger value per side makes the size check in checkScreenShot looser. A real
        // size of 1080x2400 with a mode of 1440x3200 gives 1440x3200.
        screenWidth = max(screenWidth, physicsWidth)
        screenHeight = max(screenHeight, physicsHeight)
    }


    fun onResume() {
        mExternalObserver?.pause = false
    }

    fun onPause() {
        mExternalObserver?.pause = true
    }

    private fun handleMediaContentChange(contentUri: Uri): Result {
        // Rows dated up to ten minutes ahead of now are accepted, and the newest comes first, so
        // only the first row is read.
        val cursor = contentResolver.query(
            contentUri, MEDIA_PROJECTIONS, "datetaken<=?",
            arrayOf(((System.currentTimeMillis() + 10 * 60000).toString())), "datetaken desc"
        ) ?: return Result(false, "cursor is null", false)
        return cursor.use { cursor ->
            var imagePath = ""
            var dateTaken = 0L
            var width = 0
            var height = 0
            // If a column lookup or read throws, the fields keep their defaults. An empty path
            // then fails in checkScreenShot.
            try {
                if (!cursor.moveToFirst()) {
                    Debugger.info("cursor has no imagePath", TAG)
                    return@use Result(false, "cursor has no imagePath", false)
                }
                val data = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                val date = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)
                val wIndex = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)
                val hIndex = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)

                imagePath = cursor.getString(data)
                dateTaken = cursor.getLong(date)
                width = cursor.getInt(wIndex)
                height = cursor.getInt(hIndex)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Debugger.info("receive image: $imagePath", TAG)
            handleMediaRowData(imagePath, dateTaken, width, height)
        }
    }

    private fun handleMediaRowData(imagePath: String, dateTaken: Long, width: Int, height: Int): Result {
        val result = checkScreenShot(imagePath, dateTaken, width, height)
        if (result.success) {
            if (checkCallback(imagePath)) return Result(true, true)
            // A new path whose file is missing is taken off the list, so a later run can report it
            // once the file exists.
            if (!File(imagePath).exists()) {
                sHasCallbackPaths.remove(imagePath)
                return Result(false, "the lastest image don't exist", true)
            }
        }
        return result
    }

    private fun checkCallback(imagePath: String): Boolean {
        if (sHasCallbackPaths.contains(imagePath)) {
            Debugger.info("checkCallback has callback", TAG)
            return true
        }
        // Drops the oldest entry before adding a new one, so the list never holds more than 20
        // paths.
        if (sHasCallbackPaths.size >= 20) {
            sHasCallbackPaths.removeAt(0)
        }
        sHasCallbackPaths.add(imagePath)
        return false
    }

    /**
     * 按路径、拍摄时间、尺寸和关键字判断图片是否为截屏。
     */
    private fun checkScreenShot(imagePath: String?, dateTaken: Long, width: Int, height: Int): Result {
        if (imagePath.isNullOrEmpty()) {
            return Result(false, "the lastest image's path is null", true)
        }
        val currentTime = System.currentTimeMillis()
        val timeInterval = currentTime - dateTaken
        // Rejects images taken before register() or more than 15 seconds ago.
        val timeCondition = dateTaken < startListenerTimestamp || timeInterval > 15 * 1000
        if (timeCondition) {
            Debugger.info(
                "time is not match, dateTaken < startListenerTimestamp = ${dateTaken < startListenerTimestamp}, " +
                        "System.currentTimeMillis() - dateTaken = $timeInterval", TAG
            )
            return Result(false, "the lastest image's time is not match", true)
        }
        // Rejects only images too large for the screen in both orientations. With a 1440x3200
        // screen, a 3200x1440 image fails the first test but passes the second.
        if (width > screenWidth || height > screenHeight) {
            if (width > screenHeight || height > screenWidth) {
                Debugger.info("size not match, screenWidth = $screenWidth, screenHeight = $screenHeight", TAG)
                return Result(false, "the lastest image's size is not match", true)
            }
        }

        // 判断图片路径是否含有指定的关键字之一, 如果有, 则认为当前截屏了
        for (keyWork in SCREEN_SHOT_KEYWORDS) {
            if (imagePath.contains(keyWork, true)) {
                return Result(true, imagePath)
            }
        }
        Debugger.info("keywork not match", TAG)
        return Result(false, "the lastest image don't contain keyword", true)
    }


    /**
     * 媒体内容观察者(观察媒体数据库的改变)
     */
    private inner class MediaContentObserver(
        val contentUri: Uri,
        handler: Handler
    ) : ContentObserver(handler) {

        /**
         * onChange runs on the handler thread from register(), so this field is only touched from
         * that thread.
         */
        private var preChangeTime = 0L

        var pause = false

        override fun onChange(selfChange: Boolean) {
            Debugger.info("MediaContentObserver onChange $preChangeTime", TAG)
            // 防抖, 距上次通知不足 3 秒的通知被忽略
            val currentTime = System.currentTimeMillis()
            // preChangeTime is updated even when a notification is dropped. Notifications that
            // keep arriving less than 3 seconds apart are therefore all ignored.
            if (currentTime - preChangeTime < 3 * 1000) {
                preChangeTime = currentTime
                return
            }
            preChangeTime = currentTime
            // Pausing is checked after the debounce time is recorded, so notifications during a
            // pause still push the window forward.
            if (pause) {
                Debugger.info("current observer is pause", TAG)
                return
            }
            ScheduledExecutorManager.getInstance().schedule(ScheduleTask(contentUri), 1000, 2000)
        }
    }

    private inner class ScheduleTask(val contentUri: Uri) : Runnable {

        /**
         * Counts failed runs. After the fifth failure the failure is reported and the task cancels
         * itself.
         */
        private var count = 0
        override fun run() {
            val result = handleMediaContentChange(contentUri)
            if (result.success) {
                // A success for a path already reported is not passed to the listener, but the
                // task still stops.
                if (!result.hasCallback) {
                    listener.onScreenShot(result.imagePath)
                }
                ScheduledExecutorManager.getInstance().cancelSchedule(this)
                return
            }
            count++
            if (count == 5) {
                listener.onReceiveScreenShotFailure(result.msg)
                ScheduledExecutorManager.getInstance().cancelSchedule(this)
            }
        }
    }
}
