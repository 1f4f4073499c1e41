/*
 * Stand-in for the collection servers (data collection reports and file uploads): takes the
 * "*.gif" report GETs (answered with a 1x1 GIF) and the multipart uploads "ad/uploadFile" and
 * "ad/img/log/upload" (answered with the names of the files kept). What arrived stays in the
 * server's request list; parts() splits an upload into its fields and files.
 */
package sdkserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

public final class CollectRoutes {

    private static final byte[] GIF = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");

    /** One part of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private CollectRoutes() {
    }

    public static void register(SdkServer server) {
        server.route(".gif", request -> new SdkServer.Response(200, "image/gif", GIF));
        SdkServer.Route upload = request -> {
            List<Part> parts = parts(request);
            if (parts.isEmpty()) return SdkServer.Response.status(400);
            StringBuilder files = new StringBuilder();
            for (Part p : parts) {
                if (p.filename == null) continue;
                if (files.length() > 0) files.append(',');
                files.append('"').append(p.filename.replace("\"", "")).append('"');
            }
            return SdkServer.Response.json("{\"code\":0,\"files\":[" + files + "]}");
        };
        server.route("ad/uploadFile", upload);
        server.route("ad/img/log/upload", upload);
    }

    /** The parts of a multipart/form-data request, in order; empty for any other request. */
    public static List<Part> parts(SdkServer.Request request) {
        List<Part> out = new ArrayList<>();
        int b = request.contentType.indexOf("boundary=");
        if (!request.contentType.startsWith("multipart/") || b < 0) return out;
        String boundary = request.contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, next - 2); // CRLF before the delimiter
            out.add(new Part(attribute(headers, "name"), attribute(headers, "filename"), data));
            pos = next;
        }
        return out;
    }

    private static String attribute(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String item : line.split(";")) {
                String t = item.trim();
                if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
