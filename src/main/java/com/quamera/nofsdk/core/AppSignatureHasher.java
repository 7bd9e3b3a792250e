/*
 * Computes an uppercase hex SHA-256 digest of this app's own signing certificate, as read from the
 * package manager. Only the first element of whichever signature array is chosen gets hashed. The
 * result is null when the SHA-256 algorithm is unavailable or that first element is null, and
 * NameNotFoundException from the package lookup propagates.
 */
package com.quamera.nofsdk.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AppSignatureHasher {
    public static String getSigningCertSha256(@NonNull Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        String encodedSignature = null;

        // GET_SIGNING_CERTIFICATES is the flag that fills in packageInfo.signingInfo, which the
        // next line reads.
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
        SigningInfo signingInfo = packageInfo.signingInfo;
        Signature[] signatures;
        // With several signers the APK contents signers are used; with one signer the
        // signing-certificate history is used instead.
        if (signingInfo.hasMultipleSigners()) {
            signatures = signingInfo.getApkContentsSigners();
        } else {
            signatures = signingInfo.getSigningCertificateHistory();
        }
        Signature signature = signatures[0];
        if (signature != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(signature.toByteArray());
                // A 32-byte digest becomes 64 hex characters through HexUtil.toHex.
                encodedSignature = HexUtil.toHex(digest.digest());
            } catch (NoSuchAlgorithmException e) {
                // ignore
            }
        }
        return encodedSignature;
    }
}
