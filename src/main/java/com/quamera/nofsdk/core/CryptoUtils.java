/*
 * Hex-based crypto helpers. RSA public keys are parsed once into a shared registry keyed by
 * upper-cased name, and encryptRsa later looks them up there. DESede and HMAC-SHA256 work directly
 * on hex key strings. The two encryption methods log their errors and return null, while the HMAC
 * method throws.
 */
package com.quamera.nofsdk.core;

import com.ft.sdk.garble.utils.TrackLog;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils
{
    /**
     * Shared by all callers; keys are stored under upper-cased names, so lookups ignore case.
     */
    public static HashMap publicKeys = new HashMap();
    private static HashMap privateKeys = new HashMap();
    public static SecureRandom random = new SecureRandom();

    public static void addPublicKey(String name, String hexModulus, String hexPublicExp)
    {
        // The first key registered under a name wins; later calls with the same name, in any case,
        // are ignored.
        if (publicKeys.containsKey(name.toUpperCase()))
            return;

        // Both parts are parsed in base 16, so "010001" gives the exponent 65537.
        BigInteger mod = new BigInteger(hexModulus, 16);
        BigInteger exp = new BigInteger(hexPublicExp, 16);

        RSAPublicKeySpec spec = new RSAPublicKeySpec(mod, exp);

        try
        {
            PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(spec);
            publicKeys.put(name.toUpperCase(), pub);
        }
        catch(Exception e)
        {
            // On failure nothing is stored, so encryptRsa with this name returns null.
            TrackLog.e(CryptoUtils.class.getName(), e.getMessage(), e);
        }
    }

    public static String encryptDesEde(String key, String plainText)
    {
        String keyString = key;
        // A 32-hex-char (16-byte) key is extended to 48 chars by appending its first 16 chars,
        // giving the 24 bytes DESedeKeySpec needs. Keys of other lengths pass through unchanged,
        // and a key under 24 bytes ends in the catch block with a null result.
        if (keyString.length() == 32)
            keyString = StringBuilderFactory.newBuilder(keyString).append(keyString.substring(0, 16)).toString();

        try
        {
            DESedeKeySpec ks = new DESedeKeySpec(HexCodec.hexToBytes(keyString));

            SecretKey secretKey = SecretKeyFactory.getInstance("DESede").generateSecret(ks);
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            IvParameterSpec ivFortificationSpec = new IvParameterSpec(new byte[8]);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivFortificationSpec);
            // The bytes come from the platform default charset; PKCS5 padding rounds up to 8-byte
            // blocks, so a 5-byte text gives 8 bytes of ciphertext.
            String cryptogram = HexCodec.toHex(cipher.doFinal(plainText.getBytes()));
            return cryptogram;
        }
        catch (Exception ex )
        {
            TrackLog.e(CryptoUtils.class.getName(), ex.getMessage(), ex);
        }

        return null;
    }

    public static String encryptRsa(String key, String hexPlainText)
    {
        try
        {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            final PublicKey pk = (PublicKey) publicKeys.get(key.toUpperCase());
            // An unknown key name gives null without encrypting anything.
            if (pk == null)
                return null;

            cipher.init(Cipher.ENCRYPT_MODE, pk);
            // The input is hex, and PKCS1 padding caps it at the modulus size minus 11 bytes, for
            // example 245 bytes for a 2048-bit key.
            return HexCodec.toHex(cipher.doFinal(HexCodec.fromHex(hexPlainText)));
        }
        catch (NoSuchAlgorithmException e){ TrackLog.e(CryptoUtils.class.getName(), e.getMessage(), e); }
        catch (NoSuchPaddingException e){ TrackLog.e(CryptoUtils.class.getName(), e.getMessage(), e); }
        catch (InvalidKeyException e){ TrackLog.e(CryptoUtils.class.getName(), e.getMessage(), e); }
        catch (IllegalBlockSizeException e){ TrackLog.e(CryptoUtils.class.getName(), e.getMessage(), e); }
        catch (BadPaddingException e){ TrackLog.e(CryptoUtils.class.getName(), e.getMessage(), e); }

        return null;
    }

    public static String hmacSha256(String data, String key) throws GeneralSecurityException
    {
        SdkLog.logDebug(CryptoUtils.class.getName(), "data: " + data);

        try
        {
            SecretKeySpec signingKey = new SecretKeySpec(HexCodec.fromHex(key), "HmacSHA256");

            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);

            // The key is decoded from hex while the data is taken as UTF-8 text; the result is the
            // 32-byte SHA-256 MAC, hex-encoded.
            byte[] rawHmac = mac.doFinal(data.getBytes("UTF-8"));
            return HexCodec.toHex(rawHmac);
        }
        catch (UnsupportedEncodingException e)
        {
            // Wrapped so that callers handle a single checked exception type.
            throw new GeneralSecurityException(e);
        }
    }
}
