package com.ralrivio.ngp.car_ride_ui.booking

import android.app.Application
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.booking.FareExpiredAnalyticsEvent
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.config.model.AirportRestrictionFareFailedConfig
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.extensions.getCurrentTimeUTC
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.VehicleSection
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.GooglePayParamProvider
import com.ralrivio.ngp.car_ride_ui.util.delegates.NTADelegate
import com.ralrivio.ngp.car_ride_ui.util.delegates.ZigBizDelegate
import com.ralrivio.ngp.car_ride_ui.util.extensions.isSixSeaterFareVersion
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.common_data.domain.VehicleType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

private const val BOOKING_TAG = "bookingFlow"

private const val DEFAULT_COMFORT_RIDE_TEXT = "ComfortRide"

abstract class BaseBookingViewModel<State>(
   application: Application,
   override val airportRestrictionDelegate: AirportRestrictionDelegate,
   override val configRepository: ConfigDataContract.Repository,
   private val bookingAnalytics: BookingAnalytics,
) : BaseViewModel<State, BookingEvent>(application),
   AirportRestrictionDelegate,
   NTADelegate,
   NgpGetRideSelectionDisplayTypeUseCase,
   ZigBizDelegate,
   AppConfigDelegate,
   GooglePayParamProvider {

   private var _selectedFareSection: VehicleSection? = null

   private var insuranceInfo: NgpUserInsuranceInfo? = null

   private var maximumBookingRetryCount = 0

   private var pickupLocation: NgpAddress? = null

   private val _newFlatFareValue = MutableStateFlow("")

   private var vehicleTypeList: List<VehicleType> = emptyList()


   private fun fareUpdatedPayload(fare: NgpBookingFare, it: NgpBookingPayload) =
      it.copy(
         fareID = fare.fareID,
         fareCalcTime = fare.fareCalcTime ?: getCurrentTimeUTC(),
         odrdTripId = fare.odrdTripId
      )

   private fun findSelectedFare(vehicleTypeAndFares: List<VehicleTypeAndFares>): NgpFares? {
      val bookingPayload = currentBookingPayload
      // This returns the first fare in any vehicle type whose product and vehicle type both match
      // the current payload, or null if none does.
      return vehicleTypeAndFares.asSequence()
         .flatMap { it.fareList.asSequence() }
         .firstOrNull { fare ->
            fare.pdtId == bookingPayload.productId &&
                    fare.vehTypeId == bookingPayload.vehicleTypeId
         }
   }

   private fun formVehicleTypeList(): List<Int?> {
      val vtList = vehicleTypeList.map { it.id }.toMutableList()
      Timber.d("formVehicleTypeList: $vtList")
      // At an airport terminal with no vehicle types, fall back to vehicle type 105
      return if (airportRestrictionDelegate.isAtAirportTerminal(pickupLocation?.postcode) && vtList.isEmpty()) {
         listOf(105)
      } else {
         vtList

      }
   }

   private fun getCurrentFarePriceForAnalytics(): Double? {
      return getFarePrice(selectedFare)
         ?: currentBookingPayload.discFares.first
         ?: currentBookingPayload.originFares.first
   }

   private fun getCurrentFlatFarePrice(): Double? {
      // Non-flat bookings have no flat price, even when a fare is selected. For flat bookings the
      // lookup falls back from the selected fare to the payload's discounted, then original, first
      // values.
      if (!currentBookingPayload.isFlatFare) {
         return null
      }
      return getFarePrice(selectedFare)
         ?: currentBookingPayload.discFares.first
         ?: currentBookingPayload.originFares.first
   }

   // Keeps the current section if it is still offered, else the default section, else the first one
   private fun getCurrentSelectedSectionCode(sections: List<VehicleSection>): String? {
      _selectedFareSection?.sectionCode
         ?.takeIf { code -> sections.any { it.sectionCode == code } }
         ?.let { return it }
      val defaultSection = sections.firstOrNull { it.sectionCode == defaultSelectedFareSectionCode }
      return if (defaultSection != null) {
         defaultSection.sectionCode
      } else {
         // An empty section list yields null.
         sections.firstOrNull()?.sectionCode
      }
   }

   private fun getDescriptionForAnyVehicle(
      fare: NgpFares,
      vehicleType: VehicleTypeAndFares,
   ): String {
      return when (fare.pdtId) {
         "FLAT-001" -> {
            // Only vehTypeId 104 gets the "(Taxi only)" suffix. Every other FLAT-001 fare is
            // labelled "(Taxi or Car)".
            if (fare.vehTypeId == 104) {
               "$DEFAULT_COMFORT_RIDE_TEXT (Taxi only)"
            } else {
               DEFAULT_COMFORT_RIDE_TEXT + " (Taxi or Car)"
            }
         }

         "STD001" -> {
            "Meter taxi"
         }

         else -> {
            fare.pdtDesc + " " + vehicleType.vehicleName
         }
      }
   }

   private fun getDescriptionForSeaters(
      fare: NgpFares,
      vehicleType: VehicleTypeAndFares,
   ): String {
      return when (fare.pdtId) {

         "FLAT-001" -> {
            DEFAULT_COMFORT_RIDE_TEXT + " (" + vehicleType.vehicleName + ")"
         }

         "STD001" -> {
            "Meter " + vehicleType.vehicleName
         }

         else -> {
            fare.pdtDesc + " " + vehicleType.vehicleName
         }
      }
   }


   /**
    * The discounted upper bound wins over the original upper bound. The result is null when the
    * fare is null or both bounds are null.
    */
   private fun getFarePrice(fare: NgpFares?): Double? {
      return fare?.discFareUpper ?: fare?.oriFareUpper
   }

   private fun insurancePayload(
      model: BaseBookingViewModel<State>,
      it: NgpBookingPayload,
   ) = it.copy(
      insuranceEnabled = model.insuranceInfo?.insuranceEnabled,
      isFreeInsurance = model.insuranceInfo?.isFreeInsurance,
      userEligibility = model.insuranceInfo?.userEligibility
   )

   private fun <State> isFallbackRideMatched(
      model: BaseBookingViewModel<State>,
      originVehicleId: String?,
      fares: NgpFares,
   ) =
      if (isSixSeaterFareVersion(model.currentFareVersion)) {
         fares.id == originVehicleId
      } else {
         fares.pdtId == "FLAT-001"
      }

   private fun suggestionFareLabel(
      vehicleType: VehicleTypeAndFares,
   ): CharSequence {
      // Example: section "S1", vehicle 12 "Car", fares (104, true) and (105, false) give
      // "S1*12*Car-[104*true, 105*false]".
      val fareListStr =
         vehicleType.fareList.joinToString { "${it.vehTypeId}*${it.surgeIndicator}" }

      return "${vehicleType.sectionCode}*${vehicleType.vehicleId}*${vehicleType.vehicleName}-[$fareListStr]"
   }

   private fun <State> matchesSuggestedVehicle(
      model: BaseBookingViewModel<State>,
      originFareVersion: String?,
      vehicleAndFareList: VehicleTypeAndFares,
   ) =
      vehicleAndFareList.fareList?.any { isFallbackRideMatched(model, originFareVersion, it) }
         ?: false

   private suspend fun getAirportFareFailedMessageIfEnabled(): String? {
      // The message is only offered at an airport terminal with the config enabled. A blank
      // configured message is replaced by the built-in text.
      if (!airportRestrictionDelegate.isAtAirportTerminal(pickupLocation?.postcode)) {
         return null
      }
      val config: AirportRestrictionFareFailedConfig = configRepository.getAirportRestrictionFareFailedConfig()
      return if (config.isEnabled) {
         config.message.takeIf { it.isNotBlank() } ?: "Fare amount can't load"
      } else {
         null
      }
   }

   /**
    * Only a fare matching both the selected vehicle type and product, and having a price, is
    * retried. Anything else is reported as a fare fetch failure, and the retry count stays as it
    * is.
    */
   private suspend fun handleExpiredFare(
      fareResponse: NgpBookingFare,
      selectedProductId: String,
      selectedVehicleTypeId: Int,
      previousFlatFarePrice: Double?,
      previousFarePriceForAnalytics: Double?,
   ) {
      val vehicleTypeAndFareMatched = fareResponse.fareList.find { fare ->
         fare.vehTypeId == selectedVehicleTypeId && fare.pdtId == selectedProductId
      }
      val newFarePriceForAnalytics = getFarePrice(vehicleTypeAndFareMatched)
      if (vehicleTypeAndFareMatched != null && newFarePriceForAnalytics != null) {
         updateBookingFareInfo(vehicleTypeAndFareMatched)
         // The count goes up before the event is built, so the first NoPriceChange event reports a
         // retryError of 1.
         maximumBookingRetryCount++
         val event = if (newFarePriceForAnalytics != previousFarePriceForAnalytics)
            FareExpiredAnalyticsEvent.PriceChanged(
               refCode = currentBookingPayload.refId,
               fareId = fareResponse.fareID.orEmpty(),
               fareCalcTime = fareResponse.fareCalcTime.orEmpty(),
               productId = vehicleTypeAndFareMatched.pdtId.orEmpty(),
               originalPrice = previousFarePriceForAnalytics ?: 0.0,
               newPrice = newFarePriceForAnalytics,
               screenName = analyticScreenName()
            )
         else
            FareExpiredAnalyticsEvent.NoPriceChange(
               refCode = currentBookingPayload.refId,
               fareId = fareResponse.fareID.orEmpty(),
               fareCalcTime = fareResponse.fareCalcTime.orEmpty(),
               productId = vehicleTypeAndFareMatched.pdtId.orEmpty(),
               screenName = analyticScreenName(),
               retryError = maximumBookingRetryCount
            )

         bookingAnalytics.trackFareExpired(event)


         // A changed flat fare is published through newFlatFareValue instead of booking again.
         if (currentBookingPayload.isFlatFare && newFarePriceForAnalytics != previousFlatFarePrice) {
            Timber.tag(BOOKING_TAG)
               .d("Expired flat fare changed from $previousFlatFarePrice to $newFarePriceForAnalytics")
            _newFlatFareValue.update {
               // Only the rounded value is published to observers.
               roundOff(newFarePriceForAnalytics)
            }
         } else {
            // Otherwise retry creating the booking.
            createBooking(false)
         }
      } else {
         emitFareFetchFailure(fareResponse.toFareInvalidException())
      }
   }

}
