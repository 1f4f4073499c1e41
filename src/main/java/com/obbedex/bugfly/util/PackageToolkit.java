/*
 * Builds outgoing Request packets and wraps payloads as Value objects for sending. createRequest
 * fills a Request from the global Context (static app info, the database and principle proxies)
 * plus device readings from DeviceToolkit, with extra fields placed in the reserved string map.
 * The Value helpers tag their bytes with type 1 for raw bytes or UTF-8 text and type 2 for
 * deflate-zipped content. The zip helpers compress a single file or a whole directory tree into an
 * in-memory archive. Missing or empty input, and I/O failures in the zip helpers, yield null
 * rather than an exception.
 */
package com.obbedex.bugfly.util;

import com.obbedex.bugfly.entity.Context;
import com.obbedex.bugfly.entity.StaticInfo;
import com.obbedex.bugfly.packages.Request;
import com.obbedex.bugfly.packages.Value;
import com.obbedex.bugfly.proxy.DatabaseProxy;
import com.obbedex.bugfly.proxy.PrincipleProxy;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PackageToolkit {
    /**
     * Each call reads Context.global() and DeviceToolkit afresh, so uploadTime and the device
     * fields reflect the moment of the call; cmd is copied unchanged.
     */
    public static Request createRequest(int cmd) {
        Request request = new Request();
        Context context = Context.global();
        StaticInfo staticInfo = context.getStaticInfo();
        DatabaseProxy databaseProxy = context.getDatabaseProxy();
        PrincipleProxy principleProxy = context.getPrincipleProxy();

        request.platformId = 1;
        request.prodId = context.getBugflyId();
        request.bundleId = staticInfo.getPackage();
        request.version = staticInfo.AppVersion;
        request.channel = staticInfo.Channel;
        request.sdkVer = "3.7.0";
        request.cmd = cmd;
        request.model = DeviceToolkit.getModel();
        request.osVer = DeviceToolkit.getSystemVersion();
        // reserved must exist before the puts below; each key is put once, so no later put
        // overwrites an earlier value.
        request.reserved = new HashMap<>();

        request.sessionId = context.getUUID();
        request.strategylastUpdateTime = principleProxy.getLastPrincipleReachedAt();
        request.deviceId = staticInfo.DeviceId;
        request.apn = DeviceToolkit.getNetworkType();
        request.uploadTime = System.currentTimeMillis();
        // androidId and deviceId both take staticInfo.DeviceId, and networkType mirrors apn, so
        // the same value is sent under two field names.
        request.androidId = staticInfo.DeviceId;
        request.networkType = request.apn;
        request.sdkId = "com.obbedex.bugfly";
        request.reserved.put("A26", DeviceToolkit.getDistribution());
        request.reserved.put("A60", "");
        request.reserved.put("A61", DeviceToolkit.getBuildSerial());
        request.reserved.put("A62", String.valueOf(DeviceToolkit.isSimulator()));
        request.reserved.put("A63", String.valueOf(DeviceToolkit.isRooted()));

        request.reserved.put("F11", String.valueOf(databaseProxy.isOpend()));
        request.reserved.put("F12", "false");

        request.reserved.put("G1", ApplicationToolkit.getSignature());

        request.reserved.put("A64", "");
        request.reserved.put("G2", DeviceToolkit.getMMCBlk0Info());
        request.reserved.put("G3", DeviceToolkit.getSimulatorInfo());
        request.reserved.put("G4", DeviceToolkit.getDebuggerInfo());
        request.reserved.put("G5", DeviceToolkit.getPowerInfo());
        request.reserved.put("G6", DeviceToolkit.getSimCardState());
        request.reserved.put("G7", String.valueOf(DeviceToolkit.getBootTime()));

        request.reserved.put("D3", staticInfo.AppLabel);
        request.reserved.put("G15", "");

        request.reserved.put("D4", "0");

        return request;
    }

    /**
     * The single archive entry is named after file.getName(), not fileName, which only labels the
     * Value; the whole archive is held in memory. A null or missing file returns null, as does an
     * IOException, whose stack trace is printed.
     */
    public static Value getValueByZipFile(String fileName, File file) {
        if (file == null) {
            return null;
        }

        if (!file.exists()) {
            return null;
        }

        ByteArrayOutputStream out = null;
        FileInputStream fileIn = null;
        BufferedInputStream bufferedIn = null;
        ZipOutputStream zipOut = null;

        try {
            out = new ByteArrayOutputStream();
            fileIn = new FileInputStream(file);
            bufferedIn = new BufferedInputStream(fileIn);

            zipOut = new ZipOutputStream(out);
            zipOut.setMethod(ZipOutputStream.DEFLATED);
            zipOut.putNextEntry(new ZipEntry(file.getName()));

            byte[] buffer = new byte[4096];
            int countEachRead;
            // read returns -1 at end of stream; because the test is > 0, a zero-length read also
            // ends the copy.
            while ((countEachRead = bufferedIn.read(buffer)) > 0) {
                zipOut.write(buffer, 0, countEachRead);
            }

            zipOut.closeEntry();
            // finish writes the archive's central directory; without it out.toByteArray() would
            // hold an incomplete zip. The streams are closed only in the finally block.
            zipOut.finish();

            return new Value((byte) 2, fileName, out.toByteArray());
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            Toolkit.closeQuietly(out);
            Toolkit.closeQuietly(fileIn);
            Toolkit.closeQuietly(bufferedIn);
            Toolkit.closeQuietly(zipOut);
        }

        return null;
    }

    /**
     * A path that Toolkit.isEmpty rejects returns null before any File is built.
     */
    public static Value getValueByZipFile(String fileName, String path) {
        if (Toolkit.isEmpty(path)) {
            return null;
        }

        return getValueByZipFile(fileName, new File(path));
    }

    /**
     * Walks the tree depth-first with an explicit stack instead of recursion, and adds each
     * regular file as an entry named by its absolute path with parentPath removed, so names start
     * with the folder's own name. For example, folder /data/logs holding a.txt gives the entry
     * logs/a.txt. A regular file passed in as folder becomes a single entry, and directories get
     * no entry of their own.
     */
    public static Value getValueByZipFileRecursive(String fileName, File folder) {
        if (folder == null) {
            return null;
        }

        if (!folder.exists()) {
            return null;
        }

        ByteArrayOutputStream out = null;
        ZipOutputStream zipOut = null;
        Stack<File> fileStack = new Stack<>();
        fileStack.push(folder);
        // 原始文件路径根，拆分时用到
        File parentFile = folder.getAbsoluteFile().getParentFile();
        // A trailing separator is appended so that stripping it leaves a relative name: /data
        // becomes /data/.
        String parentPath = parentFile != null ? parentFile.getAbsolutePath() : folder.getAbsolutePath();
        if (!parentPath.equals(File.separator)) {
            parentPath += File.separator;
        }

        FileInputStream fileIn = null;
        BufferedInputStream bufferedIn = null;

        try {
            out = new ByteArrayOutputStream();
            zipOut = new ZipOutputStream(out);
            zipOut.setMethod(ZipOutputStream.DEFLATED);

            while (true) {
                // Popping before any size check relies on the stack starting with the folder; the
                // loop stops once the stack is empty after an item has been handled.
                File curFile = fileStack.pop();
                if (curFile.isDirectory()) {
                    File[] fileList = curFile.listFiles();
                    if (fileList != null) {
                        // Children are pushed in listFiles order and therefore popped in reverse
                        // order. A null from listFiles, as for an unreadable directory, just adds
                        // nothing.
                        for (File f : fileList) {
                            fileStack.push(f);
                        }
                    }
                } else {
                    String className = curFile.getAbsolutePath();
                    className = className.replace(parentPath, "");
                    zipOut.putNextEntry(new ZipEntry(className));
                    fileIn = new FileInputStream(curFile);
                    bufferedIn = new BufferedInputStream(fileIn);
                    byte[] cache = new byte[4096];
                    int countEachRead = 0;
                    while ((countEachRead = bufferedIn.read(cache)) > 0) {
                        zipOut.write(cache, 0, countEachRead);
                    }

                    // Each file's streams are closed right after copying, so open handles don't
                    // pile up across many files; the finally block only closes the last pair
                    // again.
                    Toolkit.closeQuietly(bufferedIn);
                    Toolkit.closeQuietly(fileIn);
                }

                zipOut.closeEntry();
                zipOut.flush();

                if (fileStack.size() <= 0) {
                    break;
                }
            }

            zipOut.finish();
            return new Value((byte) 2, fileName, out.toByteArray());
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            Toolkit.closeQuietly(out);
            Toolkit.closeQuietly(fileIn);
            Toolkit.closeQuietly(bufferedIn);
            Toolkit.closeQuietly(zipOut);
        }

        return null;
    }

    /**
     * Text is encoded as UTF-8 and tagged type 1; data that Toolkit.isEmpty rejects yields null.
     */
    public static Value getValueFrom(String fileName, String data) {
        if (!Toolkit.isEmpty(data)) {
            return new Value((byte) 1, fileName, data.getBytes(StandardCharsets.UTF_8));
        }

        return null;
    }

    /**
     * A null or zero-length array gives null; otherwise the array itself is handed to Value.
     */
    public static Value getValueFrom(String fileName, byte[] bytes) {
        if (bytes == null || bytes.length == 0)
            return null;
        return new Value((byte) 1, fileName, bytes);
    }

    /**
     * Wraps bytes that are already compressed under type 2 without checking them; unlike
     * getValueFrom, an empty array still produces a Value.
     */
    public static Value getValueFromZipped(String fileName, byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        return new Value((byte) 2, fileName, bytes);
    }
}
