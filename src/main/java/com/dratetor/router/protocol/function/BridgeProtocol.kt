package com.dratetor.router.protocol.function

/**
 * The React Native bridge of the SDK's pages.
 */
interface BridgeProtocol {
    /** Sends {name, body} to JS as the event DataFlowToJavaScript. */
    fun emitToJavaScript(name: String, body: Map<String, Any>)
}
