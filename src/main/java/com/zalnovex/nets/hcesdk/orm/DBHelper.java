/*
 * Opens the SQLite database file hce.db through OrmLite and hands out one data access object per
 * stored record type. onCreate builds all ten tables on a fresh install, while onUpgrade adds
 * columns to existing tables step by step according to the stored schema version. Each getter
 * creates its DAO on first call and caches it in a field. onUpgrade goes through these same
 * getters, so migration code and normal callers share the cached DAOs.
 */
package com.zalnovex.nets.hcesdk.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalnovex.nets.hcesdk.orm.database.CacheCardData;
import com.zalnovex.nets.hcesdk.orm.database.CardData;
import com.zalnovex.nets.hcesdk.orm.database.NOFCacheCardData;
import com.zalnovex.nets.hcesdk.orm.database.NOFCardData;
import com.zalnovex.nets.hcesdk.orm.database.NOFTokenData;
import com.zalnovex.nets.hcesdk.orm.database.NofTransactionData;
import com.zalnovex.nets.hcesdk.orm.database.PublicKeyData;
import com.zalnovex.nets.hcesdk.orm.database.SystemParamData;
import com.zalnovex.nets.hcesdk.orm.database.TokenData;
import com.zalnovex.nets.hcesdk.orm.database.TransactionData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quamera.nofsdk.core.SdkLog;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {
	
	private static final String LOGTAG = DBHelper.class.getName();

	private static final String DATABASE_NAME = "hce.db";
	/**
	 * Schema version passed to the framework; when it is higher than the version stored in the
	 * file, onUpgrade runs with the old value. Raising it needs a matching oldVerison block in
	 * onUpgrade.
	 */
	public static final int DATABASE_VERSION = 6;

	/**
	 * DAO caches, each null until the matching getter is first called.
	 */
	private Dao<CardData, Long> cardDao = null;
	private Dao<TokenData, Long> tokenDao = null;
	private Dao<SystemParamData, Long> systemParamDao = null;
	private Dao<TransactionData, Long> transactionDao = null;
	private Dao<PublicKeyData, Long> publicKeyDao = null;
	private Dao<CacheCardData, Long> cacheCardDataDao = null;
	private Dao<NOFCacheCardData, Long> nofCacheCardDataDao = null;
	private Dao<NOFCardData, Long> nofCardDataDao = null;
	private Dao<NOFTokenData, Long> nofTokenDataDao = null;
	private Dao<NofTransactionData, Long> nofTransactionDao = null;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * Lazy getter: the first call asks getDao for the DAO and stores it, and later calls return
	 * the stored instance; the other getters below follow the same pattern. A failure in getDao
	 * surfaces as SQLException and leaves the field null, so the next call tries again.
	 */
	public Dao<CacheCardData, Long> getCacheCardDao() throws SQLException {
		if (cacheCardDataDao == null) {
			cacheCardDataDao = getDao(CacheCardData.class);
		}
		return this.cacheCardDataDao;
	}
	
	public Dao<CardData, Long> getCardDao() throws SQLException {
		if (cardDao == null) {
			cardDao = getDao(CardData.class);
		}
		return this.cardDao;
	}
	
	public Dao<NOFCacheCardData, Long> getNOFCacheCardDao() throws SQLException {
		if (nofCacheCardDataDao == null) {
			nofCacheCardDataDao = getDao(NOFCacheCardData.class);
		}
		return this.nofCacheCardDataDao;
	}
	
	public Dao<NOFCardData, Long> getNOFCardDao() throws SQLException {
		if (nofCardDataDao == null) {
			nofCardDataDao = getDao(NOFCardData.class);
		}
		return this.nofCardDataDao;
	}
	
	public Dao<NOFTokenData, Long> getNOFTokenDao() throws SQLException {
		if (nofTokenDataDao == null) {
			nofTokenDataDao = getDao(NOFTokenData.class);
		}
		return this.nofTokenDataDao;
	}
	
	public Dao<NofTransactionData, Long> getNOFTransactionDao() throws SQLException {
		if (nofTransactionDao == null) {
			nofTransactionDao = getDao(NofTransactionData.class);
		}
		return this.nofTransactionDao;
	}
	
	public Dao<PublicKeyData, Long> getPublicKeyDao() throws SQLException {
		if (publicKeyDao == null) {
			publicKeyDao = getDao(PublicKeyData.class);
		}
		return this.publicKeyDao;
	}
	
	public Dao<SystemParamData, Long> getSystemParamDao() throws SQLException {
		if (systemParamDao == null) {
			systemParamDao = getDao(SystemParamData.class);
		}
		return this.systemParamDao;
	}
	
	public Dao<TokenData, Long> getTokenDao() throws SQLException {
		if (tokenDao == null) {
			tokenDao = getDao(TokenData.class);
		}
		return this.tokenDao;
	}
	
	public Dao<TransactionData, Long> getTransactionDao() throws SQLException {
		if (transactionDao == null) {
			transactionDao = getDao(TransactionData.class);
		}
		return this.transactionDao;
	}
	
	/**
	 * Runs only when the database file has no schema yet; creates the ten tables one after
	 * another.
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource source) {
		SdkLog.logDebug(LOGTAG, "onCreate");
		
		try {
			SdkLog.logDebug(LOGTAG, "onCreate");
			
			SdkLog.logDebug(LOGTAG, "Create table CardData");
			TableUtils.createTable(source, CardData.class);
			
			SdkLog.logDebug(LOGTAG, "Create table TokenData");
			TableUtils.createTable(source, TokenData.class);
			
			SdkLog.logDebug(LOGTAG, "Create table TransactionData");
			TableUtils.createTable(source, TransactionData.class);
			
			SdkLog.logDebug(LOGTAG, "Create table SystemParamData");
			TableUtils.createTable(source, SystemParamData.class);
			
			SdkLog.logDebug(LOGTAG, "Create table PublicKeyData");
			TableUtils.createTable(source, PublicKeyData.class);
			
			SdkLog.logDebug(LOGTAG, "Create table CacheCardData");
			TableUtils.createTable(source, CacheCardData.class);

			SdkLog.logDebug(LOGTAG, "Create table NOFCacheCardData");
			TableUtils.createTable(source, NOFCacheCardData.class);
			
			SdkLog.logDebug(LOGTAG, "Create table NOFCardData");
			TableUtils.createTable(source, NOFCardData.class);
			
			SdkLog.logDebug(LOGTAG, "Create table NOFTokenData");
			TableUtils.createTable(source, NOFTokenData.class);
			
			SdkLog.logDebug(LOGTAG, "Create table NofTransactionData");
			TableUtils.createTable(source, NofTransactionData.class);
		
		} catch (SQLException e) {
			
			// A table creation failure is logged and rethrown unchecked, since this override
			// cannot declare SQLException.
			SdkLog.logError(LOGTAG, "Can't create database");
			
			throw new RuntimeException(e);
		}
		
	}

	/**
	 * Runs when the file's stored version is below DATABASE_VERSION; the blocks below are
	 * cumulative thresholds, not exact matches.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource conn, int oldVerison, int newVersion) {
		// Add the columns introduced by each newer schema version
		
		SdkLog.logDebug(getClass().getName(), "onUpgrade");

		// Each block checks only the lower bound: upgrading from version 1 runs all three blocks
		// in order, from 2 runs the last two, and from 3, 4 or 5 runs only the version-6 block.
		// Versions 4 and 5 add nothing.
		if (oldVerison < 2) {
			try {
				Dao<TransactionData, Long> transactionDao = getTransactionDao();
				// If the first ALTER fails, the second one in this block is skipped and the error
				// is logged, but the later blocks still run.
				transactionDao.executeRaw("ALTER TABLE `transaction` ADD COLUMN stan clob;");
				transactionDao.executeRaw("ALTER TABLE `transaction` ADD COLUMN terminalId clob;");
				
			}
			catch(SQLException e) {
				SdkLog.logException(LOGTAG, e);
			}
		}
		
		if (oldVerison < 3) {
			Dao<CardData, Long> cardDao;
			Dao<TokenData, Long> tokenDao;
		
			// This block catches any Exception, not only SQLException, so a failure here is logged
			// and never stops the version-6 step.
			try {
				cardDao = getCardDao();
				cardDao.executeRaw("ALTER TABLE `card` ADD COLUMN salt clob;");
				cardDao.executeRaw("ALTER TABLE `card` ADD COLUMN hash clob;");
				
				tokenDao = getTokenDao();
				cardDao.executeRaw("ALTER TABLE `token` ADD COLUMN salt clob;");
				cardDao.executeRaw("ALTER TABLE `token` ADD COLUMN hash clob;");
			} catch (Exception e) {
				SdkLog.logException(LOGTAG, e);		
			}
		}
		
		if (oldVerison < 6) {
			Dao<TransactionData, Long> transactionDao;
			
			try {
				transactionDao = getTransactionDao();
				// redemptionAmt is added as an integer column, while the other added columns use
				// the clob type.
				transactionDao.executeRaw("ALTER TABLE `transaction` ADD COLUMN redemptionAmt int;");
				transactionDao.executeRaw("ALTER TABLE `transaction` ADD COLUMN loyaltyProvider clob;");
				
			}
			catch(SQLException e) {
				SdkLog.logException(LOGTAG, e);
			}
		}
	}
}
