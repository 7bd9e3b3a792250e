package com.ralrivio.core.delegate

import com.ralrivio.core.delegate.CacheAddressSource.GPS
import com.ralrivio.core.delegate.FeatureType.Marketplace
import com.ralrivio.core.delegate.FeatureType.ShopFront
import com.ralrivio.core.delegate.FeatureType.Taxi
import com.ralrivio.core.model.taxi.AddressDomain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * Keep the location based on FeatureType
 */
internal class LocationCacheDelegateImpl : LocationCacheDelegate {

    /**
     * A key mapped to null and a missing key both count as unset for the getters.
     */
    private val addressDomainMap = hashMapOf<FeatureType, AddressDomain?>()

    private var currentFeatureType = ShopFront // we are starting from Shop Front

    private var currentSource = GPS

    /**
     * This must stay below addressDomainMap, because its initializer reads the map. The map is
     * still empty here, so the flow starts with an empty AddressDomain.
     */
    private val _selectedLocationAddress: MutableStateFlow<AddressDomain> =
        MutableStateFlow(getMainPickupAddress() ?: AddressDomain())
    private val selectedLocationAddress: StateFlow<AddressDomain> =
        _selectedLocationAddress.asStateFlow()

    private fun updateSelectedLocationAddress() {
        Timber.tag("SF_LOC")
            .d("cached ${addressDomainMap.map { "${it.key.name}-${it.value?.addressString}(${it.value?.line1})[${it.value?.line2}]\n" }}")
        // The flow never holds null: an unset address becomes an empty AddressDomain. A value
        // equal to the current one does not notify collectors.
        _selectedLocationAddress.value = when (currentFeatureType) {
            ShopFront -> getMainPickupAddress() ?: AddressDomain()
            Marketplace -> getPickupAddressForMarketplace() ?: AddressDomain()
            Taxi -> getPickupAddressForTaxi() ?: AddressDomain()
        }
    }

    override fun changeMainPickupAddress(
        selectedAddress: AddressDomain?,
        source: CacheAddressSource
    ) {
        // Marketplace and Taxi fall back to this address when they are unset. That is why the
        // recompute runs whatever the current mode is.
        addressDomainMap[ShopFront] = selectedAddress
        currentSource = source
        updateSelectedLocationAddress()
    }

    /**
     * Call Front: to change marketplace location
     */
    override fun changePickupAddressForMarketplace(selectedAddress: AddressDomain?) {
        addressDomainMap[Marketplace] = selectedAddress
        updateSelectedLocationAddress()
    }

    /**
     * Call Front to change taxi location
     */
    override fun changePickupAddressForTaxi(selectedAddress: AddressDomain?) {
        addressDomainMap[Taxi] = selectedAddress
        updateSelectedLocationAddress()
    }

    /**
     * Call Front : When user logs out, clear the location data
     */
    override fun clearLocationCache() {
        // Mode and source go back to their starting values. The flow is set to empty directly,
        // because every key is now unset.
        addressDomainMap.clear()
        currentFeatureType = ShopFront
        currentSource = GPS
        _selectedLocationAddress.value = AddressDomain()
    }

    /**
     * Read Only : To get the recent location capture source
     */
    override fun getCurrentLocationSource() = currentSource

    /**
     * Read Only: to get Shop Front location address
     */
    override fun getMainPickupAddress(): AddressDomain? = addressDomainMap.getOrDefault(ShopFront, null)

    /**
     * Read Only : to get marketplace location
     * Note: If Marketplace location is not set then Shop Front location will be given.
     */
    override fun getPickupAddressForMarketplace(): AddressDomain? =
        addressDomainMap[Marketplace] ?: getMainPickupAddress()

    /**
     * Read Only : to get taxi location
     * Note: If Taxi location is not set then Shop Front location will be given
     */
    override fun getPickupAddressForTaxi(): AddressDomain? =
        addressDomainMap[Taxi] ?: getMainPickupAddress()

    /**
     * Read Only: to observe location changes
     */
    override fun getSelectedLocationAddress(): StateFlow<AddressDomain> = selectedLocationAddress

    /**
     * To set current feature mode
     */
    override fun setCurrentFeatureMode(featureType: FeatureType) {
        Timber.tag("SF_LOC").d("setCurrentFeature as $featureType")
        // Switching mode re-emits that mode's address at once, with the Shop Front fallback.
        currentFeatureType = featureType
        Timber.tag("SF_LOC").d("emitting cached location for as $featureType")
        updateSelectedLocationAddress()
    }
}
