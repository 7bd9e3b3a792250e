/*
 * Computes a hex checksum of an installed package's APK file. getApkChecksum asks the PackageQuery
 * from PackageQueryFactory for the package's ApplicationInfo, takes its sourceDir path and passes
 * it to hashFile, which streams the file through a MessageDigest and writes the digest out as hex
 * text. The algorithm name and the fallback result both come from decode, which, like every
 * integer argument here, depends on the shared keys table. A VGException from the lookup, or an
 * I/O or algorithm failure while hashing, leaves the fallback value as the result.
 */
package com.caldefen.android;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.quamera.nofsdk.core.BitMath;
import com.caldefen.android.vguard.VGException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ApkChecksum {

    private ApkChecksum() {}

    public static String getApkChecksum(String packageName) {
        PackageQuery packageQuery= PackageQueryFactory.getInstance();
        String checkSum = decode("");
        try {
            ApplicationInfo app= null;

            // A VGException thrown here skips hashing, so the value assigned from decode above is
            // what gets returned.
            app = packageQuery.getApplicationInfo(packageName,  0x58a724e7 ^ (int) keys[0] );
            File apkFile =new File(app.sourceDir);
            String apkFilePath= apkFile.getAbsolutePath();
            if (!TextUtils.isEmpty(apkFilePath)) {
                checkSum =hashFile(apkFilePath);
            }
            decode("");
        } catch (VGException e) {
        }

        return checkSum;
    }

    private static String hashFile(String filename) {
        final int defaultBufferSize = 1024;

        int len;
        // try-with-resources closes the stream on every exit, including the return inside the
        // block.
        try (FileInputStream fis = new FileInputStream(filename)) {

            MessageDigest md = MessageDigest.getInstance(decode(""));

            byte[] buffer = new byte[defaultBufferSize];
            while ((len = fis.read(buffer)) != -1) {
                // len is the number of bytes actually read, so a final partial buffer adds only
                // its valid bytes to the digest.
                md.update(buffer, 0x58a724e7 ^ (int) keys[0] ,len);
            }
            byte[] digest = md.digest();
            StringBuilder checksum = new StringBuilder();

            for (int i = 0x58a724e7 ^ (int) keys[0]  ; i < digest.length; i++) {
                // Masking with 0xff maps the signed byte to 0 through 255, so toHexString gives
                // its unsigned hex form instead of a sign-extended one.
                String convertedOctet = Integer.toHexString(digest[i] & 0xff);

                if (convertedOctet.length() == ((int) keys[1] ^ 0x74e18e81)) {
                    checksum.append((char) ((int) keys[2] ^ 0x5e2680b9));
                }
                checksum.append(convertedOctet);
            }

            return checksum.toString();

        } catch (IOException | NoSuchAlgorithmException e) {
            // fall through to the empty result
        }

        return  decode("");

    }

    private static final String empty = "";

    private static final long[] keys = new long[] {
            1487348967L, 1960939136L, 1579581577L, 426741424L, 1651245791L
    };

    public static String decode(String encoded) {
        StringBuilder builder = new StringBuilder();

        for (int index = (int) keys[0] ^ 0x58a724e7; index < encoded.length(); index++) {
            char encodedChar = encoded.charAt(index);
            int charKey = (int) keys[3] ^ 0x196f0ee2;
            int one = (int) keys[1] ^ 0x74e18e81;
            int notChar = ~encodedChar;

            builder.append((char) (BitMath.combine(encodedChar + charKey + one,
                    ~charKey | notChar, charKey + encodedChar,
                    charKey + encodedChar + one + (~charKey | notChar))
                    ^ index % ((int) keys[4] ^ 0x626cfd20)));
        }

        return builder.toString();
    }
}
