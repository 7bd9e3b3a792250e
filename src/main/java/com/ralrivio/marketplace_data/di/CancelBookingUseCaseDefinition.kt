/*
 * Gives Koin the recipe for building a CancelBookingUseCase.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.marketplace_data.usecases.reservation.CancelBookingUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val cancelBookingUseCaseDefinition: Definition<CancelBookingUseCase> = {
    CancelBookingUseCase(
        get(),
        get(named(CoroutinesQualifiers.IoDispatcher))
    )
}
