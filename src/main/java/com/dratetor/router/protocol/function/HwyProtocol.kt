package com.dratetor.router.protocol.function

/**
 * The SDK's own update and account service.
 */
interface HwyProtocol
