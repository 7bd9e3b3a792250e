/*
 * Builds a LocationUseCase from a Koin scope by resolving the LocationRepository and the
 * dispatcher registered under the IO qualifier. The parameters holder is never read, and the
 * companion exposes a single shared factory instance.
 */
package com.ralrivio.marketplace_data.di

import com.ralrivio.core.di.CoroutinesQualifiers
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import com.ralrivio.marketplace_data.repository.marketplace.LocationRepository
import unnamed.LocationUseCase

internal class LocationUseCaseFactory : Function2<Scope, ParametersHolder, LocationUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LocationUseCase {
        return LocationUseCase(
            locationRepository = scope.get<LocationRepository>(),
            ioDispatcher = scope.get<CoroutineDispatcher>(qualifier = named(CoroutinesQualifiers.IoDispatcher))
        )
    }

    companion object {
        val instance = LocationUseCaseFactory()
    }
}
