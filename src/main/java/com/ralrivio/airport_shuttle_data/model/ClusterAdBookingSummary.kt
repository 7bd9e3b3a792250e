/*
 * Holds a shuttle booking summary that Moshi reads from JSON, plus two client-side values that
 * Moshi skips, and can be passed between Android components as a Parcelable. The three format
 * methods turn raw server strings into display text. Each one parses with a fixed US-locale
 * pattern and then reformats the value. On any parse failure it logs the exception through Timber
 * and returns an empty string instead of throwing, so callers must handle "" as the failure
 * result.
 */
package com.ralrivio.airport_shuttle_data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import timber.log.Timber

/**
 * @param estimatedDropOffTime in Time format "HH:mm:ss"
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ClusterAdBookingSummary(
    @Json(name = "CustomerInfo")
    val customerInfo: CustomerInfo,
    @Json(name = "DropOffLocation")
    val dropOffLocation: Location,
    @Json(name = "EstimatedDropOffTime")
    val estimatedDropOffTime: String,
    @Json(name = "IsPaymentDisabled")
    val isPaymentDisabled: Boolean,
    @Json(name = "NumberOfBaggages")
    val numberOfBaggages: Int,
    @Json(name = "NumberOfPax")
    val numberOfPax: Int,
    @Json(name = "PickupDateTime")
    val pickupDateTime: String,
    @Json(name = "PickupLocation")
    val pickupLocation: Location,
    @Json(name = "TicketDate")
    val ticketDate: String,
    @Json(name = "TotalPaymentAndTaxes")
    val totalPaymentAndTaxes: TotalPaymentAndTaxes,

    //Add Data that not from Response
    @Json(ignore = true)
    val bookingRefReg: String = "",
    @Json(ignore = true)
    val promoCode: String? = null,
): CommonData(), Parcelable {
    /**
     * Seconds are cut off, not rounded, so "07:05:59" becomes "07:05". Blank or malformed input
     * gives "".
     */
    fun formatEstimatedDropOffTime(): String {
        //format 19:44:00 to 19:44
        val outputFormatter = DateTimeFormatter.ofPattern("HH:mm")
        return try {
            val locale = Locale.US
            val inputFormatter = DateTimeFormatter.ofPattern("HH:mm:ss", locale)
            // The output formatter gets the US locale here, so the result does not depend on the
            // device locale.
            LocalTime.parse(this.estimatedDropOffTime, inputFormatter).format(outputFormatter.withLocale(locale))
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    /**
     * Keeps only the time of day from a full date-time string, so "…T23:30:00Z" gives "23:30". The
     * 'Z' is matched as literal text, so no time-zone conversion is applied.
     */
    fun formatPickupDateTime(): String {
        val outputFormatter = DateTimeFormatter.ofPattern("HH:mm")
        return try {
            val locale = Locale.US
            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", locale)
            // The date part must still be present and valid for the pattern to match, even though
            // LocalTime keeps only the hour and minute fields.
            LocalTime.parse(this.pickupDateTime, inputFormatter).format(outputFormatter.withLocale(locale))
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    /**
     * Day and month names always come out in English because the output formatter is given
     * Locale.US.
     */
    fun formatTicketDate() : String {
        // 2024-04-29 -> Mon, 29 Apr 2024
        val outputFormatter = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy")
        return try {
            val locale = Locale.US
            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale)
            LocalDate.parse(this.ticketDate, inputFormatter).format(outputFormatter.withLocale(locale))
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }
}
