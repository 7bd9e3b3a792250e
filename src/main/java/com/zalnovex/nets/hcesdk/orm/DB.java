/*
 * Wraps the app's ORMLite database in one process-wide instance and gives the rest of the SDK
 * typed operations on its tables: cards and NOF cards, the tokens stored for each card, cached
 * card data, issuer public keys and transaction history. initialise must run once with a Context
 * before getInstance or any static helper is used, otherwise DBNotInitialisedException is thrown.
 * Most operations exist twice, once for the plain tables and once for their NOF counterparts, and
 * all of them go through the DAOs of the shared DBHelper. Cards and tokens are keyed on issuer ID
 * plus card ID. Transaction lists come back in descending ID order, and sales notifications are
 * matched to stored transactions by token ID, issuer ID and ATC. Token age is measured from the
 * createDT set at insertion, which the purge methods compare against a TTL.
 */
package com.zalnovex.nets.hcesdk.orm;

import android.content.Context;

import com.zalnovex.nets.hcesdk.exception.DBNotInitialisedException;
import com.zalnovex.nets.hcesdk.model.CardAction;
import com.zalnovex.nets.hcesdk.model.NofTransaction;
import com.zalnovex.nets.hcesdk.model.TokenStatus;
import com.zalnovex.nets.hcesdk.model.Transaction;
import com.zalnovex.nets.hcesdk.orm.database.CacheCardData;
import com.zalnovex.nets.hcesdk.orm.database.CardData;
import com.zalnovex.nets.hcesdk.orm.database.NOFCacheCardData;
import com.zalnovex.nets.hcesdk.orm.database.NOFCardData;
import com.zalnovex.nets.hcesdk.orm.database.NOFTokenData;
import com.zalnovex.nets.hcesdk.orm.database.NofTransactionData;
import com.zalnovex.nets.hcesdk.orm.database.PublicKeyData;
import com.zalnovex.nets.hcesdk.orm.database.TokenData;
import com.zalnovex.nets.hcesdk.orm.database.TransactionData;
import com.zalnovex.netspay.notification.NOFSalesNotification;
import com.zalnovex.netspay.notification.SalesNotification;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.quamera.nofsdk.core.KeyCache;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.StringBuilderFactory;

import java.io.File;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DB {

	/**
	 * Class name used as the tag for every SdkLog call in this class.
	 */
	private static String CLASS = DB.class.getName();

	// a simple singleton
	private static DB db = null;

	/**
	 * Helper that owns all the DAOs; every query and update in this class goes through it.
	 */
	private DBHelper dbHelper;

	// just a singleton
	public static DB getInstance() throws DBNotInitialisedException {
		// Throws instead of creating the instance lazily, because building it needs a Context;
		// callers must have run initialise first.
		if(db==null)
			throw new DBNotInitialisedException();
		return db;
	}

	/**
	 * Only the first call builds the instance. Later calls, even with a different Context, keep
	 * the existing helper. OpenHelperManager hands back ORMLite's shared DBHelper instance.
	 */
	public static void initialise(Context context){
		if(db==null)
			db = new DB(OpenHelperManager.getHelper(context, DBHelper.class));
	}
	
	/**
	 * Wipes the SDK's stored state. It empties the ten tables, then deletes files ending in ".a"
	 * from the app's files directory, then clears KeyCache. It is static but reads the singleton,
	 * so it throws DBNotInitialisedException before initialise. An SQLException from any table
	 * delete stops the method before the files and the cache are touched.
	 */
	public static void purgeAllData(Context context) throws SQLException, DBNotInitialisedException {

		SdkLog.logDebug(CLASS,"Clearing all data in the DB");
		getInstance().getDbHelper().getTokenDao().deleteBuilder().delete();
		getInstance().getDbHelper().getCardDao().deleteBuilder().delete();
		getInstance().getDbHelper().getPublicKeyDao().deleteBuilder().delete();
		getInstance().getDbHelper().getSystemParamDao().deleteBuilder().delete();
		getInstance().getDbHelper().getTransactionDao().deleteBuilder().delete();
		getInstance().getDbHelper().getCacheCardDao().deleteBuilder().delete();
		getInstance().getDbHelper().getNOFTokenDao().deleteBuilder().delete();
		getInstance().getDbHelper().getNOFCardDao().deleteBuilder().delete();
		getInstance().getDbHelper().getNOFCacheCardDao().deleteBuilder().delete();
		getInstance().getDbHelper().getNOFTransactionDao().deleteBuilder().delete();


		// listFiles returns null when the directory cannot be listed; the else branch only logs
		// that case.
		File[] list = context.getFilesDir().listFiles();
		if(list != null) {
			for (int i = 0; i < list.length; i++) {

				// Only names ending in ".a" are removed and every other file stays. An exception
				// on one file is caught so the loop moves on to the rest; the boolean result of
				// delete is not checked.
				if (list[i].getName().endsWith(".a")) {
					try {
						SdkLog.logError(CLASS, "Deleting : " + list[i].getName());
						list[i].delete();
					} catch (Exception e) {
						SdkLog.logError(CLASS, "Exception in deleting : " + list[i].getName());
					}
				} else {
					SdkLog.logDebug(CLASS, StringBuilderFactory.newBuilder("Keeping : ").append(list[i].getName()).toString());
				}
			}
		}else{
            SdkLog.logError(CLASS,"Null file names");
        }
        // Runs last, so no cached keys remain for the rows and files just removed.
        KeyCache.cache.invalidateAll();
	}


	/**
	 * Takes any helper, but getInstance only ever returns the instance built by initialise.
	 */
	public DB(DBHelper dbHelper) {
		setDbHelper(dbHelper);
	}
	
	/**
	 * Inserts the card row. An SQLException is logged with its message and then rethrown, so the
	 * caller still sees the failure.
	 */
	public void createCard(CardData cardData) throws SQLException {
		SdkLog.logDebug(CLASS, StringBuilderFactory.newBuilder("In createCard : ")
				.append(cardData.getIssuerID())
				.append(" - ")
				.append(cardData.getCardID())
				.append(" - ")
				.append(cardData.getTokenID())
				.toString());
		try {
			getDbHelper().getCardDao().create(cardData);
		}catch(SQLException e){
			SdkLog.logError(CLASS, StringBuilderFactory.newBuilder("Create card exception + ").append(e.getMessage()).toString());
			throw e;
		}
	}

	/**
	 * Copies nofCardID into cardID before inserting, and this changes the passed object. As a
	 * result, lookups and deletions keyed on cardID, such as getNOFCard(issId, cardOid),
	 * hasNOFCard and deleteAllNOFCard, find this card by its NOF card ID.
	 */
	public void createNOFCard(NOFCardData cardData) throws SQLException {
		// the NOF card ID is stored as the card ID
		cardData.setCardID(cardData.getNofCardID());

		SdkLog.logDebug(CLASS, StringBuilderFactory.newBuilder("In createCard : ")
				.append(cardData.getIssuerID())
				.append(" - ")
				.append(cardData.getNofCardID())
				.append(" - ")
				.append(cardData.getTokenID())
				.toString());
		try {
			getDbHelper().getNOFCardDao().create(cardData);
		}catch(SQLException e){
			SdkLog.logError(CLASS, StringBuilderFactory.newBuilder("Create card exception + ").append(e.getMessage()).toString());
			throw e;
		}
	}

	/**
	 * createDT is set to now just before insertion, and purgeExpiredNOFToken measures each token's
	 * age from this stamp.
	 */
	public void createNOFToken(NOFTokenData tokenData) throws SQLException {
		// set the created time before storage
		tokenData.setCreateDT(new Date());
		getDbHelper().getNOFTokenDao().create(tokenData);
	}

	/**
	 * createDT is set to now just before insertion, and purgeExpiredToken measures each token's
	 * age from this stamp.
	 */
	public void createToken(TokenData tokenData) throws SQLException {
		// set the created time before storage
		tokenData.setCreateDT(new Date());
		getDbHelper().getTokenDao().create(tokenData);
	}

	/**
	 * Loads every card row matching both card ID and issuer ID, then deletes the rows one at a
	 * time. Duplicate rows for the pair are all removed, and no match means nothing happens.
	 */
	public void deleteAllCard(String issID, String cardNum) throws SQLException {
		QueryBuilder<CardData, Long> queryBuilder = getDbHelper().getCardDao().queryBuilder();
		PreparedQuery<CardData> queryCardData = queryBuilder
				.where()
				.eq("cardID", cardNum)
				.and()
				.eq("issuerID", issID)
				.prepare();

		List<CardData> cardDataList = getDbHelper().getCardDao().query(queryCardData);
		if(cardDataList!=null){
			for(CardData cardData:cardDataList){
				getDbHelper().getCardDao().delete(cardData);
			}
		}
	}

	/**
	 * Same as deleteAllCard for NOF cards. Because createNOFCard stores nofCardID as cardID,
	 * cardNum here is the NOF card ID.
	 */
	public void deleteAllNOFCard(String issID, String cardNum) throws SQLException {
		QueryBuilder<NOFCardData, Long> queryBuilder = getDbHelper().getNOFCardDao().queryBuilder();
		PreparedQuery<NOFCardData> queryCardData = queryBuilder
				.where()
				.eq("cardID", cardNum)
				.and()
				.eq("issuerID", issID)
				.prepare();

		List<NOFCardData> cardDataList = getDbHelper().getNOFCardDao().query(queryCardData);
		if(cardDataList!=null){
			for(NOFCardData cardData:cardDataList){
				getDbHelper().getNOFCardDao().delete(cardData);
			}
		}
	}


	/**
	 * A single DELETE removes every NOF token whose cardOID and issuerID match, whatever its token
	 * ID. The deleted row count is discarded.
	 */
	public void deleteAllNOFTokens(String issId, String cardId) throws SQLException {
		// delete all tokens for this card
		SdkLog.logError(CLASS, "Deleting all tokens for issuer " + issId + " card Id " + cardId);
		DeleteBuilder<NOFTokenData, Long> deleteBuilder = getDbHelper().getNOFTokenDao().deleteBuilder();
		deleteBuilder.where()
				.eq("cardOID", cardId)
				.and()
				.eq("issuerID", issId);

		deleteBuilder.delete();
	}

	/**
	 * A null or empty issuer or card ID makes this a no-op, so no delete runs with a missing value
	 * in its filter.
	 */
	public void deleteAllNOFTransactions(String issuerId, String cardID) throws SQLException{
		if(issuerId==null||issuerId.isEmpty()||cardID==null||cardID.isEmpty()){
			// do nothing
		}else{
			DeleteBuilder<NofTransactionData, Long> deleteBuilder = getDbHelper().getNOFTransactionDao().deleteBuilder();
			deleteBuilder.where().eq("issuerId", issuerId).and().eq("cardID",cardID);
			deleteBuilder.delete();
		}
	}

	/**
	 * A single DELETE removes every token of the card for that issuer. updateCardStatus calls this
	 * on both delete and suspend.
	 */
	public void deleteAllTokens(String issId, String cardId) throws SQLException {
		// delete all tokens for this card
		SdkLog.logError(CLASS, "Deleting all tokens for issuer " + issId + " card Id " + cardId);
		DeleteBuilder<TokenData, Long> deleteBuilder = getDbHelper().getTokenDao().deleteBuilder();
		deleteBuilder.where()
				.eq("cardOID", cardId)
				.and()
				.eq("issuerID", issId);

		deleteBuilder.delete();
	}

	/**
	 * A null or empty issuer or card ID makes this a no-op. Otherwise every transaction of the
	 * pair is removed.
	 */
	public void deleteAllTransactions(String issuerId, String cardID) throws SQLException{
		if(issuerId==null||issuerId.isEmpty()||cardID==null||cardID.isEmpty()){
			// do nothing
		}else{
			DeleteBuilder<TransactionData, Long> deleteBuilder = getDbHelper().getTransactionDao().deleteBuilder();
			deleteBuilder.where().eq("issuerId", issuerId).and().eq("cardID",cardID);
			deleteBuilder.delete();
		}
	}


	/**
	 * Removes all cached rows with the same issuer ID and card ID as the argument; a null argument
	 * is ignored. saveCacheCardData calls this first, so a save replaces the earlier entry.
	 */
	public final void deleteCacheCardData(CacheCardData cacheCardData) throws SQLException {
		if(cacheCardData!=null){
			DeleteBuilder<CacheCardData, Long> deleteBuilder = getDbHelper().getCacheCardDao().deleteBuilder();
			deleteBuilder.where().eq("issuerID", cacheCardData.getIssuerID()).and().eq("cardID",cacheCardData.getCardID());
			deleteBuilder.delete();
		}
	}

    /**
     * NOF counterpart of deleteCacheCardData, with the same issuer-plus-card match and the same
     * handling of null.
     */
    public final void deleteNOFCacheCardData(NOFCacheCardData cacheCardData) throws SQLException {
        if(cacheCardData!=null){
            DeleteBuilder<NOFCacheCardData, Long> deleteBuilder = getDbHelper().getNOFCacheCardDao().deleteBuilder();
            deleteBuilder.where().eq("issuerID", cacheCardData.getIssuerID()).and().eq("cardID",cacheCardData.getCardID());
            deleteBuilder.delete();
        }
    }

	/**
	 * A null argument is ignored. The row is deleted by the object's ID through the singleton's
	 * helper.
	 */
	public void deleteNOFToken(NOFTokenData nofTokenData) throws SQLException, DBNotInitialisedException {
		if(nofTokenData==null)
			return;
		getInstance().getDbHelper().getNOFTokenDao().delete(nofTokenData);
	}


	/**
	 * A null argument is ignored. The row is deleted by the object's ID through the singleton's
	 * helper.
	 */
	public void deleteToken(TokenData tokenData) throws SQLException, DBNotInitialisedException {
		if(tokenData==null)
			return;
		getInstance().getDbHelper().getTokenDao().delete(tokenData);
	}


	/**
	 * SystemParam.getDefaultCard must return exactly three values. They are passed to getCard as
	 * issuer ID, card ID and token ID, in that order. Any other length, an uninitialised DB or an
	 * SQLException all give null.
	 */
	public CardData getActiveCard() {

		try{
			String[] val = SystemParam.getDefaultCard();
			if(val.length!=3)
				return null;
			return getInstance().getCard(val[0],val[1],val[2]);

		}catch (DBNotInitialisedException e) {
			return null;
		} catch (SQLException e) {
			return null;
		}
	}

	/**
	 * The first NOF card in query order counts as the active one. An SQLException becomes null.
	 */
	public NOFCardData getActiveNOFCard() {
		try {
			return getFirstNOFCard();
		} catch (SQLException e) {
			return null;
		}
	}

	/**
	 * Returns the DAO's list as it comes. getAllCards returns the same rows copied into an
	 * ArrayList.
	 */
	public List<CardData> getAllCardData() throws SQLException{
		return getDbHelper().getCardDao().queryForAll();
	}
	
	/**
	 * Runs an unfiltered prepared query and copies the result into a new ArrayList, so the caller
	 * gets its own mutable list.
	 */
	public ArrayList<CardData> getAllCards() throws SQLException {

		PreparedQuery<CardData> queryCardData = getDbHelper().getCardDao()
				.queryBuilder()
				.prepare();

		List<CardData> cardDataList = getDbHelper().getCardDao().query(queryCardData);

		return new ArrayList<CardData>(cardDataList);
	}

	/**
	 * Returns every NOF card row as the DAO gives it.
	 */
	public List<NOFCardData> getAllNOFCardData() throws SQLException{
		return getDbHelper().getNOFCardDao().queryForAll();
	}

	/**
	 * Runs an unfiltered prepared query and copies the result into a new ArrayList;
	 * getFirstNOFCard depends on this.
	 */
	public ArrayList<NOFCardData> getAllNOFCards() throws SQLException {

		PreparedQuery<NOFCardData> queryCardData = getDbHelper().getNOFCardDao()
				.queryBuilder()
				.prepare();

		List<NOFCardData> cardDataList = getDbHelper().getNOFCardDao().query(queryCardData);

		return new ArrayList<NOFCardData>(cardDataList);
	}

	public List<NOFTokenData> getAllNOFTokenData() throws SQLException{
		return getDbHelper().getNOFTokenDao().queryForAll();
	}

	/**
	 * Lists the NOF transactions of one issuer and card, sorted by descending ID so the latest
	 * insert comes first. A limitCount above zero caps the rows, so 5 returns the five highest
	 * IDs; zero or a negative value returns all of them. The result is cast to ArrayList, so the
	 * list type returned by the DAO query must be an ArrayList.
	 */
	private ArrayList<NofTransactionData> getAllNOFTransactionData(String issuerID, String cardId, int limitCount) throws DBNotInitialisedException, SQLException{
	    List<NofTransactionData> li = null;
	    if(limitCount>0){
		    // newest first, limited to limitCount rows
		    QueryBuilder<NofTransactionData, Long> qb = getDbHelper().getNOFTransactionDao().queryBuilder();
		    qb.where().eq("issuerId", issuerID).and().eq("cardID", cardId);
		    qb.orderBy("ID",false);
		    // The int goes through its decimal string to reach the Long that QueryBuilder.limit
		    // takes; for example, 5 becomes "5" and then 5L.
		    qb.limit(Long.valueOf(limitCount+""));
		    PreparedQuery<NofTransactionData> preparedQuery = qb.prepare();
		    li = getDbHelper().getNOFTransactionDao().query(preparedQuery);

        }
		else {
            // newest first
            QueryBuilder<NofTransactionData, Long> qb = getDbHelper().getNOFTransactionDao().queryBuilder();
            qb.where().eq("issuerId", issuerID).and().eq("cardID", cardId);
            qb.orderBy("ID",false);
            PreparedQuery<NofTransactionData> preparedQuery = qb.prepare();
            li = getDbHelper().getNOFTransactionDao().query(preparedQuery);
        }
		return (ArrayList<NofTransactionData>) li;
    }

	/**
	 * Same as the three-argument form, but the filter is on card ID alone, so rows with this card
	 * ID under any issuer are included.
	 */
	private ArrayList<NofTransactionData> getAllNOFTransactionData(String cardId, int limitCount) throws DBNotInitialisedException, SQLException{
	    List<NofTransactionData> li = null;
	    if(limitCount>0){
		    // newest first, limited to limitCount rows
		    QueryBuilder<NofTransactionData, Long> qb = getDbHelper().getNOFTransactionDao().queryBuilder();
		    qb.where().eq("cardID", cardId);
		    qb.orderBy("ID",false);
		    qb.limit(Long.valueOf(limitCount+""));
		    PreparedQuery<NofTransactionData> preparedQuery = qb.prepare();
		    li = getDbHelper().getNOFTransactionDao().query(preparedQuery);

        }
		else {
            // newest first
            QueryBuilder<NofTransactionData, Long> qb = getDbHelper().getNOFTransactionDao().queryBuilder();
            qb.where().eq("cardID", cardId);
            qb.orderBy("ID",false);
            PreparedQuery<NofTransactionData> preparedQuery = qb.prepare();
            li = getDbHelper().getNOFTransactionDao().query(preparedQuery);
        }
		return (ArrayList<NofTransactionData>) li;
    }

	public List<TokenData> getAllTokenData() throws SQLException{
		return getDbHelper().getTokenDao().queryForAll();
	}

	/**
	 * Lists the transactions of one issuer and card with the latest first. A limitCount above zero
	 * caps the rows, and zero or less returns all of them; the same cast to ArrayList applies.
	 */
	private ArrayList<TransactionData> getAllTransactionData(String issuerID, String cardId, int limitCount) throws DBNotInitialisedException, SQLException{
		List<TransactionData> li = null;
		if(limitCount>0){
			// newest first, limited to limitCount rows
			QueryBuilder<TransactionData, Long> qb = getDbHelper().getTransactionDao().queryBuilder();
			qb.where().eq("issuerId", issuerID).and().eq("cardID", cardId);
			qb.orderBy("ID",false);
			qb.limit(Long.valueOf(limitCount+""));
			PreparedQuery<TransactionData> preparedQuery = qb.prepare();
			li = getDbHelper().getTransactionDao().query(preparedQuery);

		}
		else {
			// newest first
			QueryBuilder<TransactionData, Long> qb = getDbHelper().getTransactionDao().queryBuilder();
			qb.where().eq("issuerId", issuerID).and().eq("cardID", cardId);
			qb.orderBy("ID",false);
			PreparedQuery<TransactionData> preparedQuery = qb.prepare();
			li = getDbHelper().getTransactionDao().query(preparedQuery);
		}
		return (ArrayList<TransactionData>) li;
	}

	/**
	 * Card-only filter, so rows for this card ID from every issuer appear, latest first, capped
	 * when limitCount is above zero.
	 */
	private ArrayList<TransactionData> getAllTransactionData(String cardId, int limitCount) throws DBNotInitialisedException, SQLException{
		List<TransactionData> li = null;
		if(limitCount>0){
			// newest first, limited to limitCount rows
			QueryBuilder<TransactionData, Long> qb = getDbHelper().getTransactionDao().queryBuilder();
			qb.where().eq("cardID", cardId);
			qb.orderBy("ID",false);
			qb.limit(Long.valueOf(limitCount+""));
			PreparedQuery<TransactionData> preparedQuery = qb.prepare();
			li = getDbHelper().getTransactionDao().query(preparedQuery);

		}
		else {
			// newest first
			QueryBuilder<TransactionData, Long> qb = getDbHelper().getTransactionDao().queryBuilder();
			qb.where().eq("cardID", cardId);
			qb.orderBy("ID",false);
			PreparedQuery<TransactionData> preparedQuery = qb.prepare();
			li = getDbHelper().getTransactionDao().query(preparedQuery);
		}
		return (ArrayList<TransactionData>) li;
	}

	/**
	 * Looks up cached data by card ID only and returns the first match. A null or empty ID, or no
	 * matching row, gives null. If several issuers cache the same card ID, query order decides
	 * which row comes back.
	 */
	public final CacheCardData getCachedCardData(String cardOid) throws SQLException {
		CacheCardData cacheCardData = null;
		if(cardOid==null||cardOid.isEmpty()){
			// cannot do anything, return null
		}else{
			List<CacheCardData> cacheCardDataList = getDbHelper().getCacheCardDao().query(getDbHelper().getCacheCardDao().queryBuilder().where().eq("cardID", cardOid).prepare());
			if(cacheCardDataList==null||cacheCardDataList.isEmpty()){
				// cannot do anything, return null
			}else{

				cacheCardData = cacheCardDataList.get(0);
			}
		}
		return  cacheCardData;
	}

    /**
     * NOF cache lookup by the cardID column. It returns the first match, or null for a null or
     * empty ID or when no row matches.
     */
    public final NOFCacheCardData getNOFCachedCardDataByCardID(String cardOid) throws SQLException {
        NOFCacheCardData cacheCardData = null;
        if(cardOid==null||cardOid.isEmpty()){
            // cannot do anything, return null
        }else{
            List<NOFCacheCardData> cacheCardDataList = getDbHelper().getNOFCacheCardDao().query(getDbHelper().getNOFCacheCardDao().queryBuilder().where().eq("cardID", cardOid).prepare());
            if(cacheCardDataList==null||cacheCardDataList.isEmpty()){
                // cannot do anything, return null
            }else{

                cacheCardData = cacheCardDataList.get(0);
            }
        }
        return  cacheCardData;
    }

    /**
     * Same lookup, but against the nofCardID column. It returns null for a null or empty ID or
     * when no row matches.
     */
    public final NOFCacheCardData getNOFCachedCardDataByNofCardID(String nofCardID) throws SQLException {
        NOFCacheCardData cacheCardData = null;
        if(nofCardID==null||nofCardID.isEmpty()){
            // cannot do anything, return null
        }else{
            List<NOFCacheCardData> cacheCardDataList = getDbHelper().getNOFCacheCardDao().query(getDbHelper().getNOFCacheCardDao().queryBuilder().where().eq("nofCardID", nofCardID).prepare());
            if(cacheCardDataList==null||cacheCardDataList.isEmpty()){
                // cannot do anything, return null
            }else{

                cacheCardData = cacheCardDataList.get(0);
            }
        }
        return  cacheCardData;
    }
	
	/**
	 * Requires an exact match on card ID, issuer ID and token ID. queryForFirst returns null when
	 * no row matches.
	 */
	public CardData getCard(String issId, String cardOid, String tokenId) throws SQLException {
		CardData cardData = getDbHelper().getCardDao().queryForFirst(getDbHelper().getCardDao().queryBuilder().where()
				.eq("cardID", cardOid)
				.and()
				.eq("issuerID", issId)
				.and()
				.eq("tokenID", tokenId)
				.prepare());
		return cardData;
	}

	/**
	 * Ignores the token, so the first row for the issuer and card comes back whatever its token ID
	 * is. getNumberOfKeysToDownload uses this form.
	 */
	public CardData getCard(String issId, String cardOid) throws SQLException {
		CardData cardData = getDbHelper().getCardDao().queryForFirst(getDbHelper().getCardDao().queryBuilder().where()
				.eq("cardID", cardOid)
				.and()
				.eq("issuerID", issId)
				.prepare());
		return cardData;
	}

	/**
	 * Matches on the nof_card_id column and returns null when no row is found.
	 */
	public NOFCardData getNOFCard(String nofCardId) throws SQLException {
		NOFCardData cardData = getDbHelper().getNOFCardDao().queryForFirst(getDbHelper().getNOFCardDao().queryBuilder().where()
				.eq("nof_card_id", nofCardId)
				.prepare());
		return cardData;
	}

	/**
	 * Runs the same query as getNOFCard(String), on the nof_card_id column.
	 */
	public NOFCardData getNOFCardByNOFID(String nofCardId) throws SQLException {
		NOFCardData cardData = getDbHelper().getNOFCardDao().queryForFirst(getDbHelper().getNOFCardDao().queryBuilder().where()
				.eq("nof_card_id", nofCardId)
				.prepare());
		return cardData;
	}

	/**
	 * Requires an exact match on card ID, issuer ID and token ID, and returns null when absent.
	 * getNumberOfNOFKeysToDownload uses this form.
	 */
	public NOFCardData getNOFCard(String issId, String cardOid, String tokenId) throws SQLException {
		NOFCardData cardData = getDbHelper().getNOFCardDao().queryForFirst(getDbHelper().getNOFCardDao().queryBuilder().where()
				.eq("cardID", cardOid)
				.and()
				.eq("issuerID", issId)
				.and()
				.eq("tokenID", tokenId)
				.prepare());
		return cardData;
	}

	/**
	 * Matches issuer and card regardless of token. For cards created by createNOFCard, cardOid is
	 * the NOF card ID.
	 */
	public NOFCardData getNOFCard(String issId, String cardOid) throws SQLException {
		NOFCardData cardData = getDbHelper().getNOFCardDao().queryForFirst(getDbHelper().getNOFCardDao().queryBuilder().where()
				.eq("cardID", cardOid)
				.and()
				.eq("issuerID", issId)
				.prepare());
		return cardData;
	}

	/**
	 * Sorting by id in ascending order makes queryForFirst return the NOF token with the lowest id
	 * for this issuer and card, which is the earliest inserted one still stored. It returns null
	 * when none exists.
	 */
	public NOFTokenData getNOFTokenData(String issId, String cardId) throws SQLException {
		QueryBuilder<NOFTokenData,Long> queryBuilder = getDbHelper().getNOFTokenDao().queryBuilder();
		queryBuilder.where()
				.eq("cardOID", cardId)
				.and()
				.eq("issuerID", issId);
        queryBuilder.orderBy("id",true);
		NOFTokenData nofTokenData = getDbHelper().getNOFTokenDao().queryForFirst(queryBuilder.prepare());
		return nofTokenData;
	}

	/**
	 * Adds the token ID to the filter; among the matching rows, the one with the lowest id is
	 * returned.
	 */
	public  NOFTokenData getNOFTokenData(String issId, String cardId, String tokenKey) throws SQLException {
		QueryBuilder<NOFTokenData,Long> queryBuilder = getDbHelper().getNOFTokenDao().queryBuilder();
		queryBuilder.where()
				.eq("cardOID", cardId)
				.and()
				.eq("issuerID", issId)
				.and()
				.eq("tokenID", tokenKey);
		queryBuilder.orderBy("id",true);
		NOFTokenData tokenData = getDbHelper().getNOFTokenDao().queryForFirst(queryBuilder.prepare());
		return tokenData;
	}

	/**
	 * Returns the stored token with the lowest id for the issuer and card, or null when the card
	 * has no tokens left.
	 */
	public TokenData getTokenData(String issId, String cardId) throws SQLException {
		QueryBuilder<TokenData,Long> queryBuilder = getDbHelper().getTokenDao().queryBuilder();
		queryBuilder.where()
				.eq("cardOID", cardId)
				.and()
				.eq("issuerID", issId);
        queryBuilder.orderBy("id",true);
		TokenData tokenData = getDbHelper().getTokenDao().queryForFirst(queryBuilder.prepare());
		return tokenData;
	}

	/**
	 * Narrows the lookup to one token ID and still picks the lowest id among the matches.
	 */
	public  TokenData getTokenData(String issId, String cardId, String tokenKey) throws SQLException {
		QueryBuilder<TokenData,Long> queryBuilder = getDbHelper().getTokenDao().queryBuilder();
		queryBuilder.where()
				.eq("cardOID", cardId)
				.and()
				.eq("issuerID", issId)
				.and()
				.eq("tokenID", tokenKey);
		queryBuilder.orderBy("id",true);
		TokenData tokenData = getDbHelper().getTokenDao().queryForFirst(queryBuilder.prepare());
		return tokenData;
	}

	/**
	 * Reads NOF transactions across every card and issuer, with the highest ID first. A limit
	 * above zero caps the count, otherwise all rows are read. Each row is wrapped in a
	 * NofTransaction, and an empty table gives an empty list rather than null.
	 */
	public  ArrayList<NofTransaction> getAllNOFTransactions(int limit) throws DBNotInitialisedException, SQLException{
		List<NofTransactionData> nofTransactionDataList;
		if(limit>0){
			nofTransactionDataList = getDbHelper().getNOFTransactionDao().query(getDbHelper().getNOFTransactionDao().queryBuilder().orderBy("ID",false).limit((long) limit).prepare());
		}else{
			nofTransactionDataList = getDbHelper().getNOFTransactionDao().query(getDbHelper().getNOFTransactionDao().queryBuilder().orderBy("ID",false).prepare());
		}
		ArrayList<NofTransaction> nofTransactionArrayList = new ArrayList<NofTransaction>();
		if(nofTransactionDataList!=null&&!nofTransactionDataList.isEmpty()){
			for (NofTransactionData nofTransactionData:nofTransactionDataList){
				nofTransactionArrayList.add(new NofTransaction(nofTransactionData));
			}
		}

		return nofTransactionArrayList;
	}

	/**
	 * Reads transactions across every card, with the highest ID first and capped when limit is
	 * above zero. Each row is wrapped in a Transaction, and the returned list is always non-null.
	 */
	public  ArrayList<Transaction> getAllTransactions(int limit) throws DBNotInitialisedException, SQLException{
		List<TransactionData> transactionDataList;
		if(limit>0){
			transactionDataList = getDbHelper().getTransactionDao().query(getDbHelper().getTransactionDao().queryBuilder().orderBy("ID",false).limit((long) limit).prepare());
		}else{
			transactionDataList = getDbHelper().getTransactionDao().query(getDbHelper().getTransactionDao().queryBuilder().orderBy("ID",false).prepare());
		}
		ArrayList<Transaction> transactionArrayList = new ArrayList<Transaction>();
		if(transactionDataList!=null&&!transactionDataList.isEmpty()){
			for (TransactionData transactionData:transactionDataList){
				transactionArrayList.add(new Transaction(transactionData));
			}
		}

		return transactionArrayList;
	}

	/**
	 * Delegates to the card-only private query, so matching transactions from any issuer appear,
	 * latest first. The returned list is always non-null.
	 */
	public  ArrayList<NofTransaction> getAllNOFTransactions(String cardID, int limit) throws DBNotInitialisedException, SQLException{
		List<NofTransactionData> nofTransactionDataList = getAllNOFTransactionData(cardID,limit);
		ArrayList<NofTransaction> nofTransactionArrayList = new ArrayList<NofTransaction>();
		if(nofTransactionDataList!=null&&!nofTransactionDataList.isEmpty()){
			for (NofTransactionData nofTransactionData:nofTransactionDataList){
				nofTransactionArrayList.add(new NofTransaction(nofTransactionData));
			}
		}

		return nofTransactionArrayList;
	}

	/**
	 * Delegates to the card-only private query and wraps each row in a Transaction. The returned
	 * list is always non-null.
	 */
	public  ArrayList<Transaction> getAllTransactions(String cardID, int limit) throws DBNotInitialisedException, SQLException{
		List<TransactionData> transactionDataList = getAllTransactionData(cardID,limit);
		ArrayList<Transaction> transactionArrayList = new ArrayList<Transaction>();
		if(transactionDataList!=null&&!transactionDataList.isEmpty()){
			for (TransactionData transactionData:transactionDataList){
				transactionArrayList.add(new Transaction(transactionData));
			}
		}

		return transactionArrayList;
	}

	/**
	 * Reads the cumulative amount stored on the exact card, issuer and token row. A missing row
	 * reads as 0, so it looks the same as a stored zero.
	 */
	public long getCummulativeAmount(String issId, String cardOid, String tokenId) throws SQLException {
		CardData cardData = getDbHelper().getCardDao().queryForFirst(getDbHelper().getCardDao().queryBuilder().where()
				.eq("cardID", cardOid)
				.and()
				.eq("issuerID", issId)
				.and()
				.eq("tokenID", tokenId)
				.prepare());
		if(cardData==null)
			return 0;

		return cardData.getCummulativeAmount();
	}

	/**
	 * NOF counterpart of getCummulativeAmount. It also returns 0 when no card row matches.
	 */
	public long getNOFCummulativeAmount(String issId, String cardOid, String tokenId) throws SQLException {
		NOFCardData cardData = getDbHelper().getNOFCardDao().queryForFirst(getDbHelper().getNOFCardDao().queryBuilder().where()
				.eq("cardID", cardOid)
				.and()
				.eq("issuerID", issId)
				.and()
				.eq("tokenID", tokenId)
				.prepare());
		if(cardData==null)
			return 0;

		return cardData.getCummulativeAmount();
	}

	public DBHelper getDbHelper() {
		return dbHelper;
	}

	/**
	 * Returns the first non-null entry of getAllNOFCards, in the order the unsorted query yields,
	 * or null when no NOF cards exist.
	 */
	public NOFCardData getFirstNOFCard() throws SQLException {
		ArrayList<NOFCardData> allCards = getAllNOFCards();
		if(allCards==null)
			return null;
		for(NOFCardData nofCardData:allCards){
			if(nofCardData!=null){
				return nofCardData;
			}
		}
		return null;
	}

	/**
	 * Counts NOF tokens for the card across all token IDs. The first parameter is compared against
	 * the issuerID column.
	 */
	public int getNOFTokenCount(String SessionInfo, String cardOid) throws SQLException {
		List<NOFTokenData> li = getDbHelper().getNOFTokenDao().query(getDbHelper().getNOFTokenDao().queryBuilder().where().eq("cardOID", cardOid).and().eq("issuerID", SessionInfo).prepare());
		if(li==null)
			return 0;

		return li.size();
	}

	/**
	 * Rows with uploaded equal to 0 are pending; updateNOFTransactionToUploaded sets that column
	 * to 1.
	 */
	public ArrayList<NofTransactionData> getNOFTransactionToUpload() throws SQLException {
		List<NofTransactionData> nofTransactionDataList = getDbHelper().getNOFTransactionDao().query(getDbHelper().getNOFTransactionDao().queryBuilder().where().eq("uploaded", 0).prepare());
		return new ArrayList<NofTransactionData>(nofTransactionDataList);
	}

	/**
	 * Counts stored tokens for the card and issuer across all token IDs; the issuer is taken from
	 * SessionInfo.
	 */
	public int getNoOfKeys(String SessionInfo, String cardOid, String tokenKey) throws SQLException {
		List<TokenData> li = getDbHelper().getTokenDao().query(getDbHelper().getTokenDao().queryBuilder().where().eq("cardOID", cardOid).and().eq("issuerID", SessionInfo).prepare());
		if(li==null)
			return 0;

		return li.size();
	}

	/**
	 * Unlike getNOFTokenCount, this also filters on token ID, so only tokens of that key are
	 * counted.
	 */
	public int getNoOfNOFKeys(String SessionInfo, String cardOid, String tokenKey) throws SQLException{
        List<NOFTokenData> li = getDbHelper().getNOFTokenDao().query(getDbHelper().getNOFTokenDao().queryBuilder().where().eq("cardOID", cardOid).and().eq("issuerID", SessionInfo).and().eq("tokenID", tokenKey).prepare());
        if(li==null)
            return 0;

        return li.size();
    }

    /**
     * Works out how many tokens to fetch for a card. Expired tokens are first purged using the
     * card's TTL, then the remaining count is subtracted from the card's per-download amount,
     * floored at zero. For example, 10 per download with 3 left gives 7, and with 12 left gives 0.
     * With no card, or an uninitialised DB, the result is 0. If an SQLException occurs after the
     * card is found, keyCount stays 0 and the full per-download amount is returned.
     */
    public int getNumberOfKeysToDownload(String SessionInfo, String cardOid, String tokenKey) {

        CardData card = null;
        int keyCount = 0;
        try {
            card = getInstance().getCard(SessionInfo, cardOid);
            // The purge runs before the count, so expired tokens are not counted as usable ones
            // still on hand.
            if(card!=null)
                getInstance().purgeExpiredToken(SessionInfo, cardOid, tokenKey, card.getTtlMins());

            keyCount = getInstance().getNoOfKeys(SessionInfo, cardOid, tokenKey);
        } catch (DBNotInitialisedException e) {
        } catch (SQLException e) {
        }

        if(card==null)
            return 0;

        int keys = card.getNumberOfTokenPerDownload();
        SdkLog.logError(CLASS,"Number of keys left : "+keyCount);
        SdkLog.logError(CLASS,"Max keys to download : "+keys);
        return Math.max(keys-keyCount,0);
    }

    /**
     * NOF variant. The card lookup also matches the token ID, and any token state other than
     * ACTIVE yields 0 even when tokens are short. For example, 5 per download with 2 left gives 3
     * for an ACTIVE card. Exceptions are swallowed the same way as in getNumberOfKeysToDownload.
     */
    public int getNumberOfNOFKeysToDownload(String SessionInfo, String cardOid, String tokenKey) {

        NOFCardData card = null;
        int keyCount = 0;
        try {
            card = getInstance().getNOFCard(SessionInfo, cardOid, tokenKey);
            if(card!=null)
                getInstance().purgeExpiredNOFToken(SessionInfo, cardOid, tokenKey, card.getTtlMins());

            keyCount = getInstance().getNoOfNOFKeys(SessionInfo, cardOid, tokenKey);
        } catch (DBNotInitialisedException e) {
        } catch (SQLException e) {
        }

        if(card==null)
            return 0;
        // do nothing if not active
        if(card.getCardTokenState()!= TokenStatus.ACTIVE)
            return 0;
        int keys = card.getNumberOfTokenPerDownload();

        return Math.max(keys-keyCount,0);
    }

    /**
     * Returns the first key row for the issuer. It returns null when none exists, and also when
     * the query fails, which is logged.
     */
    public PublicKeyData getPublicKeyData(String issId) {
        try {
            QueryBuilder<PublicKeyData, Long> queryBuilder = getDbHelper().getPublicKeyDao().queryBuilder();
            queryBuilder.where()
                    .eq("issuer_id", issId);

            PublicKeyData publicKeyData = getDbHelper().getPublicKeyDao().queryForFirst(queryBuilder.prepare());

            return publicKeyData;
        }catch(SQLException e){
            SdkLog.logError(CLASS, "Exception in getting public key data for "+issId);
            return null;
        }
    }

    /**
     * Counts tokens of the card and issuer across all token IDs. A null list reads as 0.
     */
    public int getTokenCount(String SessionInfo, String cardOid) throws SQLException {
		List<TokenData> li = getDbHelper().getTokenDao().query(getDbHelper().getTokenDao().queryBuilder().where().eq("cardOID", cardOid).and().eq("issuerID", SessionInfo).prepare());
		if(li==null)
			return 0;

		return li.size();
	}

	/**
	 * Rows with uploaded equal to 0 are pending, copied into a new ArrayList.
	 * updateTransactionToUploaded flips them to 1.
	 */
	public ArrayList<TransactionData> getTransactionToUpload() throws SQLException {
		List<TransactionData> transactionDataList = getDbHelper().getTransactionDao().query(getDbHelper().getTransactionDao().queryBuilder().where().eq("uploaded", 0).prepare());
		return new ArrayList<TransactionData>(transactionDataList);
	}

	// just checks whether there is a card data for the given input
	public boolean hasCard(String issId, String cardOid) throws SQLException {

		// Any matching row, including duplicates, counts as present; an empty or null result gives
		// false.
		List<CardData> cardDataList = getDbHelper().getCardDao().query(getDbHelper().getCardDao().queryBuilder().where()
				.eq("cardID", cardOid)
				.and()
				.eq("issuerID", issId)
				.prepare());
		if(cardDataList!=null){
			if(cardDataList.size()>0)
				return true;
		}

		return false;
	}

    // just checks whether there is a card data for the given input
    public boolean hasNOFCard(String issId, String cardOid) throws SQLException {

        // Any matching NOF card row for the issuer and card makes this true. For cards from
        // createNOFCard, cardOid is the NOF card ID.
        List<NOFCardData> cardDataList = getDbHelper().getNOFCardDao().query(getDbHelper().getNOFCardDao().queryBuilder().where()
                .eq("cardID", cardOid)
                .and()
                .eq("issuerID", issId)
                .prepare());
        if(cardDataList!=null){
            if(cardDataList.size()>0)
                return true;
        }

        return false;
    }

	/**
	 * Empties the whole cache table, for every issuer and card.
	 */
	public final void purgeCacheCardData() throws DBNotInitialisedException, SQLException {
		getInstance().getDbHelper().getCacheCardDao().deleteBuilder().delete();
	}

	/**
	 * Deletes NOF tokens of this card, issuer and token ID whose createDt is before now minus
	 * ttlMins. For example, ttlMins 30 moves the cut-off back 30*60*1000 = 1,800,000 ms. The
	 * comparison is a strict less-than, so a token created exactly at the cut-off stays. ttlMins 0
	 * removes every token created before this call.
	 */
	public void purgeExpiredNOFToken(String SessionInfo, String cardOid, String tokenKey, int ttlMins) throws SQLException {
		// delete all tokens created before the TTL window
		Date oldestDateTime = new Date(System.currentTimeMillis()-ttlMins*60*1000);
		DateFormat df = new SimpleDateFormat("dd/MMM/yy HH:mm:ss");
		PreparedQuery<NOFTokenData> preparedQuery = getDbHelper().getNOFTokenDao().queryBuilder().prepare();
		List<NOFTokenData> li =  getDbHelper().getNOFTokenDao().query(preparedQuery);

		DeleteBuilder deleteBuilder = getDbHelper().getNOFTokenDao().deleteBuilder();
		deleteBuilder.where()
				.eq("cardOID", cardOid)
				.and()
				.eq("issuerID", SessionInfo)
				.and()
				.eq("tokenID", tokenKey)
				.and()
				.lt("createDt", oldestDateTime);

		deleteBuilder.delete();
	}

	/**
	 * Same cut-off as purgeExpiredNOFToken, but the filter has no token ID, so expired tokens of
	 * every token ID for the card and issuer are removed. The deleted count is logged.
	 */
	public void purgeExpiredToken(String SessionInfo, String cardOid, String tokenKey, int ttlMins) throws SQLException {
		// delete all tokens created before the TTL window
		SdkLog.logDebug(CLASS,"Purging tokens more than  "+ ttlMins +" min");
		Date oldestDateTime = new Date(System.currentTimeMillis()-ttlMins*60*1000);
		DateFormat df = new SimpleDateFormat("dd/MMM/yy HH:mm:ss");
		PreparedQuery<TokenData> preparedQuery = getDbHelper().getTokenDao().queryBuilder().prepare();
		List<TokenData> li =  getDbHelper().getTokenDao().query(preparedQuery);

		DeleteBuilder deleteBuilder = getDbHelper().getTokenDao().deleteBuilder();
		deleteBuilder.where()
		.eq("cardOID", cardOid)
		.and()
		.eq("issuerID", SessionInfo)
		.and()
		.lt("createDt", oldestDateTime);

		int numDeleted = deleteBuilder.delete();
		SdkLog.logDebug(CLASS,"Number of tokens deleted : "+numDeleted);
	}

	/**
	 * Empties the whole NOF cache table, for every issuer and card.
	 */
	public final void purgeNOFCacheCardData() throws DBNotInitialisedException, SQLException {
		getInstance().getDbHelper().getNOFCacheCardDao().deleteBuilder().delete();
	}

	/**
	 * Replace semantics: rows for the same issuer and card are deleted first, then the new one is
	 * inserted, so saving this way keeps one row per pair. These are two separate statements, so a
	 * failing create leaves the earlier row already removed. A null argument does nothing.
	 */
	public final void saveCacheCardData(CacheCardData cacheCardData) throws SQLException, DBNotInitialisedException {
		if(cacheCardData!=null){
			deleteCacheCardData(cacheCardData);

			getInstance().getDbHelper().getCacheCardDao().create(cacheCardData);
		}
	}

    /**
     * Replaces the NOF cache row for the same issuer and card by deleting it and then inserting. A
     * null argument does nothing.
     */
    public final void saveNOFCacheCardData(NOFCacheCardData cacheCardData) throws SQLException, DBNotInitialisedException {
        if(cacheCardData!=null){
            deleteNOFCacheCardData(cacheCardData);

            getInstance().getDbHelper().getNOFCacheCardDao().create(cacheCardData);
        }
    }

	/**
	 * Plain insert. The number of rows per card is bounded only when truncateNOFTransactionTable
	 * runs.
	 */
	public void saveNOFTransactionData(NofTransactionData nofTransactionData) throws DBNotInitialisedException, SQLException {
		getInstance().getDbHelper().getNOFTransactionDao().create(nofTransactionData);
	}

	/**
	 * Plain insert. The number of rows per card is bounded only when truncateTransactionTable
	 * runs.
	 */
	public void saveTransactionData(TransactionData transactionData) throws DBNotInitialisedException, SQLException {
		getInstance().getDbHelper().getTransactionDao().create(transactionData);
	}

	/**
	 * Replaces the key row whose issuer_id equals private_exp: it deletes that row, then inserts
	 * the modulus and exponent under the same ID. It returns true on success. On an SQLException
	 * the error is logged and false is returned; if the failure came after the delete, the
	 * previous key is already gone.
	 */
	public boolean savePublicKey(String private_exp, String modulus, String exponent) {
		try {
			DeleteBuilder deleteBuilder = getDbHelper().getPublicKeyDao().deleteBuilder();

			deleteBuilder.where()
					.eq("issuer_id", private_exp);

			deleteBuilder.delete();
			PublicKeyData publickeyData = new PublicKeyData();
			publickeyData.setIssuerID(private_exp);
			publickeyData.setExponent(exponent);
			publickeyData.setModulus(modulus);

			getDbHelper().getPublicKeyDao().create(publickeyData);
			return true;
		}catch(SQLException e){
			SdkLog.logError(CLASS, StringBuilderFactory.newBuilder("SQL error ").append(e.getMessage()).toString());
			return false;
		}
	}

	/**
	 * Same delete-then-insert replacement, but it also stores the index number and check value.
	 * The shorter overload leaves those two fields unset on the new row.
	 */
	public boolean savePublicKey(String private_exp, String modulus, String exponent, String indexNumber, String checkValue) {
		try {
			DeleteBuilder deleteBuilder = getDbHelper().getPublicKeyDao().deleteBuilder();

			deleteBuilder.where()
					.eq("issuer_id", private_exp);
			deleteBuilder.delete();

			PublicKeyData publickeyData = new PublicKeyData();
			publickeyData.setIssuerID(private_exp);
			publickeyData.setExponent(exponent);
			publickeyData.setModulus(modulus);
			publickeyData.setIndexNumber(indexNumber);
			publickeyData.setCheckValue(checkValue);

			getDbHelper().getPublicKeyDao().create(publickeyData);
			return true;
		}catch(SQLException e){
			SdkLog.logError(CLASS, StringBuilderFactory.newBuilder("SQL error ").append(e.getMessage()).toString());
			return false;
		}
	}

	/**
	 * Swaps the helper that every instance method uses for its DAOs.
	 */
	public void setDbHelper(DBHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	/**
	 * Caps NOF transaction history for each issuer and card. For every distinct pair, rows are
	 * read in ascending ID order and all but the newest maxRowsPerCard are deleted. For example,
	 * IDs 3, 5, 8, 9 and 12 with a cap of 2 give three rows over the limit (3, 5 and 8), so IDs 3
	 * through 8 are deleted and 9 and 12 remain.
	 */
	public void truncateNOFTransactionTable(long maxRowsPerCard) throws SQLException{
		// we could do this more efficiently, but no transactions...

		List<NofTransactionData> nofTransactionDataList = getDbHelper().getNOFTransactionDao().query(getDbHelper().getNOFTransactionDao().queryBuilder().distinct().selectColumns("issuerId","cardID").prepare());
		if (nofTransactionDataList!=null){

			for(int i = 0; i<nofTransactionDataList.size(); i++){
				NofTransactionData tdl = nofTransactionDataList.get(i);
				if(tdl!=null){
					String issuerId = tdl.getIssuerID();
					String cardId = tdl.getCardID();

					// Pairs with a null or empty issuer or card ID are skipped, so their rows are
					// not trimmed.
					if(issuerId==null||issuerId.isEmpty()||cardId==null||cardId.isEmpty()){
						// unlikely
					}else{
						// now delete the oldest entries for that issuer id and card id beyond the limit
						QueryBuilder<NofTransactionData, Long> queryBuilder = getDbHelper().getNOFTransactionDao().queryBuilder();
						queryBuilder.where().eq("issuerId",issuerId).and().eq("cardID",cardId);
						queryBuilder.orderBy("ID",true);
						PreparedQuery<NofTransactionData> pq = queryBuilder.prepare();

						ArrayList<NofTransactionData> nofTransactionDataArrayList = (ArrayList<NofTransactionData>) getDbHelper().getNOFTransactionDao().query(pq);
						// Nothing happens unless the pair has more rows than the cap; a cap of 0
						// marks every row of the pair for removal.
						if(nofTransactionDataArrayList!=null&&!nofTransactionDataArrayList.isEmpty()&&nofTransactionDataArrayList.size()>maxRowsPerCard){
							long minId = -1;
							long maxId = -1;
							// Visits the first size-minus-cap rows, which are the oldest because
							// the list is in ascending ID order, and tracks the lowest and highest
							// ID among them.
							for(int j = 0; j<nofTransactionDataArrayList.size()-maxRowsPerCard; j++){
								try{
									NofTransactionData tmperDateTime = nofTransactionDataArrayList.get(j);
									long thisId = tmperDateTime.getId();
									if(j==0) {
										minId = tmperDateTime.getId();
										maxId = tmperDateTime.getId();
									}
									else
									{
										if(minId>thisId)
											minId = thisId;
										if(maxId<thisId)
											maxId = thisId;
									}
								}catch(Exception e){

								}
							}
							// Deletes one ID range instead of row by row. Because the rows were
							// sorted and filtered by the same pair, the range from minId to maxId
							// holds exactly the overflow rows of that pair. The -1 starting values
							// stop the delete when no ID was read.
							if(minId>-1&&maxId>-1&&minId<=maxId) {
								DeleteBuilder deleteBuilder = getDbHelper().getNOFTransactionDao().deleteBuilder();

								deleteBuilder.where()
										.eq("issuerId", issuerId)
										.and()
										.eq("cardID", cardId)
										.and()
										.ge("ID", minId)
										.and()
										.le("ID", maxId);


								deleteBuilder.delete();
							}
						}


					}

				}
			}
		}
	}

	/**
	 * Same per-pair cap as truncateNOFTransactionTable, applied to the plain transaction table.
	 * The oldest rows beyond maxRowsPerCard are deleted as one ID range for each issuer and card.
	 */
	public void truncateTransactionTable(long maxRowsPerCard) throws SQLException{
		// we could do this more efficiently, but no transactions...

		List<TransactionData> transactionDataList = getDbHelper().getTransactionDao().query(getDbHelper().getTransactionDao().queryBuilder().distinct().selectColumns("issuerId","cardID").prepare());
		if (transactionDataList!=null){

			for(int i = 0; i<transactionDataList.size(); i++){
				TransactionData tdl = transactionDataList.get(i);
				if(tdl!=null){
					String issuerId = tdl.getIssuerID();
					String cardId = tdl.getCardID();

					// Pairs with a missing issuer or card ID are left untouched.
					if(issuerId==null||issuerId.isEmpty()||cardId==null||cardId.isEmpty()){
						// unlikely
					}else{
						// now delete the oldest entries for that issuer id and card id beyond the limit
						QueryBuilder<TransactionData, Long> queryBuilder = getDbHelper().getTransactionDao().queryBuilder();
						queryBuilder.where().eq("issuerId",issuerId).and().eq("cardID",cardId);
						queryBuilder.orderBy("ID",true);
						PreparedQuery<TransactionData> pq = queryBuilder.prepare();

						ArrayList<TransactionData> transactionDataArrayList = (ArrayList<TransactionData>) getDbHelper().getTransactionDao().query(pq);
						if(transactionDataArrayList!=null&&!transactionDataArrayList.isEmpty()&&transactionDataArrayList.size()>maxRowsPerCard){
							long minId = -1;
							long maxId = -1;
							// Covers the oldest size-minus-cap rows. With a sorted list, minId
							// ends as the first row's ID and maxId as the last overflow row's ID.
							for(int j = 0; j<transactionDataArrayList.size()-maxRowsPerCard; j++){
								try{
									TransactionData tmperDateTime = transactionDataArrayList.get(j);
									long thisId = tmperDateTime.getId();
									if(j==0) {
										minId = tmperDateTime.getId();
										maxId = tmperDateTime.getId();
									}
									else
									{
										if(minId>thisId)
											minId = thisId;
										if(maxId<thisId)
											maxId = thisId;
									}
								}catch(Exception e){

								}
							}
							// Deletes the ID range of the overflow rows for this pair only; the
							// issuer and card filters keep other cards' rows in the same ID span.
							if(minId>-1&&maxId>-1&&minId<=maxId) {
								DeleteBuilder deleteBuilder = getDbHelper().getTransactionDao().deleteBuilder();

								deleteBuilder.where()
										.eq("issuerId", issuerId)
										.and()
										.eq("cardID", cardId)
										.and()
										.ge("ID", minId)
										.and()
										.le("ID", maxId);


								deleteBuilder.delete();
							}
						}


					}

				}
			}
		}
	}

	/**
	 * Writes all mapped columns of the row whose ID matches the object.
	 */
	public void updateCardData(CardData cardData) throws SQLException {
		getDbHelper().getCardDao().update(cardData);
	}
	
	/**
	 * Applies an issuer's card action. delete removes the tokens, then the card rows. suspend
	 * removes the tokens and sets cardState to "suspended". resume sets it to "active" without
	 * restoring any tokens, and any other action does nothing. For example, suspend followed by
	 * resume leaves an active card with no tokens, so getNumberOfKeysToDownload then reports its
	 * full per-download amount.
	 */
	public void updateCardStatus(CardAction cardState, String issuerID, String cardID) throws SQLException {
		String status = null;

		if(cardState==CardAction.delete){
			// on delete, remove all tokens and cards
			deleteAllTokens(issuerID, cardID);
			deleteAllCard(issuerID, cardID);
			return;
		}else{
			if(cardState==CardAction.suspend){
				// also the tokens must be deleted from the card
				deleteAllTokens(issuerID, cardID);
				status = "suspended";

			}else if(cardState==CardAction.resume){
				status = "active";
			}else{
				// any other action is ignored
				return;
			}

			// One UPDATE sets cardState on every card row of the issuer and card.
			UpdateBuilder<CardData, Long> updateBuilder = getDbHelper().getCardDao().updateBuilder();
			updateBuilder.updateColumnValue("cardState", status);
			updateBuilder.where().eq("cardID", cardID).and().eq("issuerID", issuerID);


			updateBuilder.update();
		}
	}

	public void updateNOFCardData(NOFCardData cardData) throws SQLException {
		getDbHelper().getNOFCardDao().update(cardData);
	}

	/**
	 * NOF counterpart of updateCardStatus. delete removes the NOF tokens and cards, suspend clears
	 * the tokens and marks the card "suspended", resume marks it "active", and any other action is
	 * ignored.
	 */
	public void updateNOFCardStatus(CardAction cardState, String issuerID, String cardID) throws SQLException {
		String status = null;

		if(cardState==CardAction.delete){
			// on delete, remove all tokens and cards
			deleteAllNOFTokens(issuerID, cardID);
			deleteAllNOFCard(issuerID, cardID);
			return;
		}else{
			if(cardState==CardAction.suspend){
				// also the tokens must be deleted from the card
				deleteAllNOFTokens(issuerID, cardID);
				status = "suspended";

			}else if(cardState==CardAction.resume){
				status = "active";
			}else{
				// any other action is ignored
				return;
			}

			UpdateBuilder<NOFCardData, Long> updateBuilder = getDbHelper().getNOFCardDao().updateBuilder();
			updateBuilder.updateColumnValue("cardState", status);
			updateBuilder.where().eq("cardID", cardID).and().eq("issuerID", issuerID);


			updateBuilder.update();
		}
	}

	/**
	 * Applies a sales notification to the stored NOF transactions matched by token ID, issuer ID
	 * and ATC, and returns true when at least one row changed. Issuer, token and ATC must all be
	 * non-empty, otherwise nothing is updated and false is returned. getStatus must be non-null,
	 * since equals is called on it.
	 */
	public boolean updateNOFSalesNotification(NOFSalesNotification salesNotification) throws SQLException {

		String blockAuthId = salesNotification.getIssuerID();
		String blockAuthTokenId = salesNotification.getTokenID();
		String cryptoSeq = salesNotification.getATC();
		SdkLog.logDebug(CLASS,"updating sales notification for "+blockAuthId+", "+blockAuthTokenId+", "+cryptoSeq);
		if(blockAuthId!=null&&!blockAuthId.isEmpty()&&blockAuthTokenId!=null&&!blockAuthTokenId.isEmpty()&&cryptoSeq!=null&&!cryptoSeq.isEmpty()) {
			String statusValue = salesNotification.getStatus();

			// get the two components
			DateFormat oldDateFormat = new SimpleDateFormat("yyMMddHHmmss");
			DateFormat newDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

			// The date and time strings are joined and parsed as a two-digit-year timestamp, then
			// written back in the same layout with a four-digit year. SimpleDateFormat places a
			// two-digit year within 80 years before and 20 years after the present. On a parse
			// error the dateTime column is left unchanged.
			String datePortion = salesNotification.getTransDate()+salesNotification.getTransTime();

			String finalTxnDate = null;
			try {
				Date date = oldDateFormat.parse(datePortion);
				finalTxnDate = newDateFormat.format(date);
				SdkLog.logDebug(CLASS,"final txn date time : "+finalTxnDate);
			} catch (ParseException e) {
				SdkLog.logException(CLASS,e);
			}

			UpdateBuilder<NofTransactionData, Long> updateBuilder = getDbHelper().getNOFTransactionDao().updateBuilder();
			// SelectArg binds the merchant name and location as statement parameters, so quotes in
			// them reach the database as data.
			updateBuilder.updateColumnValue("merchantName", new SelectArg(salesNotification.getCardAcceptorName()));
			updateBuilder.updateColumnValue("merchantLocation", new SelectArg(salesNotification.getCardAcceptorLocation()));
			updateBuilder.updateColumnValue("approvalCode", salesNotification.getApprovalCode());
			updateBuilder.updateColumnValue("status", salesNotification.getStatus());
			if (finalTxnDate != null) {
				updateBuilder.updateColumnValue("dateTime", finalTxnDate);
			}
			updateBuilder.updateColumnValue("terminalId", salesNotification.getTerminalID());
			updateBuilder.updateColumnValue("stan", salesNotification.getStan());

			updateBuilder.updateColumnValue("responseCode", salesNotification.getResponseCode());
			// The redemption amount and loyalty provider overwrite the row only when present, so
			// earlier values survive otherwise; the columns above are written from the
			// notification every time.
			if(salesNotification.getRedemptionAmt()!=null&&salesNotification.getRedemptionAmt().length()>0)
				updateBuilder.updateColumnValue("redemptionAmt", salesNotification.getRedemptionAmt());
			if(salesNotification.getLoyaltyProvider()!=null&&salesNotification.getLoyaltyProvider().length()>0)
				updateBuilder.updateColumnValue("loyaltyProvider", salesNotification.getLoyaltyProvider());
			// A REVERSED status may overwrite any row except one that is already REVERSED, so a
			// declined row can still be reversed. Any other status only reaches rows with no
			// status, or with one that is neither REVERSED nor DECLINED, so a later notification
			// cannot undo either of those states. where.and(where, ...) joins the three equality
			// clauses with the nested or.
			if(statusValue.equals("REVERSED")) {

				// add the conditions: status is null or not yet reversed
				Where<NofTransactionData, Long> where = updateBuilder.where().eq("tokenID", salesNotification.getTokenID())
						.and().eq("issuerId", salesNotification.getIssuerID())
						.and().eq("atc", salesNotification.getATC());
				where.and(where, where.or(where.isNull("status"), where.ne("status", "REVERSED")));
			}
			else
			{

				// add the conditions: status is null or neither reversed nor declined
				Where<NofTransactionData, Long> where = updateBuilder.where().eq("tokenID", salesNotification.getTokenID())
						.and().eq("issuerId", salesNotification.getIssuerID())
						.and().eq("atc", salesNotification.getATC());
				where.and(where, where.or(where.isNull("status"), where.and(where.ne("status", "REVERSED"), where.ne("status", "DECLINED"))));
			}
			// Zero updated rows means either no transaction matched the keys or its status blocked
			// the change.
			int numReceived = updateBuilder.update();
			SdkLog.logDebug(CLASS,"updated rows : "+numReceived);
			return numReceived>0;
		}else{
			SdkLog.logDebug(CLASS,"Unable to get required data, check input...");
			return false;
		}
	}

	/**
	 * Writes all mapped columns of the NOF token row whose ID matches the object.
	 */
	public void updateNOFTokenData(NOFTokenData nofTokenData) throws SQLException {
		getDbHelper().getNOFTokenDao().update(nofTokenData);
	}

	/**
	 * Sets uploaded to 1 on every NOF transaction with this card ID, matching on card ID alone.
	 * Other pending rows of the same card, under any issuer, are marked too.
	 */
	public void updateNOFTransactionToUploaded(NofTransactionData transactionData) throws SQLException {

		// mark all transactions of this card as uploaded
		UpdateBuilder<NofTransactionData, Long> updateBuilder = getDbHelper().getNOFTransactionDao().updateBuilder();
		updateBuilder.updateColumnValue("uploaded", 1);

		updateBuilder.where().eq("cardID",transactionData.getCardID());

		updateBuilder.update();
	}

	/**
	 * Plain-table counterpart of updateNOFSalesNotification, with the same key checks, date
	 * conversion and status rules. It returns true when at least one transaction row changed.
	 */
	public boolean updateSalesNotification(SalesNotification salesNotification) throws SQLException {

		String blockAuthId = salesNotification.getIssuerID();
		String blockAuthTokenId = salesNotification.getTokenID();
		String cryptoSeq = salesNotification.getATC();
		SdkLog.logDebug(CLASS,"updating sales notification for "+blockAuthId+", "+blockAuthTokenId+", "+cryptoSeq);
		if(blockAuthId!=null&&!blockAuthId.isEmpty()&&blockAuthTokenId!=null&&!blockAuthTokenId.isEmpty()&&cryptoSeq!=null&&!cryptoSeq.isEmpty()) {
			String statusValue = salesNotification.getStatus();

			// get the two components
			DateFormat oldDateFormat = new SimpleDateFormat("yyMMddHHmmss");
			DateFormat newDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

			// Date and time are joined and reparsed into the four-digit-year layout. A parse
			// failure leaves the stored dateTime unchanged.
			String datePortion = salesNotification.getTransDate()+salesNotification.getTransTime();

			String finalTxnDate = null;
			try {
				Date date = oldDateFormat.parse(datePortion);
				finalTxnDate = newDateFormat.format(date);
				SdkLog.logDebug(CLASS,"final txn date time : "+finalTxnDate);
			} catch (ParseException e) {
				SdkLog.logException(CLASS,e);
			}

			UpdateBuilder<TransactionData, Long> updateBuilder = getDbHelper().getTransactionDao().updateBuilder();
			updateBuilder.updateColumnValue("merchantName", new SelectArg(salesNotification.getCardAcceptorName()));
			updateBuilder.updateColumnValue("merchantLocation", new SelectArg(salesNotification.getCardAcceptorLocation()));
			updateBuilder.updateColumnValue("approvalCode", salesNotification.getApprovalCode());
			updateBuilder.updateColumnValue("status", salesNotification.getStatus());
			if (finalTxnDate != null) {
				updateBuilder.updateColumnValue("dateTime", finalTxnDate);
			}
			updateBuilder.updateColumnValue("terminalId", salesNotification.getTerminalID());
			updateBuilder.updateColumnValue("stan", salesNotification.getStan());

			updateBuilder.updateColumnValue("responseCode", salesNotification.getResponseCode());
			if(salesNotification.getRedemptionAmt()!=null&&salesNotification.getRedemptionAmt().length()>0)
				updateBuilder.updateColumnValue("redemptionAmt", salesNotification.getRedemptionAmt());
			if(salesNotification.getLoyaltyProvider()!=null&&salesNotification.getLoyaltyProvider().length()>0)
				updateBuilder.updateColumnValue("loyaltyProvider", salesNotification.getLoyaltyProvider());
			// REVERSED may replace any status except REVERSED. Other statuses only replace a null
			// status, or one that is neither REVERSED nor DECLINED.
			if(statusValue.equals("REVERSED")) {

				// add the conditions: status is null or not yet reversed
				Where<TransactionData, Long> where = updateBuilder.where().eq("tokenID", salesNotification.getTokenID())
						.and().eq("issuerId", salesNotification.getIssuerID())
						.and().eq("atc", salesNotification.getATC());
				where.and(where, where.or(where.isNull("status"), where.ne("status", "REVERSED")));
			}
			else
			{

				// add the conditions: status is null or neither reversed nor declined
				Where<TransactionData, Long> where = updateBuilder.where().eq("tokenID", salesNotification.getTokenID())
						.and().eq("issuerId", salesNotification.getIssuerID())
						.and().eq("atc", salesNotification.getATC());
				where.and(where, where.or(where.isNull("status"), where.and(where.ne("status", "REVERSED"), where.ne("status", "DECLINED"))));
			}
			// The update count decides the return value; 0 also covers a matching row whose status
			// blocked the change.
			int numReceived = updateBuilder.update();
			SdkLog.logDebug(CLASS,"updated rows : "+numReceived);
			return numReceived>0;
		}else{
			SdkLog.logDebug(CLASS,"Unable to get required data, check input...");
			return false;
		}
	}

	/**
	 * Writes all mapped columns of the token row whose ID matches the object.
	 */
	public void updateTokenData(TokenData tokenData) throws SQLException {
		getDbHelper().getTokenDao().update(tokenData);
	}

	/**
	 * Marks every transaction sharing the given row's card ID as uploaded. Only the card ID of the
	 * argument is used, so rows of other issuers with the same card ID change too.
	 */
	public void updateTransactionToUploaded(TransactionData transactionData) throws SQLException {

		// mark all transactions of this card as uploaded
		UpdateBuilder<TransactionData, Long> updateBuilder = getDbHelper().getTransactionDao().updateBuilder();
		updateBuilder.updateColumnValue("uploaded", 1);

		updateBuilder.where().eq("cardID",transactionData.getCardID());

		updateBuilder.update();
	}



}
