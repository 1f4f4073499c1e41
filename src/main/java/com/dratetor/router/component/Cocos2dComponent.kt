/*
 * Passes Cocos2d-side calls on to Proxyer. setExtend and eventStatistic hand params to
 * eventHandler under a name read from several candidate keys. onCreate forwards the current
 * activity only when params name PublishActivity.
 */
package com.dratetor.router.component

import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.pool.EventMethodPool
import com.dratetor.router.utils.Params

class Cocos2dComponent : ExtendServiceComponent() {

    fun setExtend(params: Params) {
        val eventName =
            params.getString("extend_event", "gf_tw_extend_event_name", "event_name", "event")

        Proxyer.getInstance().eventHandler(eventName, params)
    }

    fun eventStatistic(params: Params) {
        val analyticsValue = params.getString("analytics_value", "Name")
        // For set_game_exit, the events registered under that name are removed and the game exits,
        // and the same name still reaches eventHandler afterwards.
        if (analyticsValue == "set_game_exit") {

            EventMethodPool.getInstance().removeEvents(analyticsValue)
            Proxyer.getInstance().exitGame()
        }
        Proxyer.getInstance().eventHandler(analyticsValue, params)
    }

    fun onCreate(params: Params) {

        val activityName = params.getString("activity")

        // The match ignores case, and nothing happens when activity is null.
        if ("PublishActivity".equals(activityName, true)) {
            activity?.let {
                Proxyer.getInstance().onCreate(it)
            }
        }
    }
}
