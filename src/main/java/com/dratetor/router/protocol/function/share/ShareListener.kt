package com.dratetor.router.protocol.function.share

/**
 * Answer of a share.
 */
interface ShareListener
