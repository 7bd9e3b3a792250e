package com.ralrivio.airport_shuttle_ui.di

import com.ralrivio.airport_shuttle_ui.screens.boardingpass.BoardingPassViewModel
import com.ralrivio.airport_shuttle_ui.screens.landing.LandingViewModel
import com.ralrivio.airport_shuttle_ui.screens.pudo.PudoViewModel
import com.ralrivio.airport_shuttle_ui.screens.ticketdetail.TicketDetailViewModel
import com.ralrivio.airport_shuttle_ui.screens.ticketreceipt.TicketReceiptViewModel
import com.ralrivio.airport_shuttle_ui.screens.ticketsummary.TicketSummaryViewModel
import com.ralrivio.cms.configuration.di.koin.cmsModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * cmsModule is listed here so the get() calls below can also resolve types it defines; a type that
 * neither module provides fails only when that view model is first created.
 */
val modules = listOf(
    cmsModule,
    module {
        // Each get() is resolved by the type of its constructor parameter, so reordering
        // parameters needs no change here.
        viewModel {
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
        viewModel {
            BoardingPassViewModel(
                get(),
                get(),
            )
        }
    },
)
