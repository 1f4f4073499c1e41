package com.dratetor.router.protocol.function

/**
 * Sharing.
 */
interface ShareProtocol
