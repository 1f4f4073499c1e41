package com.dratetor.router.listener

/**
 * Sees every message the SDK sends to the game engine.
 */
interface GlobalListener {
    fun u3dEventCallback(msg: String)

    fun cocos2dEventCallback(msg: String)
}
