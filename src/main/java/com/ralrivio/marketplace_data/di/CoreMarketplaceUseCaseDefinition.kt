/*
 * Registers how Koin builds a CoreMarketplaceUseCase; the arguments are positional, so their order
 * must match the constructor's parameter order.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import unnamed.CoreMarketplaceUseCase

internal val coreMarketplaceUseCaseDefinition: Definition<CoreMarketplaceUseCase> = {
    CoreMarketplaceUseCase(
        get(),
        get(named(CoroutinesQualifiers.IoDispatcher))
    )
}
