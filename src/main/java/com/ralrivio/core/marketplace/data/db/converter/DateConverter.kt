/*
 * Converts between epoch-millisecond Long values and Date, mapping null to null in both
 * directions.
 */
package com.ralrivio.core.marketplace.data.db.converter

import java.util.Date

class DateConverter {
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    fun dateToTimestamp(date: Date?): Long? {
        return date?.time?.toLong()
    }
}
