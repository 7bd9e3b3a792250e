/*
 * Keeps the app's local session and settings state in one SharedPreferences instance, with a typed
 * getter and setter for each value. Each private field holds a key string, and each accessor reads
 * or writes that key with a fixed default, so a missing key reads back as "", "0", 0, 2, -1, false
 * or true depending on the getter. Addresses, insurance info and payments are stored as Gson JSON
 * strings and decoded on read. Payments also store an integer mode next to their JSON, and that
 * mode picks the class to decode into. Some writes use commit(), which writes to disk before
 * returning, and others use apply(), which updates memory at once and writes to disk later.
 */
package com.obsatix.comfort.data.local.prefs

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.obsatix.comfort.data.local.entities.CabchargeEntity
import com.obsatix.comfort.data.local.entities.CreditCardEntity
import com.obsatix.comfort.data.local.entities.LatLngAddress
import com.obsatix.comfort.data.local.entities.NetsEntity
import com.obsatix.comfort.data.local.entities.PaymentEntity
import com.obsatix.comfort.data.local.entities.comfortprotect.InsuranceEntity
import com.obsatix.comfort.data.local.entities.paylah.PayLahEntity
import com.google.gson.Gson
import timber.log.Timber

class Prefs(private val prefs: SharedPreferences) {

    /**
     * These string values are the stored key names, so changing one makes existing installs lose
     * whatever was saved under the old name.
     */
    private val firebaseToken = "FIREBASE_TOKEN"
    private val accessToken = "ACCESS_TOKEN"
    private val refreshToken = "REFRESH_TOKEN"

    private val isMapView = "DISPLAY_MAP_VIEW"

    private val unverifiedMobileNumber = "UNVERIFIED_MOBILE_NUMBER"

    private val unverifiedCountryCode = "UNVERIFIED_COUNTRY_CODE"

    private val verifiedMobileNumber = "VERIFIED_MOBILE_NUMBER"

    private val verifiedCountryCode = "VERIFIED_COUNTRY_CODE"

    private val lastOtpRequestDateTime = "LAST_OTP_REQUEST_DATETIME"

    private val numOtpRequests = "NUM_OTP_REQUESTS"

    private val showCalendarSync = "SHOW_CALENDAR_SYNC"

    private val calendarSync = "CALENDAR_SYNC"

    // Payment modes: 0 other, 2 Cabcharge, 3 credit card, 4 NETS, 5 PayLah
    private val latestPaymentMode = "LATEST_PAYMENT_MODE"

    /**
     * Holds the JSON of the entity whose class is recorded under latestPaymentMode;
     * setLatestPayment writes both keys and clearLatestPayment removes both.
     */
    private val latestPayment = "LATEST_PAYMENT"

    /**
     * Uses the same mode-plus-JSON scheme as latestPaymentMode but for street hail payments, where
     * modes 4 and 5 are also written.
     */
    private val latestStreetHailPaymentMode = "LATEST_STREETHAIL_PAYMENT_MODE"

    private val latestStreetHailPayment = "LATEST_STREETHAIL_PAYMENT"

    private val analyticsUserId = "ANALYTICS_USER_ID"

    private val advertisingId = "ADVERTISING_ID"

    private val referredCampaign = "REFERRED_CAMPAIGN"

    private val hasPushedUserToCleverTap = "HAS_PUSHED_USER_TO_CLEVERTAP"

    /**
     * This class only ever removes this key, in setFlatFareSurgeInd, and never reads or writes it
     * otherwise.
     */
    private val surgeInd1 = "SURGE_IND_1"

    private val flatFareSurgeInd = "FLAT_FARE_SURGE_IND"

    private val lastLocationPermission = "LAST_LOCATION_PERMISSION"

    private val hasAskedCameraPermission = "HAS_ASKED_CAMERA_PERMISSION"

    private val netsDefault = "NETS_DEFAULT"
 private val netsSelected = "NETS_SELECT"
    private val netsExpirMonth = "netsExpirMonth"
    private val netsExpirYear = "netsExpirYear"

    private val payLahUnitId = "UNIT_ID"
    private val payLahRegister = "PAYLAH_REGISTER"
    private val payLahDefault = "PAYLAH_DEFAULT"
    private val payLahSelected = "PAYLAH_SELECTED"
    private val payLahPhoneNumber = "PAYLAH_PHONE"
    private val isChuckEnabled = "IS_CHUCK_ENABLED"

    private val keyPhoneType = "KEY_PHONE_TYPE"
    private val keyPushToken = "KEY_PUSH_TOKEN"
    private val lastUpdatedSettingsTime = "LAST_UPDATED_SETTINGS_TIME"
    private val LAST_UPDATED_PAYMENT_LIST_TIME = "LAST_UPDATED_PAYMENT_LIST_TIME"
    private val bookingRefId = "BOOKING_REF_ID"
    private val lastAttemptedInAppReview = "LAST_ATTEMPTED_IN_APP_REVIEW"
    private val hasLocationDisclosed = "HAS_LOCATION_DISCLOSED"

    private val cardOnFilePaymentMethod = "CARD_ON_FILE_PAYMENT_METHOD"
    private val emailVerificationRequired = "EMAIL_VERIFICATION_REQUIRED"

    private val predictedAddress = "PREDICTED_ADDRESS"
    private val addressByLatLng = "ADDRESS_BY_LAT_LNG"
    private val userInsuranceInfo = "INSURANCE_INFO"
    private val lastUniqueRequestID = "LAST_UNIQUE_REQUEST_ID"

    /**
     * Returns -1 when no street hail mode is stored, which getLatestStreetHailPayment maps to
     * null.
     */
    private fun getLatestStreetHailPaymentMode(): Int {
        return prefs.getInt(latestStreetHailPaymentMode, -1)
    }

    fun askedCameraPermission(asked: Boolean) {
        prefs.edit().putBoolean(hasAskedCameraPermission, asked).apply()
    }

    @SuppressLint("ApplySharedPref")
    fun clearAddressByLatLng() {
        // The contains check skips the edit entirely when the key is absent, so no blocking disk
        // write happens for nothing.
        if (prefs.contains(addressByLatLng)) {
            val editor = prefs.edit().remove(addressByLatLng)

            // commit() writes synchronously, and the lint rule preferring apply() is suppressed
            // above; its boolean success result is ignored here.
            editor.commit()
        }
    }

    /**
     * Wipes every key in the backing preferences file, including tokens, OTP counters and cached
     * payments, not only the keys declared here.
     */
    fun clearAll() {

        prefs.edit().clear().apply()
    }

    fun clearLatestPayment() {
        prefs.edit().remove(latestPaymentMode).remove(latestPayment).apply()
    }

    fun clearLatestStreethailPayment() {
        prefs.edit().remove(latestStreetHailPaymentMode).remove(latestStreetHailPayment).apply()
    }

    fun clearNumOtpRequests() {
        // Stores 0 rather than removing the key; getNumOtpRequests also defaults to 0, so the two
        // states read back the same.
        prefs.edit().putInt(numOtpRequests, 0).apply()
    }

    @SuppressLint("ApplySharedPref")
    fun clearPredictedAddress() {
        // Works the same way as clearAddressByLatLng: the key is removed synchronously only if it
        // is present.
        if (prefs.contains(predictedAddress)) {
            prefs.edit().remove(predictedAddress).commit()
        }
    }

    fun getAccessToken(): String {
        return prefs.getString(accessToken, "") ?: ""
    }

    fun getAddressByLatLng(): LatLngAddress? {
        // With nothing stored, json is null, and Gson's fromJson returns null for null input, so
        // callers get null instead of an exception.
        val json = prefs.getString(addressByLatLng, null)
        return Gson().fromJson(json, LatLngAddress::class.java)
    }

    fun getAdvertisingId(): String {
        return prefs.getString(advertisingId, "") ?: ""
    }

    fun getAnalyticsUserId(): String {
        return prefs.getString(analyticsUserId, "") ?: ""
    }

    fun getBookingRefId(): String {
        return prefs.getString(bookingRefId, "") ?: ""
    }

    fun getCardOnFilePaymentMethod(): String? {
        return prefs.getString(cardOnFilePaymentMethod, null)
    }

    fun getFirebaseToken(): String {
        return prefs.getString(firebaseToken, "") ?: ""
    }

    fun getFlatFareSurgeInd(): Int {
        return prefs.getInt(flatFareSurgeInd, 0)
    }

    fun getLastAttemptedInAppReview(): Long {
        return prefs.getLong(lastAttemptedInAppReview, 0)
    }

    fun getLastLocationPermission(): String {
        return prefs.getString(lastLocationPermission, "") ?: ""
    }

    fun getLastOtpRequestDateTime(): Long {
        return prefs.getLong(lastOtpRequestDateTime, 0)
    }

    fun getLastUniqueRequestID(): String {
        return prefs.getString(lastUniqueRequestID, "") ?: ""
    }

    fun getLastUpdatedPaymentListTime(): Long {
        // Defaults to -1 so that "never recorded" can be told apart from a stored time of 0;
        // getLastUpdatedSettingsTime uses the same sentinel.
        return prefs.getLong(LAST_UPDATED_PAYMENT_LIST_TIME, -1L)
    }

    fun getLastUpdatedSettingsTime(): Long {
        return prefs.getLong(lastUpdatedSettingsTime, -1L)
    }

    fun getLatestPayment(): PaymentEntity? {
        // The stored mode decides which class the JSON is parsed as. For example, after
        // setLatestPayment(creditCard) the mode is 3, so the JSON is decoded as a
        // CreditCardEntity. Mode 0, which setLatestPayment writes for every other entity type, and
        // -1, meaning nothing is stored, both fall to else and return null.
        val paymentMode = prefs.getInt(latestPaymentMode, -1)

        return when (paymentMode) {
            2 -> {
                Gson().fromJson(prefs.getString(latestPayment, ""), CabchargeEntity::class.java)
            }

            3 -> {
                Gson().fromJson(prefs.getString(latestPayment, ""), CreditCardEntity::class.java)
            }

            else -> null
        }
    }

    /**
     * Modes 4 and 5, written by setLatestStreetHailPayment for NETS and PayLah, are decoded as
     * NetsEntity and PayLahEntity; -1 (nothing stored) gives null.
     */
    fun getLatestStreetHailPayment(): PaymentEntity? {
        val paymentMode = getLatestStreetHailPaymentMode()

        // Modes 2 and 3 decode exactly as in getLatestPayment, but read from the street hail keys.
        return when (paymentMode) {
            2 -> {
                Gson().fromJson(prefs.getString(latestStreetHailPayment, ""), CabchargeEntity::class.java)
            }

            3 -> {
                Gson().fromJson(prefs.getString(latestStreetHailPayment, ""), CreditCardEntity::class.java)
            }

            4 -> {
                Gson().fromJson(prefs.getString(latestStreetHailPayment, ""), NetsEntity::class.java)
            }

            5 -> {
                Gson().fromJson(prefs.getString(latestStreetHailPayment, ""), PayLahEntity::class.java)
            }

            else -> null
        }
    }

    fun getNETSDefault(): String {
        return prefs.getString(netsDefault, "") ?: ""
    }

    fun getNETSRegistrationOK(): String {
        // Reads a literal key string rather than one of the fields above, and falls back to "0"
        // when the key is missing or holds null.
        return prefs.getString("key_registration_ok", "0") ?: "0"
    }

    fun getNETSSelected(): String {
        return prefs.getString(netsSelected, "") ?: ""
    }

    fun getNumOtpRequests(): Int {
        return prefs.getInt(numOtpRequests, 0)
    }

    fun getPayLahUnitId(): String {
        return prefs.getString(payLahUnitId, "") ?: ""
    }

    fun getPhoneType(): Int {
        return prefs.getInt(keyPhoneType, 2)
    }

    fun getPredictedAddress(): LatLngAddress? {
        val json = prefs.getString(predictedAddress, null)
        return Gson().fromJson(json, LatLngAddress::class.java)
    }

    fun getPushToken(): String {
        return prefs.getString(keyPushToken, "") ?: ""
    }

    fun getReferredCampaign(): String {
        return prefs.getString(referredCampaign, "") ?: ""
    }

    fun getRefreshToken(): String {
        return prefs.getString(refreshToken, "") ?: ""
    }

    fun getUnverifiedCountryCode(): String {
        return prefs.getString(unverifiedCountryCode, "") ?: ""
    }

    fun getUnverifiedMobileNumber(): String {
        return prefs.getString(unverifiedMobileNumber, "") ?: ""
    }

    fun getUserInsuranceInfo(): InsuranceEntity {
        // If parsing yields null, a default InsuranceEntity() is returned instead, so this getter
        // never returns null to callers.
        return Gson().fromJson(prefs.getString(userInsuranceInfo, ""), InsuranceEntity::class.java)
            ?: InsuranceEntity()
    }

    fun getVerifiedCountryCode(): String {
        return prefs.getString(verifiedCountryCode, "") ?: ""
    }

    fun getVerifiedMobileNumber(): String {
        return prefs.getString(verifiedMobileNumber, "") ?: ""
    }

    fun getnetsExpirMonth(): String {
        return prefs.getString(netsExpirMonth, "") ?: ""
    }

    fun getnetsExpirYear(): String {
        return prefs.getString(netsExpirYear, "") ?: ""
    }

    fun getpayLahDefault(): Boolean {
        return prefs.getBoolean(payLahDefault, false)
    }

    fun getpayLahPhoneNumber(): String {
        return prefs.getString(payLahPhoneNumber, "") ?: ""
    }

    fun getpayLahRegister(): Boolean {
        return prefs.getBoolean(payLahRegister, false)
    }

    fun getpayLahSelected(): Boolean {
        return prefs.getBoolean(payLahSelected, false)
    }

    fun hasAskedCameraPermission(): Boolean {
        return prefs.getBoolean(hasAskedCameraPermission, false)
    }

    fun hasLocationDisclosed(): Boolean {
        return prefs.getBoolean(hasLocationDisclosed, false)
    }

    fun hasPushedUserToCleverTap(): Boolean {
        return prefs.getBoolean(hasPushedUserToCleverTap, false)
    }

    fun incrementNumOtpRequests() {
        // Reads the current count (0 if absent), adds one and writes it back. Starting from
        // nothing, three calls leave 3. Because this is a read-then-write, increments racing from
        // separate threads are not combined atomically.
        prefs.edit().putInt(numOtpRequests, prefs.getInt(numOtpRequests, 0) + 1).apply()
    }

    fun isCalendarSync(): Boolean {
        return prefs.getBoolean(calendarSync, false)
    }

    fun isChuckEnabled(): Boolean {
        return prefs.getBoolean(isChuckEnabled, false)
    }

    fun isEmailVerificationRequired(): Boolean {
        return prefs.getBoolean(emailVerificationRequired, false)
    }

    fun isMapView(): Boolean {
        // Defaults to true, so the map view is shown until setHomeScreen stores false.
        return prefs.getBoolean(isMapView, true)
    }

    @SuppressLint("ApplySharedPref")
    fun saveAddressByLatLng(latLangAddress: LatLngAddress) {
        // Overwrites any earlier cached address. getAddressByLatLng decodes this JSON back into a
        // LatLngAddress.
        prefs.edit().putString(addressByLatLng, Gson().toJson(latLangAddress)).commit()
    }

    fun saveAdvertisingId(id: String) {
        prefs.edit().putString(advertisingId, id).apply()
    }

    fun saveAnalyticsUserId(id: String) {
        prefs.edit().putString(analyticsUserId, id).apply()
    }

    fun saveCardOnFilePaymentMethod(method: String) {
        prefs.edit().putString(cardOnFilePaymentMethod, method).apply()
    }

    fun saveFirebaseToken(firebaseToken: String) {
        prefs.edit().putString(this.firebaseToken, firebaseToken).apply()
    }

    fun saveLastUniqueRequestID(requestID: String) {
        prefs.edit().putString(lastUniqueRequestID, requestID).apply()
    }

    @SuppressLint("ApplySharedPref")
    fun savePredictedAddress(latLangAddress: LatLngAddress) {
        prefs.edit().putString(predictedAddress, Gson().toJson(latLangAddress)).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setAccessToken(token: String) {
        prefs.edit().putString(accessToken, token).commit()
    }

    fun setBookingRefId(refId: String) {
        prefs.edit().putString(bookingRefId, refId).apply()
    }

    fun setCalendarSync(sync: Boolean) {
        prefs.edit().putBoolean(calendarSync, sync).apply()
    }

    @SuppressLint("ApplySharedPref")
    fun setChuckEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(isChuckEnabled, enabled).apply()
    }

    @SuppressLint("ApplySharedPref")
    fun setEmailVerificationRequired(required: Boolean) {
        prefs.edit().putBoolean(emailVerificationRequired, required).commit()
    }

    fun setFlatFareSurgeInd(ind: Int) {
        // Remove the old surge indicator if it is still stored
        if (prefs.contains(surgeInd1)) {
            prefs.edit().remove(surgeInd1).apply()
        }

        // The old indicator is removed and the new one stored in two separate edits, each applied
        // on its own.
        prefs.edit().putInt(flatFareSurgeInd, ind).apply()
    }

    fun setHomeScreen() {
        // The only writers of this flag are setHomeScreen, which stores false, and setMapScreen,
        // which stores true.
        prefs.edit().putBoolean(isMapView, false).apply()
    }

    fun setLastAttemptedInAppReview(time: Long) {
        prefs.edit().putLong(lastAttemptedInAppReview, time).apply()
    }

    fun setLastLocationPermission(locationPermission: String) {
        prefs.edit().putString(lastLocationPermission, locationPermission).apply()
    }

    fun setLastOtpRequestDateTime(dateTime: Long) {
        prefs.edit().putLong(lastOtpRequestDateTime, dateTime).apply()
    }

    @SuppressLint("ApplySharedPref")
    fun setLastUpdatedPaymentListTime(time: Long) {
        prefs.edit().putLong(LAST_UPDATED_PAYMENT_LIST_TIME, time).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setLastUpdatedSettingsTime(time: Long) {
        prefs.edit().putLong(lastUpdatedSettingsTime, time).commit()
    }

    fun setLatestPayment(paymentEntity: PaymentEntity) {
        // The entity's runtime type chooses the mode number: 2 for CabchargeEntity, 3 for
        // CreditCardEntity, 0 otherwise. The mode and the JSON are written in two separate apply()
        // edits, and getLatestPayment relies on the pair matching to pick the decode class.
        when (paymentEntity) {
            is CabchargeEntity -> {
                prefs.edit().putInt(latestPaymentMode, 2).apply()
                prefs.edit().putString(
                    latestPayment,
                    Gson().toJson(paymentEntity)
                ).apply()
                Timber.d("Latest payment mode used set as Cabcharge ${paymentEntity.maskCardNo}")
            }

            is CreditCardEntity -> {
                prefs.edit().putInt(latestPaymentMode, 3).apply()
                prefs.edit().putString(
                    latestPayment,
                    Gson().toJson(paymentEntity)
                ).apply()
                Timber.d("Latest payment mode used set as Credit Card ${paymentEntity.maskedCardNo}")
            }

            else -> {
                // Any other PaymentEntity is still serialized and stored, but under mode 0, which
                // getLatestPayment does not decode.
                prefs.edit().putInt(latestPaymentMode, 0).apply()
                prefs.edit().putString(
                    latestPayment,
                    Gson().toJson(paymentEntity)
                ).apply()
            }
        }
    }

    fun setLatestStreetHailPayment(paymentEntity: PaymentEntity) {
        // Only these four types are matched, and this when statement has no else branch. Any other
        // PaymentEntity writes nothing, so the previously stored mode and JSON stay as they were.
        when (paymentEntity) {
            is CabchargeEntity -> {
                prefs.edit().putInt(latestStreetHailPaymentMode, 2).apply()
                prefs.edit().putString(
                    latestStreetHailPayment,
                    Gson().toJson(paymentEntity)
                ).apply()
            }

            is CreditCardEntity -> {
                prefs.edit().putInt(latestStreetHailPaymentMode, 3).apply()
                prefs.edit().putString(
                    latestStreetHailPayment,
                    Gson().toJson(paymentEntity)
                ).apply()
            }

            is NetsEntity -> {
                // Mode 4 pairs with the NetsEntity branch in getLatestStreetHailPayment, and mode
                // 5 below pairs with the PayLahEntity branch.
                prefs.edit().putInt(latestStreetHailPaymentMode, 4).apply()
                prefs.edit().putString(
                    latestStreetHailPayment,
                    Gson().toJson(paymentEntity)
                ).apply()
            }

            is PayLahEntity -> {
                prefs.edit().putInt(latestStreetHailPaymentMode, 5).apply()
                prefs.edit().putString(
                    latestStreetHailPayment,
                    Gson().toJson(paymentEntity)
                ).apply()
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    fun setLocationDisclosed(disclosed: Boolean) {
        prefs.edit().putBoolean(hasLocationDisclosed, disclosed).commit()
    }

    fun setMapScreen() {
        prefs.edit().putBoolean(isMapView, true).apply()
    }

    @SuppressLint("ApplySharedPref")
    fun setNETSDefault(default: String) {
        prefs.edit().putString(netsDefault, default).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setNETSSelected(selected: String) {
        prefs.edit().putString(netsSelected, selected).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setPayLahUnitId(unitId: String) {
        prefs.edit().putString(payLahUnitId, unitId).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setPhoneType(type: Int) {
        // The getPhoneType reader returns 2 when this has never been called.
        prefs.edit().putInt(keyPhoneType, type).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setPushToken(token: String) {
        prefs.edit().putString(keyPushToken, token).commit()
    }

    fun setPushedUserToCleverTap(pushed: Boolean) {
        prefs.edit().putBoolean(hasPushedUserToCleverTap, pushed).apply()
    }

    @SuppressLint("ApplySharedPref")
    fun setReferredCampaign(campaign: String) {
        prefs.edit().putString(referredCampaign, campaign).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setRefreshToken(token: String) {
        prefs.edit().putString(refreshToken, token).commit()
    }

    fun setUnverifiedCountryCode(countryCode: String) {
        prefs.edit().putString(unverifiedCountryCode, countryCode).apply()
    }

    fun setUnverifiedMobileNumber(mobileNumber: String) {
        prefs.edit().putString(unverifiedMobileNumber, mobileNumber).apply()
    }

    fun setUserInsuranceInfo(insuranceEntity: InsuranceEntity) {
        // Read back by getUserInsuranceInfo, which falls back to a default InsuranceEntity when
        // parsing yields null.
        prefs.edit().putString(userInsuranceInfo, Gson().toJson(insuranceEntity)).apply()
    }

    fun setVerifiedCountryCode(countryCode: String) {
        prefs.edit().putString(verifiedCountryCode, countryCode).apply()
    }

    fun setVerifiedMobileNumber(mobileNumber: String) {
        prefs.edit().putString(verifiedMobileNumber, mobileNumber).apply()
    }

    @SuppressLint("ApplySharedPref")
    fun setnetsExpirMonth(month: String) {
        prefs.edit().putString(netsExpirMonth, month).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setnetsExpirYear(year: String) {
        prefs.edit().putString(netsExpirYear, year).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setpayLahDefault(isDefault: Boolean) {
        // The PayLah flags and phone number are written with commit(), so they are on disk before
        // the setter returns; their getters default to false or "".
        prefs.edit().putBoolean(payLahDefault, isDefault).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setpayLahPhoneNumber(phoneNumber: String) {
        prefs.edit().putString(payLahPhoneNumber, phoneNumber).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setpayLahRegister(register: Boolean) {
        prefs.edit().putBoolean(payLahRegister, register).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setpayLahSelected(selected: Boolean) {
        prefs.edit().putBoolean(payLahSelected, selected).commit()
    }
}
