/*
 * Registers the ride-booking use cases with Koin, so a caller can ask the container for a use case
 * by its interface and get the matching implementation. Every entry is a factory definition. Each
 * resolution runs the lambda again and builds a fresh object, so callers never share a use-case
 * instance. Inside a lambda, each get() asks Koin for a constructor argument by the type the
 * compiler infers at that position. The repositories and other collaborators must therefore be
 * defined in other modules loaded into the same Koin context. A missing definition shows up as a
 * resolution error when the use case is requested.
 */
package com.ralrivio.ngp.car_ride_data.di

import com.ralrivio.ngp.car_ride_data.use_case.ChargeAdditionalFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.ChargeAdditionalFeeUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.CheckShouldShowPaymentDialogUseCase
import com.ralrivio.ngp.car_ride_data.use_case.CheckShouldShowPaymentDialogUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.DeleteLocalBookingRequestUseCase
import com.ralrivio.ngp.car_ride_data.use_case.DeleteLocalBookingRequestUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.EReceiptDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.EReceiptDetailUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.GetBookingPaymentInfoUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetBookingPaymentInfoUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.GetConsumerTokenUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetConsumerTokenUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.GetLocalBookingRequestUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetLocalBookingRequestUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeCheckoutUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeCheckoutUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeReceiptUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeReceiptUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetOutstandingFeeUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.GetPolyLineUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetPolyLineUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.GetPreCancellationUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetPreCancellationUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.GetProfileCancellationQuotaUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetProfileCancellationQuotaUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCancelBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCancelBookingUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpCheckPairStreetHailStatusUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCheckPairStreetHailStatusUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpCheckVehicleNumberUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCheckVehicleNumberUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCreateBookingUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGenerateBookingRefIdUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetAdvertisementsUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetAdvertisementsUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetBookingFareUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetDriverPhotoUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetDriverPhotoUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetPossibleVehicleTypeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetPossibleVehicleTypeUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetRideSelectionDisplayTypeUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetScheduledBookingsUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetScheduledBookingsUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpNearByVehiclesUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpNearByVehiclesUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpNgpBookingDetailUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpPairStreetHailUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpPairStreetHailUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpPersistGoogleFareUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpPersistGoogleFareUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpCacheBookingRefIDUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpCacheBookingRefIDUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpRetrieveCacheBookingRefIDUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpRetrieveCacheBookingRefIDUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.NgpSendAdClickUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpSendAdClickUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.PayOutstandingFeeUseCase
import com.ralrivio.ngp.car_ride_data.use_case.PayOutstandingFeeUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.PaymentModificationUseCase
import com.ralrivio.ngp.car_ride_data.use_case.PaymentModificationUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.PrepareChatInitDataUseCase
import com.ralrivio.ngp.car_ride_data.use_case.PrepareChatInitDataUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.RemoveAdvanceBookingDialogStatusUseCase
import com.ralrivio.ngp.car_ride_data.use_case.RemoveAdvanceBookingDialogStatusUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.RemoveInvalidBookingRequestUseCase
import com.ralrivio.ngp.car_ride_data.use_case.RemoveInvalidBookingRequestUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.SaveLocalBookingRequestUseCase
import com.ralrivio.ngp.car_ride_data.use_case.SaveLocalBookingRequestUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.SendEReceiptUseCase
import com.ralrivio.ngp.car_ride_data.use_case.SendEReceiptUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.booking.GetPollingAJStatusConfigUseCase
import com.ralrivio.ngp.car_ride_data.use_case.booking.GetPollingAJStatusConfigUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.exclution.NgpGetExclutionUseCase
import com.ralrivio.ngp.car_ride_data.use_case.exclution.NgpGetExclutionUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.favourite.GetJourneysUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.GetJourneysUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetFavouritesUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetFavouritesUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetHomeOrWorkUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetHomeOrWorkUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpRemoveFavoriteUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpRemoveFavoriteUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpSaveFavoriteUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpSaveFavoriteUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.favourite.RemoveJourneyUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.RemoveJourneyUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.favourite.SaveJourneyUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.SaveJourneyUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * This is a public top-level value so the application's Koin start-up can put it in its module
 * list. Building it only records the definitions, and nothing is resolved until a use case is
 * requested.
 */
val useCaseModule: Module = module {
    // The factory's primary type is the Impl class. The bind adds the interface as a secondary
    // type, so an injection that asks for NgpBookingDetailUseCase finds this definition. Without
    // the bind, only the concrete class would resolve, and a request by interface would fail.
    factory { NgpNgpBookingDetailUseCaseImpl(get()) } bind NgpBookingDetailUseCase::class
    factory { NgpGetBookingFareUseCaseImpl(get()) } bind NgpGetBookingFareUseCase::class
    factory { NgpCancelBookingUseCaseImpl(get()) } bind NgpCancelBookingUseCase::class
    // The get() calls carry no type argument, so each is matched purely by the declared type of
    // the constructor parameter in that position. A new constructor parameter without a default
    // needs another get() here, or the lambda will not compile.
    factory { NgpCreateBookingUseCaseImpl(get(), get()) } bind NgpCreateBookingUseCase::class
    factory { NgpPairStreetHailUseCaseImpl(get()) } bind NgpPairStreetHailUseCase::class
    factory { NgpSaveFavoriteUseCaseImpl(get()) } bind NgpSaveFavoriteUseCase::class
    factory { NgpRemoveFavoriteUseCaseImpl(get()) } bind NgpRemoveFavoriteUseCase::class
    // This entry has two dependencies, like the create-booking entry. If two parameters ever
    // shared a type, both get() calls would resolve that type's single definition.
    factory { NgpGetFavouritesUseCaseImpl(get(), get()) } bind NgpGetFavouritesUseCase::class
    // Only the repository is injected; the remaining constructor argument keeps its default
    factory { NgpGetDriverPhotoUseCaseImpl(get()) } bind NgpGetDriverPhotoUseCase::class
    // Active and scheduled bookings are separate use cases with one dependency each. Because both
    // are factories, a screen that injects both gets two independent objects.
    factory { NgpGetActiveBookingsUseCaseImpl(get()) } bind NgpGetActiveBookingsUseCase::class
    factory { NgpGetScheduledBookingsUseCaseImpl(get()) } bind NgpGetScheduledBookingsUseCase::class
    factory { EReceiptDetailUseCaseImpl(get()) } bind EReceiptDetailUseCase::class
    factory { SendEReceiptUseCaseImpl(get()) } bind SendEReceiptUseCase::class
    factory { NgpCheckPairStreetHailStatusUseCaseImpl(get()) } bind NgpCheckPairStreetHailStatusUseCase::class
    factory { NgpGetPossibleVehicleTypeUseCaseImpl(get()) } bind NgpGetPossibleVehicleTypeUseCase::class
    factory { NgpCacheBookingRefIDUseCaseImpl(get()) } bind NgpCacheBookingRefIDUseCase::class
    factory { NgpRetrieveCacheBookingRefIDUseCaseImpl(get()) } bind NgpRetrieveCacheBookingRefIDUseCase::class
    factory { NgpGenerateBookingRefIdUseCaseImpl(get()) } bind NgpGenerateBookingRefIdUseCase::class
    factory { NgpCheckVehicleNumberUseCaseImpl(get()) } bind NgpCheckVehicleNumberUseCase::class
    factory { NgpGetHomeOrWorkUseCaseImpl(get()) } bind NgpGetHomeOrWorkUseCase::class
    // There is no get() here: the constructor is called with no arguments, so this use case takes
    // nothing from the container. Giving it a dependency means adding a get() to this lambda.
    factory { NgpGetAdvertisementsUseCaseImpl() } bind NgpGetAdvertisementsUseCase::class
    // This uses the same no-argument pattern as the advertisements entry above. The two ad use
    // cases still get separate instances on every request.
    factory { NgpSendAdClickUseCaseImpl() } bind NgpSendAdClickUseCase::class
    factory { GetConsumerTokenUseCaseImpl(get()) } bind GetConsumerTokenUseCase::class
    // The import comes from the exclution sub-package. The registration itself follows the same
    // factory-plus-bind pattern as the rest.
    factory { NgpGetExclutionUseCaseImpl(get()) } bind NgpGetExclutionUseCase::class
    factory { NgpGetRideSelectionDisplayTypeUseCaseImpl(get()) } bind NgpGetRideSelectionDisplayTypeUseCase::class
    factory { NgpPersistGoogleFareUseCaseImpl(get()) } bind NgpPersistGoogleFareUseCase::class
    // The implementation sits in the booking sub-package, and only the import path differs from
    // its neighbours.
    factory { GetPollingAJStatusConfigUseCaseImpl(get()) } bind GetPollingAJStatusConfigUseCase::class
    factory { NgpNearByVehiclesUseCaseImpl(get()) } bind NgpNearByVehiclesUseCase::class
    // The local booking request use cases for get, delete, save and remove-invalid are registered
    // next to each other. This module gives them no shared instance, so anything they have in
    // common comes through what their get() resolves.
    factory { GetLocalBookingRequestUseCaseImpl(get()) } bind GetLocalBookingRequestUseCase::class
    factory { DeleteLocalBookingRequestUseCaseImpl(get()) } bind DeleteLocalBookingRequestUseCase::class
    factory { SaveLocalBookingRequestUseCaseImpl(get()) } bind SaveLocalBookingRequestUseCase::class
    factory { RemoveInvalidBookingRequestUseCaseImpl(get()) } bind RemoveInvalidBookingRequestUseCase::class
    factory { GetPreCancellationUseCaseImpl(get()) } bind GetPreCancellationUseCase::class
    // The outstanding-fee entries, which cover lookup, checkout, payment and receipt, each have
    // their own factory. A flow that calls them in sequence receives a separate object at every
    // injection point.
    factory { GetOutstandingFeeUseCaseImpl(get()) } bind GetOutstandingFeeUseCase::class
    factory { GetPolyLineUseCaseImpl(get()) } bind GetPolyLineUseCase::class
    factory { GetProfileCancellationQuotaUseCaseImpl(get()) } bind GetProfileCancellationQuotaUseCase::class
    factory { GetOutstandingFeeCheckoutUseCaseImpl(get()) } bind GetOutstandingFeeCheckoutUseCase::class
    // Paying an outstanding fee needs two collaborators, while the fee lookups around it need one
    // each. Both types must be resolvable for this use case to build.
    factory { PayOutstandingFeeUseCaseImpl(get(), get()) } bind PayOutstandingFeeUseCase::class
    factory { GetOutstandingFeeReceiptUseCaseImpl(get()) } bind GetOutstandingFeeReceiptUseCase::class
    factory { CheckShouldShowPaymentDialogUseCaseImpl(get()) } bind CheckShouldShowPaymentDialogUseCase::class
    factory { GetBookingPaymentInfoUseCaseImpl(get()) } bind GetBookingPaymentInfoUseCase::class
    factory { PaymentModificationUseCaseImpl(get()) } bind PaymentModificationUseCase::class
    // The chat-data use case has three constructor dependencies, more than any other entry here.
    // It fails to resolve if any one of the three types lacks a definition in the loaded modules.
    factory { PrepareChatInitDataUseCaseImpl(get(), get(), get()) } bind PrepareChatInitDataUseCase::class
    factory { RemoveAdvanceBookingDialogStatusUseCaseImpl(get()) } bind RemoveAdvanceBookingDialogStatusUseCase::class
    // The journey entries come from the favourite sub-package along with the favourites entries.
    // Fetching journeys takes two dependencies, while saving and removing take one each.
    factory { GetJourneysUseCaseImpl(get(), get()) } bind GetJourneysUseCase::class
    factory { SaveJourneyUseCaseImpl(get()) } bind SaveJourneyUseCase::class
    factory { RemoveJourneyUseCaseImpl(get()) } bind RemoveJourneyUseCase::class
    // Koin does not depend on declaration order within a module, so new use cases can be appended
    // anywhere in this block. A second definition bound to the same interface would either
    // override this one or be rejected, depending on how Koin's override setting is configured.
    factory { ChargeAdditionalFeeUseCaseImpl(get()) } bind ChargeAdditionalFeeUseCase::class
}
