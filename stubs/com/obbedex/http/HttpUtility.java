/*
 * Stand-in for the maker's HTTP library (com.obbedex.http.HttpUtility) on okhttp 3: GET/POST with
 * parameters, multipart upload, file download with progress. Requests run asynchronously; the
 * callbacks run on okhttp's thread.
 */
package com.obbedex.http;

import com.obbedex.http.callback.FileCallback;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.FileInput;
import com.obbedex.http.config.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One shared OkHttpClient serves every request. GET puts the params in the query string, and any
 * other method sends them as a form POST with null values sent as empty strings. enqueue reads the
 * whole body before checking the status, so a non-2xx reply goes to the three-argument onError and
 * a read failure goes to the two-argument one. Downloads report progress only when contentLength
 * is positive; for example, 4096 of 8192 bytes gives 0.5.
 */
public class HttpUtility {
    private static final HttpUtility INSTANCE = new HttpUtility();
    private final OkHttpClient client = new OkHttpClient();

    public static HttpUtility getInstance() {
        return INSTANCE;
    }

    public void execute(HttpMethod method, String url, Map<String, String> params, final StringCallback callback) {
        Request.Builder builder = new Request.Builder();
        if (method == HttpMethod.GET) {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    u.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            builder.url(u.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            builder.url(url).post(form.build());
        }
        enqueue(builder.build(), callback);
    }

    /** Multipart POST: the params as form fields, each FileInput as a file part. */
    public void execute(String url, Map<String, String> params, List<FileInput> files, StringCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        if (files != null) {
            for (FileInput f : files) {
                body.addFormDataPart(f.key, f.filename,
                        RequestBody.create(MediaType.get("application/octet-stream"), f.file));
            }
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private void enqueue(Request request, final StringCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try (ResponseBody body = response.body()) {
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    callback.onError(call, e);
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onResponse(text);
                } else {
                    callback.onError(call, response, new IOException("HTTP " + response.code() + " " + response.message()));
                }
            }
        });
    }

    /** Downloads url into callback.destDir/callback.fileName, reporting progress when the length is known. */
    public void executeDownloadFile(String url, final FileCallback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onError(call, response, new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    File file = new File(callback.destDir, callback.fileName);
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) callback.inProgress(done / (float) total);
                        }
                    }
                    callback.onResponse(file);
                } catch (IOException e) {
                    callback.onError(call, e);
                }
            }
        });
    }
}
