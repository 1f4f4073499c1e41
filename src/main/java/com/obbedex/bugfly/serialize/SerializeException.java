/*
 * A RuntimeException that carries only a message, so callers need not declare it.
 */
package com.obbedex.bugfly.serialize;

public class SerializeException extends RuntimeException {
    public SerializeException(String message) {
        super(message);
    }
}
