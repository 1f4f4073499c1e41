package com.dratetor.router.extra.gen.component

import com.ft.plugin.ImageComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

val imageComponent: ImageComponent by lazy { ImageComponent() }

@Synchronized
fun initImageComponent() {
    // The two trailing strings passed here are the same value.
    initComponent(imageComponent, 0, "android_image", "android_image")
    adjustComponent(imageComponent, "default", "")
    // All three entries take com.dratetor.router.utils.Params named params, and the second field
    // differs from the first, e.g. doPickPhoto maps to gameOpenPicker.
    initEvent("doPickPhoto;gameOpenPicker;com.dratetor.router.utils.Params;0;DEFAULT;params;`doPickPhotoWithCrop;gameOpenPickerWithCrop;com.dratetor.router.utils.Params;0;DEFAULT;params;`doMultiPickerPhoto;gameOpenMultiPicker;com.dratetor.router.utils.Params;0;DEFAULT;params;", imageComponent)
}

@Synchronized
fun initAutowiredImageComponent() {
    initAutowired("", imageComponent, "")
}
