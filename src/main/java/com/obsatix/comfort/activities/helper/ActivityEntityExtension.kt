/*
 * Derives display values from an ActivityEntity: its type checks, the car pickup timestamp, the
 * formatted booking date, and the list item status and type. Timestamps are parsed by shared
 * formatters that are created lazily and set to UTC. The pattern without milliseconds is tried
 * first, then the pattern with milliseconds. If both fail, the error is logged through Timber and
 * the result falls back to 0 or an empty string. Statuses are mapped from raw strings in two ways:
 * getItemStatus uses the fee paid recorded on the entity, and getItemStatusWithFee uses an
 * outstanding-fee flag passed by the caller.
 */
package com.obsatix.comfort.activities.helper

import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItemStatus
import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItemType
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ActivityServiceType
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.activity_data.repository.entity.ActivityEntity

import java.text.SimpleDateFormat
import java.util.Locale

import timber.log.Timber

fun ActivityEntity.isCar(): Boolean = this.type == ActivityServiceType.ACTIVITY_TYPE_CAR.getKey()

fun ActivityEntity.isAutonomousVehicle(): Boolean = this.type == ActivityServiceType.ACTIVITY_TYPE_AV.getKey()

/**
 * Only car activities give a real time; AV and every other type return 0.
 */
fun ActivityEntity.getPickUpTimeMillis(): Long {
    return try {
        when {
            this.type == ActivityServiceType.ACTIVITY_TYPE_CAR.getKey() -> {
                try {
                    // SimpleDateFormat.parse throws when the text does not fit the pattern.
                    // "2026-01-27T11:30:00.123Z" fails here because a '.' appears where the 'Z' is
                    // expected, so it is parsed again by the millisecond pattern. If that also
                    // throws, the outer catch logs and returns 0.
                    getIsoParser().parse(this.data?.ajPickUpTime.orEmpty())?.time ?: 0L
                } catch (e: Exception) {
                    getIsoMillisParser().parse(this.data?.ajPickUpTime.orEmpty())?.time ?: 0L
                }
            }

            else -> 0L
        }
    } catch (e: Exception) {
        Timber.e(e)
        0L
    }
}

/**
 * Gets formatted booking date/time for display based on activity type.
 * Returns date in format "27 Jan 2026, 11:30" or empty string if no booking date is available.
 */
fun ActivityEntity.getBookingDateDisplay(): String {
    // Only car and AV activities read bookingDt; any other type returns an empty string at once.
    val bookingDt =
        when {
            this.type == ActivityServiceType.ACTIVITY_TYPE_CAR.getKey() -> this.data?.bookingDt
            this.type == ActivityServiceType.ACTIVITY_TYPE_AV.getKey() -> this.data?.bookingDt
            else -> null
        }

    if (bookingDt == null) return ""

    return try {
        when {
            this.type == ActivityServiceType.ACTIVITY_TYPE_CAR.getKey() -> {
                try {
                    // The parsed instant is shown in the device's default time zone, because the
                    // display formatter sets none. "2026-01-27T11:30:00Z" therefore reads "27 Jan
                    // 2026, 11:30" only on a device set to UTC.
                    reformatDate(bookingDt, getIsoParser(), getDisplayFormatter())
                } catch (e: Exception) {
                    reformatDate(bookingDt, getIsoMillisParser(), getDisplayFormatter())
                }
            }

            this.type == ActivityServiceType.ACTIVITY_TYPE_AV.getKey() -> {
                try {
                    reformatDate(bookingDt, getIsoParser(), getDisplayFormatter())
                } catch (e: Exception) {
                    reformatDate(bookingDt, getIsoMillisParser(), getDisplayFormatter())
                }
            }

            else -> ""
        }
    } catch (e: Exception) {
        // This is reached when both patterns fail. The error is logged and the display falls back
        // to an empty string.
        Timber.e(e)
        ""
    }
}

/**
 * Parses date string and formats it to display format.
 */
private fun reformatDate(
    dateString: String,
    parser: SimpleDateFormat,
    formatter: SimpleDateFormat,
): String =
    parser.parse(dateString)?.let { date ->
        formatter.format(date)
    }.orEmpty()

// Formats are created on first use and then reused.
private val isoMillisFormatter by lazy { createIsoMillisFormat() }
/**
 * A lazy value is initialised under a lock by default, so each formatter is built only once and
 * then shared by every call.
 */
private val isoFormatter by lazy { createIsoFormat() }
@get:JvmName("displayFormatterValue")
private val displayFormatter by lazy { createDisplayFormat() }

/**
 * Gets cached ISO 8601 date parsers for reuse across multiple parsing operations.
 * [getIsoParser] parses times without milliseconds, [getIsoMillisParser] times with milliseconds.
 */
private fun getIsoParser(): SimpleDateFormat = isoFormatter

private fun getIsoMillisParser(): SimpleDateFormat = isoMillisFormatter

/**
 * Gets cached display date formatter for reuse across multiple formatting operations.
 * Memoized for performance - created only once per class loader.
 */
private fun getDisplayFormatter(): SimpleDateFormat = displayFormatter

/**
 * Creates SimpleDateFormat for ISO8601 date parsing with milliseconds and 'Z' suffix.
 */
private fun createIsoMillisFormat(): SimpleDateFormat =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
        // UTC is set because the pattern matches 'Z' as a plain letter and does not read it as a
        // time zone.
        timeZone = java.util.TimeZone.getTimeZone("UTC")
    }

/**
 * Creates SimpleDateFormat for ISO8601 date parsing with 'Z' suffix and no milliseconds.
 */
private fun createIsoFormat(): SimpleDateFormat =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
        timeZone = java.util.TimeZone.getTimeZone("UTC")
    }

/**
 * Creates SimpleDateFormat for display date formatting (e.g., "31 Dec 2024, 10:00").
 */
private fun createDisplayFormat(): SimpleDateFormat =
    SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault())

/**
 * For "Cancelled" and "No Show", a positive recorded fee picks the fee-coloured variant. "Failed"
 * is shown as grey cancelled, and an unrecognised status gives EMPTY.
 */
fun ActivityEntity.getItemStatus(): CdgZigActivityItemStatus =
    when (this.status) {
        "Cancelled" ->
            if (this.hasAvPaidFee()) {
                CdgZigActivityItemStatus.CANCELLED
            } else {
                CdgZigActivityItemStatus.CANCELLED_GREY
            }

        "No Show" ->
            if (this.hasAvPaidFee()) {
                CdgZigActivityItemStatus.NO_SHOW_RED
            } else {
                CdgZigActivityItemStatus.NO_SHOW
            }

        "Completed" -> CdgZigActivityItemStatus.COMPLETED

        "Pending" -> CdgZigActivityItemStatus.PENDING

        "Confirmed" -> CdgZigActivityItemStatus.CONFIRMED

        "Failed" -> CdgZigActivityItemStatus.CANCELLED_GREY

        else -> CdgZigActivityItemStatus.EMPTY
    }

/**
 * Uses payment.finalAmount when it is positive and otherwise avFare. A finalAmount of 0 with an
 * avFare of 12 gives true. The activity type is not checked.
 */
fun ActivityEntity.hasAvPaidFee(): Boolean {
    val amount =
        this.data
            ?.payment
            ?.finalAmount
            ?.amount
            ?.takeIf { it > 0 }
            ?: this.data
                ?.avFare
                ?.amount
                ?.takeIf { it > 0 }

    return amount.orZero() > 0
}

/**
 * Unlike getItemStatus, any status not listed here, including "Cancelled" and "Failed", falls to
 * cancelled, coloured by the caller's fee flag. "Pending" on an ADVANCE trip is shown as
 * BOOKING_RECEIVED.
 */
fun ActivityEntity.getItemStatusWithFee(hasOutstandingFee: Boolean): CdgZigActivityItemStatus =
    when (this.status) {
        "No driver" -> CdgZigActivityItemStatus.NO_DRIVER

        "No Show" ->
            if (hasOutstandingFee) {
                CdgZigActivityItemStatus.NO_SHOW_RED
            } else {
                CdgZigActivityItemStatus.NO_SHOW
            }

        "Completed" -> CdgZigActivityItemStatus.COMPLETED

        "Pending" ->
            if (this.data?.tripType == "ADVANCE") {
                CdgZigActivityItemStatus.BOOKING_RECEIVED
            } else {
                CdgZigActivityItemStatus.PENDING
            }

        "Confirmed" -> CdgZigActivityItemStatus.CONFIRMED

        "Scheduled" -> CdgZigActivityItemStatus.SCHEDULED

        else ->
            if (hasOutstandingFee) {
                CdgZigActivityItemStatus.CANCELLED
            } else {
                CdgZigActivityItemStatus.CANCELLED_GREY
            }
    }

/**
 * Any type that is not AV defaults to CAR, so shouldShowItem applies its car rule to unknown types
 * too.
 */
fun ActivityEntity.getItemType(): CdgZigActivityItemType =
    when {
        this.type == ActivityServiceType.ACTIVITY_TYPE_CAR.getKey() -> CdgZigActivityItemType.CAR
        this.type == ActivityServiceType.ACTIVITY_TYPE_AV.getKey() -> CdgZigActivityItemType.AUTONOMOUS_VEHICLE
        else -> CdgZigActivityItemType.CAR
    }
