/*
 * Manages the cards stored on the device: it looks up card records and their key counts by issuer,
 * card and token ID, tracks which card is the default, and changes card state. The single instance
 * must be created with initialize before getInstance is called; getInstance throws until then.
 * Most lookups turn database failures into null, 0, -1 or false instead of throwing, so callers
 * cannot tell a failure from an empty result. Making a card the default needs at least one stored
 * key; otherwise a key download is queued and an exception is thrown. State changes are written to
 * the database first, then reported to the server in the background when a handler is set.
 */
package com.quamera.nofsdk.core;

import android.content.Context;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.DBNotInitialisedException;
import com.zalnovex.nets.hcesdk.exception.InvalidTokenException;
import com.zalnovex.nets.hcesdk.exception.NoActiveCardException;
import com.zalnovex.nets.hcesdk.exception.NoMoreTokenException;
import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.nets.hcesdk.model.Card;
import com.zalnovex.nets.hcesdk.model.CardAction;
import com.zalnovex.nets.hcesdk.model.NofCard;
import com.zalnovex.nets.hcesdk.model.Token;
import com.zalnovex.nets.hcesdk.model.Transaction;
import com.zalnovex.nets.hcesdk.orm.DB;
import com.zalnovex.nets.hcesdk.orm.SystemParam;
import com.zalnovex.nets.hcesdk.orm.database.CardData;
import com.zalnovex.nets.hcesdk.orm.database.NOFCardData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CardService {

    /**
     * Failure codes passed to StatusCallback.failure; updateCardState uses NO_CARD_FOUND and
     * STATE_UNCHANGED.
     */
    public static final int STATE_UNCHANGED = 3;
    /**
     * The first initialize call sets this; getInstance throws while it is still null.
     */
    public static CardService SINGLETON;
    public static final int GENERAL_ERROR = 1;
    public static final int NO_CARD_FOUND = 2;
    /**
     * Group key for the card-to-issuer pairs read and written through PrefsUtils.
     */
    private static String CARD_ISSUER_MAP = "CARD_ISSUER_MAP";
    public Context context;
    private static String LOGTAG = "com.quamera.nofsdk.o.o";

    static String getLogTag() {
        return LOGTAG;
    }

    /**
     * Loads the default card's record from the issuer, card and token IDs held in SystemParam.
     * Returns null when no default is set, when the database is not ready or fails, or when no
     * record matches.
     */
    private CardData getDefaultCardFromParam() {
        try {
            String[] defaultCardInfo = SystemParam.getDefaultCard();
            if (defaultCardInfo == null) {
                return null;
            }
            return DB.getInstance().getCard(defaultCardInfo[0], defaultCardInfo[1], defaultCardInfo[2]);
        } catch (DBNotInitialisedException | SQLException e) {
            return null;
        }
    }

    public static CardService getInstance() throws ServiceNotInitializedException {

        if (SINGLETON == null) {

            throw new ServiceNotInitializedException();

        } else {

            return SINGLETON;

        }
    }


    /**
     * Only the first call creates the instance; later calls ignore their context and return the
     * same object.
     */
    public static CardService initialize(Context context) {

        if (SINGLETON == null) {

            SINGLETON = new CardService(context);

        }

        return SINGLETON;
    }

    public CardService(Context context) {

        this.context = context;

    }

    /**
     * True only when a default card exists, its state is "active" in any letter case, and it has
     * at least one stored key.
     */
    public boolean activeCardValidForProcessing() {

        CardData cardData = getDefaultCardFromParam();

        if (cardData == null) {

            SdkLog.logError(LOGTAG, "card data is null");
            return false;
        }

        String cardState = cardData.getCardState();

        if (cardState == null) {
            SdkLog.logError(LOGTAG, "No card state");
            return false;
        }

        boolean hasKeys = false;

        if (!cardState.equalsIgnoreCase("active")) {

            SdkLog.logError(LOGTAG, "card data is not active");
            return false;
        }

        try {

            // For example, 0 keys gives false and 3 gives true; a database error also gives false.
            int noOfKeys = DB.getInstance().getNoOfKeys(cardData.getIssuerID(), cardData.getCardID(), cardData.getTokenID());

            hasKeys = (noOfKeys >= 1);

        } catch (DBNotInitialisedException | SQLException e) {

            hasKeys = false;
        }

        return hasKeys;
    }

    /**
     * Gets the current active card.
     *
     * @throws NoActiveCardException
     */
    public Token getActiveCard() throws NoActiveCardException {

        // Returns only the three IDs and checks neither state nor keys, unlike
        // activeCardValidForProcessing.
        CardData cardData = getDefaultCardFromParam();
        if (cardData == null) {
            throw new NoActiveCardException();
        }
        Token token = new Token();
        token.setIssuerID(cardData.getIssuerID());
        token.setCardID(cardData.getCardID());
        token.setTokenID(cardData.getTokenID());
        return token;
    }

    /**
     * Returns all cards bound.
     */
    public List<Card> getAllCards() {

        // Gives null on any database failure but an empty list when no cards are stored.
        try {

            List<CardData> cards = DB.getInstance().getAllCards();

            if (cards == null) {
                return null;
            }

            ArrayList<Card> sdkCards = new ArrayList<>();

            for (CardData card : cards) {
                sdkCards.add(new Card(card));
            }

            return sdkCards;

        } catch (SQLException e) {

            SdkLog.logError(LOGTAG, "SQL Exception " + e.getMessage());

            return null;

        } catch (DBNotInitialisedException e) {

            SdkLog.logError(LOGTAG, "DB Not initialised exception");

            return null;
        }
    }

    /**
     * A missing record and a database failure both return null, so callers cannot tell them apart.
     */
    public Card getCard(Token token) throws InvalidTokenException {

        if (token == null) {
            throw new InvalidTokenException();
        }
        CardData cardData;
        Card card = null;
        try {
            cardData = DB.getInstance().getCard(token.getIssuerID(), token.getCardID(), token.getTokenID());

            if (cardData == null) {
                return null;
            }
            card = new Card(cardData);
        } catch (SQLException | DBNotInitialisedException ignored) {
        }

        return card;
    }

    /**
     * Returns 0 when the card is missing, the lookup fails, or the stored count is not positive;
     * for example, a stored -5 gives 0 and 10 gives 10.
     */
    public int getDefaultNumTokensPerDownload(Token token) throws InvalidTokenException {

        if (token == null) {
            throw new InvalidTokenException();
        }

        CardData cardData;

        try {

            cardData = DB.getInstance().getCard(token.getIssuerID(), token.getCardID(), token.getTokenID());

            if (cardData == null) {
                return 0;
            }

        } catch (SQLException | DBNotInitialisedException e) {
            return 0;
        }

        int numberOfTokenPerDownload = cardData.getNumberOfTokenPerDownload();

        if (numberOfTokenPerDownload > 0) {

            return numberOfTokenPerDownload;
        }

        return 0;
    }

    /**
     * Reads the issuer saved for this card by setCardIssuerMap.
     */
    public String getIssuerOfCard(String cardID) {

        return PrefsUtils.getString2(context, CARD_ISSUER_MAP, cardID);
    }

    public void setCardIssuerMap(String cardID, String issuerID) {

        PrefsUtils.putString2(context, CARD_ISSUER_MAP, cardID, issuerID);

    }

    /**
     * Returns -1 on any database error, so that an error is not mistaken for a real count of 0.
     */
    public int getTokenKeysCount(String issuerID, String cardID, String tokenID) {

        try {

            return DB.getInstance().getNoOfKeys(issuerID, cardID, tokenID);

        } catch (DBNotInitialisedException e) {

            SdkLog.logError(LOGTAG, "DB not initialised");

        } catch (SQLException sqle) {

            SdkLog.logError(LOGTAG, "SQL Excepion");

        }
        return -1;

    }

    /**
     * The card must exist, be "active", and hold stored keys before it becomes the default; each
     * other case throws.
     */
    public void setActiveCard(Token token) throws SQLException, DBNotInitialisedException, NoMoreTokenException, NoActiveCardException {

        if (token == null) {
            throw new NoActiveCardException();
        }


        // The key count is read before the null check, so both queries run even for an unknown
        // token.
        CardData cardData = DB.getInstance().getCard(token.getIssuerID(), token.getCardID(), token.getTokenID());
        int noOfTokenKeys = DB.getInstance().getNoOfKeys(token.getIssuerID(), token.getCardID(), token.getTokenID());

        if (cardData == null) {

            throw new NoActiveCardException();
        }

        if (!cardData.getCardState().equalsIgnoreCase("active")) {

            throw new NoActiveCardException();
        }


        // Only this branch changes the stored default card; when no keys are left, the previous
        // default stays.
        if (noOfTokenKeys > 0) {

            SystemParam.setDefaultCard(token.getIssuerID(), token.getCardID(), token.getTokenID());

        } else {
            //Trigger token download

            String jobName = KeyReplenisher.class.getName();
            // The replenisher is built from the card record before it is queued.
            KeyReplenisher replenisher = new KeyReplenisher(cardData, null);
            // pendingJobs is changed while holding the HousekeepScheduler class lock, and the job
            // is keyed by KeyReplenisher's class name.
            synchronized (HousekeepScheduler.class) {
                HousekeepScheduler.pendingJobs.put(jobName, replenisher);
            }

            // Housekeeping starts with a listener that ignores completion. The exception comes
            // afterwards, so the download is queued even though the call fails.
            HousekeepScheduler.performHousekeep2(new NoOpListener());

            throw new NoMoreTokenException();
        }
    }


    /**
     * Update card state.
     *
     * @param issuerID  The issuer ID.
     * @param cardId    The card ID.
     * @param tokenID   The token ID.
     * @param loginID   The login ID.
     * @param state     The state to be set to.
     * @param callback  Receives the result of the update.
     */
    public void updateCardState(String issuerID, String cardId, String tokenID, String loginID, CardAction state,
                                StatusCallback callback) throws DBNotInitialisedException, SQLException {

        // This early exit passes an empty string to failure, while the later failures pass int
        // codes.
        if (issuerID == null || cardId == null) {

            SdkLog.logDebug(LOGTAG, "issuer or cardID is null");

            callback.failure("");

            return;
        }

        CardData cardData = DB.getInstance().getCard(issuerID, cardId, tokenID);

        if (cardData == null) {

            SdkLog.logDebug(LOGTAG, "cardData is null");

            // Passes code 2, NO_CARD_FOUND.
            callback.failure(NO_CARD_FOUND);

            return;
        }

        SdkLog.logDebug(LOGTAG, "card state: " + cardData.getCardState());
        // Resuming a card that is already active, or suspending one already suspended, reports
        // code 3 and writes nothing. Any other pair, such as suspend on an active card, goes on to
        // the update.
        if (cardData.getCardState().equalsIgnoreCase("active") && state == CardAction.resume) {

            callback.failure(STATE_UNCHANGED);

            return;
        }

        if (cardData.getCardState().equalsIgnoreCase("suspended") && state == CardAction.suspend) {

            callback.failure(STATE_UNCHANGED);

            return;
        }

        // The status update is keyed by issuer and card ID only, without the token ID.
        DB.getInstance().updateCardStatus(state, issuerID, cardId);

        // The server is told only when a handler is set. The task runs in the background, and its
        // result is only logged.
        if (NetspayManager.ServiceHolder.handler != null) {
            new LifecycleNotifyTask(issuerID, cardId, loginID, state).execute();
        }
        // Success is reported right after the database write and does not wait for the
        // notification.
        callback.success("00");
    }

    /**
     * Returns null for a null or empty issuer and for any database error.
     */
    public ArrayList<Transaction> getAllTransactions(String issuerId, int appfID) {

        if (issuerId == null || issuerId.isEmpty()) {
            return null;
        }
        try {
            return DB.getInstance().getAllTransactions(issuerId, appfID);

        } catch (DBNotInitialisedException e) {

            SdkLog.logError(LOGTAG, "DB not initialised");

        } catch (SQLException sqle) {

            SdkLog.logError(LOGTAG, "SQL Exception");

        }
        return null;
    }

    /**
     * Same as the issuer-filtered version but covers every issuer; returns null on a database
     * error.
     */
    public ArrayList<Transaction> getAllTransactions(int appfID) {

        try {
            return DB.getInstance().getAllTransactions(appfID);

        } catch (DBNotInitialisedException e) {

            SdkLog.logError(LOGTAG, "DB not initialised");

        } catch (SQLException sqle) {

            SdkLog.logError(LOGTAG, "SQL Exception");

        }
        return null;
    }

    /**
     * Returns null when either ID is null or the database fails; otherwise it wraps whatever
     * record the lookup returned.
     */
    public NofCard getNofCard(String issuerId, String issuerAppId) {
        NofCard nofcard;
        if (issuerId == null || issuerAppId == null)
            return null;

        try {
            NOFCardData nofCardData = DB.getInstance().getNOFCard(issuerId, issuerAppId);

            nofcard = new NofCard(nofCardData);

        } catch (SQLException sqle) {
            nofcard = null;
        } catch (DBNotInitialisedException dbe) {
            nofcard = null;
        }
        return nofcard;
    }

    /**
     * Looks up by issuer app ID alone, with the same null handling as the two-argument version.
     */
    public NofCard getNofCard(String issuerAppId) {
        NofCard nofcard;
        if (issuerAppId == null)
            return null;

        try {
            NOFCardData nofCardData = DB.getInstance().getNOFCard(issuerAppId);

            nofcard = new NofCard(nofCardData);

        } catch (SQLException sqle) {
            nofcard = null;
        } catch (DBNotInitialisedException dbe) {
            nofcard = null;

        }
        return nofcard;
    }

}
