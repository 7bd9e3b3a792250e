/*
 * Sample data for the trip detail screen: a set of AdditionalFee fixtures covering no-show,
 * cancellation, waiting and tip fees in different payment statuses, plus two builders that
 * assemble a complete TripDetailViewState from some of those fees. The personal builder calls the
 * business builder and copies its result, so the business one must stay complete. All the fixtures
 * are held by one object and created once, so every state built here shares the same fee
 * instances.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.FeePaymentStatus
import com.ralrivio.ngp.car_ride_data.domain.FeeType
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.TripDetailViewState
import java.time.ZonedDateTime

/**
 * As a Kotlin object, its vals are set once, when the object is first used. Each
 * ZonedDateTime.now() createdDate therefore holds that moment, not the time a state is built.
 */
object TripDetailMock {


    /**
     * A paid no-show fee whose amount matches orgChargeAmt at 6.00, so no change to the charge
     * applies.
     */
    val noShowFeePaid =
        AdditionalFee(
            feeId = "fee_001",
            feeType = FeeType.NO_SHOW,
            jobNo = "TRIP12345",
            createdDate = ZonedDateTime.now(),
            amount = 6.00,
            orgChargeAmt = 6.00,
            remarks = "Driver Has Cancelled: No-Show",
            paymentStatus = FeePaymentStatus.PAID,
        )

    /**
     * The unpaid cancellation fee that the business builder assigns to cancellationFee.
     */
    val cancellationFeeUnPaid =
        AdditionalFee(
            feeId = "fee_004",
            feeType = FeeType.CANCELLATION,
            jobNo = "TRIP12345",
            createdDate = ZonedDateTime.now(),
            amount = 6.00,
            orgChargeAmt = 6.00,
            remarks = "Driver Has Cancelled: Other",
            paymentStatus = FeePaymentStatus.UNPAID,
        )

    /**
     * A cancellation fee in IN_PROGRESS status. Neither builder below refers to it.
     */
    val cancellationFeeInProgress =
        AdditionalFee(
            feeId = "fee_002",
            feeType = FeeType.CANCELLATION,
            jobNo = "TRIP12345",
            createdDate = ZonedDateTime.now(),
            amount = 6.00,
            orgChargeAmt = 6.00,
            remarks = "Driver Has Cancelled: Waiting to long",
            paymentStatus = FeePaymentStatus.IN_PROGRESS,
        )

    /**
     * A cancellation fee in FAILED status that the business builder puts in additionalFees.
     */
    val cancellationFeeUnFailed =
        AdditionalFee(
            feeId = "fee_003",
            feeType = FeeType.CANCELLATION,
            jobNo = "TRIP12345",
            createdDate = ZonedDateTime.now(),
            amount = 6.00,
            orgChargeAmt = 6.00,
            remarks = "Driver Has Cancelled: No-Show",
            paymentStatus = FeePaymentStatus.FAILED,
        )

    /**
     * A paid waiting fee with waitedTimeMin set to 3. It passes no remarks, so that field takes
     * the AdditionalFee default.
     */
    val waitingFeePaid =
        AdditionalFee(
            feeId = "fee_003",
            feeType = FeeType.WAITING_FEE,
            jobNo = "TRIP12345",
            createdDate = ZonedDateTime.now(),
            amount = 6.00,
            orgChargeAmt = 6.00,
            paymentStatus = FeePaymentStatus.PAID,
            waitedTimeMin = 3,
        )
    /**
     * A paid 16.00 tip that the business builder uses as tippedFee, shown together with
     * tippedDateTime.
     */
    val tippingFeePaid =
        AdditionalFee(
            feeId = "fee_004",
            feeType = FeeType.TIP,
            jobNo = "TRIP12345",
            createdDate = ZonedDateTime.now(),
            amount = 16.00,
            orgChargeAmt = 16.00,
            paymentStatus = FeePaymentStatus.PAID,
            waitedTimeMin = 3,
        )
    /**
     * Same amount and fields as the paid tip, with only the payment status changed to IN_PROGRESS.
     * It suits showing a tip that is still processing.
     */
    val tippingFeeProcessing =
        AdditionalFee(
            feeId = "fee_005",
            feeType = FeeType.TIP,
            jobNo = "TRIP12345",
            createdDate = ZonedDateTime.now(),
            amount = 16.00,
            orgChargeAmt = 16.00,
            paymentStatus = FeePaymentStatus.IN_PROGRESS,
            waitedTimeMin = 3,
        )

    /**
     * Each call returns a new state with the same content. Only status varies: it defaults to 7
     * and is passed straight into the status field, so a caller can show the same trip under
     * another status code. paymentType is not passed here, so the business state gets the
     * constructor default.
     */
    fun getTripStateBusiness(status: Int = 7): TripDetailViewState {
        // totalFare 30.00 matches the fare string "$30.00". The unpaid cancellation fee is
        // set on its own field. additionalFees holds the failed cancellation fee and the paid
        // waiting fee instead.
        return TripDetailViewState(
            tripNo = "TRIP12345",
            pickupAddress = "123 Sample Street, City",
            intermediateAddress = "Sample Point A",
            destAddress = "456 Destination Blvd, City",
            driverName = "John Doe",
            taxiNumber = "TX-9876",
            companyName = "Sample Taxi Co.",
            startTime = "08:30 AM",
            endTime = "11 Jul 2025, 09:15",
            durationRun = 15L,
            distanceRun = "1234",
            fare = "$30.00",
            fareType = "Fare",
            surcharges = emptyList(),
            totalFare = 30.00,
            discount = 0.0,
            promoCode = "PROMO2024",
            promoDiscount = 1.50,
            promoDiscountDescription = "Promo code applied",
            amountPaid = 27.50,
            tripCode = "CODE123",
            tripPurpose = "Business",
            tripDesc = "Client meeting at destination",
            notesForDriver = "Call on arrival",
            jobType = "Standard",
            pickupLat = 1.3521,
            pickupLng = 103.8198,
            pickupReferenceId = "PICKUP123",
            intermediateLat = 1.3421,
            intermediateLong = 103.8098,
            intermediateReferenceId = "INTER123",
            destLat = 1.3321,
            destLng = 103.7998,
            destinationReferenceId = "DEST123",
            driverMobile = "+1234567890",
            checkCabpointsLink = "https://example.com/cabpoints",
            gstCompanyName = "Sample Co.",
            gstRegistration = "GST123456",
            footer = "Thank you for choosing Sample Taxi Co.",
            status = status,
            paymentMode = PaymentMode.CorpBilling,
            cardNumber = "**** **** **** 1234",
            date = "11 Jul 2025",
            vehicleNumber = "TX-9876",
            vehicleCompany = "Toyota",
            vehicleModel = "Prius",
            vehicleModelDescription = "Hybrid car",
            advancePickupDateTime = "2024-10-08 08:00 AM",
            driverUrl = "https://example.com/driver-profile",
            fareTermsUrl = "https://example.com/terms",
            additionalFees = listOf(cancellationFeeUnFailed, waitingFeePaid),
            cancellationFee = cancellationFeeUnPaid,
            tippedFee = tippingFeePaid,
            tippedDateTime = "24 Jun, 9:59 AM",
        )

    }

    /**
     * This builds on the business state, so any change made there also shows up here. The copy
     * clears the trip code, purpose and description, switches to card payment and sets the card
     * type. The GST company and registration are not changed.
     */
    fun getTripStatePersonal(status: Int = 7): TripDetailViewState {
        // copy keeps every other field of the business state, including fares, fees, tip and
        // status. The personal and business states therefore differ only in the five fields
        // listed.
        return getTripStateBusiness(status).copy(
            tripCode = null,
            tripPurpose = null,
            tripDesc = null,
            paymentMode = PaymentMode.CreditCard,
            paymentType = "Master"
        )
    }
}
