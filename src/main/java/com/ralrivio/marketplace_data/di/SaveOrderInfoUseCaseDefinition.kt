/*
 * Tells Koin how to create a SaveOrderInfoUseCase from one dependency resolved by type and the IO
 * dispatcher resolved by name.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import com.ralrivio.marketplace_data.usecases.order.SaveOrderInfoUseCase

internal val saveOrderInfoUseCaseDefinition: Definition<SaveOrderInfoUseCase> = {
    SaveOrderInfoUseCase(
        get(),
        get(named(CoroutinesQualifiers.IoDispatcher))
    )
}
