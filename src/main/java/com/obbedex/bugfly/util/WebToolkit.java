package com.obbedex.bugfly.util;

import com.obbedex.bugfly.log.Logger;
import com.obbedex.bugfly.packages.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class WebToolkit {

    private static final int TIMEOUT_MS = 15 * 1000;

    public static class WebResponse {
        /**
         * The HTTP status, or -1 when no answer came (bad URL, no connection, timeout).
         */
        public int status = -1;
        /**
         * The reply packet of a 200 answer; null when there was none or it could not be read.
         */
        public Response data;
    }

    /**
     * Posts the package and reads a 200 reply as a Response packet. Never throws.
     */
    public static WebResponse post(String url, byte[] body, Map<String, String> headers) {
        WebResponse ret = new WebResponse();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // a value not known here (e.g. no bugfly id) is left out rather than sent as "null"
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            ret.status = connection.getResponseCode();
            if (ret.status == 200) {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
                in.close();
                Response response = new Response();
                response.fromPacket(reply.toByteArray());
                ret.data = response;
            }
        } catch (Throwable t) {
            Logger.inner(t);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return ret;
    }
}
