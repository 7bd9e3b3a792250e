/*
 * Registers ten use cases with Koin, each as a factory, so every injection builds a new instance.
 * Each one gets the dispatcher bound under the IoDispatcher name, and nine of them also get one
 * dependency that Koin finds by type alone.
 */
package com.ralrivio.zig_around_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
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
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Nothing here can be injected until this module is loaded into a Koin container.
 */
val useCaseModule = module {

    factory {
        // The arguments are positional, so the named dispatcher must sit in the slot the
        // constructor declares for it, which is second here.
        GetDefaultCreditCardUseCase(get(), get(qualifier = named(CoroutinesQualifiers.IoDispatcher)))
    }

    factory {
        CountDownUseCase(
            get(qualifier = named(CoroutinesQualifiers.IoDispatcher)),
        )
    }

    factory {
        GetBookingDetailUseCase(
            get(),
            get(qualifier = named(CoroutinesQualifiers.IoDispatcher)),
        )
    }

    factory {
        // This constructor takes the dispatcher first, unlike the ones above it.
        GetRoutesUseCase(
            get(qualifier = named(CoroutinesQualifiers.IoDispatcher)),
            get(),
        )
    }

    factory {
        UpdatePromoCodeUseCase(
            get(qualifier = named(CoroutinesQualifiers.IoDispatcher)),
            get(),
        )
    }

    factory {
        CreateBookingUseCase(get(), get(qualifier = named(CoroutinesQualifiers.IoDispatcher)))
    }

    factory {
        UpdateTripStatusUseCase(
            get(),
            get(qualifier = named(CoroutinesQualifiers.IoDispatcher)),
        )
    }

    factory {
        GetAvailableShiftsUseCase(
            get(),
            get(qualifier = named(CoroutinesQualifiers.IoDispatcher)),
        )
    }

    factory {
        GetBookingSummaryUseCase(
            get(),
            get(qualifier = named(CoroutinesQualifiers.IoDispatcher)),
        )
    }

    factory {
        // The dispatcher comes first here too, matching GetRoutesUseCase.
        GetLocationsUseCase(
            get(qualifier = named(CoroutinesQualifiers.IoDispatcher)),
            get(),
        )
    }
}
