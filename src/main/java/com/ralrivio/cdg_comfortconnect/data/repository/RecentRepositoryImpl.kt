/*
 * Exposes the injected LocalDataSource as the suspending RecentRepository, passing every call
 * straight through without switching threads. Ordering, de-duplication and the size limit belong
 * to the data source.
 */
package com.ralrivio.cdg_comfortconnect.data.repository

import com.ralrivio.cdg_comfortconnect.data.local.LocalDataSource
import com.ralrivio.cdg_comfortconnect.domain.repository.RecentRepository
import com.ralrivio.core.model.taxi.AddressDomain

class RecentRepositoryImpl(private val local: LocalDataSource) : RecentRepository {
    override suspend fun getRecentLocations(): List<AddressDomain> = local.getRecentLocations()
    override suspend fun saveRecentLocations(locations: List<AddressDomain>) = local.saveRecentLocations(locations)
    override suspend fun clearRecentLocations() = local.clearRecentLocations()
}
