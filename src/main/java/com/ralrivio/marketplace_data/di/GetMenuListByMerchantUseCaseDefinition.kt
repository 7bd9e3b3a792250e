/*
 * Lets Koin create a GetMenuListByMerchantUseCase.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import com.ralrivio.marketplace_data.usecases.order.GetMenuListByMerchantUseCase

internal val getMenuListByMerchantUseCaseDefinition: Definition<GetMenuListByMerchantUseCase> = {
    GetMenuListByMerchantUseCase(
        get(),
        get(named(CoroutinesQualifiers.IoDispatcher))
    )
}
