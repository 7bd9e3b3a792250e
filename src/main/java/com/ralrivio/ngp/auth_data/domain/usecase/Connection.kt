/*
 * Enumerates the delivery channels, each carrying its lowercase string identifier.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

enum class Connection(val type: String) {
    Sms("sms"), WhatsApp("whatsapp")
    , Email("email")
}
