/*
 * The unchecked error that DeserializeStream throws for a missing required field, a type mismatch
 * or an unknown type.
 */
package com.obbedex.bugfly.serialize;

public class DeserializeException extends RuntimeException {
    public DeserializeException(String message) {
        super(message);
    }
}
