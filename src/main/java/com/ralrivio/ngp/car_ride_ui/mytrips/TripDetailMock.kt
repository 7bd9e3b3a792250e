package com.ralrivio.ngp.car_ride_ui.mytrips

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.FeePaymentStatus
import com.ralrivio.ngp.car_ride_data.domain.FeeType
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.TripDetailViewState
import java.time.ZonedDateTime

/**
 * Each val is built once, on first access to this object, so every createdAt below is fixed at
 * that moment and does not change between calls.
 */
object TripDetailMock {


    /**
     * Each fee is one shared instance. Every view state returned below holds these same objects,
     * and the copy in getTripStatePersonal shares them too.
     */
    val noShowFeePaid =
        AdditionalFee(
            id = "fee_001",
            feeType = FeeType.NO_SHOW,
            tripId = "TRIP12345",
            createdAt = ZonedDateTime.now(),
            amount = 6.00,
            paidAmount = 6.00,
            waivedAmount = "Driver Has Cancelled: No-Show",
            status = FeePaymentStatus.PAID,
        )

    val cancellationFeeUnPaid =
        AdditionalFee(
            id = "fee_004",
            feeType = FeeType.CANCELLATION,
            tripId = "TRIP12345",
            createdAt = ZonedDateTime.now(),
            amount = 6.00,
            paidAmount = 6.00,
            waivedAmount = "Driver Has Cancelled: Other",
            status = FeePaymentStatus.UNPAID,
        )

    val cancellationFeeInProgress =
        AdditionalFee(
            id = "fee_002",
            feeType = FeeType.CANCELLATION,
            tripId = "TRIP12345",
            createdAt = ZonedDateTime.now(),
            amount = 6.00,
            paidAmount = 6.00,
            waivedAmount = "Driver Has Cancelled: Waiting to long",
            status = FeePaymentStatus.IN_PROGRESS,
        )

    val cancellationFeeUnFailed =
        AdditionalFee(
            id = "fee_003",
            feeType = FeeType.CANCELLATION,
            tripId = "TRIP12345",
            createdAt = ZonedDateTime.now(),
            amount = 6.00,
            paidAmount = 6.00,
            waivedAmount = "Driver Has Cancelled: No-Show",
            status = FeePaymentStatus.FAILED,
        )

    val waitingFeePaid =
        AdditionalFee(
            id = "fee_003",
            feeType = FeeType.WAITING_FEE,
            tripId = "TRIP12345",
            createdAt = ZonedDateTime.now(),
            amount = 6.00,
            paidAmount = 6.00,
            status = FeePaymentStatus.PAID,
            waitingMinutes = 3,
        )
    val tippingFeePaid =
        AdditionalFee(
            id = "fee_004",
            feeType = FeeType.TIP,
            tripId = "TRIP12345",
            createdAt = ZonedDateTime.now(),
            amount = 16.00,
            paidAmount = 16.00,
            status = FeePaymentStatus.PAID,
            waitingMinutes = 3,
        )
    val tippingFeeProcessing =
        AdditionalFee(
            id = "fee_005",
            feeType = FeeType.TIP,
            tripId = "TRIP12345",
            createdAt = ZonedDateTime.now(),
            amount = 16.00,
            paidAmount = 16.00,
            status = FeePaymentStatus.IN_PROGRESS,
            waitingMinutes = 3,
        )

    /**
     * Every call builds a new view state with the same values. Only status changes, and it is 7
     * when the caller passes nothing.
     */
    fun getTripStateBusiness(status: Int = 7): TripDetailViewState {
        // The amounts agree with each other: netFare 27.50 is subTotal 29.0 minus promoAmount
        // 1.50, and total 30.00 matches the fare string "$30.00". The unpaid cancellation fee is
        // set on its own field. additionalFees holds the failed cancellation fee and the paid
        // waiting fee instead.
        return TripDetailViewState(
            bookingNumber = "TRIP12345",
            tripDate = "2024-10-07",
            pickUp = "123 Sample Street, City",
            intermediate = "Sample Point A",
            destination = "456 Destination Blvd, City",
            stop = "789 Intermediate Ave, City",
            driverName = "John Doe",
            plateNumber = "TX-9876",
            carrierName = "Sample Taxi Co.",
            tripTime = "08:30 AM",
            eta = "11 Jul 2025, 09:15",
            duration = "15",
            distance = 1234,
            fare = "$30.00",
            fareType = "Fare",
            fareBreakdown = emptyList(),
            total = 30.00,
            amount = 2.0,
            basicFare = 1.0,
            subTotal = 29.0,
            cashless = 2.0,
            discount = 0.0,
            promoCode = "PROMO2024",
            promoAmount = 1.50,
            promoMessage = "Promo code applied",
            netFare = 27.50,
            corpNetFare = 2.0,
            perTripFees = 29.0,
            corpCode = "CODE123",
            tripType = "Business",
            remark = "Client meeting at destination",
            contactMessage = "Call on arrival",
            serviceType = "Standard",
            pickupLat = 1.3521,
            pickupLng = 103.8198,
            pickupPlaceId = "PICKUP123",
            intermediateLat = 1.3421,
            intermediateLng = 103.8098,
            intermediatePlaceId = "INTER123",
            destLat = 1.3321,
            destLng = 103.7998,
            destPlaceId = "DEST123",
            driverContact = "+1234567890",
            cabpointsUrl = "https://example.com/cabpoints",
            corpName = "Sample Co.",
            corpNumber = "GST123456",
            cabpointsItemDesc = "Thank you for choosing Sample Taxi Co.",
            status = status,
            paymentMode = PaymentMode.CorpBilling,
            cardNo = "**** **** **** 1234",
            date = "11 Jul 2025",
            passengerCount = 1,
            carPlate = "TX-9876",
            carManufacture = "Toyota",
            carModel = "Prius",
            carColor = "Hybrid car",
            pickupTime = "2024-10-08 08:00 AM",
            extraStops = 0,
            sharedRide = false,
            roundTrip = false,
            tollFee = 1.0,
            driverStatus = true,
            formattedFee = "$2.00",
            driverProfileUrl = "https://example.com/driver-profile",
            eWallets = false,
            termsUrl = "https://example.com/terms",
            tripFees = emptyList(),
            additionalFees = listOf(cancellationFeeUnFailed, waitingFeePaid),
            cancellationFee = cancellationFeeUnPaid,
            dsTrip = null,
            tippingFee = tippingFeePaid,
            tippedAt = "24 Jun, 9:59 AM",
        )

    }

    /**
     * This builds on the business state, so any change made there also shows up here. The copy
     * clears corpCode, tripType and remark, switches to card payment and adds a card brand.
     * corpName, corpNumber and corpNetFare are not changed.
     */
    fun getTripStatePersonal(status: Int = 7): TripDetailViewState {
        return getTripStateBusiness(status).copy(
            corpCode = null,
            tripType = null,
            remark = null,
            paymentMode = PaymentMode.CreditCard,
            cardBrand = "Master"
        )
    }
}
