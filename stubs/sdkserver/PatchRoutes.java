/*
 * Stand-in for the patch download servers: serves the patch files a test or run puts in FILES, at
 * any path ending in "/<name>.patch"; a name not there is answered 404.
 */
package sdkserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PatchRoutes {

    /** Patch files by name (e.g. "N1_2.patch"). */
    public static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private PatchRoutes() {
    }

    public static void register(SdkServer server) {
        server.route(".patch", request -> {
            byte[] data = FILES.get(request.path.substring(request.path.lastIndexOf('/') + 1));
            return data == null ? SdkServer.Response.status(404) : SdkServer.Response.bytes(data);
        });
    }
}
