/*
 * Tells Koin how to construct an AutoCompleteLocationUseCase from one dependency resolved by type
 * and the coroutine dispatcher bound under the IO qualifier.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import com.ralrivio.marketplace_data.usecases.location.AutoCompleteLocationUseCase

internal val autoCompleteLocationUseCaseDefinition: Definition<AutoCompleteLocationUseCase> = {
    AutoCompleteLocationUseCase(
        get(),
        get(named(CoroutinesQualifiers.IoDispatcher))
    )
}
