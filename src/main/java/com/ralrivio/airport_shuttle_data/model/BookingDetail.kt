/*
 * Holds a booking read by Moshi from capitalised JSON keys, plus helpers that turn its fields into
 * display strings. Fare and charge prefer the without-coupon figures when they are positive and
 * otherwise fall back to paymentInfo. They give null when neither is present. Pickup and drop-off
 * times come from the bus details once busNumber is non-blank, and from the booking's own fields
 * otherwise. Every date and time passes through two private helpers that parse in US locale and
 * return an empty string instead of throwing on bad input.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import timber.log.Timber

@JsonClass(generateAdapter = true)
data class BookingDetail(
	@Json(name = "BookingID") val bookingId: String,
	@Json(name = "BookingDateTime") val bookingDateTime: String,
	@Json(name = "NoOfPax") val noOfPax: Int,
	@Json(name = "NoOfBaggages") val noOfBaggage: Int,
	@Json(name = "PickUpLocation") val pickUpLocation: Location,
	@Json(name = "DropOffLocation") val dropOffLocation: Location,
	@Json(name = "PickupDateTime") val pickupDateTime: String,
	@Json(name = "EstimatedDropOffTime") val estimatedDropOffTime: String,
	@Json(name = "TicketDate") val ticketDate: String,
	@Json(name = "BookingStatus") val bookingStatus: String,
	@Json(name = "TripStatus") val tripStatus: String,
	@Json(name = "BusDetailList") val busDetailList: BusDetailList,
	@Json(name = "PaymentInfo") val paymentInfo: PaymentInfo?,
	@Json(name = "PaymentInfoWithoutCoupon") val paymentInfoWithoutCoupon: PaymentInfoWithoutCoupon?,
	@Json(name = "CardDetails") val cardDetail: CardDetail
): CommonData() {

	/**
	 * With a without-coupon amount of 0.0 and a paymentInfo amount of 12.5, the result is 12.5.
	 * With a without-coupon amount of 15.0, the result is 15.0. Zero or negative counts as unset.
	 */
	fun getTotalFare(): Double? {
		return if (paymentInfoWithoutCoupon != null && paymentInfoWithoutCoupon.amount > 0.0) {
			paymentInfoWithoutCoupon.amount
		} else {
			paymentInfo?.amount
		}
	}

	/**
	 * Uses the same selection rule as getTotalFare, applied to amountBeforeTax.
	 */
	fun getTotalCharge(): Double? {
		return if (paymentInfoWithoutCoupon != null && paymentInfoWithoutCoupon.amountBeforeTax > 0.0) {
			paymentInfoWithoutCoupon.amountBeforeTax
		} else {
			paymentInfo?.amountBeforeTax
		}
	}

	fun getPNRCode() = "CC-${bookingId}"

	fun getFormattedTicketDate(): String {
		// Turns a yyyy-MM-dd string into weekday, day, abbreviated month and year. Any other shape
		// yields "".
		return fromStringToLocalDate(ticketDate,"yyyy-MM-dd", "EEE, dd MMM yyyy")
	}

	/**
	 * Pads to two digits: 3 becomes "03" and 12 stays "12". Values of 100 or more are left as they
	 * are.
	 */
	fun getNoOfPax() = noOfPax.toString().padStart(2, '0')

	fun getNoOfBaggage() = noOfBaggage.toString().padStart(2, '0')

	fun getFormattedPickupTime(): String {
		// A blank or whitespace-only busNumber selects pickupDateTime as a full timestamp. The Z
		// is matched as a literal, so the time is not shifted to any zone.
		return if (busDetailList.busNumber.trim().isEmpty()) {
			fromStringToLocalTime(pickupDateTime,"yyyy-MM-dd'T'HH:mm:ss'Z'", "HH:mm")
		} else {
			fromStringToLocalTime(busDetailList.estimatedPickupTime,"HH:mm:ss", "HH:mm")
		}
	}

	fun getFormattedDropOffTime(): String {
		return if (busDetailList.busNumber.trim().isEmpty()) {
			// This fallback expects estimatedDropOffTime as HH:mm:ss only. A full timestamp here
			// fails to parse and gives "".
			fromStringToLocalTime(estimatedDropOffTime,"HH:mm:ss", "HH:mm")
		} else {
			fromStringToLocalTime(busDetailList.estimatedDropOffTime,"HH:mm:ss", "HH:mm")
		}
	}

	// Parses a date in US locale and reformats it; logs and returns "" on failure
	private fun fromStringToLocalDate(value: String, inputPattern: String, outputPattern: String): String {
		// This is built outside the try, so an invalid outputPattern would throw to the caller.
		// The US locale is applied later through withLocale.
		val outputFormatter = DateTimeFormatter.ofPattern(outputPattern)
		return try {
			val locale = Locale.US
			LocalDate.parse(value, DateTimeFormatter.ofPattern(inputPattern, locale))
				.format(outputFormatter.withLocale(locale))
		} catch (e: Exception) {
			// Catches DateTimeParseException from malformed input, and also a null value.
			Timber.e(e)
			""
		}
	}

	// Parses a time in US locale and reformats it; logs and returns "" on failure
	private fun fromStringToLocalTime(value: String, inputPattern: String, outputPattern: String): String {
		val outputFormatter = DateTimeFormatter.ofPattern(outputPattern)
		return try {
			val locale = Locale.US
			// With a full timestamp pattern, the date fields are parsed and checked, but only the
			// time of day is kept.
			LocalTime.parse(value, DateTimeFormatter.ofPattern(inputPattern, locale))
				.format(outputFormatter.withLocale(locale))
		} catch (e: Exception) {
			Timber.e(e)
			""
		}
	}
}
