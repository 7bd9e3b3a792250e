package com.ralrivio.core.delegate

import com.ralrivio.core.delegate.CacheAddressSource.GPS
import com.ralrivio.core.model.taxi.AddressDomain
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds one pickup address per FeatureType. The selected-address flow follows the mode set with
 * setCurrentFeatureMode.
 */
interface LocationCacheDelegate {
    /**
     * The source defaults to GPS. It is recorded only for the main address and is read back by
     * getCurrentLocationSource.
     */
    fun changeMainPickupAddress(
        selectedAddress: AddressDomain?,
        source: CacheAddressSource = GPS
    )

    /**
     * Call Front: to change marketplace location
     */
    fun changePickupAddressForMarketplace(selectedAddress: AddressDomain?)

    /**
     * Call Front to change taxi location
     */
    fun changePickupAddressForTaxi(selectedAddress: AddressDomain?)

    /**
     * Call Front : When user logs out, clear the location data
     */
    fun clearLocationCache()

    /**
     * Read Only : To get the recent location capture source
     */
    fun getCurrentLocationSource(): CacheAddressSource

    /**
     * Read Only: to get Shop Front location address
     */
    fun getMainPickupAddress(): AddressDomain?

    /**
     * Read Only : to get marketplace location
     */
    fun getPickupAddressForMarketplace(): AddressDomain?

    /**
     * Read Only : to get taxi location
     */
    fun getPickupAddressForTaxi(): AddressDomain?

    /**
     * Read Only: to observe location changes
     */
    fun getSelectedLocationAddress(): StateFlow<AddressDomain>

    /**
     * To set current feature mode
     */
    fun setCurrentFeatureMode(featureType: FeatureType)
}
