/*
 * Stores named settings as rows of the system parameter table, reached through the DB singleton,
 * so the database calls depend on DB being initialised. The typed methods for the version, the
 * KEK, its salt, the encrypted DEKs and the default card all go through one private lookup on the
 * parameter column and one private insert-or-update. Date values are kept as fixed-width text in
 * the same value column. Setting the default card also reloads the decrypted card TLVs cached in
 * CardTokenManager, under two nested locks.
 */
package com.zalnovex.nets.hcesdk.orm;

import com.zalnovex.nets.hcesdk.exception.DBNotInitialisedException;
import com.zalnovex.nets.hcesdk.orm.database.NOFCardData;
import com.zalnovex.nets.hcesdk.orm.database.SystemParamData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.quamera.nofsdk.core.CardTokenManager;
import com.quamera.nofsdk.core.KeyCache;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.SecurityManager;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SystemParam {
			
	public final static String LOGTAG = SystemParam.class.getName();

	/**
	 * Each constant is the text stored in the parameter column and used as the lookup key.
	 */
	public static final String DB_VERSION = "DB_VERSION";
	public static final String LAST_DB_ENCRYPT_DATE = "LAST_DB_ENCRYPT";
	public static final String KEY_LAST_DB_ENCRYPT_DATA = "LAST_DB_ENCRYPT_DATA";
	public final static String KEK = "KEK";
	public final static String SALT_FOR_KEK = "SALT_FOR_KEK";
	public final static String DEK1_ENCRYPT_BY_KEK = "DEK1_ENCRYPT_BY_KEK";
	public final static String DEK1_BACKUP_ENCRYPT_BY_KEK = "DEK1_BACKUP_ENCRYPT_BY_KEK";
	public final static String DEK2_ENCRYPT_BY_KEK = "DEK2_ENCRYPT_BY_KEK";
	public final static String DEK2_BACKUP_ENCRYPT_BY_KEK = "DEK2_BACKUP_ENCRYPT_BY_KEK";
	public final static String DEFAULT_CARD = "DEFAULT_CARD";

	
	
	
	/**
	 * Store the given date under the given parameter name.
	 */
	public static void setDateParameter(String parameter, Date now) throws SQLException, DBNotInitialisedException {
		
		Dao<SystemParamData, Long> systemParamDao;
		SystemParamData param;
		// The date is turned into text first so it fits the same string value column as the other
		// parameters.
		DateFormat df = getDateFormatter();
		
		systemParamDao = DB.getInstance().getDbHelper().getSystemParamDao();
		param = systemParamDao.queryForFirst(DB.getInstance().getDbHelper().getSystemParamDao().queryBuilder().where().eq("parameter", parameter).prepare());
	
		// A missing row gets a new record; an existing one is changed in place so it keeps its id,
		// and createOrUpdate updates it instead of adding a second row with the same name.
		if (param == null) {			
			param = new SystemParamData(parameter, df.format(now));		
		}
		else {
			param.setValue(df.format(now));
		}
			
		DB.getInstance().getDbHelper().getSystemParamDao().createOrUpdate(param);
	}
	
	/**
	 * Retrieve the date stored under the given parameter name.
	 */
	public static Date getDateParameter(String parameter) throws SQLException, DBNotInitialisedException {

		Dao<SystemParamData, Long> systemParamDao;
		SystemParamData param;
		
		systemParamDao = DB.getInstance().getDbHelper().getSystemParamDao();
		param = systemParamDao.queryForFirst(DB.getInstance().getDbHelper().getSystemParamDao().queryBuilder().where().eq("parameter", parameter).prepare());
		Date pDate;
		
		// No stored row gives null; a stored value that does not match the pattern also gives null
		// after logging, so callers cannot tell the two cases apart.
		if (param == null) {
			return null;
		}
		
		DateFormat df = getDateFormatter();
		
		try {
			pDate = df.parse(param.getValue());
		}
		catch (ParseException e) {
			SdkLog.logError(LOGTAG, "failed to parse last record date");
			pDate = null;
		}
		
		return pDate;
	}



	public static String getDBVersion() throws SQLException, DBNotInitialisedException {
		return getStringParameter(DB_VERSION);
	}

	/**
	 * A new formatter on each call, since SimpleDateFormat keeps mutable state and is not safe to
	 * share between threads. The pattern gives 14 digits from year down to second, and Locale.US
	 * keeps the digits ASCII on any device locale.
	 */
	private static SimpleDateFormat getDateFormatter() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
	}

	public static void setDBVersion(String dbVersion) throws SQLException, DBNotInitialisedException {
		setStringParameter(DB_VERSION, dbVersion);
	}

	public static void setSalt(String salt) throws SQLException, DBNotInitialisedException {
		setStringParameter(SystemParam.SALT_FOR_KEK, salt);
		
	}

	public static void setKEK(String kek) throws SQLException, DBNotInitialisedException {
		setStringParameter(SystemParam.KEK, kek);
		
	}

	public static void setEncryptedDEK1(String dek1) throws SQLException, DBNotInitialisedException {
		setStringParameter(SystemParam.DEK1_ENCRYPT_BY_KEK, dek1);
		
	}

	public static void setEncryptedDEK1Backup(String dek1Backup) throws SQLException, DBNotInitialisedException {
		setStringParameter(SystemParam.DEK1_BACKUP_ENCRYPT_BY_KEK, dek1Backup);
	}

	public static void setEncryptedDEK2(String dek2) throws SQLException, DBNotInitialisedException {
		setStringParameter(SystemParam.DEK2_ENCRYPT_BY_KEK, dek2);
		
	}

	public static void setEncryptedDEK2Backup(String dek2Backup) throws SQLException, DBNotInitialisedException {
		setStringParameter(SystemParam.DEK2_BACKUP_ENCRYPT_BY_KEK, dek2Backup);
		
	}

	public static String getSalt() throws SQLException, DBNotInitialisedException {
		String sl =  getStringParameter(SystemParam.SALT_FOR_KEK);
		return sl;
	}

	public static String getKEK() throws SQLException, DBNotInitialisedException {
		return getStringParameter(KEK);
	}

	public static String getEncryptedDEK1() throws SQLException, DBNotInitialisedException {
		return getStringParameter(SystemParam.DEK1_ENCRYPT_BY_KEK);
	}

	public static String getEncryptedDEK1Backup() throws SQLException, DBNotInitialisedException {
		return getStringParameter(SystemParam.DEK1_BACKUP_ENCRYPT_BY_KEK);

	}

	public static String getEncryptedDEK2() throws SQLException, DBNotInitialisedException {
		return getStringParameter(SystemParam.DEK2_ENCRYPT_BY_KEK);
	}

	public static String getEncryptedDEK2Backup() throws SQLException, DBNotInitialisedException {
		return getStringParameter(SystemParam.DEK2_BACKUP_ENCRYPT_BY_KEK);
	}

	/**
	 * Uses the first row whose parameter column equals the name; a missing row gives null, and a
	 * row holding null also gives null.
	 */
	private static String getStringParameter(String parameter) throws SQLException, DBNotInitialisedException {
		SystemParamData dbVersion = DB.getInstance().getDbHelper().getSystemParamDao().queryForFirst(DB.getInstance().getDbHelper().getSystemParamDao().queryBuilder().where().eq("parameter", parameter).prepare());
		String dbVer;
		
		if (dbVersion == null) {
			return null;
		}

		dbVer = dbVersion.getValue();
		return dbVer;
	}

	/**
	 * Shared by every typed setter; writing a value over an existing name updates that row rather
	 * than adding another.
	 */
	private static void setStringParameter(String parameter, String value) throws SQLException, DBNotInitialisedException {

		Dao<SystemParamData, Long> systemParamDao;
		SystemParamData dbVersion;

		systemParamDao = DB.getInstance().getDbHelper().getSystemParamDao();
		dbVersion = systemParamDao.queryForFirst(DB.getInstance().getDbHelper().getSystemParamDao().queryBuilder().where().eq("parameter", parameter).prepare());

		if (dbVersion == null) {
			dbVersion = new SystemParamData(parameter, value);
		} else {
			dbVersion.setValue(value);
		}
		
		DB.getInstance().getDbHelper().getSystemParamDao().createOrUpdate(dbVersion);

	}

	public static void removeParameter(String parameter) {
		
		// A null or empty name returns at once without touching the database.
		if (parameter == null || parameter.isEmpty()) return;

		try {
			DeleteBuilder<SystemParamData, Long> dlBuilder = DB.getInstance().getDbHelper().getSystemParamDao().deleteBuilder();

			// Deletes every row with this name, not just the first.
			dlBuilder.where()
				.eq("parameter", parameter);
			
			// Any failure, including an uninitialised database, is logged and not rethrown. Callers
			// get no sign that nothing was deleted.
			dlBuilder.delete();
			
		}
		catch (Exception e) {
			SdkLog.logError(LOGTAG, "failed to remove parameter " + parameter + ": " + e.getMessage());
		}
	}
	
	public static void setDefaultCard(String issuerId, String cardId, String tokenId) throws SQLException, DBNotInitialisedException {
		
		// Values are joined with commas, e.g. issuer "A", card "7" and token "9" give "A,7,9";
		// none of them may contain a comma, or getDefaultCard splits them into more than three
		// parts.
		String info = issuerId + "," + cardId + "," + tokenId;

		// The stored default is written before the cache refresh, so it stays set even when the
		// refresh below fails.
		setStringParameter(SystemParam.DEFAULT_CARD, info);
		
		// Refresh the cached default card data only when the default card changed
		synchronized (CardTokenManager.class) {
			// Locks are taken in the order CardTokenManager class monitor, then
			// KeyCache.cardDataLock; repeating the current default skips the database read and
			// decryption entirely.
			if (CardTokenManager.cachedCardId.compareTo(cardId) != 0
					|| CardTokenManager.cachedIssuerId.compareTo(issuerId) != 0
					|| CardTokenManager.cachedTokenId.compareTo(tokenId) != 0) {
				String lock = KeyCache.cardDataLock;
				SdkLog.logDebug("com.quamera.nofsdk.o.r1", "before going to read card data from DB, going to get lock " + lock);
				synchronized (lock) {
					SdkLog.logDebug("com.quamera.nofsdk.o.r1", "going to read card data. Have gotten lock " + lock);
					try {
						// If the card is not found or decryptCardData throws, the cached ids and
						// TLVs are left as they were and the error is only logged.
						NOFCardData nofCard = DB.getInstance().getNOFCard(issuerId, cardId, tokenId);
						if (nofCard != null) {
							String cardData = SecurityManager.decryptCardData(nofCard);
							// The cached ids are updated before the TLV map is cleared and
							// refilled from the decrypted text.
							CardTokenManager.cachedCardId = cardId;
							CardTokenManager.cachedTokenId = tokenId;
							CardTokenManager.cachedIssuerId = issuerId;
							CardTokenManager.cachedCardTlvs.clear();
							CardTokenManager.parseTlvs(CardTokenManager.cachedCardTlvs, cardData);
						} else {
							SdkLog.logError("com.quamera.nofsdk.o.r1", "Null card data in trying to set cache");
						}
					} catch (Exception ex) {
						SdkLog.logError("com.quamera.nofsdk.o.r1", "Failed to cache the card data");
					}
					SdkLog.logDebug("com.quamera.nofsdk.o.r1", "done decrypting card data... going to exit " + KeyCache.cardDataLock);
				}
			}
		}
	}
	
	public static String[] getDefaultCard() throws SQLException, DBNotInitialisedException {
		
		String defaultCard = getStringParameter(SystemParam.DEFAULT_CARD);
		
		// Null when no default card has been stored.
		if (defaultCard == null) return null;
		
		// Splits the stored text back into issuer, card and token ids, in that order.
		return defaultCard.split(",");
	}
	
	public static String getDefaultNOFCard() throws SQLException, DBNotInitialisedException {
		
		// Returns the stored comma-joined text unsplit, or null when none is stored.
		String defaultCard = getStringParameter(SystemParam.DEFAULT_CARD);
		
		if (defaultCard == null) return null;
		
		return defaultCard;
	}
	
}
