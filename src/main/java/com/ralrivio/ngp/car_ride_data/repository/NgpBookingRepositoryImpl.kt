/*
 * Implements the booking repository by turning use-case parameters into request objects, calling a
 * remote service and mapping each response into a domain type. For cancellation, creation,
 * e-receipt detail, active bookings and booking detail, a config flag read on every call picks
 * either the cancellation-aware service or the plain booking service. The other calls are tied to
 * one fixed service. Most suspend calls switch to the injected IO dispatcher, but the
 * outstanding-fee, pre-cancel, quota and tip calls run on the caller's context. Booking reference
 * ids are kept in prefs, so generateBookingRefId, cacheBookingRef and getCachedBookingRef all read
 * and write one shared stored value.
 */
package com.ralrivio.ngp.car_ride_data.repository

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.getBookingRefId
import kotlin.time.Duration
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.ChargeAdditionalFeeRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpCheckVehicleNoRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.NgpPossibleVehicleTypeRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.OutstandingFeePaymentRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.PolyLineRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.request.SearchVehicleRequest
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.NgpPersistGoogleFareDetailResponse
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.fleetengine.VehicleMatch
import com.ralrivio.ngp.car_ride_data.data_source.remote.response.toDomain
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.BookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.CancellationBookingService
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.FleetEngineService
import com.ralrivio.ngp.car_ride_data.domain.BookingCancellation
import com.ralrivio.ngp.car_ride_data.domain.BookingPaymentInfo
import com.ralrivio.ngp.car_ride_data.domain.ChargeAdditionalFeeResult
import com.ralrivio.ngp.car_ride_data.domain.NgpActiveBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpAdvanceActiveBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.NgpEReceiptDetailDomain
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeCheckout
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeePayment
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees
import com.ralrivio.ngp.car_ride_data.domain.PreCancellation
import com.ralrivio.ngp.car_ride_data.domain.ProfileCancellationQuota
import com.ralrivio.ngp.car_ride_data.mapper.toDomain
import com.ralrivio.ngp.car_ride_data.mapper.toRequest
import com.ralrivio.ngp.car_ride_data.use_case.ChargeAdditionalFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.EReceiptDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCancelBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpPairStreetHailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpPersistGoogleFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.PaymentModificationUseCase
import com.ralrivio.ngp.car_ride_data.use_case.SendEReceiptUseCase
import com.ralrivio.ngp.common_data.mapper.toBaseSuccess
import com.ralrivio.ngp.common_data.mapper.toDomain
import com.ralrivio.ngp.core_network.domain.ApiGenericResult
import com.ralrivio.ngp.core_network.model.toDomain
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.google.maps.model.EncodedPolyline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Repository backed by three remote services and local prefs; it holds no mutable state of its own
 * beyond what prefs stores.
 */
class NgpBookingRepositoryImpl(
    private val bookingService: BookingService,
    private val fleetEngineService: FleetEngineService,
    private val prefs: Prefs,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val configRepository: ConfigDataContract.Repository,
    private val cancellationBookingService: CancellationBookingService
) : NgpBookingRepository {

    /**
     * A getter rather than a stored value, so the flag is re-read from config on each access and a
     * config change affects the next call without rebuilding the repository.
     */
    private val isCancellationEnabled: Boolean
        get() = configRepository.isCancellationFeatureEnabled()

    /**
     * Always goes to the plain booking service, whatever the cancellation flag says, and reduces
     * the response to a BaseSuccess.
     */
    override suspend fun checkPairStreetHailStatus(refId: String): BaseSuccess {
        return withContext(dispatcherProvider.io) {
            bookingService.checkPairStreetHailStatus(refId).toBaseSuccess()
        }
    }

    override suspend fun cancelBooking(
        refId: String, params: NgpCancelBookingUseCase.Params,
    ): BookingCancellation =
        withContext(dispatcherProvider.io) {
            // The flag is read once per call, so a single cancellation request goes entirely to
            // one service; both branches send the same request mapped from params.
            if (isCancellationEnabled) {
                cancellationBookingService.cancelBooking(
                    refId = refId,
                    request = params.toRequest()
                ).toDomain()

            } else {
                bookingService.cancelBooking(refId, params.toRequest()).toDomain()
            }

        }

    /**
     * Returns the vehicle number as confirmed by the server, which may differ from the input,
     * rather than echoing the argument back.
     */
    override suspend fun checkVehicleNo(vehicleNo: String, isPairStreetHail: Boolean): String =
        withContext(dispatcherProvider.io) {
            val response = bookingService.checkVehicleNo(
                NgpCheckVehicleNoRequest(
                    vehNo = vehicleNo, isPairStreetHail = isPairStreetHail
                )
            )

            // A null vehNo is treated as a rejection, and the server's message becomes the
            // exception text; callers must catch this, because no null or error value is returned.
            return@withContext response.vehNo.takeIf { it != null } ?: throw Exception(
                response.message
            )
        }

    /**
     * Same flag-based routing as cancelBooking; both services receive the request mapped by
     * params.toRequest().
     */
    override suspend fun createBooking(params: NgpCreateBookingUseCase.Params): BaseSuccess =
        withContext(dispatcherProvider.io) {
            if (isCancellationEnabled) {
                cancellationBookingService.createBooking(request = params.toRequest()).toBaseSuccess()
            } else {
                bookingService.createBooking(createBookingApiRequest = params.toRequest()).toBaseSuccess()
            }
        }

    /**
     * Both branches pass refId, month and year unchanged; only the service that answers differs.
     */
    override suspend fun eReceiptDetail(param: EReceiptDetailUseCase.EReceipDetailParam): NgpEReceiptDetailDomain =
        withContext(dispatcherProvider.io) {
            if (isCancellationEnabled) {
                cancellationBookingService.eReceiptDetail(
                    refId = param.refId,
                    month = param.month,
                    year = param.year
                ).toDomain()
            } else {
                bookingService.eReceiptDetail(
                    refId = param.refId,
                    month = param.month,
                    year = param.year
                ).toDomain()
            }
        }

    /**
     * The id is built from the mobile number and extraTime, then stored in prefs before it is
     * returned, so a later getCachedBookingRef sees it and any earlier cached id is overwritten.
     */
    override fun generateBookingRefId(mobile: String, extraTime: Duration): String {
        val refId = getBookingRefId(mobile, extraTime)
        Timber.tag("BookingRefId").d("generated bookingRefID : $refId")
        cacheBookingRef(refId)
        return refId
    }

    /**
     * Service chosen by the cancellation flag; the response list is mapped to domain entries in
     * one step.
     */
    override suspend fun getActiveBookings(): List<NgpActiveBookingDetail> =
        withContext(dispatcherProvider.io) {
            if (isCancellationEnabled) {
                cancellationBookingService.getActiveBookings().toDomain()
            } else {
                bookingService.getActiveBookings().toDomain()
            }
        }

    /**
     * Mirrors eReceiptDetail, with the same three parameters and the same flag-based choice of
     * service.
     */
    override suspend fun getBookingDetail(param: NgpBookingDetailUseCase.NgpBookingDetailParam): NgpBookingDetail =
        withContext(dispatcherProvider.io) {
            if (isCancellationEnabled) {
                cancellationBookingService.bookingDetail(
                    refId = param.refId,
                    month = param.month,
                    year = param.year
                ).toDomain()
            } else {
                bookingService.bookingDetail(
                    refId = param.refId,
                    month = param.month,
                    year = param.year
                ).toDomain()
            }
        }

    /**
     * Always uses the plain booking service, with a constant true as the second argument, whatever
     * the cancellation flag says.
     */
    override suspend fun getBookingFare(request: NgpGetBookingFareUseCase.Params): NgpBookingFare {
        return withContext(dispatcherProvider.io) {
            bookingService.getBookingFare(request.toRequest(), true).toDomain()
        }
    }

    /**
     * Writes straight to prefs with no check, so an empty or repeated ref simply replaces the
     * stored value.
     */
    override fun cacheBookingRef(bookingRef: String) {
        Timber.d("cacheBookingRef : $bookingRef")
        prefs.setBookingRefId(bookingRef)
    }

    /**
     * Returns whatever prefs last stored through cacheBookingRef or generateBookingRefId; no
     * network call is involved.
     */
    override fun getCachedBookingRef(): String {
        val refId = prefs.getBookingRefId()
        Timber.d("cacheBookingRef retrieved : $refId")
        return refId
    }

    /**
     * Payment info exists only on the cancellation service, so this call ignores the flag.
     */
    override suspend fun getBookingPaymentInfo(refId: String): BookingPaymentInfo {
        return withContext(dispatcherProvider.io) {
            cancellationBookingService.getBookingPaymentInfo(refId).toDomain()
        }
    }

    /**
     * A missing photo URL comes back as an empty string, never null, so callers test for
     * emptiness.
     */
    override suspend fun getDriverPhoto(refId: String): String = withContext(dispatcherProvider.io) {
        return@withContext bookingService.getDriverPhoto(refId).photoUrl.orEmpty()
    }

    override fun getNearByVehicles(
        lat: Double,
        lng: Double,
        addRef: String,
        vehicleTypeId: Int
    ): Flow<List<VehicleMatch>> {
        // A cold flow: the search request is sent each time the flow is collected, and exactly one
        // list is emitted, empty when the response has no data. flowOn moves the request onto
        // Dispatchers.IO directly, not dispatcherProvider.io.
        return flow {
            val response = fleetEngineService.searchNearbyVehicles(
                SearchVehicleRequest(
                    lat = lat,
                    lng = lng,
                    addrRef = addRef,
                    vehicleTypeId = vehicleTypeId
                )
            )
            emit(response.data ?: emptyList())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * No dispatcher switch here; the call runs on the coroutine context of the caller, as do the
     * other outstanding-fee calls below.
     */
    override suspend fun getOutstandingFeeReceipt(refId: String): OutstandingFeeCheckout {
        return cancellationBookingService.getOutstandingFeeReceipt(refId).toDomain()
    }

    /**
     * A null paymentMode is passed through to the service unchanged.
     */
    override suspend fun getOutstandingFees(paymentMode: String?): OutstandingFees {
        return cancellationBookingService.getOutstandingFees(paymentMode).toDomain()
    }

    /**
     * The fee ids list is forwarded as given, so an empty list still reaches the service.
     */
    override suspend fun getOutstandingFeesCheckout(feeIds: List<String>): OutstandingFeeCheckout {
        return cancellationBookingService.getOutstandingFeesCheckout(feeIds).toDomain()
    }

    override suspend fun getPolyLine(param: PolyLineRequest): EncodedPolyline? {
        return withContext(dispatcherProvider.io) {
            // A null polyline, a null encoded string or an empty string all give null, so a
            // non-null result always wraps a non-empty encoding.
            bookingService.getPolyLine(param).polyline?.encodedPolyline?.let {
                if (it.isNotEmpty()) EncodedPolyline(it) else null
            }
        }
    }

    /**
     * A null vehicleTypeIds field is turned into an empty list, so callers never get null;
     * jobTypeCode may be null and is sent as is.
     */
    override suspend fun getPossibleVehicleType(pickupAddrRef: String, jobTypeCode: Int?): List<Int> {
        return withContext(dispatcherProvider.io) {
            bookingService.getPossibleVehicleType(
                NgpPossibleVehicleTypeRequest(
                pickupAddrRef,
                jobTypeCode
            )
            ).vehicleTypeIds.orEmpty()
        }
    }

    /**
     * Logs the raw response, then wraps it in an ApiGenericResult whose payload comes from the
     * lambda, which gives null when the response carries no data.
     */
    override suspend fun getPreCancel(refId: String): ApiGenericResult<PreCancellation> {
        return cancellationBookingService.preCancel(refId)
            .let { response ->
                Timber.tag("Cancellation").d("getPreCancel: $response")
                response.toDomain { response.data?.toDomain() }
            }
    }

    /**
     * Goes to the cancellation service only, on the caller's context.
     */
    override suspend fun getProfileCancellationQuota(): ProfileCancellationQuota {
        return cancellationBookingService.getProfileCancellationQuota().toDomain()
    }

    /**
     * Scheduled bookings are always read from the plain booking service, unlike getActiveBookings,
     * which follows the flag.
     */
    override suspend fun getScheduledBookings(): List<NgpAdvanceActiveBookingDetail> =
        withContext(dispatcherProvider.io) {
            bookingService.getScheduledBookings().toDomain()
        }


    /**
     * The return type is inferred from the mapped pairing response, not declared here.
     */
    override suspend fun pairStreetHail(request: NgpPairStreetHailUseCase.Params) =
        withContext(dispatcherProvider.io) {
            bookingService.pairStreetHail(request.toRequest()).toDomain()
        }


    override suspend fun payOutstandingFees(
        amount: Double,
        paymentMode: Int,
        netsData: String?,
        cardRegRef: String,
        bookingRef: String,
        additionalFeeIds: List<String>
    ): OutstandingFeePayment {

        // The request is built field by field from the arguments; netsData may be null while
        // cardRegRef and bookingRef must be given.
        return cancellationBookingService.payOutstandingFees(
            OutstandingFeePaymentRequest(
                amount = amount,
                paymentMode = paymentMode,
                bookingRef = bookingRef,
                netsData = netsData,
                cardRegRef = cardRegRef,
                additionalFeeIds = additionalFeeIds
            )

        ).toDomain()
    }

    /**
     * Always the cancellation service, on the IO dispatcher, reduced to a BaseSuccess.
     */
    override suspend fun paymentModification(params: PaymentModificationUseCase.Params): BaseSuccess =
        withContext(dispatcherProvider.io) {
            cancellationBookingService.paymentModification(
                request = params.toRequest()
            ).toBaseSuccess()
        }

    override suspend fun chargeAdditionalFee(params: ChargeAdditionalFeeUseCase.Params): ChargeAdditionalFeeResult {
        // The fee type is always the fixed value TIP, so this path charges tips only; amount and
        // the payment mode code are sent in their string form, and the transaction ref maps to
        // transactionId.
        val request = ChargeAdditionalFeeRequest(
            transactionId = params.transactionRefId,
            additionalFeeType = "TIP",
            amount = params.amount.toString(),
            bookingRefId = params.bookingRefId,
            paymentMode = params.paymentMode.code.toString(),
            cardRegRef = params.cardRegRef,
            googleToken = params.googleToken,
            netsData = params.netsData
        )
        // Called without a dispatcher switch, so it runs wherever the caller's coroutine runs.
        return cancellationBookingService.chargeAdditionalFees(request).toDomain()
    }

    /**
     * Returns the service response object itself, with no domain mapping, unlike the other calls.
     */
    override suspend fun saveGoogleFare(params: NgpPersistGoogleFareUseCase.Params): NgpPersistGoogleFareDetailResponse {
        return withContext(dispatcherProvider.io) {
            bookingService.saveGoogleFare(params.toRequest())
        }
    }

    /**
     * Keyed by jobNo rather than a booking ref, and always sent through the cancellation service
     * whatever the flag says.
     */
    override suspend fun sendEReceipt(param: SendEReceiptUseCase.SendEReceiptParam): BaseSuccess {
        return withContext(dispatcherProvider.io) {
            cancellationBookingService.sendEReceipt(
                jobNo = param.jobNo,
                month = param.month,
                year = param.year
            ).toBaseSuccess()
        }
    }
}
