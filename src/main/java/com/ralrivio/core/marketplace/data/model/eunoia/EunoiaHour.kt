/*
 * Holds a weekday's opening window as time strings and resolves each one to a LocalDateTime on the
 * current date.
 */
package com.ralrivio.core.marketplace.data.model.eunoia

import java.io.Serializable

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EunoiaHour(
    val dayOfWeek: String,
    val startTime: String,
    val endTime: String
):Serializable{
    /**
     * Fixed at construction and excluded from equals; startTime such as "09:30" must parse as an
     * ISO time, or construction throws.
     */
    val startDateTime:LocalDateTime = LocalDateTime.parse(DateTimeFormatter.ofPattern("yyyy-MM-dd").format(LocalDateTime.now())+"T"+ startTime)
    val endDateTime:LocalDateTime = LocalDateTime.parse(DateTimeFormatter.ofPattern("yyyy-MM-dd").format(LocalDateTime.now())+"T"+ endTime)
}
