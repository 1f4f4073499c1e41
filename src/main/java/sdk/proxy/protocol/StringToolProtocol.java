/*
 * Contract for text helpers, including MD5 and hex encoding and moving text between Strings and
 * InputStreams both ways.
 */
package sdk.proxy.protocol;

import java.io.InputStream;

public interface StringToolProtocol {
    boolean isEmpty(CharSequence str);

    String MD5(String value);

    String toUpperCaseFirstOne(String s);

    String convertStreamToString(InputStream inputStream);

    InputStream convertStringToStream(String str);

    String bytesToHex(byte[] bytes);
}
