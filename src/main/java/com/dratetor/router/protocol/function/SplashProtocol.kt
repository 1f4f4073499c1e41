package com.dratetor.router.protocol.function

import com.dratetor.router.protocol.ChannelExtendProtocol

/**
 * The start-up splash and privacy policy; it follows logout to show the policy again.
 */
interface SplashProtocol : ChannelExtendProtocol
