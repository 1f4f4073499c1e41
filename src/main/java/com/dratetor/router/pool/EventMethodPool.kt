package com.dratetor.router.pool

import com.dratetor.router.utils.PriorityList
import java.util.TreeMap

/**
 * Event name -> its handlers, highest priority first. Names are matched ignoring case, so
 * "BugFlyID" finds the handlers registered as "bugFlyID".
 */
class EventMethodPool private constructor() {

    companion object {
        @JvmField
        val instance = EventMethodPool()

        @JvmStatic
        fun getInstance() = instance
    }

    val mMethodMap: MutableMap<String, PriorityList<ComponentEvent>> = TreeMap(String.CASE_INSENSITIVE_ORDER)

    @Synchronized
    fun putEvent(tag: String, event: ComponentEvent) {
        mMethodMap.getOrPut(tag) { PriorityList() }.addItem(event, event.priority)
    }

    @Synchronized
    fun getEvents(name: String): PriorityList<ComponentEvent>? = mMethodMap[name]

    @Synchronized
    fun removeEvents(name: String) {
        mMethodMap.remove(name)
    }
}
