/*
 * Builds a GetOrderInfoCoroutineUseCase for Koin; creation throws if the first dependency or the
 * IO dispatcher has no binding.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import com.ralrivio.marketplace_data.usecases.order.GetOrderInfoCoroutineUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val getOrderInfoCoroutineUseCaseDefinition: Definition<GetOrderInfoCoroutineUseCase> = {
    GetOrderInfoCoroutineUseCase(
        get(),
        get(named(CoroutinesQualifiers.IoDispatcher))
    )
}
