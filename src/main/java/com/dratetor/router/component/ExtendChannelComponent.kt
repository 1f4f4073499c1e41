package com.dratetor.router.component

/**
 * Base of the channel plugins (the channel twin of ExtendServiceComponent).
 */
open class ExtendChannelComponent : ChannelServiceComponent()
