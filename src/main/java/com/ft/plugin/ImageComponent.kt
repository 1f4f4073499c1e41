package com.ft.plugin

import android.content.Intent
import bjm.fastjson.JSONObject
import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.utils.Params
import com.jalvivel.framework.ImagePicker
import com.jalvivel.framework.Promise

/**
 * Photo picking for the game through the image picker. The picker gets the game's options
 * (quality, maxCount); the game gets the picked file ({path}) with its "value" back, or a fail
 * with the picker's message.
 */
class ImageComponent : ExtendServiceComponent() {

    fun gameOpenPicker(params: Params) = openPicker("doPickPhoto", params)

    fun gameOpenPickerWithCrop(params: Params) = openPicker("doPickPhotoWithCrop", params, "crop" to true)

    fun gameOpenMultiPicker(params: Params) = openPicker("doMultiPickerPhoto", params)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activity?.let { ImagePicker.onActivityResult(it, requestCode, resultCode, data) }
    }

    private fun openPicker(eventName: String, params: Params, vararg extra: Pair<String, Any>) {
        val activity = activity ?: return
        val options = JSONObject(params.maps).apply { putAll(extra) }
        ImagePicker.getInstance().openPicker(activity, options, Promise({ result ->
            result["value"] = params.getString("value")
            gameProxyTool()?.run { callUnity(createEventWithSuccess(eventName, result, "").toString()) }
        }, { result ->
            gameProxyTool()?.run { callUnity(createEventWithFail(eventName, result, result.getString("message")).toString()) }
        }))
    }
}
