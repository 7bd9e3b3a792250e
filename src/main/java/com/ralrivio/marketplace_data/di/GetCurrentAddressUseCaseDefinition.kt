/*
 * Defines the Koin lambda that creates a GetCurrentAddressUseCase, passing its first dependency
 * resolved by type and the IO-qualified dispatcher second.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import com.ralrivio.marketplace_data.usecases.location.GetCurrentAddressUseCase

internal val getCurrentAddressUseCaseDefinition: Definition<GetCurrentAddressUseCase> = {
    GetCurrentAddressUseCase(
        get(),
        get(named(CoroutinesQualifiers.IoDispatcher))
    )
}
