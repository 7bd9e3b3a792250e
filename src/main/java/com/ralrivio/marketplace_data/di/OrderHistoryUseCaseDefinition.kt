/*
 * Registers the Koin lambda that creates OrderHistoryUseCase; Koin looks up the dispatcher by the
 * IoDispatcher name rather than by type alone.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import unnamed.OrderHistoryUseCase

internal val orderHistoryUseCaseDefinition: Definition<OrderHistoryUseCase> = {
    OrderHistoryUseCase(
        get(),
        get(named(CoroutinesQualifiers.IoDispatcher))
    )
}
