/*
 * Registers two booking use cases with Koin, each built from a dependency resolved by type plus
 * the coroutine dispatcher bound under the IO qualifier.
 */
package com.ralrivio.airport_transfer_data.di

import com.ralrivio.airport_transfer_data.usecase.CancelBookingUseCase
import com.ralrivio.airport_transfer_data.usecase.GetBookingDetailUseCase
import com.ralrivio.core.di.CoroutinesQualifiers
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val useCaseModule = module {
    // With factory, every injection creates a new instance instead of sharing one.
    factory { GetBookingDetailUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
    factory { CancelBookingUseCase(get(), get(named(CoroutinesQualifiers.IoDispatcher))) }
}

fun getUseCaseModule() = useCaseModule
