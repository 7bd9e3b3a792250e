package com.ralrivio.cdg_comfortconnect.domain.repository

import com.ralrivio.core.model.taxi.AddressDomain

/** Locations recently used on the charter form. */
interface RecentRepository {
    suspend fun getRecentLocations(): List<AddressDomain>
    suspend fun saveRecentLocations(locations: List<AddressDomain>)
    suspend fun clearRecentLocations()
}
