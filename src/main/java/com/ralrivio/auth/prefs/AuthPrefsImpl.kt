/*
 * Persists authentication and OTP state across two SharedPreferences stores, a plain one and an
 * encrypted one. Tokens, the verified mobile number and push tokens go through getActivePrefs,
 * which picks the plain store while migrationHelper reports a migration in progress and the
 * encrypted store otherwise. All other values stay in the plain store. migrateSensitivePrefsData
 * moves the keys in migratedPrefKeys from plain to encrypted storage. Writing ngpAccessToken also
 * refreshes the cached userId decoded from the token, which userIdNgp reads back with the token as
 * fallback.
 */
package com.ralrivio.auth.prefs

import android.content.SharedPreferences
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.data.prefs.BooleanPreference
import com.ralrivio.core.data.prefs.StringPreference
import com.ralrivio.core.prefs.EncryptedPrefsMigrationHelper
import com.ralrivio.core.util.extension.decodeJwt
import com.ralrivio.core.util.isNotNullOrEmpty
import timber.log.Timber

class AuthPrefsImpl(
    private val prefs: SharedPreferences,
    private val encryptedPrefs: SharedPreferences,
    private val migrationHelper: EncryptedPrefsMigrationHelper,
) : AuthPrefs {

    override var deviceDeleteToken: String? by StringPreference(prefs, "DEVICE_DELETE_TOKEN", null)

    /**
     * The delegate is created once with whichever store getActivePrefs returns at construction, so
     * USER_ID stays in that store even if the migration state changes later.
     */
    private var userId by StringPreference(getActivePrefs(), "USER_ID", "")

    override var wipeDataOnNextReEntry: Boolean by BooleanPreference(prefs, "WIPE_DATA_ON_NEXT_REENTRY", false)

    override var isPendingPaymentSync: Boolean by BooleanPreference(prefs, "PENDING_PAYMENT_SYNC", false)

    companion object {
        // Keys moved to the encrypted store; keys not listed here, such as VERIFIED_COUNTRY_CODE,
        // are never moved out of the plain store by migration.
        private val migratedPrefKeys = listOf(
            "VERIFIED_MOBILE_NUMBER",
            "ACCESS_TOKEN",
            "REFRESH_TOKEN",
            "PUSH_TOKEN",
            "ODRD_TOKEN",
            "NGP_ACCESS_TOKEN",
            "NGP_REFRESH_TOKEN",
            "LAST_UPLOADED_PUSH_TOKEN",
        )
    }

    override fun migrateSensitivePrefsData() =
        with(encryptedPrefs.edit()) {
            // Only non-empty values are copied, so a key that is absent or empty in the plain
            // store leaves any existing encrypted value untouched.
            migratedPrefKeys.forEach { key ->
                val value = prefs.getString(key, "")
                if (value.isNotNullOrEmpty()) {
                    Timber.tag("MigrateSensitivePrefs").d("Migrate: $key")
                    putString(key, value)
                }
            }
            // commit is synchronous; if the encrypted write fails, the removal below is skipped
            // and the plain copies are kept so no value is lost.
            if (!commit()) return@with

            // Removes every listed key, including ones that were empty and therefore not copied.
            with(prefs.edit()) {
                migratedPrefKeys.forEach { key ->
                    remove(key)
                }
                apply()
            }
        }

    private fun getActivePrefs(): SharedPreferences {
        return if (migrationHelper.isMigrating) {
            Timber.tag("MigrateSensitivePrefs").d("Migrating to encrypted prefs")
            prefs
        } else {
            encryptedPrefs
        }
    }

    /**
     * A null token is treated as empty, and any decoding exception yields an empty id instead of
     * propagating.
     */
    private fun decodeUserIdFromToken(accessToken: String?): String {
        return try {
            accessToken.orEmpty().decodeJwt("userId")
        } catch (e: Exception) {
            ""
        }
    }

    override var verifiedCountryCode: String
        get() = prefs.getString("VERIFIED_COUNTRY_CODE", "").orEmpty()
        set(countryCode) = prefs.edit().putString("VERIFIED_COUNTRY_CODE", countryCode).apply()

    override var verifiedMobileNumber: String
        get() = getActivePrefs().getString("VERIFIED_MOBILE_NUMBER", "").orEmpty()
        set(mobileNumber) = getActivePrefs().edit().putString("VERIFIED_MOBILE_NUMBER", mobileNumber).apply()

    override var unverifiedCountryCode: String
        get() = prefs.getString("UNVERIFIED_COUNTRY_CODE", "").orEmpty()
        set(countryCode) = prefs.edit().putString("UNVERIFIED_COUNTRY_CODE", countryCode).apply()

    override var unverifiedMobileNumber: String
        get() = prefs.getString("UNVERIFIED_MOBILE_NUMBER", "").orEmpty()
        set(mobileNumber) = prefs.edit().putString("UNVERIFIED_MOBILE_NUMBER", mobileNumber).apply()

    override var ngpAccessToken: String?
        get() = getActivePrefs().getString("NGP_ACCESS_TOKEN", null)
        set(value) {
            with(getActivePrefs().edit()) {
                putString("NGP_ACCESS_TOKEN", value)
                commit() // Persist immediately
            }
            // Runs on every write, so clearing or replacing the token also replaces the cached id,
            // and an undecodable token stores an empty id.
            userId = decodeUserIdFromToken(value)
        }

    override var ngpRefreshToken: String?
        get() = getActivePrefs().getString("NGP_REFRESH_TOKEN", null)
        set(value) {
            with(getActivePrefs().edit()) {
                putString("NGP_REFRESH_TOKEN", value)
                commit() // Persist immediately
            }
        }

    override var odrdToken: String
        get() = getActivePrefs().getString("ODRD_TOKEN", "").orEmpty()
        set(odrdToken) = getActivePrefs().edit().putString("ODRD_TOKEN", odrdToken).apply()

    override fun savePushToken(token: String) {
        getActivePrefs().edit().putString("PUSH_TOKEN", token).commit()
    }

    override var otpMaxReq: Int
        get() = prefs.getInt("OTP_MAX_REQUEST", 0)
        set(maxReq) = prefs.edit().putInt("OTP_MAX_REQUEST", maxReq).apply()

    override var otpMaxReqTimeInMin: Int
        get() = prefs.getInt("OTP_MAX_REQ_TIMEOUT_MIN", 0)
        set(timeOut) = prefs.edit().putInt("OTP_MAX_REQ_TIMEOUT_MIN", timeOut).apply()

    override var otpTimeoutInMin: Int
        get() = prefs.getInt("OTP_TIMEOUT_MIN", 0)
        set(timeOut) = prefs.edit().putInt("OTP_TIMEOUT_MIN", timeOut).apply()

    override var otpTimeoutInSec: Int
        get() = prefs.getInt("OTP_TIMEOUT_SEC", 0)
        set(timeOut) = prefs.edit().putInt("OTP_TIMEOUT_SEC", timeOut).apply()

    override var lastOtpRequestAccountId: String
        get() = prefs.getString("LAST_OTP_REQUEST_ACCOUNT_ID", "").orEmpty()
        set(accountId) {
            prefs.edit().putString("LAST_OTP_REQUEST_ACCOUNT_ID", accountId).apply()
        }

    override var lastOtpRequestConnection: String
        get() = prefs.getString("LAST_OTP_REQUEST_CONNECTION", "").orEmpty()
        set(connection) {
            prefs.edit().putString("LAST_OTP_REQUEST_CONNECTION", connection).apply()
        }

    override var lastOtpRequestDateTime: Long
        get() = prefs.getLong("LAST_OTP_REQUEST_DATETIME", 0)
        set(otpRequestDateTime) {
            prefs.edit().putLong("LAST_OTP_REQUEST_DATETIME", otpRequestDateTime).apply()
        }

    /**
     * Read-modify-write on the plain store: a stored 2 becomes 3, and a missing value starts from
     * 0 and becomes 1.
     */
    override fun incrementNumOtpRequests() {
        prefs
            .edit()
            .putInt("NUM_OTP_REQUESTS", prefs.getInt("NUM_OTP_REQUESTS", 0) + 1)
            .apply()
    }

    override fun clearNumOtpRequests() =
        prefs.edit().putInt("NUM_OTP_REQUESTS", 0).apply()

    /**
     * Writes empty strings instead of removing the keys, so both tokens then read as empty rather
     * than null and isUserLoggedIn becomes false; OTP counters and push tokens are left as they
     * are.
     */
    override fun clearAll(){
        userId = ""
        ngpAccessToken = ""
        ngpRefreshToken = ""
    }

    override var isEmailVerificationRequired: Boolean
        get() = prefs.getBoolean("EMAIL_VERIFICATION_REQUIRED", false)
        set(flag) {
            // Uses commit, so the flag is written synchronously before the setter returns.
            prefs
                .edit()
                .putBoolean("EMAIL_VERIFICATION_REQUIRED", flag)
                .commit()
        }

    override var phoneType: Int
        get() = prefs.getInt("KEY_PHONE_TYPE", 2)
        set(phoneType) = prefs.edit().putInt("KEY_PHONE_TYPE", phoneType).apply()

    override fun resetOtpRequestCounting() {
        // 0 is the same value lastOtpRequestDateTime returns when nothing is stored.
        lastOtpRequestDateTime = 0
        clearNumOtpRequests()
    }

    override fun saveNewEditEmail(email: String) {
        prefs.edit().putString("NEW_EDIT_EMAIL", email).apply()
    }

    /**
     * An absent PUSH_TOKEN yields NO_TOKEN for bookings and an empty string otherwise; the elvis
     * applies the same default if getString still returns null.
     */
    override fun getPushToken(forBooking: Boolean) =
        getActivePrefs().getString("PUSH_TOKEN", if (forBooking) "NO_TOKEN" else "")
            ?: if (forBooking) "NO_TOKEN" else ""

    override fun getLastUploadedPushToken(): String =
        getActivePrefs().getString("LAST_UPLOADED_PUSH_TOKEN", "").orEmpty()

    override fun saveLastUploadedPushToken(token: String) {
        getActivePrefs().edit().putString("LAST_UPLOADED_PUSH_TOKEN", token).apply()
    }

    override val newEditEmail: String
        get() = prefs.getString("NEW_EDIT_EMAIL", "").orEmpty()

    override val numOtpRequests: Int
        get() = prefs.getInt("NUM_OTP_REQUESTS", 0)

    override val isTheUserLogin: Boolean
        get() {
            // Stricter than isUserLoggedIn: the token must be non-blank and both verified country
            // code and mobile number must be present.
            return ngpAccessToken?.isNotBlank() == true
                    && verifiedCountryCode.isNotEmpty() && verifiedMobileNumber.isNotEmpty()
        }

    override val isUserLoggedIn: Boolean
        get() = ngpAccessToken.isNullOrEmpty().not()

    /**
     * Prefers the cached id and falls back to decoding the current token, which gives an empty id
     * when no token is stored.
     */
    override val userIdNgp: String
        get() = userId.takeIf { it.isNotNullOrEmpty() } ?: decodeUserIdFromToken(ngpAccessToken)

    @Deprecated("")
    override val analyticsUserId: String
        get() = userIdNgp

}
