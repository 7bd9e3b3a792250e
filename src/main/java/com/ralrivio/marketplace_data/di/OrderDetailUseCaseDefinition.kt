/*
 * Gives Koin the constructor call for OrderDetailUseCase, resolving its first argument by type and
 * its second by qualifier.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import unnamed.OrderDetailUseCase

internal val orderDetailUseCaseDefinition: Definition<OrderDetailUseCase> = {
    OrderDetailUseCase(
        get(),
        get(named(CoroutinesQualifiers.IoDispatcher))
    )
}
