/*
 * Gzip codec behind the cipher interface: encrypt compresses the whole array into one gzip stream
 * and decrypt inflates it back.
 */
package com.obbedex.bugfly.core.cypher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class CipherGzip implements ICipher
{
    @Override
    public byte[] decrypt (byte[] input) throws Exception
    {
        byte[] outBuffer;
        int len;

        ByteArrayInputStream bais = new ByteArrayInputStream(input);
        // The constructor reads the gzip header, so input without one fails with an exception
        // before any data is read.
        GZIPInputStream gzip = new GZIPInputStream(bais);
        byte[] buf = new byte[1024];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while ((len = gzip.read(buf, 0, buf.length)) != -1)
        {
            baos.write(buf, 0, len);
        }
        outBuffer = baos.toByteArray();
        baos.flush();
        baos.close();
        gzip.close();
        bais.close();
        return outBuffer;
    }

    @Override
    public byte[] encrypt (byte[] input) throws Exception
    {
        byte[] outBuffer;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        GZIPOutputStream gout = new GZIPOutputStream(bout);
        gout.write(input);
        // finish writes the remaining deflated data and the trailer; toByteArray only follows
        // close, so the returned array is complete.
        gout.finish();
        gout.close();
        outBuffer = bout.toByteArray();
        bout.close();
        return outBuffer;
    }
}
