/*
 * Builds the Koin definitions for the zig-around screens as a list holding cmsModule and a module
 * with the screen ViewModel factories. Each factory resolves its use cases or configuration
 * through get. Each of those types must therefore be declared in a module loaded alongside this
 * list, or creating that ViewModel fails.
 */
package com.ralrivio.zig_around_ui.di

import com.ralrivio.cms.configuration.di.koin.cmsModule
import com.ralrivio.deals_data.usecases.landing.GetRecommendedDealsUseCase
import com.ralrivio.zig_around_data.usecase.CountDownUseCase
import com.ralrivio.zig_around_data.usecase.CreateBookingUseCase
import com.ralrivio.zig_around_data.usecase.GetAvailableShiftsUseCase
import com.ralrivio.zig_around_data.usecase.GetBookingDetailUseCase
import com.ralrivio.zig_around_data.usecase.GetBookingSummaryUseCase
import com.ralrivio.zig_around_data.usecase.GetLocationsUseCase
import com.ralrivio.zig_around_data.usecase.GetRoutesUseCase
import com.ralrivio.zig_around_data.usecase.UpdatePromoCodeUseCase
import com.ralrivio.zig_around_data.usecase.UpdateTripStatusUseCase
import com.ralrivio.zig_around_data.usecase.credit.GetDefaultCreditCardUseCase
import com.ralrivio.zig_around_ui.screens.boardingpass.BoardingPassViewModel
import com.ralrivio.zig_around_ui.screens.landing.LandingViewModel
import com.ralrivio.zig_around_ui.screens.pudo.PudoScreenViewModel
import com.ralrivio.zig_around_ui.screens.servicelisting.ServiceListingViewModel
import com.ralrivio.zig_around_ui.screens.ticketdetail.TicketDetailViewModel
import com.ralrivio.zig_around_ui.screens.ticketsummary.TicketSummaryViewModel
import com.ralrivio.zig_around_ui.screens.tripreceipt.TripReceiptViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.ralrivio.core.config.ConfigDataContract.Repository as AppConfig

val zigAroundAppModule = listOf(
    cmsModule,
    module {
        // Each viewModel block is a factory that Koin runs when a screen requests that ViewModel,
        // so the instance is tied to the Android ViewModel lifecycle rather than kept as a
        // singleton.
        viewModel {
            TicketSummaryViewModel(
                get<GetDefaultCreditCardUseCase>(),
                get<UpdatePromoCodeUseCase>(),
                get<CreateBookingUseCase>(),
            )
        }
        viewModel {
            ServiceListingViewModel(
                get<GetRoutesUseCase>(),
            )
        }
        viewModel { PudoScreenViewModel(get<GetLocationsUseCase>()) }
        viewModel {
            // GetBookingDetailUseCase is also requested by TripReceiptViewModel and
            // BoardingPassViewModel; whether they share one instance depends on that use case's
            // own Koin definition.
            TicketDetailViewModel(
                get<CountDownUseCase>(),
                get<GetBookingDetailUseCase>(),
                get<UpdateTripStatusUseCase>(),
            )
        }
        viewModel {
            LandingViewModel(get<GetAvailableShiftsUseCase>(), get<GetBookingSummaryUseCase>())
        }
        viewModel {
            // AppConfig is an import alias, so this resolves ConfigDataContract.Repository.
            TripReceiptViewModel(get<GetBookingDetailUseCase>(), get<AppConfig>())
        }
        viewModel {
            BoardingPassViewModel(get<GetRecommendedDealsUseCase>(), get<GetBookingDetailUseCase>())
        }
    }
)
