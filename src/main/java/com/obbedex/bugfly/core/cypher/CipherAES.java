/*
 * Encrypts and decrypts byte arrays with AES under a caller-set key and transformation, defaulting
 * to CBC with PKCS5 padding. Both public methods go through one helper that builds a fresh Cipher
 * on each call. A class-wide flag decides whether that helper first tries GCM parameters or goes
 * straight to an IV taken from the key.
 */
package com.obbedex.bugfly.core.cypher;

import java.security.InvalidAlgorithmParameterException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherAES implements IKeyedCipher
{
    private String mTransformation = "AES/CBC/PKCS5Padding";
    private byte[] mKey;

    /**
     * Shared by all instances: once one init rejects the GCM spec, every later call in the process
     * skips the GCM attempt.
     */
    private static boolean sUseGcm = true;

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

    private byte[] doFinal (byte[] input, int mode) throws Exception
    {
        // A null key or input yields null rather than an exception.
        if (mKey == null || input == null)
        {
            return null;
        }

        SecretKeySpec keySpec = new SecretKeySpec(mKey, "AES");
        Cipher cipher = Cipher.getInstance(mTransformation);

        if (sUseGcm)
        {
            try
            {
                // Tag length is the block size in bits, 16 bytes << 3 = 128, and the whole key
                // array is the nonce.
                GCMParameterSpec gcmSpec = new GCMParameterSpec(cipher.getBlockSize() << 3, mKey);
                cipher.init(mode, keySpec, gcmSpec);
                return cipher.doFinal(input);
            }
            catch (InvalidAlgorithmParameterException e)
            {
                // GCM parameters rejected by this transformation, fall back to an IV
                sUseGcm = false;
                return doFinal(input, mode);
            }
        }
        else
        {
            // The IV is the first block-size bytes of the key, bytes 0 to 15 for AES.
            IvParameterSpec iv = new IvParameterSpec(mKey, 0, cipher.getBlockSize());
            cipher.init(mode, keySpec, iv);
            return cipher.doFinal(input);
        }
    }

    @Override
    public byte[] encrypt (byte[] input) throws Exception
    {
        return doFinal(input, Cipher.ENCRYPT_MODE);
    }

    @Override
    public byte[] decrypt (byte[] input) throws Exception
    {
        return doFinal(input, Cipher.DECRYPT_MODE);
    }
}
