/*
 * Builds the dependency-injection module list for the shuttle UI: the CMS module, then one module
 * that wires use cases and view models. Each use case is built fresh on every request from a
 * type-resolved dependency plus the dispatcher registered under the IoDispatcher name. Each view
 * model gets its constructor arguments by type through get(). Koin resolves lazily when a screen
 * asks for its view model, so declaration order here does not matter, but a type with no loaded
 * definition fails at that moment.
 */
package com.ralrivio.airport_shuttle_ui.di

import com.ralrivio.airport_shuttle_data.usecases.booking.GetBookingDetailUseCase
import com.ralrivio.airport_shuttle_data.usecases.booking.GetCreditCardUseCase
import com.ralrivio.airport_shuttle_data.usecases.booking.UpdateTripStatusUseCase
import com.ralrivio.airport_shuttle_data.usecases.locations.GetLocationsUseCase
import com.ralrivio.airport_shuttle_data.usecases.promocode.ApplyPromoCodeUseCase
import com.ralrivio.airport_shuttle_data.usecases.promocode.RemovePromoCodeUseCase
import com.ralrivio.airport_shuttle_data.usecases.shifts.GetAvailableShiftsUseCase
import com.ralrivio.airport_shuttle_ui.screens.boardingpass.BoardingPassViewModel
import com.ralrivio.airport_shuttle_ui.screens.landing.GetBookingSummaryUseCase
import com.ralrivio.airport_shuttle_ui.screens.ticketsummary.BookingUseCase
import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.qualifier.named
import com.ralrivio.airport_shuttle_ui.screens.landing.LandingViewModel
import com.ralrivio.airport_shuttle_ui.screens.pudo.PudoViewModel
import com.ralrivio.airport_shuttle_ui.screens.ticketdetail.TicketDetailViewModel
import com.ralrivio.airport_shuttle_ui.screens.ticketreceipt.TicketReceiptViewModel
import com.ralrivio.airport_shuttle_ui.screens.ticketsummary.TicketSummaryViewModel
import com.ralrivio.cms.configuration.di.koin.cmsModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Keeping cmsModule in the same list lets its definitions satisfy get() calls in the module below,
 * since Koin resolves across all loaded modules.
 */
val modules = listOf(
    cmsModule,
    module {
        // The use cases the view models take, on the IO dispatcher (the data part's use-case module registers
        // another version's set).
        factory { GetAvailableShiftsUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
        // GetBookingSummaryUseCase and BookingUseCase come from this UI part's screen packages
        // rather than the data part, yet take the same two arguments.
        factory { GetBookingSummaryUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
        factory { GetLocationsUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
        factory { GetCreditCardUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
        factory { BookingUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
        factory { ApplyPromoCodeUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
        factory { RemovePromoCodeUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
        factory { GetBookingDetailUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
        factory { UpdateTripStatusUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
        viewModel {
            // Each get() is resolved from the matching constructor parameter's type, so reordering
            // parameters needs no change here, but adding one needs another get().
            LandingViewModel(
                get(),
                get()
            )
        }
        viewModel {
            PudoViewModel(
                get()
            )
        }
        viewModel {
            // If two of these four parameters share a type, both receive the same definition;
            // distinct values would need qualifiers.
            TicketSummaryViewModel(
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel {
            TicketReceiptViewModel(
                get(),
                get()
            )
        }
        viewModel {
            TicketDetailViewModel(
                get(),
                get()
            )
        }
        // viewModel ties instances to the Android ViewModel lifecycle, so a screen keeps one
        // instance across configuration changes instead of getting a new one per lookup.
        viewModel {
            BoardingPassViewModel(
                get(),
                get(),
            )
        }
    },
)
