package com.GF.framework.component

import android.content.Context
import com.GF.framework.YCBasic
import com.dratetor.router.component.ServiceComponent

/**
 * Registered first: once every component is registered, it installs YCBasic, the listener that
 * turns the channel's results into the game's events.
 */
class YcComponent : ServiceComponent() {

    override fun attachBaseContext(context: Context) {
        YCBasic.instance.init()
    }
}
