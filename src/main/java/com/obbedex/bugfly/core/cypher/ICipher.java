/*
 * Byte-array encryption contract; either direction may throw any exception.
 */
package com.obbedex.bugfly.core.cypher;

public interface ICipher
{
    byte[] encrypt (byte[] input) throws Exception;
    byte[] decrypt (byte[] input) throws Exception;
}
