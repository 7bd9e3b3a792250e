/*
 * Null passes straight through in both directions, and text must be in ISO offset date-time form
 * with an explicit offset.
 */
package com.ralrivio.ngp.promo_data.mapper

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Converts OffsetDateTime values to and from their String form.
 */
object DateTypeConverters {
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    @JvmStatic
    fun fromOffsetDateTime(date: OffsetDateTime?): String? = date?.format(formatter)
    @JvmStatic
    fun toOffsetDateTime(value: String?): OffsetDateTime? = value?.let { formatter.parse(it, OffsetDateTime.FROM) }
}
