/*
 * Provides Koin's construction lambda for GetPlaceDetailsUseCase, with the second argument
 * resolved through the named IO dispatcher qualifier.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import com.ralrivio.marketplace_data.usecases.location.GetPlaceDetailsUseCase

internal val getPlaceDetailsUseCaseDefinition: Definition<GetPlaceDetailsUseCase> = {
    GetPlaceDetailsUseCase(
        get(),
        get(named(CoroutinesQualifiers.IoDispatcher))
    )
}
