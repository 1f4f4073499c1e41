/*
 * Exposes a single integer priority through getPriority for implementers to supply.
 */
package com.dratetor.router.protocol.function

/**
 * 优先级协议
 */
interface PriorityProtocol {
    fun getPriority(): Int
}
