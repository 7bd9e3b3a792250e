/*
 * Keeps data files in the app's private storage in step with copies bundled in the app's assets.
 * syncFile starts processFile through a TaskLatch, waits on the latch's CountDownLatch, and then
 * rethrows any VGException the task stored in a one-element array. processFile chooses by filename
 * between a version check (checkAndUpdateFile), a version plus digest check (checkAndRepairFile)
 * or an update flag. It passes the name to a FileUpdater, or to an AssetUpdater when nothing was
 * updated. Version strings come from the first 12 bytes of a file, run through Decryptor and read
 * as four unsigned bytes.
 */
package com.caldefen.android;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.StatFs;

import com.quamera.nofsdk.core.Arithmetic;
import com.quamera.nofsdk.core.StringAppender;
import com.quamera.nofsdk.core.StringBuilderFactory;
import com.caldefen.android.internal.vguard.util.Utility;
import com.caldefen.android.vguard.VGException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public final class FileSyncManager {

    /**
     * Used to open private files and assets and handed to every updater this class creates.
     */
    public final Context context;

    public FileSyncManager(Context context) {
        this.context = context;
    }

    /**
     * Maps each input char to one output char with a 16-bit key that is stepped before each use,
     * so the output has the same length as s and each char's result depends on its position.
     */
    public static String decode(String s) {
        int key = 0x67bd;
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < s.length(); index++) {
            // 16-bit LFSR step
            int feedback = key ^ key >> 2 ^ key >> 3 ^ key >> 5;
            // The feedback bit goes into bit 15 while the key shifts right, and the char cast
            // keeps the key at 16 bits. From 0x67bd, bits 0, 2, 3 and 5 are all 1, so feedback is
            // 0 and the first key is 0x33de.
            key = (char) (key >> 1 | (char) (feedback & 1) << 15);
            char charAt = s.charAt(index);
            int sum = charAt + key;
            int inverted = ~charAt | ~key;
            // Arithmetic.evaluate combines the char-plus-key sum with the OR of their complements,
            // and the cast keeps only the low 16 bits of the result.
            builder.append((char) Arithmetic.evaluate(sum, 1, inverted, sum, 1 + sum + inverted));
        }
        return builder.toString();
    }

    /**
     * Returns true once an update has been started, even if the updater then throws. An exception
     * becomes a VGException only when it has no message and under 10 MB is free; otherwise it is
     * dropped.
     */
    private boolean checkAndUpdateFile(String filename, FileSyncCallback callback) throws VGException {
        boolean updated = false;
        try {
            String localVersion = readFileContent(filename);
            new StringBuilder(decode(""));
            String assetVersion = readAssetContent(filename);
            new StringBuilder(decode(""));
            // Only a positive comparison, with the asset's version first, triggers a fetch, so
            // equal versions leave the local file alone.
            if (VersionComparator.compare(assetVersion, localVersion) > 0) {
                // update
                updated = true;
                Updater2<String, UpdateResult> updater = new FileUpdater(context, callback);
                updater.update(new String[]{filename});
            }
        } catch (final Exception e) {
            if (e.getMessage() == null && !hasEnoughStorage()) {
                throw new VGException(e);
            }
            new StringBuilder(decode(""));
            e.getMessage();
            decode("");
        }
        return updated;
    }

    /**
     * Reads the whole private file into memory before FileInfo parses it, and wraps IOException so
     * callers see only VGException.
     */
    private FileInfo readLocalFileInfo(String filename) throws VGException {
        byte[] data;
        try {
            InputStream in = context.openFileInput(filename);
            data = readStream(in);
            FileInfo fi = new FileInfo(data);
            in.close();
            return fi;
        } catch (IOException e) {
            throw new VGException(e);
        }
    }

    private FileInfo readAssetFileInfo(String filename) throws VGException {
        AssetManager am = context.getAssets();
        byte[] data;
        try {
            InputStream in = am.open(filename);
            data = readStream(in);
            FileInfo fi = new FileInfo(data);
            in.close();
            return fi;
        } catch (IOException e) {
            throw new VGException(e);
        }
    }

    /**
     * Refetches when the asset's version is at least the local one but the digests differ. A
     * VGException from either reader is swallowed, so an unreadable file returns false and
     * processFile falls back to AssetUpdater.
     */
    private boolean checkAndRepairFile(String filename, FileSyncCallback callback) throws VGException {
        boolean updated = false;
        try {
            FileInfo localFi = readLocalFileInfo(filename);
            FileInfo assetFi = readAssetFileInfo(filename);
            new StringBuilder(decode(""));
            new StringBuilder(decode(""));
            // Arrays.equals compares the digests byte by byte, and two null digests count as
            // equal.
            if (VersionComparator.compare(assetFi.version, localFi.version) >= 0 &&
                    !Arrays.equals(localFi.digest, assetFi.digest)) {
                // Integrity check failed, Re-fetch the file
                updated = true;
                Updater2<String, UpdateResult> updater = new FileUpdater(context, callback);
                updater.update(new String[]{filename});
            }
        } catch (final VGException e) {
            e.getMessage();
            new StringBuilder(decode(""));
            e.getMessage();
            decode("");
        } catch (final Exception e) {
            e.getMessage();
            if (e.getMessage() == null && !hasEnoughStorage()) {
                throw new VGException(e);
            } else {
                new StringBuilder(decode(""));
                e.getMessage();
                decode("");
            }
        }

        return updated;
    }

    /**
     * If the private file cannot be opened or read, the value from decode("") is returned
     * unchanged instead of a parsed version.
     */
    private String readFileContent(String filename) {
        InputStream in = null;
        String version = decode("");
        try {
            in = context.openFileInput(filename);
            byte[] data = new byte[12];
            in.read(data);
            version = parseVersion(data);
        } catch (IOException e) {
            // no data
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return version;
    }

    /**
     * Same header read as readFileContent, but from the bundled asset, so the two results can be
     * compared directly.
     */
    private String readAssetContent(String filename) {
        InputStream in = null;
        String version = decode("");
        try {
            in = context.getAssets().open(filename);
            byte[] data = new byte[12];
            in.read(data);
            version = parseVersion(data);
        } catch (IOException e) {
            // ignore
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return version;
    }

    /**
     * Masking each byte with 0xff gives 0 to 255 instead of negative values, so decrypted bytes
     * 0x01 and 0xff print as 1 and 255. Single-byte get() calls read in order whatever the byte
     * order is set to.
     */
    private static String parseVersion(byte[] header) {
        byte[] decBytes = Decryptor.decrypt(header);
        ByteBuffer bb = ByteBuffer.wrap(decBytes);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return ((bb.get() & 0xff) + decode(""))
                + (bb.get() & 0xff) + decode("")
                + (bb.get() & 0xff) + decode("")
                + (bb.get() & 0xff);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 and leaves closing the stream to the
     * caller.
     */
    private static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (true) {
            int n = in.read(buf, 0, 1024);
            if (n == -1) {
                break;
            }
            out.write(buf, 0, n);
        }
        out.flush();
        return out.toByteArray();
    }

    // True when at least 10 MB are free on the data partition
    public static boolean hasEnoughStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSizes = stat.getBlockSizeLong();
        // For example, 2000 free blocks of 4096 bytes give 8,192,000 bytes, which is below
        // 10,485,760 (10 × 1024 × 1024), so false.
        long available = stat.getAvailableBlocksLong() * blockSizes;
        new StringBuilder(decode(""));
        if (available < 10485760L) {
            decode("");
            return false;
        }

        return true;
    }

    /**
     * Looks only at the top level of the files directory and matches names without regard to case,
     * except for the one prefix test. Returns true when nothing matches or the directory cannot be
     * listed.
     */
    public final boolean cleanOldFiles() {
        String rootPath = context.getFilesDir().getAbsolutePath();
        File[] fileList = new File(StringBuilderFactory.newBuilder(rootPath).append(File.separator).toString()).listFiles();
        boolean success = true;
        if (fileList != null) {
            for (File tempFile : fileList) {
                String filename = tempFile.getName();

                if (filename.equalsIgnoreCase(decode(""))
                        || filename.equalsIgnoreCase(decode(""))
                        || filename.startsWith(decode(""))
                        || filename.equalsIgnoreCase(decode(""))
                        || filename.equalsIgnoreCase(decode(""))
                        || filename.equalsIgnoreCase(decode(""))) {
                    try {
                        if (tempFile.exists()) {
                            // success is overwritten by each delete attempt rather than combined
                            // with earlier results.
                            success = tempFile.delete();
                        }
                    } catch (SecurityException e) {
                        success = false;
                        new StringBuilder(decode(""));
                        e.toString();
                    }

                }
            }
        }
        return success;
    }

    /**
     * Returns false when the file is absent or a SecurityException is thrown.
     */
    public final boolean deleteFile(String fileName) {
        File nofFile = new File(StringAppender.join(new StringBuilder().append(context.getFilesDir()),
                File.separator, fileName));
        boolean deleteStatus = false;

        try {
            if (nofFile.exists()) {
                deleteStatus = nofFile.delete();
                new StringBuilder(decode(""));
                decode("");
            }
        } catch (SecurityException e) {
            new StringBuilder(decode(""));
            decode("");
            e.toString();
        }

        return deleteStatus;
    }

    public final void syncFile(final String filename, final FileSyncCallback callback) throws VGException {
        // A one-element array lets the lambda pass a failure back out to this thread.
        final VGException[] ex = {null};
        final TaskLatch latch = new TaskLatch();
        latch.start(() -> processFile(filename, callback, latch, ex));
        CountDownLatch countDownLatch = latch.countDownLatch;
        // With no CountDownLatch there is nothing to wait for. On interrupt, the wait ends early
        // and ex is checked anyway.
        if (countDownLatch != null) {
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (ex[0] != null) {
            throw ex[0];
        }
    }

    /**
     * Each matching branch assigns updated, so a later branch's result replaces an earlier one.
     */
    private void processFile(String filename, FileSyncCallback callback, TaskLatch latch, VGException[] ex){
        try {
            boolean updated = false;
            // Load saved file
            if (new File(context.getFilesDir() + File.separator
                    + filename).exists()) {
                // Verify digest
                if (decode("").equals(filename)
                        || decode("").equals(filename)) {
                    updated = checkAndRepairFile(filename, callback);
                }
                if (decode("").equals(filename)) {
                    updated = checkAndUpdateFile(filename, callback);
                }
                if (decode("").equals(filename) && Utility.checkUpdateFlag(context)) {
                    updated = true;
                    Updater2<String, UpdateResult> updater2 = new FileUpdater(context, callback);
                    updater2.update(new String[]{filename});
                }
                decode("");
                // When no check or flag led to a fetch, AssetUpdater handles the file instead.
                if (!updated) {
                    Updater2<String, UpdateResult> updater = new AssetUpdater(context, callback);
                    updater.update(new String[]{filename});
                }
            } else {
                // Not exists
                decode("");
                if (filename.equals(decode(""))) {
                    // The flag's result is not used here, and the file is fetched either way.
                    Utility.checkUpdateFlag(context);
                }
                Updater2<String, UpdateResult> updater = new FileUpdater(context, callback);
                updater.update(new String[]{filename});
            }
            // Releasing the latch lets syncFile's await return.
            latch.release();
        } catch (final Exception ve) {
            // Stored for syncFile to rethrow on the calling thread.
            ex[0] = new VGException(ve);
        }
    }
}
