package com.dratetor.router.protocol.function

/**
 * Relays the game's events and values to the micro-cloud client.
 */
interface MicroCloudProtocol {
    fun sendDataToMicroClient(type: CloudEventType, json: String)
}
