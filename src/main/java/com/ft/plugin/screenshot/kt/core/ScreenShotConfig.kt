package com.ft.plugin.screenshot.kt.core

import android.provider.MediaStore

/** The image columns read for the newest image. */
val MEDIA_PROJECTIONS = arrayOf(
    MediaStore.Images.ImageColumns.DATA,
    MediaStore.Images.ImageColumns.DATE_TAKEN,
    MediaStore.Images.ImageColumns.WIDTH,
    MediaStore.Images.ImageColumns.HEIGHT
)

/** A path holding one of these (ignoring case) is taken for a screenshot. */
val SCREEN_SHOT_KEYWORDS = listOf(
    "screenshot", "screen_shot", "screen-shot", "screen shot",
    "screencapture", "screen_capture", "screen-capture", "screen capture",
    "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"
)
