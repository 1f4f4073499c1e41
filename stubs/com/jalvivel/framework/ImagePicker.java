/*
 * Stand-in for the maker's image-picker library (com.jalvivel.framework.ImagePicker): opens the
 * system picker (ACTION_GET_CONTENT of options.mediaType, default image/*), copies the picked
 * content into the cache (scaled down to options.maxEdge and re-encoded at options.quality when
 * larger) and resolves {path}; a cancelled pick rejects {code "1001", message}, a failure "1002".
 */
package com.jalvivel.framework;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import bjm.fastjson.JSONObject;

/**
 * Holds one pick at a time in static fields: openPicker stores the promise and options, and the
 * pick is settled only when onActivityResult is called with REQUEST_CODE, which clears the pending
 * promise before settling it so that a repeated result is ignored. The resize branch decodes only
 * the bounds first, then the full bitmap; for example, a 4000×3000 image with maxEdge 1000 scales
 * by 0.25 to a 1000×750 JPEG, while a smaller image is copied byte for byte.
 */
public class ImagePicker {
    static final int REQUEST_CODE = 20011;
    private static final ImagePicker INSTANCE = new ImagePicker();
    private static String language = "";
    private static Promise pending;
    private static JSONObject pendingOptions;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public static void setLanguage(String value) {
        language = value == null ? "" : value;
    }

    public void openPicker(Activity activity, JSONObject options, Promise promise) {
        String type = options == null ? null : options.getString("mediaType");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(type != null && type.contains("/") ? type : "image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        pending = promise;
        pendingOptions = options == null ? new JSONObject() : options;
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            pending = null;
            promise.reject("1002", e.getMessage());
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) return;
        Promise promise = pending;
        pending = null;
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            promise.reject("1001", language.startsWith("zh") ? "用户取消选择" : "User cancelled");
            return;
        }
        try {
            promise.resolve(save(activity, data.getData(), pendingOptions).getPath());
        } catch (IOException | RuntimeException e) {
            promise.reject("1002", String.valueOf(e.getMessage()));
        }
    }

    /** The system picker needs no permission, so there is no request to resume here. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private static File save(Activity activity, Uri uri, JSONObject options) throws IOException {
        File dir = new File(activity.getCacheDir(), "image_picker");
        dir.mkdirs();
        int maxEdge = options.getIntValue("maxEdge");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int edge = Math.max(bounds.outWidth, bounds.outHeight);
        if (maxEdge > 0 && edge > maxEdge) {
            Bitmap bitmap;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) throw new IOException("cannot decode " + uri);
            float scale = maxEdge / (float) edge;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bounds.outWidth * scale),
                    Math.round(bounds.outHeight * scale), true);
            int quality = options.containsKey("quality") ? options.getIntValue("quality") : 100;
            File out = new File(dir, System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            }
            return out;
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        File out = new File(dir, System.currentTimeMillis() + (ext == null ? "" : "." + ext));
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) os.write(buf, 0, n);
        }
        return out;
    }
}
