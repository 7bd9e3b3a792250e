/*
 * Decides which log entries may be sent, using a GuanceLoggingConfig that starts from built-in
 * defaults. A config saved in preferences replaces those defaults at construction, and a config
 * passed later through applyConfig replaces the current one and is saved. shouldLog applies its
 * rules in a fixed order: ignored throwable types, then blacklisted keywords, then a pass for
 * warnings and errors, then the tag whitelist.
 */
package com.obsatix.comfort.util.timber

import com.ralrivio.core.config.model.GuanceLoggingConfig
import com.ralrivio.core.prefs.BasePrefs

class FTLogHelper(private val prefs: BasePrefs) {

    /**
     * Holds the current rules, which only applyConfig can replace.
     */
    var config: GuanceLoggingConfig = GuanceLoggingConfig(
        blackListedKeywords = BLACK_LISTED_KEYWORDS,
        errorCodeRegex = "response(Code)?\\s*([=:])\\s*[1-9]",
        ignoredThrowableClassNames = IGNORED_THROWABLES,
        whiteListedTags = WHITE_LISTED_TAGS,
    )
        private set

    init {
        prefs.guanceLoggingConfig?.let {
            // shouldOverride is false, so a config read from preferences is not written back to
            // them.
            applyConfig(config = it, shouldOverride = false)
        }
    }

    fun shouldLog(tag: String?, message: String?, throwable: Throwable?, isErrorLogs: Boolean): Boolean {
        val ignoredThrowable = config.ignoredThrowableClassNames
            ?.firstOrNull {
                // A throwable matches by its full class name or its simple name, so
                // java.net.UnknownHostException matches the entry "UnknownHostException". A null
                // throwable never matches.
                it == (throwable?.javaClass?.name ?: return@firstOrNull false) ||
                        it == throwable.javaClass.simpleName
            }

        if (ignoredThrowable != null) {
            return false
        }

        // Blank keywords are skipped. Any other keyword found anywhere in the tag or the message,
        // ignoring case, drops the entry.
        val isIgnoredTag = config.blackListedKeywords.any { keyword ->
            keyword.isNotBlank() && (tag?.contains(
                other = keyword,
                ignoreCase = true
            ) == true || message?.contains(other = keyword, ignoreCase = true) == true)
        }

        if (isIgnoredTag) {
            return false
        } else if (isErrorLogs) {
            return true
        }

        return when {
            // An empty whitelist lets every remaining entry through. Otherwise the tag must
            // contain an entry, ignoring case, so a null tag is dropped.
            config.whiteListedTags.isEmpty() -> true
            config.whiteListedTags.isNotEmpty() -> config.whiteListedTags.any {
                tag?.contains(other = it, ignoreCase = true) == true
            }
            else -> false
        }
    }

    fun applyConfig(config: GuanceLoggingConfig, shouldOverride: Boolean = true) {
        // A config that fails isValid is ignored, and the current rules stay in place.
        if (config.isValid()) {
            this.config = config
            if (shouldOverride) {
                prefs.setGuanceLoggingConfig(config)
            }
        }
    }

    companion object {
        /**
         * These are matched as case-insensitive substrings of the tag or the message, so
         * "Cancellation" also catches any tag that contains it.
         */
        private val BLACK_LISTED_KEYWORDS = listOf(
            "bookingFlow", "ActiveBookingFlow", "BaseBookingViewModel", "OdrdAuthTokenFactoryImpl",
            "ActiveBookingViewModel", "IncomingPayload", "CCWV", "CommonFunction", "ComfortApplication",
            "ManagePaymentFragment", "NETSFROMMAIN", "ActiveBookingFragment", "authenticate", "ThermalStatus",
            "SplashFragment", "SplashViewModel", "TokenMigration", "Benchmark", "BrickLog", "MessageHandling",
            "IncomingPayload", "SearchingFlow", "RegisterCardOnFileFragment", "RegisterCardOnFileViewModel", "NOF_SDK_ENV",
            "NOFContextSET", "ROOT_ALERT", "POLLING_AJ_STATUS", "OdrdSDK", "MigrateSensitivePrefs",
            "ForceLogout", "PaymentMigration", "TestTag", "AddCreditCard", "Cancellation",
            "RemoteConfigUpdate", "UnsupportedBrowser", "PaymentsCleaner", "EncryptedPrefsRecovery", "PaymentDebug",
            "AVWebViewTag", "AccountSafetyTag", "GooglePayTag", "ContentfulDataTag", "DriverTippingTag",
            "WelcomeSG"
        )

        private val IGNORED_THROWABLES = listOf(
            "CancellationException",
            "NoConnectivityException",
            "NoInternetException",
            "NetworkException",
            "NoSuchEndPointException",
            "UnknownHostException",
            "TestException",
            "EOFException",
        )

        /**
         * With the defaults, logs below warning level are sent only when their tag contains
         * "cancelled".
         */
        private val WHITE_LISTED_TAGS = listOf(
            "cancelled",
        )
    }
}
