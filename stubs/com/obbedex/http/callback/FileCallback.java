/*
 * Stand-in for the maker's HTTP library (com.obbedex.http): callback of a file download into
 * destDir/fileName, with progress as a fraction 0..1. Called on the network thread.
 */
package com.obbedex.http.callback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallback {
    public final String destDir;
    public final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    public abstract void onResponse(File response);

    public void onError(Call call, Exception e) {
    }

    public void onError(Call call, Response response, Exception e) {
    }

    public void inProgress(float progress) {
    }
}
