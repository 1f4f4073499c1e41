package com.dratetor.router.protocol.function;

/**
 * The micro-package environment: events go to the cloud game instead of the local engine.
 */
public interface YybMicroCloudProtocol {

    /** True when the event was taken and must not go further. */
    boolean sendDataToMicroClient(CloudEventType type, String json);

    boolean isMicroEnv();

    void sendDataToCloudGame(MicroEventType type, String json);

    void interruptGameCallback(String msg);
}
