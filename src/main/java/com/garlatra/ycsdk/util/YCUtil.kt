package com.garlatra.ycsdk.util

import bjm.fastjson.JSON

object YCUtil {
    /** Whether the text is a JSON object. */
    @JvmStatic
    fun isJSON(text: String?): Boolean = try {
        JSON.parseObject(text) != null
    } catch (e: Exception) {
        false
    }
}
