package com.GF.framework.component

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.listener.CheckUpdateListener
import com.dratetor.router.listener.CheckVersionListener
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.UpdateProtocol

/**
 * The forced-update check that init waits on: a new version the channel offers for download stops
 * init; none (or no channel) lets it go on.
 */
class UpdateComponent : ServiceComponent(), UpdateProtocol {

    override fun checkUpdate(listener: CheckUpdateListener) {
        val channel = ComponentPool.getInstance().channelComponent ?: return listener.onSuccess()
        channel.getUpdateDownloadUrl(object : CheckVersionListener {
            override fun callback(url: String) {
                if (url.isEmpty()) listener.onSuccess() else listener.onFail()
            }
        })
    }
}
