/*
 * Provides symmetric encryption and decryption, hashing, HMAC, key wrapping and random-key helpers
 * on top of JCA, with most lookups sent to the provider named at construction. Data enters and
 * leaves most methods as hex strings, so callers pass hex in and get hex back. Subclasses supply
 * key storage through store and retrieve. The WBK helpers fetch the key stored under ALIAS_WBK and
 * then delegate to encrypt, decrypt, wrap or unwrap. getAppSecret chains these steps: it decrypts
 * a stored DESede key with the WBK and uses that key to decrypt the stored app secret.
 */
package com.quamera.nofsdk.core;

import com.zalnovex.netspay.api.NetspayService;

import java.io.FileInputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AbstractCrypto {
    private static final String LOGTAG = "";
    public static String KEY_AGREEMENT = "";

    public static final String ALGO_DESEDE = "DESede";
    /**
     * Alias passed to retrieve by every method here that needs the WBK; isWBKExists reports
     * whether retrieve returns a key for it.
     */
    public static final String ALIAS_WBK = "ALIAS_WBK";
    public static final String KEY_WBK_INITIALIZED = "KEY_WBK_INITIALIZED";
    public static final String KEY_DEVICE_BINDED = "KEY_DEVICE_BINDED";
    public static final String KEY_KS_FILE = "KEY_KS_FILE";
    public static final String KEY_KS_PWD = "";

    public static final String WBK_ALGO = "";

    public static final String PADDING_ISO10126 = "";
    public static final String PADDING_NO = "NoPadding";
    public static final String PADDING_PKCS5 = "PKCS5Padding";

    public static final String MODE_CBC = "CBC";
    public static final String MODE_ECB = "ECB";
    public static final String MODE_CTR = "CTR";

    public static final String WBK_EXPORTED = "WBK_EXPORTED";

    public static final String CONFIG_SKB_SERVICE = "CONFIG_SKB_SERVICE";
    /**
     * Shared by getDek and getRandom, and created once per instance in the constructor.
     */
    public SecureRandom secureRandom;
    /**
     * Provider name passed to the Cipher, Mac, MessageDigest and SecretKeyFactory lookups;
     * getPublicKeyFromBytes uses the default provider instead.
     */
    public String provider;

    public AbstractCrypto(String provider) {
        this.provider = provider;
        this.secureRandom = new SecureRandom();
    }

    public abstract byte[] getA() throws Exception;

    public abstract SecretKey importKeyBytes(String keyAlgo, byte[] keyBytes) throws Exception;

    /**
     * Hex-decodes encryptedData, decrypts it with the given transformation, key and IV, and
     * returns the plaintext hex-encoded; unlike encrypt, it always builds an IvParameterSpec, so
     * it expects a non-null iv.
     */
    public String decrypt(String encryptedData, String algoMode, Key key, byte[] iv) throws Exception {
        IvParameterSpec ivParameterSpec = null;
        Cipher cipher = null;

        boolean isDebug = SdkLog.enabled;

        ivParameterSpec = new IvParameterSpec(iv);

        cipher = Cipher.getInstance(algoMode, provider);

        cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);

        byte[] decrypedData = cipher.doFinal(HexCodec.toBytes(encryptedData));

        String r = HexCodec.encode(decrypedData);

        return r;
    }

    /**
     * Decrypts with the WBK and turns each plaintext byte into one char; Java bytes are signed, so
     * 0x41 gives 'A' but 0xC3 gives U+FFC3, and text round-trips with encryptStringWithWBK only
     * when it is ASCII.
     */
    public String decryptStringWithWBKWithPadding(String encrypted, byte[] iv, String mode, String padding) throws Exception {
        Key key1 = retrieve(ALIAS_WBK);

        // Decrypted Hex
        String decryptedHex = decrypt(encrypted, "AES/" + mode + "/" + padding, key1, iv);

        // Actual decrypted string
        byte [] bDecrypted = HexCodec.toBytes(decryptedHex);

        StringBuilder sb = new StringBuilder();
        for (int i=0;i<bDecrypted.length;i++){
            sb.append((char)bDecrypted[i]);
        }

        return sb.toString();
    }

    /**
     * Decrypts with the WBK under an "AES/mode/padding" transformation and returns the plaintext
     * as hex, not text; the debug line records only whether a key was found.
     */
    public String decryptWithWBKWithPadding(String encrypted, byte[] iv, String mode, String padding) throws Exception {
        SdkLog.logDebug(LOGTAG, "going to retrieve WBK " + mode + "/" + padding);
        Key key1 = retrieve(ALIAS_WBK);

        SdkLog.logDebug(LOGTAG, "found wbk = " + (key1 != null));

        String decrypted = decrypt(encrypted, "AES/" + mode + "/" + padding, key1, iv);
        return decrypted;
    }

    /**
     * Fixed AES/CBC/NoPadding shorthand, used by getAppSecret; without padding the ciphertext must
     * be a whole number of 16-byte blocks.
     */
    public String decryptWithWKB(String encrypted, byte[] iv) throws Exception {
        return decryptWithWBKWithPadding(encrypted, iv, "CBC", "NoPadding");
    }

    /**
     * Hex-decodes the input, encrypts it and returns hex; a null iv initialises the cipher without
     * parameters, which getKcvOfDek relies on for ECB mode, where an IV would be rejected.
     */
    public String encrypt(String dataBeforeEncryption, String algoMode, Key key, byte[] iv) throws Exception {
        byte[] dataBeforeEncryptionBytes = null;
        IvParameterSpec ivParameterSpec = null;
        Cipher cipher = null;
        byte[] encryptedData = null;

        SdkLog.logDebug(LOGTAG, "provider is " + provider);

        // Enc
        cipher = Cipher.getInstance(algoMode, provider);
        if (iv != null) {
            ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, key);
        }

        // Hex decode
        dataBeforeEncryptionBytes = HexCodec.toBytes(dataBeforeEncryption);
        encryptedData = cipher.doFinal(dataBeforeEncryptionBytes);

        return HexCodec.encode(encryptedData);
    }

    /**
     * Takes plain text rather than hex: its bytes in the platform default charset are hex-encoded
     * so that encrypt can decode them again.
     */
    public String encryptStringWithWBK(String data, byte[] iv, String mode, String padding) throws Exception {
        Key key1 = retrieve(ALIAS_WBK);

        return encrypt(HexCodec.encode(data.getBytes()), "AES/" + mode + "/" + padding, key1, iv);
    }

    /**
     * Expects data that is already hex-encoded, unlike encryptStringWithWBK.
     */
    public String encryptWithWBK(String data, byte[] iv, String mode, String padding) throws Exception {
        Key key1 = retrieve(ALIAS_WBK);

        return encrypt(data, "AES/" + mode + "/" + padding, key1, iv);
    }

    /**
     * Any exception from retrieve counts as no key, so this method never throws.
     */
    public final boolean isWBKExists() {
        boolean flag = false;
        try {
            Key key = retrieve(ALIAS_WBK);

            flag = key != null;
        } catch (Exception ex) {
        }

        return flag;
    }

    public abstract void initializeWBK(byte[] exportedWBK, String params) throws Exception;

    /**
     * Returns the HMAC-SHA256 of the raw data bytes as 64 hex characters.
     */
    public String hmacSha256(Key key, byte[] data) throws Exception {
        Mac shaMAC = Mac.getInstance("HmacSHA256", provider);
        shaMAC.init(key);

        return HexCodec.encode(shaMAC.doFinal(data));
    }

    /**
     * Treats input as hex and hashes the decoded bytes rather than the characters, returning the
     * digest in hex.
     */
    public String messageDigest(String algo, String input) throws Exception {
        MessageDigest md = MessageDigest.getInstance(algo, provider);
        md.update(HexCodec.toBytes(input));

        return HexCodec.encode(md.digest());
    }

    /**
     * Reads the stream to its end in 8192-byte chunks and leaves it open for the caller to close.
     */
    public String messageDigestFileInputStream(String algo, FileInputStream input) throws Exception {
        MessageDigest md = MessageDigest.getInstance(algo, provider);

        byte[] bytesBuffer = new byte[8192];
        int bytesRead = -1;

        while ((bytesRead = input.read(bytesBuffer)) > 0) {
            md.update(bytesBuffer, 0, bytesRead);
        }

        return HexCodec.encode(md.digest());
    }

    public abstract byte[] export(String keyAlgo, SecretKey key) throws Exception;

    /**
     * With even-length hex input, messageDigest decodes the joined string into the input bytes
     * followed by the salt bytes; the digest hex and the salt hex are then passed to
     * StringConcat.concat.
     */
    public String saltDigest(String algo, String input, byte[] saltBytes) throws Exception {
        String saltHex = HexCodec.encode(saltBytes);

        return StringConcat.concat(messageDigest(algo, input + saltHex), saltHex);
    }

    /**
     * Returns 16 fresh random bytes from the shared SecureRandom.
     */
    public byte[] getDek() {
        byte[] dekArray = new byte[16];

        secureRandom.nextBytes(dekArray);

        return dekArray;
    }

    /**
     * A negative length throws NegativeArraySizeException before any random bytes are drawn.
     */
    public byte[] getRandom(int length) {
        byte[] randomArray = new byte[length];

        secureRandom.nextBytes(randomArray);

        return randomArray;
    }

    /**
     * The check value is the first 6 hex characters (3 bytes) of the DESede ECB encryption of 8
     * zero bytes, since a new byte array is all zeros.
     */
    public String getKcvOfDek(SecretKey dekKey) throws Exception {
        byte[] randomArray = new byte[8];
        // encrypt 0 with DEK

        String kcvOfDek = encrypt(HexCodec.encode(randomArray), ALGO_DESEDE + "/" + MODE_ECB + "/" + PADDING_NO, dekKey, null);

        // The CBC result only goes to the debug log, and any failure is logged and swallowed, so
        // this block never changes the returned value.
        try {
            String kcv2 = encrypt(HexCodec.encode(randomArray), ALGO_DESEDE + "/" + MODE_CBC + "/" + PADDING_NO, dekKey, null);
            SdkLog.logDebug(LOGTAG, kcv2 + "");
        } catch (Exception ex) {
            SdkLog.logException(LOGTAG, ex);
        }

        return kcvOfDek.substring(0, 6);
    }

    public String sha256(byte[] data) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256", provider);

        return HexCodec.encode(digest.digest(data));
    }

    /**
     * Parses an X.509 SubjectPublicKeyInfo encoding for the given algorithm and returns the public
     * key.
     */
    public PublicKey getPublicKeyFromBytes(String algo, byte[] encoded) throws Exception {
        KeyFactory fact = KeyFactory.getInstance(algo);

        // creates an X.509 key specifications based on ASN.1
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(encoded);
        PublicKey pubKey = fact.generatePublic(x509KeySpec);

        return pubKey;
    }

    //===================================================
    // Symmetric Key wrap and unwrap using Wbk
    //===================================================
    public String wrap(Key key1) throws Exception {
        // Encrypts key1's encoded form under the WBK with AES/CBC/ISO10126Padding and a 16-byte
        // zero IV and returns it as hex; unwrap needs the same transformation and IV to reverse
        // it.
        Key keyWBK = retrieve(ALIAS_WBK);

        byte[] iv = new byte[16];
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        // Key Wrapping
        Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding", provider);
        cipher.init(Cipher.WRAP_MODE, keyWBK, ivParameterSpec);

        byte[] wrappedKey = cipher.wrap(key1);

        String StringKeyL =  HexCodec.encode(wrappedKey);

        return StringKeyL;
    }

    public SecretKey unwrap(String wrappedKeyBytes, String keyAlgo) throws Exception {
        // Reverses wrap with the same transformation and zero IV, rebuilding a SecretKey of
        // keyAlgo from the hex input.
        Key keyWBK = retrieve(ALIAS_WBK);

        byte[] iv = new byte[16];
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        // Key UnWrapping
        Cipher cipher2 = Cipher.getInstance("AES/CBC/ISO10126Padding", provider);
        cipher2.init(Cipher.UNWRAP_MODE, keyWBK, ivParameterSpec);

        byte[] tempWrapped = HexCodec.toBytes(wrappedKeyBytes);

        SecretKey k2 = (SecretKey)cipher2.unwrap(tempWrapped, keyAlgo, Cipher.SECRET_KEY);

        return k2;
    }

    public abstract void store(String alias, SecretKey importedKey) throws Exception;

    public abstract Key retrieve(String alias) throws Exception;

    /**
     * Turns raw DESede key bytes into a 24-byte SecretKey from the configured provider's factory.
     */
    public SecretKey getSKBProtectedDESede(byte[] desedeKeyBytes) throws Exception {
        boolean isDebug = SdkLog.enabled;
        String alias = "DESede";
        KeySpec keySpec = null;

        byte[] ek8 = desedeKeyBytes;


        byte x[] = null;
        x = new byte[24];
        // e is the space left in the 24-byte buffer; for 16 input bytes it is 8, so the first 8
        // bytes (K1) are copied to offsets 16 to 23.
        int e = 24 - ek8.length;

        // "IF" this is a short SKB protected DESede
        if (16 == desedeKeyBytes.length) {
            System.arraycopy(desedeKeyBytes, 0, x, 16, e);
        }

        // Copies all input bytes to the front, so a 16-byte key K1|K2 becomes K1|K2|K1 and a
        // 24-byte key is copied unchanged; input longer than 24 bytes makes arraycopy throw.
        System.arraycopy(ek8, 0, x, 0, ek8.length);

        keySpec = new DESedeKeySpec(x);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(alias, provider);

        return keyFactory.generateSecret(keySpec);
    }

    /**
     * Wraps the raw bytes as an AES key spec and has the configured provider's factory produce the
     * SecretKey.
     */
    public SecretKey getSKBProtectedAES(byte[] aesKeyBytes) throws Exception {
        KeySpec keySpec = null;
        keySpec = new SecretKeySpec(aesKeyBytes, "AES");
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("AES", provider);

        return keyFactory.generateSecret(keySpec);
    }

    /**
     * Both stored values are read before any decryption, so a missing value fails early with an
     * exception naming it.
     */
    public String getAppSecret() throws Exception {
        String tkWrapped;
        NetspayService netspayService = NetspayService.getInstance();
        tkWrapped = netspayService.get("KEY_WRAPPED_TK");
        if (null == tkWrapped) {
            throw new Exception("TK not found");
        }

        String appSecretEncryped;
        NetspayService netspayService2 = NetspayService.getInstance();
        appSecretEncryped = netspayService2.get("KEY_APP_SECRET");

        if (null == appSecretEncryped) {
            throw new Exception("App Secret not found");
        }

        SdkLog.logDebug(LOGTAG, "Going to unwrap tk from " + tkWrapped);
        // The TK is decrypted with the WBK under AES/CBC/NoPadding with a 16-byte zero IV, and the
        // resulting bytes become the DESede key.
        String tkPlainText = decryptWithWKB(tkWrapped, new byte[16]);
        SdkLog.logDebug(LOGTAG, "gotten tk");
        SecretKey tkDecrypted = getSKBProtectedDESede(HexCodec.decode(tkPlainText));
        SdkLog.logDebug(LOGTAG, "tk key ok");

        //----------------- Decrypt App Secret -----------------------------------------------
        String x2 = decrypt(appSecretEncryped, "DESEDE/CBC/NoPadding", tkDecrypted, new byte[8]);
        return x2;
    }
}
