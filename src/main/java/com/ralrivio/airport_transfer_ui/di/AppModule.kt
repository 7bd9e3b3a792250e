/*
 * Builds the Koin module list that supplies the airport transfer screens' view models, each
 * resolving its constructor arguments from the graph.
 */
package com.ralrivio.airport_transfer_ui.di

import com.ralrivio.airport_transfer_ui.screen.booking.BookingViewModel
import com.ralrivio.airport_transfer_ui.screen.bookingdetail.BookingDetailViewModel
import com.ralrivio.airport_transfer_ui.screen.onboarding.OnboardingViewModel
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.utils.Qualifiers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val airportTransferAppModule = listOf(
    module {
        // All three arguments are resolved by type alone, so each type needs a matching
        // unqualified definition.
        viewModel { BookingDetailViewModel(get(), get(), get()) }
        viewModel {
            // The named qualifier selects the provider bound under URL_PROVIDER rather than any
            // unqualified CdgUrlProvider.
            BookingViewModel(get<CdgUrlProvider>(named(Qualifiers.URL_PROVIDER)))
        }
        viewModel { OnboardingViewModel(get()) }
    }
)

fun getAirportTransferAppModule() = airportTransferAppModule
