package com.dratetor.router.protocol.function

/**
 * Runtime permission requests for the game.
 */
interface PermissionProtocol
