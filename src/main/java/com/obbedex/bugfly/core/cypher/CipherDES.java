/*
 * DES counterpart of the keyed cipher: encrypt and decrypt each rebuild a Cipher from the stored
 * key and transformation on every call, so no cipher state carries between calls, and a null key
 * or input returns null.
 */
package com.obbedex.bugfly.core.cypher;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class CipherDES implements IKeyedCipher
{
    private String mTransformation = "DES/CBC/PKCS5Padding";
    private byte[] mKey = null;

    @Override
    public IKeyedCipher setTransformation (String transformation)
    {
        mTransformation = transformation;
        return this;
    }

    @Override
    public IKeyedCipher setKey (byte[] key)
    {
        mKey = key;
        return this;
    }

    @Override
    public byte[] decrypt (byte[] input) throws Exception
    {
        if (mKey == null || input == null)
        {
            return null;
        }

        Cipher cipher = Cipher.getInstance(mTransformation);
        // DESKeySpec reads the first 8 key bytes and throws when fewer are given.
        DESKeySpec desKeySpec = new DESKeySpec(mKey);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        // The whole key array serves as IV, so under the default CBC transformation the key must
        // be exactly 8 bytes, the DES block size, for init to accept it.
        IvParameterSpec iv = new IvParameterSpec(mKey);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);

        return cipher.doFinal(input);
    }

    @Override
    public byte[] encrypt (byte[] input) throws Exception
    {
        if (mKey == null || input == null)
        {
            return null;
        }

        Cipher cipher = Cipher.getInstance(mTransformation);
        DESKeySpec desKeySpec = new DESKeySpec(mKey);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(mKey);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

        return cipher.doFinal(input);
    }
}
