package com.ralrivio.cdg_comfortconnect.data.local

import com.ralrivio.core.model.taxi.AddressDomain

/** The charter form's recent locations, newest first. */
interface LocalDataSource {
    fun getRecentLocations(): List<AddressDomain>
    fun saveRecentLocations(locations: List<AddressDomain>)
    fun clearRecentLocations()
}

/** Keeps them in memory, at most [MAX] of them, one per address. */
class LocalDataSourceImpl : LocalDataSource {
    private val recent = ArrayDeque<AddressDomain>()

    @Synchronized
    override fun getRecentLocations(): List<AddressDomain> = recent.toList()

    @Synchronized
    override fun saveRecentLocations(locations: List<AddressDomain>) {
        locations.forEach { location ->
            recent.removeAll { it.addressString == location.addressString }
            recent.addFirst(location)
        }
        while (recent.size > MAX) recent.removeLast()
    }

    @Synchronized
    override fun clearRecentLocations() = recent.clear()

    private companion object {
        const val MAX = 10
    }
}
