/*
 * Registers each use case with Koin so that callers can get it by type. Every definition is a
 * factory, so each injection builds a new instance and no state is shared between callers. Each
 * use case gets a repository, matched by its constructor parameter type, and a coroutine
 * dispatcher looked up under the IoDispatcher qualifier. Resolution fails at runtime unless the
 * loaded modules provide both.
 */
package com.ralrivio.airport_shuttle_data.di

import com.ralrivio.airport_shuttle_data.usecases.booking.CancelBookingUseCase
import com.ralrivio.airport_shuttle_data.usecases.booking.CreateBookingUseCase
import com.ralrivio.airport_shuttle_data.usecases.booking.GetBookingsUseCase
import com.ralrivio.airport_shuttle_data.usecases.booking.GetCreditCardUseCase
import com.ralrivio.airport_shuttle_data.usecases.booking.UpdateBookingUseCase
import com.ralrivio.airport_shuttle_data.usecases.locations.GetLocationsUseCase
import com.ralrivio.airport_shuttle_data.usecases.promocode.ApplyPromoCodeUseCase
import com.ralrivio.airport_shuttle_data.usecases.promocode.RemovePromoCodeUseCase
import com.ralrivio.airport_shuttle_data.usecases.shifts.GetAvailableShiftsUseCase
import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * UseCase module for dependency injection
 */
val useCaseModule = module {

    // Because this is a factory and not a single, two get<GetCreditCardUseCase>() calls return two
    // distinct objects.
    factory<GetCreditCardUseCase> {
        // The named arguments must match the constructor's parameter names, or this does not
        // compile.
        GetCreditCardUseCase(
            repository = get(),
            dispatcher = get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }

    factory<GetLocationsUseCase> {
        GetLocationsUseCase(
            repository = get(),
            dispatcher = get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }

    factory<GetAvailableShiftsUseCase> {
        GetAvailableShiftsUseCase(
            repository = get(),
            dispatcher = get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }

    // The qualifier picks out the IO dispatcher. An unqualified get() would not match a definition
    // registered under a name.
    factory<GetBookingsUseCase> {
        GetBookingsUseCase(
            repository = get(),
            dispatcher = get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }

    factory<CreateBookingUseCase> {
        CreateBookingUseCase(
            repository = get(),
            dispatcher = get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }

    factory<UpdateBookingUseCase> {
        UpdateBookingUseCase(
            repository = get(),
            dispatcher = get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }

    factory<CancelBookingUseCase> {
        CancelBookingUseCase(
            repository = get(),
            dispatcher = get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }

    factory<ApplyPromoCodeUseCase> {
        ApplyPromoCodeUseCase(
            repository = get(),
            dispatcher = get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }

    // Adding a new use case follows the same pattern: its repository type and the qualified
    // dispatcher must both be resolvable.
    factory<RemovePromoCodeUseCase> {
        RemovePromoCodeUseCase(
            repository = get(),
            dispatcher = get(named(CoroutinesQualifiers.IoDispatcher))
        )
    }
}
