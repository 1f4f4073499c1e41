/*
 * Maps a type code to a new compressing codec, ZIP or GZIP, and returns null for any other code.
 */
package com.obbedex.bugfly.core.cypher;

public final class CipherFactory
{
    public static int ZIP = 1;
    public static int GZIP = 2;

    public static ICipher create (int type)
    {
        if (type == ZIP)
        {
            return new CipherZip();
        }
        else if (type == GZIP)
        {
            return new CipherGzip();
        }
        else
        {
            return null;
        }
    }
}
