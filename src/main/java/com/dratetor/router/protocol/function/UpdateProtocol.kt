package com.dratetor.router.protocol.function

import com.dratetor.router.listener.CheckUpdateListener

/**
 * The game's update check before init is reported.
 */
interface UpdateProtocol {
    fun checkUpdate(listener: CheckUpdateListener)
}
