/*
 * Supplies Koin with a LocationUseCase built from one dependency resolved by type plus the
 * IO-qualified coroutine dispatcher.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import unnamed.LocationUseCase

internal val locationUseCaseDefinition: Definition<LocationUseCase> = {
    LocationUseCase(
        get(),
        get(named(CoroutinesQualifiers.IoDispatcher))
    )
}
