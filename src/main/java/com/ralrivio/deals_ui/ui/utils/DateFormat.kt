package com.ralrivio.deals_ui.ui.utils

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A deal's or voucher's date as the deals screens show it ("15 Dec 2026", in the device's zone), from the
 * ISO instant the deals store sends; text that is no such instant is shown as it came.
 */
fun formatDate(date: String): String =
    runCatching {
        DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH).withZone(ZoneId.systemDefault())
            .format(Instant.parse(date))
    }.getOrDefault(date)

@JvmName("formatDateOf")
fun String.formatDate(): String = formatDate(this)
