/*
 * Builds the booking-creation payload from the chosen addresses, payment method, promo code and
 * trip tag. Where the user has not changed a field, it falls back to an earlier payload. create
 * maps each PaymentDomain subtype to a payment mode and its card fields. The trip fields come from
 * tripTag after the first build. On the first build they are copied from bookingRequest only when
 * alreadySetTripTag is true. toSafeString keeps the pickup coordinates non-null, and
 * isBusinessTrip tests the tripType string that create writes.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

import android.os.Build
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.GooglePayDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.getSelectedAddressLat
import com.ralrivio.core.ngp.model.getSelectedAddressLng
import com.ralrivio.core.ngp.model.getSelectedAddressRef
import com.ralrivio.core.ngp.model.toBookingCreationFormat
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

/**
 * jobType becomes "ADVANCE" whenever advancePickupTime is non-empty, so an immediate booking must
 * pass null or an empty string. A newly chosen promo code takes precedence over the one already in
 * bookingRequest.
 */
fun NgpBookingPayload.Companion.create(
    profileDomain: NgpUserProfile?,
    bookingRequest: NgpBookingPayload?,
    pickup: NgpAddress,
    intermediatePoint: NgpAddress?,
    destination: NgpAddress?,
    paymentDomain: PaymentDomain,
    selectedPromoCode: NgpPromoCode?,
    notificationToken: String,
    vehicleTypeId: Int,
    initBookingReqFirstTime: Boolean,
    alreadySetTripTag: Boolean,
    tripTag: TripTag?,
    payLahUnitId: String,
    notes: String?,
    advancePickupTime: String? = null,
    settingFareTags: Map<String, String>? = null
) = NgpBookingPayload(
    jobType = if( advancePickupTime.isNullOrEmpty()) "IMMEDIATE" else "ADVANCE",
    paxName = "${profileDomain?.salutation} ${profileDomain?.paxName}",
    notificationToken = notificationToken,
    appVersion = "8.13.0",
    osVersion = Build.VERSION.RELEASE ?: "",
    vehicleTypeId = vehicleTypeId,
    pickupAddressReference = pickup.getSelectedAddressRef(),
    pickupAddressLat = pickup.getSelectedAddressLat().toSafeString(),
    pickupAddressLng = pickup.getSelectedAddressLng().toSafeString(),
    pickupAddressString = pickup.toBookingCreationFormat(),
    destinationAddressReference = destination?.getSelectedAddressRef(),
    destinationAddressLat = destination?.getSelectedAddressLat()?.toString(),
    destinationAddressLng = destination?.getSelectedAddressLng()?.toString(),
    destinationAddressString = destination?.toBookingCreationFormat(),
    advancePickupTime = advancePickupTime,
    notes = notes,
    promoCode = (selectedPromoCode?.promoCode
        ?: bookingRequest?.promoCode),
    tripType = if (initBookingReqFirstTime || tripTag == null) {
        // On the first build, or when there is no tag, the previous tripType is reused if a tag
        // was already set. Otherwise the type is derived from the payment method: Cabcharge with
        // cardTypeId "1" or "2" gives "Business", another id such as "3" gives "Personal", ZigBiz
        // gives "Business" and everything else gives "Personal". A later build that has a tag
        // always gives "Business".
        if (alreadySetTripTag)
            bookingRequest?.tripType
        else {
            if (paymentDomain is CabchargeDomain) {
                val tripType = if (paymentDomain.cardTypeId == "1" ||
                    paymentDomain.cardTypeId == "2"
                ) "Business" else "Personal"
                tripType
            } else if (paymentDomain is ZigBizDomain) {
                "Business"
            } else "Personal"
        }
    } else "Business",
    tripCode = if (initBookingReqFirstTime) {
        // tripCode, tripReason and tripDesc follow one rule. After the first build they come from
        // tripTag, or null without one. On the first build they are copied from bookingRequest
        // only if alreadySetTripTag, and are null otherwise.
        if (alreadySetTripTag)
            bookingRequest?.tripCode
        else null
    } else tripTag?.code,
    tripReason = if (!initBookingReqFirstTime) tripTag?.purpose
    else {
        if (alreadySetTripTag)
            bookingRequest?.tripReason
        else null
    },
    tripDesc = if (!initBookingReqFirstTime) tripTag?.description
    else {
        if (alreadySetTripTag)
            bookingRequest?.tripDesc
        else null
    },
    paymentMode = when {
        // Each subtype maps to one mode, and any PaymentDomain not listed falls back to
        // PaymentMode.defaultMode.
        paymentDomain is PayLahDomain -> PaymentMode.PayLah
        paymentDomain is CabchargeDomain -> PaymentMode.CabCharge
        paymentDomain is CreditCardDomain -> PaymentMode.CreditCard
        paymentDomain is NetsDomain -> PaymentMode.Nets
        paymentDomain is ZigBizDomain -> PaymentMode.CorpBilling
        paymentDomain is GooglePayDomain -> PaymentMode.GooglePay
        paymentDomain is PayOnboardDomain -> PaymentMode.PayOnboard
        else -> PaymentMode.defaultMode
    },
    cardRegRef = when {
        // PayLah takes its reference from the payLahUnitId argument rather than from the domain
        // object, and Nets sends its muid. ZigBiz, Google Pay and PayOnboard send null.
        paymentDomain is PayLahDomain -> payLahUnitId
        paymentDomain is CabchargeDomain -> paymentDomain.cardRegRef
        paymentDomain is CreditCardDomain -> paymentDomain.cardRegRef
        paymentDomain is NetsDomain -> paymentDomain.muid
        else -> null
    },
    cardExpiryYear = when {
        // Only Cabcharge and credit cards carry an expiry year and month. Every other method sends
        // null for both.
        paymentDomain is PayLahDomain -> null
        paymentDomain is CabchargeDomain -> paymentDomain.expYear
        paymentDomain is CreditCardDomain -> paymentDomain.expYear
        else -> null
    },
    cardExpiryMonth = when {
        paymentDomain is PayLahDomain -> null
        paymentDomain is CabchargeDomain -> paymentDomain.expMonth
        paymentDomain is CreditCardDomain -> paymentDomain.expMonth
        else -> null
    },
    maskedCardNumber = when {
        // The masked number is read from a differently named field on each card type. Nets
        // supplies one as well, while PayLah and the other methods send null.
        paymentDomain is PayLahDomain -> null
        paymentDomain is CabchargeDomain -> paymentDomain.maskCardNo
        paymentDomain is CreditCardDomain -> paymentDomain.maskedCardNo
        paymentDomain is NetsDomain -> paymentDomain.maskedCard
        else -> null
    },
    intermediateAddressReference = intermediatePoint?.getSelectedAddressRef(),
    intermediateAddressLat = intermediatePoint?.getSelectedAddressLat()?.toString(),
    intermediateAddressLng = intermediatePoint?.getSelectedAddressLng()?.toString(),
    intermediateAddressString = intermediatePoint?.toBookingCreationFormat(),
    zigBizProfilePayload = bookingRequest?.zigBizProfilePayload,
    settingFareTags = settingFareTags
)

/**
 * A missing coordinate becomes "0.0". Only the pickup coordinates use this, so a missing
 * destination or intermediate coordinate stays null instead.
 */
private fun Double?.toSafeString(): String {
    return this?.toString() ?: "0.0"
}

/**
 * This is an exact, case-sensitive match against the "Business" value that create writes, so null
 * or "business" returns false.
 */
fun String?.isBusinessTrip(): Boolean {
    return this == "Business"
}
