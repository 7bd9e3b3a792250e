package com.ralrivio.ngp.promo_data.mapper

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Converts OffsetDateTime values to and from their String form.
 */
object DateTypeConverters {
    /**
     * Both conversions use this single formatter, so anything written by fromOffsetDateTime reads
     * back with the same pattern.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter.o
    @JvmStatic
    fun fromOffsetDateTime(date: OffsetDateTime?): String? = date?.n(formatter)
    /**
     * A null input gives null output; a string that cannot be parsed throws.
     */
    @JvmStatic
    fun toOffsetDateTime(value: String?): OffsetDateTime? = value?.let { formatter.i(it, OffsetDateTime::o) }
}
