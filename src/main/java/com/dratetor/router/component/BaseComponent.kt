package com.dratetor.router.component

import com.dratetor.router.model.Common
import com.dratetor.router.utils.Params

open class BaseComponent<T : Any>(open var obj: T?) {

    val titles = mutableListOf<String>()
    var hasCustomTitles = false

    var isInit = false
    var currentTitle = ""

    val mParams = Params()

    var status: Boolean = true
    @set:JvmName("currentEvent") var currentEvent = -1
    fun setCurrentEvent(event: Int) { currentEvent = event }
    var group = "default"
    var desc = ""
    val protocols = mutableListOf<String>() // 当前实现的协议

    /**
     * Duplicates are kept here, unlike addTitle.
     */
    fun addTitles(titles: List<String>) {
        if (titles.isNotEmpty()) {
            this.titles.addAll(titles)
        }
    }

    /**
     * Skips empty titles and titles already in the list.
     */
    fun addTitle(title: String){
        if (title.isNotEmpty() && !titles.contains(title)) {
            this.titles.add(title)
        }
    }

    /**
     * An empty title (no scene) is had by every component; a title may hold several names, comma-separated.
     */
    fun checkHasTitle(title: String) = title.isEmpty() || titles.any { title in it.split(",") }

    /** The first protocol: the canonical class name of the component (or of its wrapped obj). */
    fun protocolName() = protocols.firstOrNull() ?: ""

    fun putParam(key: String, obj: Any) {
        mParams.set(key, obj)
    }

    fun getParam(key: String): Any? {
        return mParams.get(key)
    }

    fun getComponentParams(key: String): String {
        // Requires COMPONENT_PARAMS to hold a Params. If it is absent or of another type, the cast
        // throws.
        return (mParams.get(Common.COMPONENT_PARAMS) as Params).getString(key)
    }

    fun printComponentParams(plugName: String, params: String) {
    }
}
