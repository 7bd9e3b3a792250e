/*
 * Room type converters that store OffsetDateTime as ISO offset date-time text and parse it back;
 * null maps to null in both directions.
 */
package com.ralrivio.taxi_data.local.entities

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

object DateTypeConverters {
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    @JvmStatic
    fun fromOffsetDateTime(date: OffsetDateTime?): String? {
        return date?.format(formatter)
    }

    @JvmStatic
    fun toOffsetDateTime(value: String?): OffsetDateTime? {
        return value?.let {
            // This return leaves the whole function from inside the lambda. Malformed text throws
            // DateTimeParseException.
            return formatter.parse(it, OffsetDateTime::from)
        }
    }
}
