/*
 * Adds chainable setters for a transformation and a key to the cipher contract.
 */
package com.obbedex.bugfly.core.cypher;

/**
 * 针对需要带密钥算法进行封装
 */
public interface IKeyedCipher extends ICipher
{
    IKeyedCipher setTransformation (String transformation);
    IKeyedCipher setKey (byte[] key);
}
