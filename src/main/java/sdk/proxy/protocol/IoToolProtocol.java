/*
 * Contract for closing a Closeable and reading an InputStream into a String.
 */
package sdk.proxy.protocol;

import java.io.Closeable;
import java.io.InputStream;

public interface IoToolProtocol {
    void closeSilent(Closeable closeable);

    String inputStreamToString(InputStream inputStream);
}
