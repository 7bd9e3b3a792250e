/*
 * Wraps one SharedPreferences store with typed getters and setters for app flags, timestamps,
 * payment choices, cached addresses and config, turning objects into JSON strings with Moshi or
 * Gson. Simple values are delegated properties (BooleanPreference, LongPreference,
 * StringPreference) bound to a key. Other values go through explicit methods that call the store
 * directly. The latest-payment pair stores a PaymentMode code under one key and the serialized
 * payment under another, and getLatestPayment reads the code first to choose whether to parse.
 * clearAll wipes the store after snapshotting a fixed set of keys, then writes that snapshot back.
 * Some writes use commit (synchronous disk write) and others apply (memory at once, disk later).
 */
package com.ralrivio.core.prefs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import timber.log.Timber
import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.ralrivio.core.annotation.Open
import com.ralrivio.core.config.model.GuanceLoggingConfig
import com.ralrivio.core.data.prefs.BooleanPreference
import com.ralrivio.core.data.prefs.LongPreference
import com.ralrivio.core.data.prefs.StringPreference
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.LatLngAddress
import com.ralrivio.core.model.taxi.annotations.RecentlyRefactored
import com.ralrivio.core.model.taxi.insurance.InsuranceDomain
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.util.ifNullOrEmpty
import com.google.gson.Gson

/**
 * Parses data with a lenient Moshi adapter for the reified type. Null input gives null, and any
 * exception thrown while parsing is logged and also gives null, so a caller cannot tell a missing
 * value from malformed JSON.
 */
inline fun <reified Type : Any> Moshi.fromJson(data: String?): Type? {
    return try {
        data?.let {
            // lenient() relaxes JSON syntax checks, so loosely written stored strings can still be
            // read.
            val jsonAdapter: JsonAdapter<Type> = adapter(Type::class.java).lenient()
            jsonAdapter.fromJson(it)
        }
    } catch (ex: Exception) {
        Timber.e(ex)
        null
    }
}

/**
 * Serializes with a strict adapter for the reified type; nothing is caught here, so any
 * serialization error reaches the caller.
 */
inline fun <reified Type : Any> Moshi.toJson(data: Type): String {
    val jsonAdapter: JsonAdapter<Type> = adapter(Type::class.java)
    return jsonAdapter.toJson(data)
}

/**
 * Every accessor shares the one SharedPreferences and Moshi instance given here; Gson, where used,
 * is created fresh on each call.
 */
@Open
class Prefs(
    private val prefs: SharedPreferences,
    private val moshi: Moshi
) : BasePrefs {
    /**
     * Each key string below is the name persisted on the device; renaming one leaves values
     * already stored under the old name unreachable.
     */
    private val calendarSync = "CALENDAR_SYNC"
    private val latestPaymentMode = "LATEST_PAYMENT_MODE"
    private val latestPayment = "LATEST_PAYMENT"

    private val latestStreetHailPaymentMode = "LATEST_STREETHAIL_PAYMENT_MODE"
    private val latestStreetHailPayment = "LATEST_STREETHAIL_PAYMENT"
    private val referredCampaign = "REFERRED_CAMPAIGN"
    private val hasPushedUserToCleverTap = "HAS_PUSHED_USER_TO_CLEVERTAP"
    private val isMapView = "DISPLAY_MAP_VIEW"
    /**
     * setFlatFareSurgeInd deletes this key, when present, each time it writes flatFareSurgeInd.
     */
    private val surgeInd1 = "SURGE_IND_1" // Old key to remove
    private val flatFareSurgeInd = "FLAT_FARE_SURGE_IND"
    private val lastLocationPermission = "LAST_LOCATION_PERMISSION"
    private val hasAskedCameraPermission = "HAS_ASKED_CAMERA_PERMISSION"

    // NETS card
    private val netsDefault = "NETS_DEFAULT"
    /**
     * NETS flags are stored as the strings "1"/"0" via toBinary and read back via isTrue, not as
     * booleans.
     */
    private val netsSelected = "NETS_SELECT"
    /**
     * Expiry month and year are stored as raw strings; their getters return "" when nothing is
     * stored.
     */
    private val netsExpirMonth = "netsExpirMonth"
    private val netsExpirYear = "netsExpirYear"

    // PayLah
    private val payLahUnitId = "UNIT_ID"
    /**
     * PayLah flags are real booleans, unlike the NETS flags above, so the two families cannot
     * share read logic.
     */
    private val payLahDefault = "PAYLAH_DEFAULT"
    private val payLahSelected = "PAYLAH_SELECTED"
    private val payLahPhoneNumber = "PAYLAH_PHONE"

    private val isChuckEnabled = "IS_CHUCK_ENABLED"
    private val lastUpdatedSettingsTime = "LAST_UPDATED_SETTINGS_TIME"
    private val lastUpdatedPaymentListTime = "LAST_UPDATED_PAYMENT_LIST_TIME"
    private val bookingRefId = "BOOKING_REF_ID"
    private val lastAttemptedInAppReview = "LAST_ATTEMPTED_IN_APP_REVIEW"
    private val hasLocationDisclosed = "HAS_LOCATION_DISCLOSED"
    private val hasNotificationDisclosed = "HAS_NOTIFICATION_DISCLOSED"
    private val cardOnFilePaymentMethod = "CARD_ON_FILE_PAYMENT_METHOD"
    private val predictedAddress = "PREDICTED_ADDRESS"
    private val addressByLatLng = "ADDRESS_BY_LAT_LNG"
    private val userInsuranceInfo = "INSURANCE_INFO"
    private val bookARideDeepLink = "BOOK_A_RIDE"
    private val bookARideRefId = "BOOK_A_RIDE_REF_ID"
    private val lastRemindNotificationTime = "LAST_REMIND_NOTIFICATION_PERMISSION_TIME"
    /**
     * The mixed-case spelling is the persisted key and must stay exactly as written to keep
     * reading existing values.
     */
    private val inAppReviewVersion = "In_APP_REVIEW_VERSION"
    private val hasShownCashlessPayment = "HAS_SHOWN_CASHLESS_PAYMENT"
    private val zigBizUserIdKey = "ZIGBIZ_USER_ID"
    private val isZigBizPaymentDefaultKey = "IS_ZIGBIZ_PAYMENT_DEFAULT"
    private val defaultZigBizPaymentIdKey = "DEFAULT_ZIGBIZ_PAYMENT_ID"
    private val isShowedZigBizWelcomeKey = "IS_SHOWED_ZIGBIZ_WELCOME"
    private val termsNConditionsUrlKey = "TERMS_&_CONDITIONS_URL"
    private val privacyPolicyUrlKey = "PRIVACY_POLICY_URL"
    private val customHeaderConfigKey = "CUSTOM_HEADER_CONFIG"
    private val lastAppUpdateEndorsementTimeKey = "LAST_APP_UPDATE_ENDORSEMENT_TIME"
    private val appVersionNumberKey = "APP_VERSION_NUMBER"
    private val LAST_SHOWN_ADVANCE_BOOKING_INTRO_DATE = "LAST_SHOWN_ADVANCE_BOOKING_INTRO_DATE"

    private val lastTimeEnterSGKey = "LAST_TIME_ENTER_SG"
    /**
     * Defaults to 0 when never stored; the exit and geofence-registration times below share that
     * default and none of the three is restored by clearAll.
     */
    var lastTimeEnterSG by LongPreference(prefs, lastTimeEnterSGKey, 0L)

    private val lastTimeExitSGKey = "LAST_TIME_EXIT_SG"
    var lastTimeExitSG by LongPreference(prefs, lastTimeExitSGKey, 0L)

    private val lastTimeGeofenceSGRegisteredKey = "LAST_TIME_GEOFENCE_SG_REGISTERED"
    var lastTimeGeofenceSGRegistered by LongPreference(prefs, lastTimeGeofenceSGRegisteredKey, 0L)

    /**
     * String delegates here default to null, so callers must handle an unset value; DEALS_CART_ID
     * is a literal key with no field of its own.
     */
    var zigBizUserId by StringPreference(prefs, zigBizUserIdKey, null)
    var dealsCartID by StringPreference(prefs, "DEALS_CART_ID", null)
    var privacyPolicyUrl by StringPreference(prefs, privacyPolicyUrlKey, null)
    var termsAndConditionsUrl by StringPreference(prefs, termsNConditionsUrlKey, null)
    var zigBizDefaultID by StringPreference(prefs, defaultZigBizPaymentIdKey, null)
    var isShowedZigBizWelcome by BooleanPreference(prefs, isShowedZigBizWelcomeKey, false)
    var isShowedAirportTransferGuideline by BooleanPreference(prefs, "IS_SHOWED_AIRPORT_TRANSFER_GUIDELINE", false)
    /**
     * Stored under CUSTOM_HEADER_CONFIG, one of the flags clearAll reads first and writes back.
     */
    var shouldShowShopfrontHeaderConfig by BooleanPreference(prefs, customHeaderConfigKey, false)
    var lastAppUpdateEndorsementTime by LongPreference(prefs, lastAppUpdateEndorsementTimeKey, 0L)

    /**
     * Unlike the chat, safety, airport-ride and billing-guide tooltip flags, this one is not
     * restored by clearAll, so it returns to false after a wipe.
     */
    var hasShownAVTooltip by BooleanPreference(prefs, HAS_SHOWN_AV_TOOLTIP, false)

    var hasShownAirPortRideTooltip by BooleanPreference(prefs, HAS_SHOWN_AIRPORT_RIDE_TOOLTIP, false)

    var hasShownCropBillingGuideTooltip by BooleanPreference(prefs, HAS_SHOWN_CROP_BILLING_GUIDE_TOOLTIP, false)

    /**
     * -1 is returned when no time has been stored; clearAll keeps this value and the next two.
     */
    var accountSafetySettingsFirstVisibleMs by LongPreference(
        prefs,
        ACCOUNT_SAFETY_SETTINGS_FIRST_VISIBLE_MS,
        -1L,
    )

    var setPinFirstVisibleMs by LongPreference(
        prefs,
        SET_PIN_FIRST_VISIBLE_MS,
        -1L,
    )

    var trustThisDeviceSafetyItemVisibleMs by LongPreference(
        prefs,
        TRUST_THIS_DEVICE_SAFETY_ITEM_VISIBLE_MS,
        -1L,
    )

    /**
     * Not restored by clearAll, so it reads false again after a wipe.
     */
    var isAcknowledgeForCC: Boolean by BooleanPreference(prefs, IS_ACKNOWLEDGE_FOR_CC, false)

    var prevForceLogoutEnableState by BooleanPreference(prefs, PREV_FORCE_LOGOUT_STATE, false)

    /**
     * The only boolean delegate here that defaults to true; since clearAll does not restore it, a
     * wipe makes it true again.
     */
    var isFirstTimeShowNtaFlow by BooleanPreference(prefs, IS_FIRST_TIME_SHOW_NTA_FLOW, true)

    var hasShownPremiumRideIntro by BooleanPreference(prefs, HAS_SHOWN_PREMIUM_RIDE_INTRO, false)

    /**
     * Not kept by clearAll, so a wipe resets it to false.
     */
    var hasConfigStale by BooleanPreference(prefs, CONFIG_STALE, false)

    /**
     * The NGP mode the app runs in: the remote "ngp_enabled" value last acknowledged (recorded on
     * first read, then on each relaunch that takes a changed value).
     */
    fun isNGPEnabled(): Boolean = prefs.getBoolean(NGP_ENABLED, false)

    /**
     * Tells whether any value was ever written, so a first read can be told apart from a stored
     * false; clearAll does not restore NGP_ENABLED, so this returns false after a wipe.
     */
    fun hasNGPEnabled(): Boolean = prefs.contains(NGP_ENABLED)

    /**
     * apply updates the in-memory value at once and writes to disk later.
     */
    fun setNGPEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(NGP_ENABLED, enabled).apply()
    }

    /**
     * Persisted under PREVIOUS_APP_VERSION_CODE with default ""; isAppJustUpdated and
     * isAppVersionUpgraded compare it with the literal "491", and clearAll keeps it.
     */
    var currentAppVersionCode by StringPreference(prefs, PREVIOUS_APP_VERSION_CODE, "")

    /**
     * clearAll writes this back; a null value passed to putString removes the key, so an unset
     * number stays unset.
     */
    var currentAppVersionNumber by StringPreference(prefs, appVersionNumberKey, null)

    var hasShownChatFeatureTooltip by BooleanPreference(prefs, HAS_SHOWN_CHAT_TOOLTIP, false)

    var hasShownSafetyTooltip by BooleanPreference(prefs, HAS_SHOWN_SAFETY_TOOLTIP, false)

    /**
     * Not kept by clearAll, so a wipe makes it false again.
     */
    var hasMigratedPaymentData by BooleanPreference(prefs, HAS_MIGRATED_PAYMENT_DB, false)

    /**
     * -1 when never stored; not kept by clearAll.
     */
    var lastPaymentsCleanerTriggeredTime by LongPreference(
        prefs,
        LAST_PAYMENTS_CLEANER_TRIGGERED_TIME,
        -1L,
    )

    /**
     * Kept by clearAll, unlike the trust-device dialog and banner times below.
     */
    var lastShownVerifyEmailDialogTime by LongPreference(
        prefs,
        LAST_SHOWN_VERIFY_EMAIL_DIALOG_TIME,
        -1L,
    )

    var lastShownTrustDeviceDialogTime by LongPreference(
        prefs,
        LAST_SHOWN_TRUST_DEVICE_DIALOG_TIME,
        -1L,
    )

    var lastSkippedTrustDevicePaymentBanner by LongPreference(
        prefs,
        LAST_SKIPPED_TRUST_DEVICE_PAYMENT_BANNER,
        -1L,
    )

    var shouldShowNetsRestrictionDialog by BooleanPreference(prefs, SHOULD_SHOW_NETS_RESTRICTION_DIALOG, false)

    /**
     * apply, so the disk write may still be pending when this returns.
     */
    fun askedCameraPermission(done: Boolean) {
        prefs.edit().putBoolean(hasAskedCameraPermission, done).apply()
    }

    /**
     * Removes the cached address with a synchronous commit, and only when the key exists, so
     * nothing is written when there is nothing to remove.
     */
    @SuppressLint("ApplySharedPref")
    fun clearAddressByLatLng() {
        run {
            if (prefs.contains(addressByLatLng)) {
                prefs.edit().remove(addressByLatLng).commit()
            }
        }
    }

    /**
     * Wipes every key, then writes back a snapshot taken first: OTP request data, app version
     * markers, several tooltip and disclosure flags, three safety timestamps, the verify-email
     * dialog time, the what's-new version and every CMS badge timestamp. clear and both restore
     * editors use apply. On Android each apply updates the in-memory map before returning, in call
     * order, so reads right after see the restored values. A key that must survive this wipe has
     * to be read here and put back.
     */
    fun clearAll() {
        // OTP keys are literals with no field. When absent they are read as 0 or "" and written
        // back, so after clearAll these keys exist even if they did not before.
        val lastOtpRequestDateTime = prefs.getLong("LAST_OTP_REQUEST_DATETIME", 0)
        val numOtpRequests = prefs.getInt("NUM_OTP_REQUESTS", 0)
        val lastOtpRequestConnection = prefs.getString("LAST_OTP_REQUEST_CONNECTION", "")
        val lastOtpRequestAccountId = prefs.getString("LAST_OTP_REQUEST_ACCOUNT_ID", "")
        // These local vals shadow the properties of the same name, fixing their values before the
        // clear.
        val currentAppVersionCode = currentAppVersionCode
        val currentAppVersionNumber = currentAppVersionNumber
        val showedZigBizWelcome = isShowedZigBizWelcome
        val hasShownChatFeatureTooltip = hasShownChatFeatureTooltip
        val shouldShowShopfrontHeaderConfig = shouldShowShopfrontHeaderConfig
        val hasShownAirPortRideTooltip = hasShownAirPortRideTooltip
        val hasShownCropBillingGuideTooltip = hasShownCropBillingGuideTooltip
        val hasShownSafetyTooltip = hasShownSafetyTooltip
        val accountSafetySettingsFirstVisibleMs = accountSafetySettingsFirstVisibleMs
        val setPinFirstVisibleMs = setPinFirstVisibleMs
        val trustThisDeviceSafetyItemVisibleMs = trustThisDeviceSafetyItemVisibleMs
        val lastShownVerifyEmailDialogTime = lastShownVerifyEmailDialogTime
        // Read through the getters, so an absent disclosure key is restored as an explicit false.
        val hasNotificationDisclose = hasNotificationDisclose()
        val hasLocationDisclose = hasLocationDisclose()
        // A missing version becomes "", so after clearAll getWhatsNewShownVersion returns ""
        // instead of null.
        val whatsNewShownVersion = getWhatsNewShownVersion() ?: ""
        // Keeps every key with the CMS badge prefix whose value is a Long; a value of another type
        // under that prefix is dropped. E.g. SETTINGS_FIRST_VISIBLE_MS_promo holding 1700
        // survives, one holding a String does not.
        val cmsBadgeRetainedValues = prefs.all
            .filterKeys { it.startsWith(CMS_BADGE_FIRST_VISIBLE_MS_PREFIX) }
            .mapNotNull { (key, value) -> (value as? Long)?.let { key to it } }

        Timber.tag("PREFS_CLEAR").d("PREFS is cleared")
        // The clear is in its own editor, so the puts in the next editor are applied after it and
        // are not erased by it.
        prefs.edit().clear().apply()
        prefs.edit()
            // put back all retained data/values
            .putLong("LAST_OTP_REQUEST_DATETIME", lastOtpRequestDateTime)
            .putInt("NUM_OTP_REQUESTS", numOtpRequests)
            .putString("LAST_OTP_REQUEST_CONNECTION", lastOtpRequestConnection)
            .putString("LAST_OTP_REQUEST_ACCOUNT_ID", lastOtpRequestAccountId)
            .putBoolean(isShowedZigBizWelcomeKey, showedZigBizWelcome)
            .putBoolean(HAS_SHOWN_CHAT_TOOLTIP, hasShownChatFeatureTooltip)
            .putBoolean(customHeaderConfigKey, shouldShowShopfrontHeaderConfig)
            .putBoolean(HAS_SHOWN_SAFETY_TOOLTIP, hasShownSafetyTooltip)
            .putBoolean(HAS_SHOWN_AIRPORT_RIDE_TOOLTIP, hasShownAirPortRideTooltip)
            .putBoolean(HAS_SHOWN_CROP_BILLING_GUIDE_TOOLTIP, hasShownCropBillingGuideTooltip)
            .putString(appVersionNumberKey, currentAppVersionNumber)
            .putString(PREVIOUS_APP_VERSION_CODE, currentAppVersionCode)
            .putLong(ACCOUNT_SAFETY_SETTINGS_FIRST_VISIBLE_MS, accountSafetySettingsFirstVisibleMs)
            .putLong(SET_PIN_FIRST_VISIBLE_MS, setPinFirstVisibleMs)
            .putLong(TRUST_THIS_DEVICE_SAFETY_ITEM_VISIBLE_MS, trustThisDeviceSafetyItemVisibleMs)
            .putLong(LAST_SHOWN_VERIFY_EMAIL_DIALOG_TIME, lastShownVerifyEmailDialogTime)
            .putBoolean(hasNotificationDisclosed, hasNotificationDisclose)
            .putBoolean(hasLocationDisclosed, hasLocationDisclose)
            .putString(WHATS_NEW_SHOWN_VERSION, whatsNewShownVersion)
            .apply()

        // A third editor restores the badge timestamps; with none collected it applies an empty
        // edit that changes nothing.
        prefs.edit().apply {
            cmsBadgeRetainedValues.forEach { (key, value) ->
                putLong(key, value)
            }
        }.apply()
    }

    /**
     * Removes the deep-link flag and its ref id together so a stale id is not left behind.
     */
    fun clearBookARideDeepLink() {
        prefs.edit().remove(bookARideDeepLink).remove(bookARideRefId).apply()
    }

    /**
     * Removes both the mode code and the payment JSON; getLatestPaymentMode then passes -1 to
     * PaymentMode.fromInt.
     */
    fun clearLatestPayment() {
        prefs.edit().remove(latestPaymentMode).remove(latestPayment).apply()
    }

    /**
     * Same as clearLatestPayment but for the street-hail pair of keys.
     */
    fun clearLatestStreethailPayment() {
        prefs.edit().remove(latestStreetHailPaymentMode).remove(latestStreetHailPayment).apply()
    }

    /**
     * Same conditional synchronous removal as clearAddressByLatLng.
     */
    @SuppressLint("ApplySharedPref")
    fun clearPredictedAddress() {
        run {
            if (prefs.contains(predictedAddress)) {
                prefs.edit().remove(predictedAddress).commit()
            }
        }
    }

    /**
     * Gson returns null for a null string, so a missing key gives null; malformed JSON is not
     * caught and throws from here.
     */
    @Suppress("DEPRECATION")
    fun getAddressByLatLng(): LatLngAddress? {
        return Gson().fromJson(
            prefs.getString(addressByLatLng, null),
            LatLngAddress::class.java,
        ) as LatLngAddress?
    }

    /**
     * Returns "" rather than null when unset.
     */
    fun getBookARideBookingRefId(): String = prefs.getString(bookARideRefId, "") ?: ""

    fun getBookingRefId(): String = prefs.getString(bookingRefId, "") ?: ""

    fun getCardOnFilePaymentMethod(): String? = prefs.getString(cardOnFilePaymentMethod, null)

    /**
     * Reads the per-item timestamp under the prefixed key, -1 when none. E.g. cmsItemKey "promo"
     * reads SETTINGS_FIRST_VISIBLE_MS_promo.
     */
    fun getCmsBadgeFirstVisibleMs(cmsItemKey: String): Long =
        prefs.getLong(cmsBadgeFirstVisibleMsKey(cmsItemKey), -1L)

    /**
     * 0 when never stored, so a stored 0 and no value read the same.
     */
    fun getFlatFareSurgeInd(): Int = prefs.getInt(flatFareSurgeInd, 0)

    /**
     * The default "" is not null, so an unset config reaches the adapter as empty input; Moshi
     * throws on that, and the catch logs it and returns null. Reads use a lenient adapter while
     * setGuanceLoggingConfig writes with a strict one.
     */
    override val guanceLoggingConfig: GuanceLoggingConfig? get() {
        val stringConfig = prefs.getString(GUANCE_LOGGING_CONFIG, "")
        return try {
            stringConfig?.let {
                val adapter = moshi.adapter(GuanceLoggingConfig::class.java).lenient()
                adapter.fromJson(stringConfig)
            }
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        }
    }

    /**
     * Null until setInAppReviewed has stored a value.
     */
    fun getInAppReview(): String? = prefs.getString(inAppReviewVersion, null)

    /**
     * 0 when no attempt has been recorded.
     */
    fun getLastAttemptedInAppReview(): Long = prefs.getLong(lastAttemptedInAppReview, 0)

    fun getLastLocationPermission(): String = prefs.getString(lastLocationPermission, "") ?: ""

    fun getLastRemindNotificationTime(): Long = prefs.getLong(lastRemindNotificationTime, 0)

    fun getLastShownAdvanceBookingIntroDate(): String? =
        prefs.getString(LAST_SHOWN_ADVANCE_BOOKING_INTRO_DATE, null)

    /**
     * -1 when never stored, distinct from any real time.
     */
    fun getLastUpdatedPaymentListTime(): Long = prefs.getLong(lastUpdatedPaymentListTime, -1)

    /**
     * -1 when never stored.
     */
    fun getLastUpdatedSettingsTime(): Long = prefs.getLong(lastUpdatedSettingsTime, -1)

    /**
     * Reads the mode code first. For the six listed modes it parses the LATEST_PAYMENT string with
     * a lenient adapter for the base PaymentDomain type. For any other result, including no stored
     * mode, it returns null without reading the string. A parse error is logged and gives null.
     * Which subclass comes back depends on the adapter this Moshi has for PaymentDomain.
     * setLatestPayment writes NETS and PayLah with Gson, so both serializers' field names must
     * stay compatible.
     */
    @Suppress("DEPRECATION")
    @RecentlyRefactored
    fun getLatestPayment(): PaymentDomain? {
        val type: Class<PaymentDomain>
        var prefValue: String?
        var paymentDomain: PaymentDomain? = null
        when (getLatestPaymentMode()) {
            PaymentMode.CabCharge -> {
                type = PaymentDomain::class.java
                // The "" default is not null, so a mode with no payment string reaches the adapter
                // as empty input and ends in the catch as null.
                prefValue = prefs.getString(latestPayment, "")
                paymentDomain = try {
                    val typeAdapter = moshi.adapter(type).lenient()
                    prefValue?.let { typeAdapter.fromJson(it) }
                } catch (exception: Exception) {
                    Timber.e(exception)
                    null
                }
            }
            // CorpBilling is the mode setLatestPayment records for a ZigBizDomain.
            PaymentMode.CorpBilling -> {
                type = PaymentDomain::class.java
                prefValue = prefs.getString(latestPayment, "")
                paymentDomain = try {
                    val typeAdapter = moshi.adapter(type).lenient()
                    prefValue?.let { typeAdapter.fromJson(it) }
                } catch (exception: Exception) {
                    Timber.e(exception)
                    null
                }
            }
            PaymentMode.CreditCard -> {
                type = PaymentDomain::class.java
                prefValue = prefs.getString(latestPayment, "")
                paymentDomain = try {
                    val typeAdapter = moshi.adapter(type).lenient()
                    prefValue?.let { typeAdapter.fromJson(it) }
                } catch (exception: Exception) {
                    Timber.e(exception)
                    null
                }
            }
            PaymentMode.Nets -> {
                type = PaymentDomain::class.java
                prefValue = prefs.getString(latestPayment, "")
                paymentDomain = try {
                    val typeAdapter = moshi.adapter(type).lenient()
                    prefValue?.let { typeAdapter.fromJson(it) }
                } catch (exception: Exception) {
                    Timber.e(exception)
                    null
                }
            }
            PaymentMode.PayLah -> {
                type = PaymentDomain::class.java
                prefValue = prefs.getString(latestPayment, "")
                paymentDomain = try {
                    val typeAdapter = moshi.adapter(type).lenient()
                    prefValue?.let { typeAdapter.fromJson(it) }
                } catch (exception: Exception) {
                    Timber.e(exception)
                    null
                }
            }
            PaymentMode.PayOnboard -> {
                type = PaymentDomain::class.java
                prefValue = prefs.getString(latestPayment, "")
                paymentDomain = try {
                    val typeAdapter = moshi.adapter(type).lenient()
                    prefValue?.let { typeAdapter.fromJson(it) }
                } catch (exception: Exception) {
                    Timber.e(exception)
                    null
                }
            }
            else -> {
            }
        }
        return paymentDomain
    }

    /**
     * Literal key with no field; "" when unset.
     */
    fun getMUID(): String {
        return prefs.getString("key_muid_data", "") ?: ""
    }

    fun getNETSBankName(): String {
        return prefs.getString("KEY_NETS_BANK_NAME", "") ?: ""
    }

    fun getNETSData(): String {
        return prefs.getString("NETS_DATA", "") ?: ""
    }

    /**
     * Any stored value other than exactly "1", including the default "", reads as false.
     */
    fun getNETSDefault(): Boolean {
        // "1" for True
        return isTrue(prefs.getString(netsDefault, ""))
    }

    /**
     * "" when unset; the value is whatever string setNETSExpiryMonth stored.
     */
    fun getNETSExpiryMonth() = prefs.getString(netsExpirMonth, "") ?: ""

    fun getNETSExpiryYear() = prefs.getString(netsExpirYear, "") ?: ""

    fun getNETSMaskedCard() = prefs.getString("KEY_MASKED_CARD_NO", "") ?: ""

    /**
     * Same "1"/"0" string encoding as getNETSDefault, under a literal key.
     */
    fun getNETSRegistrationOK(): Boolean {
        // "1" for True
        return isTrue(prefs.getString("key_registration_ok", ""))
    }

    fun getNETSSelected(): Boolean {
        // "1" for True
        return isTrue(prefs.getString(netsSelected, ""))
    }

    /**
     * PayLah getters fall back to false or "" when their key is absent.
     */
    fun getPayLahDefault() = prefs.getBoolean(payLahDefault, false)
    fun getPayLahPhoneNumber() = prefs.getString(payLahPhoneNumber, "") ?: ""
    fun getPayLahSelected() = prefs.getBoolean(payLahSelected, false)
    fun getPayLahRegister() = prefs.getBoolean("PAYLAH_REGISTER", false)
    /**
     * Both setters use apply, so disk writes may still be pending on return.
     */
    fun setPayLahDefault(isDefault: Boolean) = prefs.edit().putBoolean(payLahDefault, isDefault).apply()
    fun setPayLahSelected(selected: Boolean) = prefs.edit().putBoolean(payLahSelected, selected).apply()

    fun getPayLahUnitId() = prefs.getString(payLahUnitId, "") ?: ""

    /**
     * Null when unset. A parse error is logged and also gives null, so callers see one outcome for
     * missing and unreadable data.
     */
    fun getPendingLinkingPayLahInfo(): PayLahDomain? {
        var paymentDomain: PayLahDomain? = null
        val prefValue = prefs.getString(PAYLAH_PENDING_LINKDING_INFO, null)
        try {
            val typeAdapter = moshi.adapter(PayLahDomain::class.java).lenient()
            paymentDomain = prefValue?.let { typeAdapter.fromJson(it) }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
        return paymentDomain
    }

    /**
     * Same Gson read as getAddressByLatLng: null when absent, and malformed JSON throws.
     */
    @Suppress("DEPRECATION")
    fun getPredictedAddress(): LatLngAddress? {
        return Gson().fromJson(
            prefs.getString(predictedAddress, null),
            LatLngAddress::class.java,
        ) as LatLngAddress?
    }

    fun getReferredCampaign(): String {
        return prefs.getString(referredCampaign, "") ?: ""
    }

    /**
     * The "" default makes Gson return null, which as? turns into a fresh InsuranceDomain(), so
     * this never returns null; malformed JSON still throws.
     */
    fun getUserInsuranceInfo(): InsuranceDomain {
        return Gson().fromJson(
            prefs.getString(userInsuranceInfo, ""),
            InsuranceDomain::class.java,
        ) as? InsuranceDomain ?: InsuranceDomain()
    }

    /**
     * Null only when never set; after clearAll it reads "".
     */
    fun getWhatsNewShownVersion(): String? {
        return prefs.getString(WHATS_NEW_SHOWN_VERSION, null)
    }

    fun hasAskedCameraPermission(): Boolean = prefs.getBoolean(hasAskedCameraPermission, false)

    fun hasLocationDisclose() = prefs.getBoolean(hasLocationDisclosed, false)

    fun hasNotificationDisclose() = prefs.getBoolean(hasNotificationDisclosed, false)

    fun hasPushedUserToCleverTap(): Boolean = prefs.getBoolean(hasPushedUserToCleverTap, false)

    /** The home screen's view: the map until setHomeScreen stores false. */
    fun isMapView(): Boolean = prefs.getBoolean(isMapView, true)

    /**
     * Stores false under DISPLAY_MAP_VIEW, which isMapView reads as the home view.
     */
    fun setHomeScreen() = prefs.edit().putBoolean(isMapView, false).apply()

    fun setMapScreen() = prefs.edit().putBoolean(isMapView, true).apply()

    fun hasShownCashlessPayment(): Boolean = prefs.getBoolean(hasShownCashlessPayment, false)

    /**
     * True for any stored code other than the literal "491", including the default "" when nothing
     * was stored.
     */
    fun isAppJustUpdated(): Boolean = currentAppVersionCode != "491"

    /**
     * Reads the stored code as a number, with empty or non-numeric text ending as 0, and reports
     * an upgrade only when a code was stored and is below 491. E.g. "480" gives true, while "491",
     * "500" or "" give false.
     */
    fun isAppVersionUpgraded(): Boolean {
        val existingVersionCode = currentAppVersionCode.ifNullOrEmpty("0").toIntOrNull() ?: 0
        val currentVersionCode = "491".toIntOrNull() ?: 0
        return existingVersionCode != 0 && currentVersionCode > existingVersionCode
    }

    fun isBookARideDeepLink(): Boolean = prefs.getBoolean(bookARideDeepLink, false)
    fun isCalendarSync() = prefs.getBoolean(calendarSync, false)

    fun isChuckEnabled() = prefs.getBoolean(isChuckEnabled, false)

    /**
     * Commits synchronously, so the JSON is on disk before this returns.
     */
    @SuppressLint("ApplySharedPref")
    fun saveAddressByLatLng(latLangAddress: LatLngAddress) {
        run {
            prefs.edit().putString(addressByLatLng, Gson().toJson(latLangAddress)).commit()
        }
    }

    /**
     * apply, so the disk write happens after return.
     */
    fun saveCardOnFilePaymentMethod(method: String) {
        prefs.edit().putString(cardOnFilePaymentMethod, method).apply()
    }

    @SuppressLint("ApplySharedPref")
    fun savePredictedAddress(latLangAddress: LatLngAddress) {
        run {
            prefs.edit().putString(predictedAddress, Gson().toJson(latLangAddress)).commit()
        }
    }

    fun setBookARideDeepLink(isBookARideDeepLink: Boolean) {
        prefs.edit().putBoolean(bookARideDeepLink, isBookARideDeepLink).apply()
    }

    /**
     * Also copies the id to the book-a-ride key when the deep-link flag is already set, so
     * setBookARideDeepLink(true) has to come first for the copy to happen.
     */
    fun setBookingRefId(refId: String) {
        prefs.edit().putString(bookingRefId, refId).apply()
        if (isBookARideDeepLink()) {
            setBookARideBookingRefId(refId)
        }
    }

    fun setCalendarSync(turnOn: Boolean) {
        prefs.edit().putBoolean(calendarSync, turnOn).apply()
    }

    @SuppressLint("ApplySharedPref")
    fun setChuckEnabled(flag: Boolean) {
        prefs.edit().putBoolean(isChuckEnabled, flag).apply()
    }

    /**
     * Writes under the prefixed key, which clearAll keeps when the value is a Long.
     */
    fun setCmsBadgeFirstVisibleMs(cmsItemKey: String, timestamp: Long) {
        prefs.edit().putLong(cmsBadgeFirstVisibleMsKey(cmsItemKey), timestamp).apply()
    }

    /**
     * Drops the old key if present, then writes the new value in a separate apply; a stored 0
     * reads the same as unset in getFlatFareSurgeInd.
     */
    fun setFlatFareSurgeInd(surgeInd: Int) {
        if (prefs.contains(surgeInd1)) {
            prefs.edit().remove(surgeInd1).apply()
        }

        prefs.edit().putInt(flatFareSurgeInd, surgeInd).apply()
    }

    /**
     * Strict serialization with no catch; the stored JSON is read back by guanceLoggingConfig.
     */
    override fun setGuanceLoggingConfig(config: GuanceLoggingConfig) {
        val adapter = moshi.adapter(GuanceLoggingConfig::class.java)
        val stringConfig = adapter.toJson(config)
        prefs.edit().putString(GUANCE_LOGGING_CONFIG, stringConfig).apply()
    }

    fun setHasShownCashlessPayment(hasShowCashlessPayment: Boolean) {
        prefs.edit().putBoolean(hasShownCashlessPayment, hasShowCashlessPayment).apply()
    }

    /**
     * The stored string is what getInAppReview returns.
     */
    fun setInAppReviewed(value: String) {
        prefs.edit().putString(inAppReviewVersion, value).apply()
    }

    fun setLastAttemptedInAppReview(timestamp: Long) {
        prefs.edit().putLong(lastAttemptedInAppReview, timestamp).apply()
    }

    fun setLastLocationPermission(locationPermission: String) {
        prefs.edit().putString(lastLocationPermission, locationPermission).apply()
    }

    @SuppressLint("ApplySharedPref")
    fun setLastRemindNotificationTime(timestamp: Long) {
        run {
            prefs.edit().putLong(lastRemindNotificationTime, timestamp).commit()
        }
    }

    @SuppressLint("ApplySharedPref")
    fun setLastShownAdvanceBookingIntroDate(date: String) {
        prefs.edit().putString(LAST_SHOWN_ADVANCE_BOOKING_INTRO_DATE, date).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setLastUpdatedPaymentListTime(updatedTime: Long) {
        run {
            prefs.edit().putLong(lastUpdatedPaymentListTime, updatedTime).commit()
        }
    }

    @SuppressLint("ApplySharedPref")
    fun setLastUpdatedSettingsTime(updatedTime: Long) {
        run {
            prefs.edit().putLong(lastUpdatedSettingsTime, updatedTime).commit()
        }
    }

    /**
     * Writes the mode code and the payment JSON under LATEST_PAYMENT_MODE and LATEST_PAYMENT in
     * two separate applies, and getLatestPayment needs both. Cabcharge, ZigBiz, credit card and
     * pay-onboard use a Moshi adapter for the concrete class, while NETS and PayLah use Gson. A
     * ZigBizDomain is recorded as CorpBilling. A subtype matching no branch writes nothing,
     * leaving the previous pair unchanged.
     */
    @RecentlyRefactored
    fun setLatestPayment(paymentDomain: PaymentDomain) {
        when (paymentDomain) {
            is CabchargeDomain -> {
                setLatestPaymentMode(PaymentMode.CabCharge)
                val adapter = moshi.adapter(CabchargeDomain::class.java)
                prefs.edit().putString(latestPayment, adapter.toJson(paymentDomain)).apply()
                Timber.d("Latest payment mode used set as Cabcharge ${paymentDomain.maskCardNo}")
            }
            is ZigBizDomain -> {
                setLatestPaymentMode(PaymentMode.CorpBilling)
                val adapter = moshi.adapter(ZigBizDomain::class.java)
                prefs.edit().putString(latestPayment, adapter.toJson(paymentDomain)).apply()
                Timber.d("Latest payment mode used set as CorpBilling ${paymentDomain.groupId}")
            }
            is CreditCardDomain -> {
                setLatestPaymentMode(PaymentMode.CreditCard)
                val adapter = moshi.adapter(CreditCardDomain::class.java)
                prefs.edit().putString(latestPayment, adapter.toJson(paymentDomain)).apply()
                Timber.d("Latest payment mode used set as Credit Card ${paymentDomain.maskedCardNo}")
            }
            is NetsDomain -> {
                setLatestPaymentMode(PaymentMode.Nets)
                prefs.edit().putString(latestPayment, Gson().toJson(paymentDomain)).apply()
            }
            is PayLahDomain -> {
                setLatestPaymentMode(PaymentMode.PayLah)
                prefs.edit().putString(latestPayment, Gson().toJson(paymentDomain)).apply()
            }
            is PayOnboardDomain -> {
                setLatestPaymentMode(PaymentMode.PayOnboard)
                val adapter = moshi.adapter(PayOnboardDomain::class.java)
                prefs.edit().putString(latestPayment, adapter.toJson(paymentDomain)).apply()
            }
        }
    }

    /**
     * Returns without any change for a payment whose isDefault() holds. Otherwise it pairs mode
     * and JSON as setLatestPayment does, but under the street-hail keys and with Moshi for every
     * type, and a PayOnboardDomain erases both street-hail keys instead of being stored.
     */
    @RecentlyRefactored
    fun setLatestStreetHailPayment(paymentDomain: PaymentDomain) {
        if (paymentDomain.isDefault()) return
        when (paymentDomain) {
            is CabchargeDomain -> {
                setLatestStreetHailPaymentMode(PaymentMode.CabCharge)
                val adapter = moshi.adapter(CabchargeDomain::class.java)
                prefs.edit().putString(latestStreetHailPayment, adapter.toJson(paymentDomain)).apply()
            }
            is ZigBizDomain -> {
                setLatestStreetHailPaymentMode(PaymentMode.CorpBilling)
                val adapter = moshi.adapter(ZigBizDomain::class.java)
                prefs.edit().putString(latestStreetHailPayment, adapter.toJson(paymentDomain)).apply()
            }
            is CreditCardDomain -> {
                setLatestStreetHailPaymentMode(PaymentMode.CreditCard)
                val adapter = moshi.adapter(CreditCardDomain::class.java)
                prefs.edit().putString(latestStreetHailPayment, adapter.toJson(paymentDomain)).apply()
            }
            is NetsDomain -> {
                setLatestStreetHailPaymentMode(PaymentMode.Nets)
                val adapter = moshi.adapter(NetsDomain::class.java)
                prefs.edit().putString(latestStreetHailPayment, adapter.toJson(paymentDomain)).apply()
            }
            is PayLahDomain -> {
                setLatestStreetHailPaymentMode(PaymentMode.PayLah)
                val adapter = moshi.adapter(PayLahDomain::class.java)
                prefs.edit().putString(latestStreetHailPayment, adapter.toJson(paymentDomain)).apply()
            }
            is PayOnboardDomain -> {
                clearLatestStreethailPayment()
            }
        }
    }

    /**
     * Synchronous commit of the location-disclosure flag, which clearAll keeps.
     */
    @SuppressLint("ApplySharedPref")
    fun setLocationDisclosed(flag: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(hasLocationDisclosed, flag).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setMUID(muid: String) {
        run {
            prefs.edit().putString("key_muid_data", muid).commit()
        }
    }

    @SuppressLint("ApplySharedPref")
    fun setNETSBankName(bankName: String) {
        run {
            prefs.edit().putString("KEY_NETS_BANK_NAME", bankName).commit()
        }
    }

    @SuppressLint("ApplySharedPref")
    fun setNETSData(netsData: String) {
        run {
            prefs.edit().putString("NETS_DATA", netsData).commit()
        }
    }

    /**
     * Builds the editor first but commits it last. When disabling, it first sets the selected flag
     * to "0" and clears both latest-payment records through their own editors, whatever method
     * they hold. E.g. setNETSDefault(false) leaves NETS_DEFAULT "0", NETS_SELECT "0" and no latest
     * payment of either kind.
     */
    @SuppressLint("ApplySharedPref")
    fun setNETSDefault(enabled: Boolean) {
        // "1" for True
        val editor = prefs.edit().putString(netsDefault, toBinary(enabled))

        if (!enabled) {
            setNETSSelected(false)
            clearLatestPayment()
            clearLatestStreethailPayment()
        }
        editor.commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setNETSExpiryMonth(month: String) {
        prefs.edit().putString(netsExpirMonth, month).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setNETSExpiryYear(year: String) {
        prefs.edit().putString(netsExpirYear, year).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setNETSMaskedCard(maskedCardNumber: String) {
        prefs.edit().putString("KEY_MASKED_CARD_NO", maskedCardNumber).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setNETSRegistrationOK(registrationOK: Boolean) {
        // "1" for True
        prefs.edit().putString("key_registration_ok", toBinary(registrationOK)).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setNETSSelected(selected: Boolean) {
        // "1" for True
        run {
            prefs.edit().putString(netsSelected, toBinary(selected)).commit()
        }
    }

    /**
     * Synchronous commit of the notification-disclosure flag, which clearAll keeps.
     */
    @SuppressLint("ApplySharedPref")
    fun setNotificationDisclosed(flag: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(hasNotificationDisclosed, flag).commit()
    }

    /**
     * A null argument is serialized, not removed: the adapter gives the JSON text null, which
     * getPendingLinkingPayLahInfo parses back to null.
     */
    fun setPayLahPendingLinkingInfo(payLahDomain: PayLahDomain?) {
        val adapter = moshi.adapter(PayLahDomain::class.java).toJson(payLahDomain)
        prefs.edit().putString(PAYLAH_PENDING_LINKDING_INFO, adapter).apply()
    }

    fun setPushedUserToCleverTap(done: Boolean) {
        prefs.edit().putBoolean(hasPushedUserToCleverTap, done).apply()
    }

    @SuppressLint("ApplySharedPref")
    fun setReferredCampaign(campaign: String) {
        prefs.edit().putString(referredCampaign, campaign).commit()
    }

    /**
     * Written with Gson and read back with Gson by getUserInsuranceInfo.
     */
    fun setUserInsuranceInfo(insuranceEntity: InsuranceDomain) {
        prefs.edit().putString(userInsuranceInfo, Gson().toJson(insuranceEntity)).apply()
    }

    fun setWhatsNewShownVersion(version: String) {
        prefs.edit().putString(WHATS_NEW_SHOWN_VERSION, version).apply()
    }

    /**
     * Joins prefix and item key with no separator. E.g. "promo" gives
     * SETTINGS_FIRST_VISIBLE_MS_promo.
     */
    private fun cmsBadgeFirstVisibleMsKey(cmsItemKey: String) =
        "$CMS_BADGE_FIRST_VISIBLE_MS_PREFIX$cmsItemKey"

    /**
     * -1 when no mode was stored; the mapping from code to PaymentMode is done by
     * PaymentMode.fromInt.
     */
    private fun getLatestPaymentMode(): PaymentMode? {
        val typeCode = prefs.getInt(latestPaymentMode, -1)
        return PaymentMode.fromInt(typeCode)
    }

    /**
     * Only the exact string "1" is true; null, "" and "0" are false.
     */
    private fun isTrue(str: String?): Boolean {
        return str == "1"
    }

    private fun setBookARideBookingRefId(refId: String) {
        prefs.edit().putString(bookARideRefId, refId).apply()
    }

    private fun setLatestPaymentMode(mode: PaymentMode) {
        prefs.edit().putInt(latestPaymentMode, mode.code).apply()
    }

    private fun setLatestStreetHailPaymentMode(mode: PaymentMode) {
        prefs.edit().putInt(latestStreetHailPaymentMode, mode.code).apply()
    }

    /**
     * Inverse of isTrue: true becomes "1", false becomes "0".
     */
    private fun toBinary(flag: Boolean): String {
        return if (flag) "1" else "0"
    }

    /**
     * Key constants; some values are camelCase, such as isFirstTimeShowNtaFlow, and must match the
     * names already stored.
     */
    companion object {
        private const val ACCOUNT_SAFETY_SETTINGS_FIRST_VISIBLE_MS = "ACCOUNT_SAFETY_SETTINGS_FIRST_VISIBLE_MS"
        private const val HAS_SHOWN_AV_TOOLTIP = "HAS_SHOWN_AV_TOOLTIP"
        private const val IS_FIRST_TIME_SHOW_NTA_FLOW = "isFirstTimeShowNtaFlow"
        private const val CONFIG_STALE = "CONFIG_STALE"
        private const val NGP_ENABLED = "NGP_ENABLED"
        private const val PREVIOUS_APP_VERSION_CODE = "PREVIOUS_APP_VERSION_CODE"
        private const val IS_ACKNOWLEDGE_FOR_CC = "IS_ACKNOWLEDGE_FOR_CC"
        private const val GUANCE_LOGGING_CONFIG = "GUANCE_LOGGING_CONFIG"
        private const val PREV_FORCE_LOGOUT_STATE = "PREV_FORCE_LOGOUT_ENABLE_STATE"
        private const val HAS_SHOWN_PREMIUM_RIDE_INTRO = "hasShownPremiumRideIntro"
        private const val HAS_SHOWN_CHAT_TOOLTIP = "HAS_SHOWN_CHAT_TOOLTIP"
        private const val SET_PIN_FIRST_VISIBLE_MS = "SET_PIN_FIRST_VISIBLE_MS"
        private const val PAYLAH_PENDING_LINKDING_INFO = "PAYLAH_PENDING_LINKDING_INFO"
        /**
         * clearAll keeps every key starting with this prefix whose value is a Long, so any other
         * key given this prefix would be kept too.
         */
        private const val CMS_BADGE_FIRST_VISIBLE_MS_PREFIX = "SETTINGS_FIRST_VISIBLE_MS_"
        private const val HAS_SHOWN_AIRPORT_RIDE_TOOLTIP = "HAS_SHOWN_AIRPORT_RIDE_TOOLTIP"
        private const val HAS_SHOWN_CROP_BILLING_GUIDE_TOOLTIP = "HAS_SHOWN_CROP_BILLING_GUIDE_TOOLTIP"
        private const val HAS_SHOWN_SAFETY_TOOLTIP = "HAS_SHOWN_SAFETY_TOOLTIP"
        private const val TRUST_THIS_DEVICE_SAFETY_ITEM_VISIBLE_MS = "TRUST_THIS_DEVICE_SAFETY_ITEM_VISIBLE_MS"
        private const val HAS_MIGRATED_PAYMENT_DB = "HAS_MIGRATED_PAYMENT_DB"
        private const val WHATS_NEW_SHOWN_VERSION = "WHATS_NEW_SHOWN_VERSION"
        private const val LAST_PAYMENTS_CLEANER_TRIGGERED_TIME = "LAST_PAYMENTS_CLEANER_TRIGGERED_TIME"
        private const val LAST_SHOWN_VERIFY_EMAIL_DIALOG_TIME = "LAST_SHOWN_VERIFY_EMAIL_DIALOG_TIME"
        private const val LAST_SHOWN_TRUST_DEVICE_DIALOG_TIME = "LAST_SHOWN_TRUST_DEVICE_DIALOG_TIME"
        private const val LAST_SKIPPED_TRUST_DEVICE_PAYMENT_BANNER = "LAST_SKIPPED_TRUST_DEVICE_PAYMENT_BANNER"
        private const val SHOULD_SHOW_NETS_RESTRICTION_DIALOG = "SHOULD_SHOW_NETS_RESTRICTION_DIALOG"
    }
}
