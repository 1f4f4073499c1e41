/*
 * Zip codec behind the cipher interface: encrypt stores the input as a single zip entry and
 * decrypt reads the entries back out.
 */
package com.obbedex.bugfly.core.cypher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class CipherZip implements ICipher
{
    /**
     * @param input the byte array to decompress.
     * @return the decompressed data
     */
    @Override
    public final byte[] decrypt (byte[] input) throws Exception
    {
        byte[] outBuffer = null;
        int len;
        ByteArrayInputStream bais = new ByteArrayInputStream(input);
        ZipInputStream zipInputStream = new ZipInputStream(bais);
        // Each entry's bytes replace outBuffer, so only the last entry is returned, and input with
        // no entries returns null.
        while ((zipInputStream.getNextEntry()) != null)
        {
            byte[] buf = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((len = zipInputStream.read(buf, 0, buf.length)) != -1)
            {
                baos.write(buf, 0, len);
            }
            outBuffer = baos.toByteArray();
            baos.flush();
            baos.close();
        }
        zipInputStream.close();
        bais.close();
        return outBuffer;
    }

    /**
     * @param input the byte array to compress.
     * @return the compressed data
     */
    @Override
    public final byte[] encrypt (byte[] input) throws Exception
    {
        ZipEntry zipEntry;
        byte[] outBuffer;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ZipOutputStream zipOutputStream = new ZipOutputStream(baos);
        // Decrypt ignores entry names, so this fixed name has no effect on the round trip.
        zipEntry = new ZipEntry("zip");
        // Declaring the uncompressed size makes closeEntry check that exactly input.length bytes
        // were written.
        zipEntry.setSize(input.length);
        zipOutputStream.putNextEntry(zipEntry);
        zipOutputStream.write(input);
        zipOutputStream.closeEntry();
        // close writes the central directory, so toByteArray must run after it or the archive
        // would be cut short.
        zipOutputStream.close();
        outBuffer = baos.toByteArray();
        baos.close();

        return outBuffer;
    }
}
