/*
 * Constructs a ReservationStatusUseCase for Koin, passing a dependency resolved by type first and
 * the IO-qualified dispatcher second, in constructor order.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import unnamed.ReservationStatusUseCase

internal val reservationStatusUseCaseDefinition: Definition<ReservationStatusUseCase> =
  {
    ReservationStatusUseCase(
      get(),
      get(named(CoroutinesQualifiers.IoDispatcher)),
    )
  }
