/*
 * Encrypts and decrypts with an RSA public key given in X.509 encoding, and makes 16-byte random
 * keys. Each method catches any Throwable and logs it as a warning; the RSA methods then return
 * null, while key creation falls back to SecureRandom.
 */
package com.obbedex.bugfly.util;

import com.obbedex.bugfly.log.Logger;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class SecurityToolkit {

    /**
     * Uses ECB mode with PKCS#1 v1.5 padding, so data must fit in one RSA block; a bad key, bad
     * padding or oversized input is logged and returns null.
     */
    public static byte[] decryptByRsa(byte[] data, byte[] publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
            PublicKey pk = keyFactory.generatePublic(keySpec);
            cipher.init(Cipher.DECRYPT_MODE, pk);
            return cipher.doFinal(data);
        } catch (Throwable thr) {
            Logger.w(thr);
        }
        return null;
    }

    public static byte[] encryptByRsa(byte[] data, byte[] publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
            PublicKey pk = keyFactory.generatePublic(keySpec);
            cipher.init(Cipher.ENCRYPT_MODE, pk);
            return cipher.doFinal(data);
        } catch (Throwable thr) {
            Logger.w(thr);
        }
        return null;
    }

    /**
     * Fills 16 bytes from /dev/urandom. If opening or fully reading it fails, SecureRandom
     * overwrites the whole array, so no partial read is returned.
     */
    public static byte[] createAESKey() {
        byte[] bRet_Key;
        int k_len = 16;
        bRet_Key = new byte[k_len];
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new FileInputStream(new File("/dev/urandom")));
            dis.readFully(bRet_Key);
        } catch (Throwable thr) {
            Logger.w(thr);
            new SecureRandom().nextBytes(bRet_Key);
        } finally {
            Toolkit.closeQuietly(dis);
        }
        return bRet_Key;
    }
}
