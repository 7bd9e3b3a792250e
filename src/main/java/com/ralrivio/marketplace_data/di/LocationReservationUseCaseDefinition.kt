/*
 * Describes how Koin builds a LocationReservationUseCase from three dependencies.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import unnamed.LocationReservationUseCase

internal val locationReservationUseCaseDefinition: Definition<LocationReservationUseCase> = {
    LocationReservationUseCase(
        get(),
        get(),
        get(named(CoroutinesQualifiers.IoDispatcher))
    )
}
