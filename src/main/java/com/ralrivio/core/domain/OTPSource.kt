/*
 * Lists the channels for sending one-time codes, with display labels and parsing by name.
 */
package com.ralrivio.core.domain

import com.ralrivio.core.extensions.equalsIgnoreCase

enum class OTPSource {
    SMS,
    WHATSAPP,
    EMAIL,
    ;

    val readableText: String
        get() = when (this) {
            SMS -> "SMS"
            WHATSAPP -> "WhatsApp"
            EMAIL -> "Email"
        }

    val isWApp: Boolean
        get() = this == WHATSAPP

    val isSMS: Boolean
        get() = this == SMS

    companion object {
        /**
         * Matches entry names ignoring case, so "whatsapp" gives WHATSAPP; text that matches no
         * entry gives null.
         */
        fun parse(channel: String?): OTPSource? =
            entries.firstOrNull { it.name equalsIgnoreCase channel }
    }
}
