/*
 * Keeps the keys that protect stored card and token data. A key-encryption key (KEK) is derived
 * with PBKDF2 from the device id and a random salt. It wraps two data keys, DEK1 for card records
 * and DEK2 for token records, plus a backup copy of each. All of these are saved as hex in
 * SystemParam and cached in KeyCache once unwrapped. init must run first: it stores the crypto
 * provider and, when no salt exists yet, creates the KEK and DEKs; later decrypt calls lazily fill
 * the cache through loadDekToCache. Each record carries a salt and a hash of a DEK's check value,
 * which selects the current or backup key, and reEncryptDb periodically decrypts everything, may
 * rotate keys, and re-encrypts and rehashes all records in one database transaction.
 */
package com.quamera.nofsdk.core;

import com.zalnovex.nets.hcesdk.exception.DBNotInitialisedException;
import com.zalnovex.nets.hcesdk.exception.SecureServiceProviderNotInitializedException;
import com.zalnovex.nets.hcesdk.orm.DB;
import com.zalnovex.nets.hcesdk.orm.SystemParam;
import com.zalnovex.nets.hcesdk.orm.database.CardData;
import com.zalnovex.nets.hcesdk.orm.database.NOFCardData;
import com.zalnovex.nets.hcesdk.orm.database.TokenData;
import com.zalnovex.netspay.api.HCEConfiguration;
import com.zalnovex.netspay.api.NetspayService;
import com.j256.ormlite.misc.TransactionManager;

import java.security.SecureRandom;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * All state is static and shared by every caller; most methods dereference provider, so they only
 * work after init has set it.
 */
public final class SecurityManager {

    /**
     * Crypto backend used for key import and export, CBC encrypt and decrypt, the WBK layer and
     * SHA-256; it stays null until init assigns it.
     */
    public static AbstractCrypto provider;

    /**
     * The provider is assigned before ensureSaltInitialized, because that call may reach loadKek,
     * which throws when provider is null.
     */
    public static void init(AbstractCrypto provider){
        SecurityManager.provider = provider;
        ensureSaltInitialized();
    }

    /**
     * Shared source of randomness for KEK salts, per-record salts in refreshTokenHash, and new DEK
     * bytes.
     */
    public static SecureRandom random = new SecureRandom();

    private static HashMap cards = new HashMap();

    private static HashMap TOKENS = new HashMap();

    //generate the encrypted DEKs and stores them into system param table
    public static void storeEncryptedDeks() throws DBNotInitialisedException, SQLException {
        // generateEncryptedDek returns null when a key is already cached under that name, so only
        // missing DEKs are created. The backups are wrapped from whatever is cached under the
        // backup names, with exception logging off; when nothing is cached, the value stored is
        // null.
        SystemParam.setEncryptedDEK1(generateEncryptedDek(DEK1_NAME));
        SystemParam.setEncryptedDEK2(generateEncryptedDek(DEK2_NAME));
        SystemParam.setEncryptedDEK1Backup(encryptKeyWithKek(DEK1_BACK_NAME, false));
        SystemParam.setEncryptedDEK2Backup(encryptKeyWithKek(DEK2_BACK_NAME, false));
    }

    // Derive a new KEK from the device id and a fresh salt, then cache it
    public static void generateKek() throws DBNotInitialisedException, SQLException {
        // The new 8-byte salt is written to SystemParam before derivation, so the stored salt
        // always matches the KEK derived below.
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        String saltString = HexCodec.toHex(salt);
        SystemParam.setSalt(saltString);
        // The device id is the PBKDF2 password, so the derived key depends on both this device id
        // and the salt.
        char[] password = NetspayManager.instance.configStore.getDeviceId().toCharArray();
        SecretKeyFactory factory = null;
        SecretKey tmp = null;
        DekHolder kekDek = new DekHolder();
        String msg = "in get allstuff kek";
        SdkLog.logDebug(LOG_TAG, msg);
        byte[] keyArray = null;
        try {
            // 1000 iterations of PBKDF2-HMAC-SHA1 with a 192-bit output give 24 bytes, the length
            // of a three-key DESede key.
            PBEKeySpec keySpec = new PBEKeySpec(password, salt, 1000, 192);
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            tmp = factory.generateSecret(keySpec);
            keyArray = tmp.getEncoded();
        } catch (Exception ex) {
            //The next try block anyway takes care of the error
        }
        // When derivation failed, keyArray is still null, so the provider call below throws and
        // the error is logged in this block instead.
        try {
            SdkLog.logDebug(LOG_TAG, "after PBKDF 2");
            // The exported KEK is stored as hex so that loadKek can later import it directly
            // instead of deriving it again.
            SecretKey kek = provider.getSKBProtectedDESede(keyArray);
            String encoded = HexCodec.toHex(provider.export("DESede", kek));
            SystemParam.setKEK(encoded);
            kekDek.setDekAndKcv(kek, provider);
        } catch (Exception e) {
            msg = "exception in deriving the kek " + e.getLocalizedMessage();
            SdkLog.logDebug(LOG_TAG, msg);
        }
        // The holder is cached even when the steps above failed, in which case setDekAndKcv was
        // never called on it.
        KeyCache.cache.put(KEK_NAME, kekDek);
    }

    /**
     * This only acts when no salt is stored, such as on first start. Every exception is logged and
     * swallowed, so init never throws; synchronized keeps two callers from both creating keys.
     */
    public static synchronized void ensureSaltInitialized() {
        SdkLog.logDebug(LOG_TAG, "initializing SecurityManager");
        try {
            String saltString = SystemParam.getSalt();
            if (saltString == null || saltString.isEmpty()) {
                SdkLog.logDebug(LOG_TAG, "Salt not present");
                byte[] salt = new byte[8];
                SecurityManager.random.nextBytes(salt);
                saltString = HexCodec.toHex(salt);
                SystemParam.setSalt(saltString);
                String msg = "New Salt " + SystemParam.getSalt();
                SdkLog.logDebug(LOG_TAG, msg);
                // The cached KEK is dropped so that loadKek below does not return early with a key
                // that no longer matches the new salt.
                if (KeyCache.getCachedKey(KEK_NAME) != null) {
                    SdkLog.logDebug(LOG_TAG, "found KEK going to invalidate");
                    KeyCache.cache.invalidate(KEK_NAME);
                }
                // loadKek imports the exported KEK if SystemParam still holds one. Only when none
                // is stored does it call generateKek, which writes its own fresh salt over the one
                // set just above.
                loadKek();
                // This timestamp starts the interval that reEncryptDb measures before it rotates
                // keys again.
                SystemParam.setDateParameter("LAST_DB_ENCRYPT", new java.util.Date());
                storeEncryptedDeks();
            }
        } catch (Exception e) {
            SdkLog.logException(LOG_TAG, e);
        }
    }

    //Validate the padding has been done properly
    public static boolean isPaddedCorrectly(String aString) {
        if (aString != null) {
            if ((aString.length() - 16) >= 0) {
                String padding = aString.substring(aString.length() - 16);
                padding = padding.toUpperCase(Locale.US);
                if (!padding.startsWith("80")) {
                    return false;
                }
                return true;
            } else {
                SdkLog.logError("SE0001", "decrypted data incorrect length");
                return false;
            }
        } else {
            SdkLog.logError("SE0001", "decrypted data is null");
            return false;
        }
    }

    /**
     * Lookup order is the cache, then the exported KEK in SystemParam, then a fresh derivation; a
     * missing provider is reported as an exception instead of continuing.
     */
    public static void loadKek() throws SQLException, DBNotInitialisedException, SecureServiceProviderNotInitializedException {
        boolean isLogLevelHigh = SdkLog.enabled;
        if (provider == null) {
            throw new SecureServiceProviderNotInitializedException();
        }
        DekHolder kek = KeyCache.getCachedKey(KEK_NAME);
        if (kek != null) {
            SdkLog.logDebug(LOG_TAG, "KEK already in cache");
            return;
        }
        // Lookup order: the cache, then the stored exported KEK, then a fresh derivation when
        // no KEK is stored.
        String encryptedKEK = SystemParam.getKEK();

        // An import failure is rethrown rather than falling through to generateKek. A fresh
        // derivation would overwrite the stored KEK, and DEKs wrapped by the old KEK could then no
        // longer be unwrapped.
        if (encryptedKEK != null) {
            SdkLog.logDebug(LOG_TAG, "found KEK but not in cache");
            try {
                SecretKey kekKey = provider.importKeyBytes("DESede", HexCodec.fromHex(encryptedKEK));
                DekHolder kekDekHolder = new DekHolder();
                kekDekHolder.setDekAndKcv(kekKey, provider);
                KeyCache.cache.put(KEK_NAME, kekDekHolder);
                return;
            } catch (Exception e) {
                SdkLog.logException(LOG_TAG, e);
                throw new SQLException("Stored KEK could not be imported", e);
            }
        }
        // These checks only log; generateKek runs whatever they find.
        if (SystemParam.getSalt() == null) {
            SdkLog.logDebug(LOG_TAG, "Null salt");
        }
        if (NetspayManager.instance.configStore.getDeviceId() == null) {
            SdkLog.logDebug(LOG_TAG, "Null deviceid");
        }
        generateKek();
    }

    /**
     * The result is the raw CBC output with the 80 00 padding still attached. It is null when the
     * named key is not cached, because desCipherCbc catches the failure.
     */
    public static String decryptWithKeyName(String name, String clearText) throws SQLException, DBNotInitialisedException {
        DekHolder key = KeyCache.getCachedKey(name);
        return desCipherCbc(key, clearText, 2);
    }

    /**
     * Runs in two phases: first every card and token record is decrypted in memory; then, inside
     * one transaction, keys may be rotated and every record is re-encrypted, rehashed and written
     * back. Any padding check failure in the first phase returns before anything is written.
     */
    public static void reEncryptDb() throws SecureServiceProviderNotInitializedException {
        java.util.Date lastCheckDate = null;
        try {
            lastCheckDate = SystemParam.getDateParameter("LAST_DB_ENCRYPT");
        } catch (DBNotInitialisedException ex) {
            SdkLog.logError(LOG_TAG, "DB is not initialised");
        } catch (SQLException ex) {
            SdkLog.logError(LOG_TAG, "DB is not initialised");
        }

        boolean reencrypt = true;

        // The elapsed milliseconds divided by 1000 give seconds, and these are compared with the
        // configured interval. For example, with the last run 3600 s ago and an interval of 86400,
        // config > diffDay, so the work is skipped.
        if (lastCheckDate != null) {
            long millis = new java.util.Date().getTime();
            long diff = millis - lastCheckDate.getTime();
            long diffDay = diff / 1000;
            NetspayManager netsApi = NetspayManager.instance;
            if (netsApi != null) {
                if (netsApi.prefStore != null) {
                    long config = HCEConfiguration.getDBReencryptInterval();
                    if (config > diffDay) {
                        reencrypt = false;
                    }
                } else {
                    SdkLog.logError(LOG_TAG, "No config service");
                }
            } else {
                SdkLog.logError(LOG_TAG, "null hceapi instance");
            }
        } else {
            // With no stored date, or no manager or preference store, reencrypt stays true and the
            // database is re-encrypted.
            SdkLog.logError(LOG_TAG, "No record of last encrypt date in system param");
        }
        if (reencrypt) {
            String syncLock = KeyCache.LOCK;
            SdkLog.logDebug(LOG_TAG, "going to enter synchronized block in reEncryptDB() on lock " + syncLock);
            // KeyCache.LOCK is the same monitor that decryptUsingKeyName, decryptCardData and
            // decryptTokenData pass to loadDekToCache, so their key loads wait until re-encryption
            // leaves this block.
            synchronized (syncLock) {
                String msg = "Gotten lock " + syncLock;
                SdkLog.logDebug(LOG_TAG, msg);
                try {
                    if (DB.getInstance() != null) {
                        // This run holds KeyCache.LOCK for its whole length, so this fresh object
                        // only serves as the monitor for the loadDekToCache calls made here and
                        // inside the transaction.
                        final Object lock = new Object();

                        // All four keys are loaded first, because the hash checks below compare
                        // each record against both the current and the backup key.
                        loadDekToCache(DEK1_NAME, lock);
                        loadDekToCache(DEK1_BACK_NAME, lock);
                        loadDekToCache(DEK2_NAME, lock);
                        loadDekToCache(DEK2_BACK_NAME, lock);
                        SdkLog.logDebug(LOG_TAG, "gotten the old DEKs");

                        //Get all card data and decrypt with the right key
                        List<CardData> nofCardDatas = DB.getInstance().getAllCardData();
                        boolean backupUsed = false;
                        if (nofCardDatas != null && !nofCardDatas.isEmpty()) {
                            for (int i = 0; i < nofCardDatas.size(); i++) {
                                //decrypt and update if required
                                CardData cardPart = nofCardDatas.get(i);
                                if (cardPart != null) {
                                    String storedHashHex = cardPart.getHashHex();
                                    String saltHex = cardPart.getSaltHex();
                                    boolean tlvNotNull = cardPart.getEncryptedTLVs() != null;
                                    boolean trackNotNull = cardPart.getTrack2DiscretionaryData() != null;

                                    // A record whose salt and hash match DEK1 uses DEK1, and one
                                    // that matches the backup uses the backup and sets backupUsed.
                                    // A record that matches neither is left untouched; a record
                                    // without a salt or hash is assumed to be under DEK1.
                                    if (storedHashHex != null && saltHex != null) {
                                        byte[] salt = HexCodec.fromHex(saltHex);
                                        String tmpHash = computeDekHash(DEK1_NAME, salt);
                                        String bakupDekHash = computeDekHash(DEK1_BACK_NAME, salt);
                                        if (tmpHash != null && tmpHash.toUpperCase(Locale.US).equalsIgnoreCase(storedHashHex)) {
                                            cardPart.setEncryptedTLVs(decryptWithKeyName(DEK1_NAME, cardPart.getEncryptedTLVs()));
                                            cardPart.setTrack2DiscretionaryData(decryptWithKeyName(DEK1_NAME, cardPart.getTrack2DiscretionaryData()));
                                        } else if (bakupDekHash != null && storedHashHex.toUpperCase(Locale.US).equals(bakupDekHash)) {
                                            cardPart.setEncryptedTLVs(decryptWithKeyName(DEK1_BACK_NAME, cardPart.getEncryptedTLVs()));
                                            cardPart.setTrack2DiscretionaryData(decryptWithKeyName(DEK1_BACK_NAME, cardPart.getTrack2DiscretionaryData()));
                                            backupUsed = true;
                                        }
                                    } else {
                                        cardPart.setEncryptedTLVs(decryptWithKeyName(DEK1_NAME, cardPart.getEncryptedTLVs()));
                                        cardPart.setTrack2DiscretionaryData(decryptWithKeyName(DEK1_NAME, cardPart.getTrack2DiscretionaryData()));
                                    }
                                    // decryptWithKeyName does not strip the padding, so a correct
                                    // decryption still ends in an 80-marked block. The null flags
                                    // were taken before decrypting, so a field that was null is
                                    // not checked.
                                    if (tlvNotNull && !isPaddedCorrectly(cardPart.getEncryptedTLVs())) {
                                        return;
                                    }
                                    if (trackNotNull && !isPaddedCorrectly(cardPart.getTrack2DiscretionaryData())) {
                                        return;
                                    }
                                }
                            }
                        }
                        SdkLog.logDebug(LOG_TAG, "decrypted card data");
                        //Get all token data and decrypt with the right key
                        List<TokenData> tokenDatas = DB.getInstance().getAllTokenData();
                        if (tokenDatas != null && !tokenDatas.isEmpty()) {
                            for (int i = 0; i < tokenDatas.size(); i++) {
                                //decrypt and update if required
                                TokenData tokenPart = tokenDatas.get(i);
                                if (tokenPart != null) {
                                    String storedHashHex = tokenPart.getHashHex();
                                    String saltHex = tokenPart.getSaltHex();
                                    boolean tlvNotNull = tokenPart.getEncryptedTLVs() != null;

                                    if (storedHashHex != null && saltHex != null) {
                                        byte[] salt = HexCodec.fromHex(saltHex);
                                        String tmpdek2Hash = computeDekHash(DEK2_NAME, salt);
                                        String bakupDekHash = computeDekHash(DEK2_BACK_NAME, salt);
                                        if (tmpdek2Hash != null && (storedHashHex.toUpperCase(Locale.US)).equals(tmpdek2Hash)) {
                                            tokenPart.setEncryptedTLVs(decryptWithKeyName(DEK2_NAME, tokenPart.getEncryptedTLVs()));
                                        } else if (bakupDekHash != null && storedHashHex.toUpperCase(Locale.US).equals(bakupDekHash)) {
                                            tokenPart.setEncryptedTLVs(decryptWithKeyName(DEK2_BACK_NAME, tokenPart.getEncryptedTLVs()));
                                            backupUsed = true;
                                        }
                                    } else {
                                        tokenPart.setEncryptedTLVs(decryptWithKeyName(DEK2_NAME, tokenPart.getEncryptedTLVs()));
                                    }
                                    if (tlvNotNull && !isPaddedCorrectly(tokenPart.getEncryptedTLVs())) {
                                        return;
                                    }
                                }
                            }
                        }
                        SdkLog.logDebug(LOG_TAG, "decrypted LUKs");
                        //Rotate the keys if needed and re-encrypt everything in one transaction
                        final boolean captured = backupUsed;
                        final Callable<Boolean> transaction = new Callable<Boolean>() {
                            public Boolean call() throws Exception {
                                // Keys rotate only when no record needed a backup key. The current
                                // DEKs move into the backup cache slots and a new KEK and salt are
                                // generated. storeEncryptedDeks then creates new DEK1 and DEK2,
                                // since those names were just invalidated, and wraps the old keys
                                // as backups under the new KEK.
                                if (!captured) {
                                    // generateKek writes a fresh salt right after this, so the
                                    // cleared value is only transient within the transaction.
                                    SystemParam.setSalt("");
                                    DekHolder dek1 = KeyCache.getCachedKey(DEK1_NAME);
                                    KeyCache.cache.put(DEK1_BACK_NAME, dek1);
                                    DekHolder dek2 = KeyCache.getCachedKey(DEK2_NAME);
                                    KeyCache.cache.put(DEK2_BACK_NAME, dek2);
                                    KeyCache.cache.invalidate(DEK1_NAME);
                                    KeyCache.cache.invalidate(DEK2_NAME);
                                    SecureRandom randomer = random;
                                    SdkLog.logDebug(LOG_TAG, "invalidated DEKs");
                                    generateKek();
                                    storeEncryptedDeks();
                                }
                                // Each DEK is unwrapped again from SystemParam and overwrites its
                                // cache entry, so the cache matches exactly what was just stored.
                                loadDekToCache(DEK1_NAME, lock);
                                loadDekToCache(DEK2_NAME, lock);
                                loadDekToCache(DEK1_BACK_NAME, lock);
                                loadDekToCache(DEK2_BACK_NAME, lock);
                                SdkLog.logDebug(LOG_TAG, "gotten new DEKs");
                                SecureRandom securrand = new SecureRandom();
                                //Card data first
                                for (int i = 0; i < nofCardDatas.size(); i++) {
                                    //re-encrypt with DEK1
                                    CardData cardPart = nofCardDatas.get(i);
                                    // The values are still padded plaintext from the first phase,
                                    // so they already fill whole blocks and need no new padding
                                    // before CBC encryption.
                                    cardPart.setEncryptedTLVs(encryptWithKeyName(DEK1_NAME, cardPart.getEncryptedTLVs()));
                                    cardPart.setTrack2DiscretionaryData(encryptWithKeyName(DEK1_NAME, cardPart.getTrack2DiscretionaryData()));
                                    //Do this salt + hash
                                    byte[] salt = new byte[16];
                                    securrand.nextBytes(salt);
                                    cardPart.setSaltHex(HexCodec.toHex(salt));
                                    String tmpdek1Hash = computeDekHash(DEK1_NAME, salt);
                                    cardPart.setHashHex(tmpdek1Hash);
                                    DB.getInstance().updateCardData(cardPart);
                                }
                                SdkLog.logDebug(LOG_TAG, "done encrypt card data with DEK1");
                                for (int i = 0; i < tokenDatas.size(); i++) {
                                    //re-encrypt with DEK2
                                    TokenData tokenPart = tokenDatas.get(i);
                                    tokenPart.setEncryptedTLVs(encryptWithKeyName(DEK2_NAME, tokenPart.getEncryptedTLVs()));
                                    //Do this salt + hash
                                    byte[] salt = new byte[16];
                                    securrand.nextBytes(salt);
                                    tokenPart.setSaltHex(HexCodec.toHex(salt));
                                    String tmpdek2Hash = computeDekHash(DEK2_NAME, salt);
                                    tokenPart.setHashHex(tmpdek2Hash);
                                    DB.getInstance().updateTokenData(tokenPart);
                                }
                                SdkLog.logDebug(LOG_TAG, "done encrypt LUKs with DEK2");
                                // The timestamp is written inside the transaction, so a
                                // rolled-back run does not postpone the next attempt.
                                SystemParam.setDateParameter("LAST_DB_ENCRYPT", new java.util.Date());
                                return true;
                            }
                        };
                        // ORMLite commits when call returns and rolls back the database writes if
                        // it throws. The KeyCache changes made in call are in memory and are
                        // outside this transaction.
                        TransactionManager.callInTransaction(DB.getInstance().getDbHelper().getConnectionSource(), transaction);
                    } else {
                        SdkLog.logError(LOG_TAG, "NO DB instance");
                        return;
                    }
                } catch (DBNotInitialisedException e) {
                    SdkLog.logError(LOG_TAG, "DB not intiialised exception when re-encrypting DB");
                } catch (SQLException e) {
                    SdkLog.logError(LOG_TAG, "SQL exception when re-encrypt DB");
                } finally {
                    SdkLog.logDebug(LOG_TAG, "In finally block for re-encrypt");
                }
                String msg1 = "going to exist synchronized block on lock " + KeyCache.LOCK;
                SdkLog.logDebug(LOG_TAG, msg1);
            }
        }
    }

    //Refresh the Token Hash
    public static void refreshTokenHash(TokenData tokenData) {
        byte[] salt = new byte[16];
        SecurityManager.random.nextBytes(salt);
        tokenData.setSaltHex(HexCodec.toHex(salt));
        tokenData.setHashHex(computeDekHash(DEK2_NAME, salt));
    }

    /**
     * Null or empty input returns null without calling the provider, and provider failures are
     * logged and also return null; the IV is 16 zero bytes.
     */
    public static String decryptWithWbk(String clearText) {
        if (clearText != null && !clearText.isEmpty()) {
            try {
                //We will only decrypt with CBC, No Padding
                return provider.decryptWithWBKWithPadding(clearText, new byte[16], "CBC", "NoPadding");
            } catch (Exception e) {
                SdkLog.logException(LOG_TAG, e);
            }
        }
        return null;
    }

    /**
     * This mirrors decryptWithWbk: the same zero IV and mode, and null for empty input or on
     * failure.
     */
    public static String encryptWithWbk(String aVal) {
        if (aVal != null && !aVal.isEmpty()) {
            try {
                //We will only encrypt with CBC, No Padding
                return provider.encryptWithWBK(aVal, new byte[16], "CBC", "NoPadding");
            } catch (Exception e) {
                SdkLog.logException(LOG_TAG, e);
            }
        }
        return null;
    }

    //Generate the DEK given its key name
    public static String generateEncryptedDek(String keyName) {
        String msg = "IN generate dek encrypted by kek : " + keyName;
        SdkLog.logDebug(LOG_TAG, msg);
        DekHolder tmpHolder = KeyCache.getCachedKey(keyName);
        if (tmpHolder == null) {
            byte[] keyArray = new byte[16];
            random.nextBytes(keyArray);
            // set the lowest bit of each byte so that the byte has odd parity
            for (int i = 0; i < keyArray.length; i++) {
                byte keyByte = keyArray[i];
                // For each k, the low bit of keyByte >> k is bit k, so the low bit of parity is
                // the XOR of bits 1 to 7. Setting bit 0 to its inverse makes the number of set
                // bits odd; for example, 0x00 becomes 0x01, and 0x03 becomes 0x02.
                int parity = (keyByte >> 7) ^ (keyByte >> 1) ^ (keyByte >> 2)
                        ^ (keyByte >> 3) ^ (keyByte >> 4) ^ (keyByte >> 5) ^ (keyByte >> 6);
                keyArray[i] = (byte) (((parity ^ 1) & 0x01) | (keyByte & 0xFE));
            }
            DekHolder holder = new DekHolder();
            try {
                // The holder is cached before wrapping, because encryptKeyWithKek reads the key to
                // wrap from the cache by name.
                holder.setDekAndKcv(provider.getSKBProtectedDESede(keyArray), provider);
                KeyCache.cache.put(keyName, holder);
                return encryptKeyWithKek(keyName, true);
            } catch (Exception ex) {
                SdkLog.logException(LOG_TAG, ex);
            }
        }
        return null;
    }

    /**
     * Exports the named cached key, hex-encodes and pads it, and CBC-encrypts it under the cached
     * KEK. For example, a 16-byte export gives 32 hex characters, which padToBlock extends to 48
     * (24 bytes) before encryption.
     */
    public static String encryptKeyWithKek(String keyNameToEncrypt, boolean enableExceptionLog) {
        String msg = "encryptKeyWithKeyEncryptionKey keyname:" + keyNameToEncrypt + " using kekname:" + KEK_NAME;
        SdkLog.logDebug(LOG_TAG, msg);
        DekHolder dekHolder = KeyCache.getCachedKey(keyNameToEncrypt);
        DekHolder kekHolder = KeyCache.getCachedKey(KEK_NAME);
        try {
            String hexKeyEncoded = HexCodec.toHex(provider.export("DESede", dekHolder.dek));
            hexKeyEncoded = padToBlock(hexKeyEncoded);
            return desCipherCbc(kekHolder, hexKeyEncoded, 1);
        } catch (Exception ex) {
            // The flag lets storeEncryptedDeks wrap backup keys that may be absent without filling
            // the log; either way the result is null.
            if (enableExceptionLog) {
                SdkLog.logException(LOG_TAG, ex);
            }
            return null;
        }
    }

    /**
     * Missing issuer or cipher text only logs. The result is null when the input is null or when
     * neither DEK1 nor its backup matches the stored hash; records without salt or hash are
     * decrypted with DEK1.
     */
    public static String decryptCardData(NOFCardData cardData)
            throws DBNotInitialisedException, SQLException, SecureServiceProviderNotInitializedException {
        String clearText = null;
        if (cardData != null) {
            if (KeyCache.getCachedKey(DEK1_NAME) == null) {
                loadDekToCache(DEK1_NAME, KeyCache.LOCK);
            }
            if (KeyCache.getCachedKey(DEK1_BACK_NAME) == null) {
                loadDekToCache(DEK1_BACK_NAME, KeyCache.LOCK);
            }
            boolean isLogLevelHigh = SdkLog.enabled;
            String issuer = cardData.getIssuerID();
            String cipherText = cardData.getEncryptedTLVs();

            if (issuer == null || issuer.isEmpty()) {
                SdkLog.logError(LOG_TAG, "[decryptCardData] Null or empty issuer ID");
            }
            if (cipherText == null || cipherText.isEmpty()) {
                SdkLog.logError(LOG_TAG, "[decryptCardData] Null or empty cipher text");
            }

            String saltHex = cardData.getSaltHex();
            String storedHashHex = cardData.getHashHex();
            if (storedHashHex != null && saltHex != null) {
                byte[] salt = HexCodec.decodeHex(saltHex);
                String tmpDekHash = computeDekHash(DEK1_NAME, salt);
                if (tmpDekHash != null && tmpDekHash.toUpperCase(Locale.US).equalsIgnoreCase(storedHashHex)) {
                    // decryptUsingKeyName removes both the DEK layer and the inner WBK layer, so
                    // clearText is fully decrypted.
                    clearText = decryptUsingKeyName(cipherText, DEK1_NAME);
                } else {
                    tmpDekHash = computeDekHash(DEK1_BACK_NAME, salt);
                    if (tmpDekHash != null && tmpDekHash.toUpperCase(Locale.US).equalsIgnoreCase(storedHashHex)) {
                        clearText = decryptUsingKeyName(cipherText, DEK1_BACK_NAME);
                    }
                }
            } else {
                clearText = decryptUsingKeyName(cipherText, DEK1_NAME);
            }
        }
        return clearText;
    }

    //Decrypt cipher text with DEK1
    public static String decryptWithDek1(String cipherText)
            throws DBNotInitialisedException, SecureServiceProviderNotInitializedException, SQLException {
        return decryptUsingKeyName(cipherText, DEK1_NAME);
    }

    /**
     * This follows decryptCardData with DEK2 and its backup, but it returns from each branch,
     * ending with null when neither hash matches.
     */
    public static String decryptTokenData(TokenData tokenData)
            throws DBNotInitialisedException, SQLException, SecureServiceProviderNotInitializedException {
        if (tokenData != null) {
            if (KeyCache.getCachedKey(DEK2_NAME) == null) {
                loadDekToCache(DEK2_NAME, KeyCache.LOCK);
            }
            if (KeyCache.getCachedKey(DEK2_BACK_NAME) == null) {
                loadDekToCache(DEK2_BACK_NAME, KeyCache.LOCK);
            }

            String issuer = tokenData.getIssuerID();
            String cipherText = tokenData.getEncryptedTLVs();

            if (issuer == null || issuer.isEmpty()) {
                SdkLog.logError(LOG_TAG, "[decryptCardData] Null or empty issuer ID");
            }
            if (cipherText == null || cipherText.isEmpty()) {
                SdkLog.logError(LOG_TAG, "[decryptCardData] Null or empty cipher text");
            }

            String saltHex = tokenData.getSaltHex();
            String storedHashHex = tokenData.getHashHex();
            if (storedHashHex != null && saltHex != null) {
                byte[] salt = HexCodec.decodeHex(saltHex);
                String tmpDekHash = computeDekHash(DEK2_NAME, salt);
                if (tmpDekHash != null && tmpDekHash.toUpperCase(Locale.US).equalsIgnoreCase(storedHashHex)) {
                    return decryptUsingKeyName(cipherText, DEK2_NAME);
                } else {
                    tmpDekHash = computeDekHash(DEK2_BACK_NAME, salt);
                    if (tmpDekHash != null && tmpDekHash.toUpperCase(Locale.US).equalsIgnoreCase(storedHashHex)) {
                        return decryptUsingKeyName(cipherText, DEK2_BACK_NAME);
                    }
                }
            } else {
                return decryptUsingKeyName(cipherText, DEK2_NAME);
            }
        }
        return null;
    }


    //Import raw key bytes as a DESede key
    public static DekHolder importKey(byte[] bytesOfKey) throws Exception {
        SecretKey key = provider.importKeyBytes("DESede", bytesOfKey);
        DekHolder keyDek = new DekHolder();
        keyDek.setDekAndKcv(key, provider);
        return keyDek;
    }

    //Decrypt a DEK by the KEK and load it into the cache
    public static void loadDekToCache(String keyName, Object lock)
            throws DBNotInitialisedException, SQLException, SecureServiceProviderNotInitializedException {
        String msg = "trying to enter method decryptKeyEncryptedByKEKToCache synchronized on " + lock;
        SdkLog.logDebug(LOG_TAG, msg);
        synchronized (lock) {
            msg = "in synchronized block on " + lock;
            SdkLog.logDebug(LOG_TAG, msg);
            String key2Decrypt = null;
            if (DEK1_NAME.equalsIgnoreCase(keyName)) {
                key2Decrypt = SystemParam.getEncryptedDEK1();
            } else if (DEK2_NAME.equalsIgnoreCase(keyName)) {
                key2Decrypt = SystemParam.getEncryptedDEK2();
            } else if (DEK1_BACK_NAME.equalsIgnoreCase(keyName)) {
                key2Decrypt = SystemParam.getEncryptedDEK1Backup();
            } else if (DEK2_BACK_NAME.equalsIgnoreCase(keyName)) {
                key2Decrypt = SystemParam.getEncryptedDEK2Backup();
            }
            if (key2Decrypt != null) {
                DekHolder kekHolder = KeyCache.getCachedKey(KEK_NAME);
                if (kekHolder == null) {
                    String tmpString = null;
                    DekHolder wrappedKekHolder = null;
                    boolean unwrapped = false;
                    try {
                        tmpString = PrefsUtils.getString2(NetspayService.getInstance().getContext(), "CONFIG_SECURITY_MANAGER",
                                "KEY_WRAPPED_KEK");
                        if (tmpString != null) {
                            byte[] kekBytes = HexCodec.fromHex(tmpString);
                            wrappedKekHolder = importKey(kekBytes);
                            // The value read from preferences is imported directly as key bytes
                            // and used to unwrap the DEK, stripping the 80 00 padding from the hex
                            // result.
                            String unwrappedHex = desCipherCbc(wrappedKekHolder, key2Decrypt, 2);
                            byte[] unwrappedBytes = HexCodec.fromHex(removePad(unwrappedHex));
                            DekHolder tmpHolder = importKey(unwrappedBytes);
                            KeyCache.cache.put(keyName, tmpHolder);
                            unwrapped = true;
                        }
                    } catch (Exception e) {
                        //Let the error fall to the next knock
                    }
                    if (unwrapped) {
                        try {
                            KeyCache.cache.put(KEK_NAME, wrappedKekHolder);
                            // The working KEK is saved as the stored KEK, so later loads take the
                            // SystemParam path without consulting preferences.
                            SystemParam.setKEK(tmpString);
                            return;
                        } catch (Exception e) {
                            // If caching or saving fails, this KEK is kept, so the general unwrap
                            // step below still uses it.
                            kekHolder = wrappedKekHolder;
                        }
                    }
                }
                if (kekHolder == null) {
                    DekHolder storedKekHolder = null;
                    DekHolder tmpHolder = null;
                    boolean unwrapped = false;
                    try {
                        String encryptedKek = SystemParam.getKEK();
                        if (encryptedKek != null) {
                            byte[] kekBytes = HexCodec.fromHex(encryptedKek);
                            storedKekHolder = importKey(kekBytes);
                            String unwrappedHex = desCipherCbc(storedKekHolder, key2Decrypt, 2);
                            byte[] unwrappedBytes = HexCodec.fromHex(removePad(unwrappedHex));
                            tmpHolder = importKey(unwrappedBytes);
                            unwrapped = true;
                        }
                    } catch (Exception e) {
                        //Even this way failed
                    }
                    if (unwrapped) {
                        try {
                            KeyCache.cache.put(keyName, tmpHolder);
                            KeyCache.cache.put(KEK_NAME, storedKekHolder);
                            return;
                        } catch (Exception e) {
                            kekHolder = storedKekHolder;
                        }
                    }
                }
                // loadKek may throw when provider is null or the stored KEK cannot be imported,
                // and this propagates to the caller with the DEK not cached.
                if (kekHolder == null) {
                    loadKek();
                    kekHolder = KeyCache.getCachedKey(KEK_NAME);
                }
                try {
                    DekHolder keyHolder = new DekHolder();
                    // Unwrap steps: CBC-decrypt under the KEK, strip the padding, decode the hex,
                    // and import as DESede. Any failure is logged and leaves the cache unchanged
                    // for this name.
                    byte[] cardKeyBytes = HexCodec.fromHex(removePad(desCipherCbc(kekHolder, key2Decrypt, 2)));
                    SecretKey cardKey = provider.importKeyBytes("DESede", cardKeyBytes);
                    keyHolder.setDekAndKcv(cardKey, provider);
                    KeyCache.cache.put(keyName, keyHolder);
                } catch (Exception ex) {
                    SdkLog.logException(LOG_TAG, ex);
                }
            } else {
                String msg1 = keyName + " is null !!! ";
                SdkLog.logError(LOG_TAG, msg1);
            }
        }
    }

    //Encrypt a DES using the ECB method
    public static String desEncryptEcb(String keyHexString, String clearTextHepersString) {
        byte[] keyBytes = HexCodec.fromHex(keyHexString);
        byte[] cleaTextBytes = HexCodec.fromHex(clearTextHepersString);
        try {
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encData = cipher.doFinal(cleaTextBytes);
            return HexCodec.toHex(encData);
        } catch (Exception ex) {
            SdkLog.logException(LOG_TAG, ex);
        }
        return null;
    }

    //Encrypt using triple DES with a double length key in ECB mode
    public static String tripleDesEncryptEcb(String keyHexString, String clearTextHepersString) {
        byte[] tmpBytes = new byte[24];

        byte[] keyBytes = HexCodec.fromHex(keyHexString);

        System.arraycopy(keyBytes, 0, tmpBytes, 0, 16);
        System.arraycopy(keyBytes, 0, tmpBytes, 16, 8);

        keyBytes = tmpBytes;

        byte[] cleaTextBytes = HexCodec.fromHex(clearTextHepersString);
        try {
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DESede");
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encData = cipher.doFinal(cleaTextBytes);
            return HexCodec.toHex(encData);
        } catch (Exception ex) {
            SdkLog.logException(LOG_TAG, ex);
        }
        return null;
    }

    //Help in decrypting with the right key
    public static String decryptUsingKeyName(String cipherTextString,
                                             String keyName) throws DBNotInitialisedException, SecureServiceProviderNotInitializedException, SQLException {
        String clearText = null;
        if (cipherTextString != null) {
            // The shared lock serializes these loads with other callers and with re-encryption.
            Object lock = KeyCache.LOCK;
            if (KeyCache.getCachedKey(DEK1_NAME) == null) {
                loadDekToCache(DEK1_NAME, lock);
            }
            if (KeyCache.getCachedKey(DEK1_BACK_NAME) == null) {
                loadDekToCache(DEK1_BACK_NAME, lock);
            }
            if (KeyCache.getCachedKey(DEK2_NAME) == null) {
                loadDekToCache(DEK2_NAME, lock);
            }
            if (KeyCache.getCachedKey(DEK2_BACK_NAME) == null) {
                loadDekToCache(DEK2_BACK_NAME, lock);
            }
            DekHolder dekToUse = KeyCache.getCachedKey(keyName);
            if (dekToUse != null) {
                String unwrapCipherText = desCipherCbc(dekToUse, cipherTextString, 2);
                if (unwrapCipherText == null) {
                    SdkLog.logError(LOG_TAG, "Null clear Text in decrypt Token Data");
                    return null;
                }
                unwrapCipherText = removePad(unwrapCipherText);
                try {
                    boolean logOn = SdkLog.enabled;
                    clearText = provider.decryptWithWKB(unwrapCipherText, new byte[16]);
                } catch (Exception ex) {
                    SdkLog.logException(LOG_TAG, ex);
                }
            }
        }
        return clearText;
    }

    //Encrypt cipher text from one key to another key
    public static String reEncryptWithKey(DekHolder decryptKey, String encryptKeyName, String cipherText) {
        String clearText = null;
        DekHolder encryptKey = KeyCache.getCachedKey(encryptKeyName);
        if (encryptKey == null) {
            SdkLog.logError(LOG_TAG, "[decryptAndReEncryptUsingDEK] null encryptKey");
            return null;
        }
        if (cipherText == null) {
            SdkLog.logError(LOG_TAG, "[decryptWithKey1EncryptWithKey2] null cipherText");
        }
        clearText = desCipherCbc(decryptKey, cipherText, 2);
        clearText = desCipherCbc(encryptKey, clearText, 1);
        return clearText;
    }

    //Encrypt clear text using the key with the given name
    public static String encryptWithKeyName(String name, String clearText) throws SQLException, DBNotInitialisedException {
        DekHolder key = KeyCache.getCachedKey(name);
        return desCipherCbc(key, clearText, 1);
    }

    // mode 1 encrypts, mode 2 decrypts
    public static String desCipherCbc(DekHolder dek, String clearText, int mode) {
        try {
            if (clearText == null) {
                SdkLog.logError(LOG_TAG, "[des3cipherCBC] Null cipherText");
            }
            if (mode == 1) {
                return provider.encrypt(clearText, "DESede/CBC/NoPadding", dek.dek, new byte[8]);
            } else if (mode == 2) {
                return provider.decrypt(clearText, "DESede/CBC/NoPadding", dek.dek, new byte[8]);
            }
        } catch (Exception ex) {
            String msg = "error in crypto " + ex.getMessage();
            SdkLog.logError(LOG_TAG, msg);
            SdkLog.logException(LOG_TAG, ex);
            if (clearText == null) {
                SdkLog.logError(LOG_TAG, "Null cipher text");
            }
            if (dek == null) {
                SdkLog.logError(LOG_TAG, "Null key object");
            } else if (dek.dek == null) {
                SdkLog.logError(LOG_TAG, "Null secret key");
            }
        }
        return null;
    }

    /**
     * SHA-256 of the salt followed by the key's check-value bytes. Comparing this with a record's
     * stored hash shows which DEK encrypted it without decrypting anything; the result is null for
     * a null salt, an uncached key, or any failure.
     */
    public static String computeDekHash(String keyName, byte[] salt) {
        if (salt != null) {
            try {
                DekHolder keyHolder = KeyCache.getCachedKey(keyName);
                if (keyHolder != null) {
                    return provider.sha256(HexCodec.concat(salt, HexCodec.fromHex(keyHolder.dekKcv)));
                }
            } catch (Exception ex) {
                SdkLog.logException(LOG_TAG, ex);
            }
        }
        return null;
    }

    // Pad the data to next 8 byte block size boundary
    public static String padToBlock(String data) {
        if ((data.length() % 2) == 1) {
            return null;//Data is not multiples of 8 bit blocks valid data must be multiples of 8 bits
        }
        String padding = "80";
        data = StringConcat.concat(data, padding);
        while ((data.length() % 16) != 0) {
            padding = "00";
            data = StringConcat.concat(data, padding);
        }
        return data;
    }

    // Remove the padding the data to next 8 byte block size boundary
    public static String removePad(String data) {
        String cleaTextWithoutPad = null;
        if (data == null) {
            SdkLog.logError(LOG_TAG, "[removePadDataforDes3] data is null");
            return null;
        } else {
            String last8 = data.substring(data.length() - 16, data.length());
            int lastIndOf80 = last8.toUpperCase(Locale.US).lastIndexOf("80");
            if (lastIndOf80 != -1) {
                last8 = last8.substring(0, lastIndOf80);
                cleaTextWithoutPad = data.substring(0, data.length() - 16) + last8;
            } else {
                SdkLog.logError(LOG_TAG, "[removePadDataforDes3] Does not contain 80 at the end");
                return null;
            }
        }
        return cleaTextWithoutPad;
    }

    /**
     * These names are the KeyCache keys, and loadDekToCache maps them to their SystemParam fields.
     */
    private static final String DEK1_NAME = "DEK1";

    private static final String DEK2_NAME = "DEK2";

    private static final String KEK_NAME = "KEK";

    private static final String DEK1_BACK_NAME = "DEK1_BACKUP";

    private static final String DEK2_BACK_NAME = "DEK2_BACKUP";

    private static final String LOG_TAG = "com.quamera.nofsdk.o.i1";

}
