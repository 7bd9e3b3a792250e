/*
 * Lets Koin build an OrderStatusUseCase with one dependency found by type and the dispatcher bound
 * under the IO qualifier.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import unnamed.OrderStatusUseCase

internal val orderStatusUseCaseDefinition: Definition<OrderStatusUseCase> =
  {
    OrderStatusUseCase(
      get(),
      get(named(CoroutinesQualifiers.IoDispatcher)),
    )
  }
