/*
 * Ties each security prompt to its wire string, and toString returns that string instead of the
 * enum name.
 */
package com.ralrivio.ngp.common_data.domain

enum class SecurityPromptKey(val key: String) {
    AddEmail("ADD_EMAIL"),
    VerifyEmail("EMAIL_VERIFICATION"),
    TrustThisDevice("DEVICE_TRUST"),
    PaymentSecurityBanner("PAYMENT_SECURITY_BANNER"),
    Default("DEFAULT");

    override fun toString(): String {
        return key
    }

    companion object {
        /**
         * Matching is exact and case-sensitive. An unmatched string such as "add_email" yields
         * Default rather than throwing.
         */
        fun fromKey(key: String): SecurityPromptKey {
            return entries.firstOrNull {
                it.key == key
            } ?: Default
        }
    }
}
