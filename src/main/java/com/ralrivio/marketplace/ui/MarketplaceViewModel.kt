/*
 * Holds screen-level state for the marketplace flow. It forwards location, profile, cart, CMS and
 * location-cache behaviour to the injected delegates and adds its own state. The filter tab and
 * payment choices live in StateFlows, and merchant details sit in LiveData. One-off events (back
 * press, reservation time, edited booking) go through single-slot Channels that deliver each item
 * once. fetchMerchantAddressByLatLng runs a repository lookup on the IO dispatcher and pushes
 * AddressEntityState values to a shared flow with no replay.
 */
package com.ralrivio.marketplace.ui

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import com.ralrivio.core.marketplace.data.model.location.asAddressDomain
import com.ralrivio.core.marketplace.data.model.location.asSearchLocation
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PaymentMethodDomain
import com.ralrivio.marketplace.ui.home.delegation.UserLocationDelegate
import com.ralrivio.marketplace.ui.home.delegation.UserProfileDelegate
import com.ralrivio.marketplace.ui.home.myorders.MenuCartOrderDelegate
import com.ralrivio.marketplace_data.model.params.CreateOrUpdateBookingParameters
import com.ralrivio.core.config.ConfigDataContract.Repository as AppConfig
import com.ralrivio.cms.configuration.CmsDelegate
import com.ralrivio.cms.configuration.data.cache.CMSPrefs as CmsPrefs
import kotlinx.coroutines.Dispatchers
import com.ralrivio.taxi_data.repository.home.HomeDataContract.Repository as HomeRepository
import com.ralrivio.marketplace_data.usecases.PreferenceStorage
import com.ralrivio.core.delegate.LocationCacheDelegate as ShopFrontLocationDelegate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

internal class MarketplaceViewModel(
    private val userLocationDelegate: UserLocationDelegate,
    private val userProfileDelegate: UserProfileDelegate,
    private val menuCartOrderDelegate: MenuCartOrderDelegate,
    private val cmsDelegate: CmsDelegate,
    private val authPrefs: PreferenceStorage,
    private val cmsPrefs: CmsPrefs,
    private val configRepository: AppConfig,
    private val homeRepository: HomeRepository,
    private val shopFrontLocationDelegate: ShopFrontLocationDelegate
) : ViewModel(), UserLocationDelegate by userLocationDelegate,
    UserProfileDelegate by userProfileDelegate,
    MenuCartOrderDelegate by menuCartOrderDelegate,
    CmsDelegate by cmsDelegate, ShopFrontLocationDelegate by shopFrontLocationDelegate {

    //region Filter
    private val _selectedFilterTab = MutableStateFlow<FilterTab>(FilterTab.Takeaway)
    /**
     * Read-only view of the filter tab, which starts as Takeaway.
     */
    val selectedFilterTab = _selectedFilterTab.asStateFlow()
    val selectedFilterTabValue get() = _selectedFilterTab.value

    /**
     * Returns early on an equal tab; StateFlow also ignores equal values, so the check only skips
     * the assignment.
     */
    fun selectFilerTab(tab: FilterTab) {
        if (tab == _selectedFilterTab.value) return
        _selectedFilterTab.value = tab
    }

    /**
     * Recomputed on each read from the current tab, e.g. DineIn gives ForType.DineIn.
     */
    val selectedForType: ForType
        get() {
            return selectedFilterTab.value.toForType()
        }

    fun selectLocation(location: SearchLocation?) {
        // A null location is passed on as a null address through the safe call.
        changePickupAddressForMarketplace(location?.asAddressDomain())
    }

    /**
     * True when no pickup address is set or the set one is flagged as the current location; the
     * getter is called twice.
     */
    fun isCurrentLocationSelected() = getPickupAddressForMarketplace() == null || getPickupAddressForMarketplace()?.isCurrentLocation == true
    /**
     * Prefers the chosen pickup address and copies its coordinates into a new Location, with a
     * missing coordinate as 0.0 (latitude 1.3 and no longitude give 1.3, 0.0); without an address
     * it returns the latest userLocationStateFlow value.
     */
    fun getSelectedLocationOrUserLocation(): Location? {
        val selectedAddress = getPickupAddressForMarketplace()?.asSearchLocation()
        return if(selectedAddress!= null) {
            Location("").apply {
                latitude = selectedAddress.latitude ?: 0.0
                longitude = selectedAddress.longitude ?: 0.0
            }
        } else {
            userLocationStateFlow.value
        }
    }

    /**
     * Reads straight from the injected location cache rather than from the marketplace pickup
     * address used by the other location methods.
     */
    fun getPickUpByLocation(): AddressDomain? = shopFrontLocationDelegate.getMainPickupAddress()

    //endregion

    val isMarketplaceEnabled get() = configRepository.isMarketplaceFeatureEnabled()

    fun getUserID(): String {
        // Falls back to an empty string when no user id is stored, unlike getTaxiUserId, which
        // returns null.
        return authPrefs.userId ?: ""
    }

    fun getTaxiUserId(): String? {
        return authPrefs.taxiUserId
    }

    //region make payment
    private val _paymentMethodStateFlow = MutableStateFlow<List<PaymentMethodDomain>>(emptyList())
    /**
     * Empty until setPaymentMethods supplies the list.
     */
    val paymentMethodStateFlow = _paymentMethodStateFlow.asStateFlow()

    private val _creditCardsStateFlow = MutableStateFlow<List<CreditCardDomain>>(emptyList())

    private val _selectedCreditCardStateFlow = MutableStateFlow<CreditCardDomain?>(null)
    /**
     * Exposed as the mutable flow itself, so callers can also set it without
     * setSelectedCreditCard.
     */
    val selectedCreditCardStateFlow = _selectedCreditCardStateFlow

    fun setPaymentMethods(paymentMethods: List<PaymentMethodDomain>) {
        _paymentMethodStateFlow.value = paymentMethods
    }

    fun setSelectedCreditCard(domain: CreditCardDomain?) {
        _selectedCreditCardStateFlow.value = domain
    }
    //endregion

    //region UI action
    val longitudeForSingleFilter get() = getPickupAddressForMarketplace()?.asSearchLocation()?.longitude ?: longitude
    /**
     * Like longitudeForSingleFilter: uses the pickup address coordinate when present, otherwise
     * the latitude property.
     */
    val latitudeForSingleFilter get() = getPickupAddressForMarketplace()?.asSearchLocation()?.latitude ?: latitude
    /**
     * Capacity 1 buffers one unread action; receiveAsFlow hands each action to one collector only,
     * once.
     */
    private val _uiActionStateFlow = Channel<UiAction>(1)
    val uiActionStateFlow = _uiActionStateFlow.receiveAsFlow()

    fun onBackPressed() {
        // trySend never suspends and its result is ignored, so a back press sent while an earlier
        // one is still unread is dropped.
        _uiActionStateFlow.trySend(UiAction.BackPressed)
    }
//endregion


    //region Taxi location

    fun setTaxiLocation(location: Location?) {
        // A null location returns before onLocationUpdate is called.
        onLocationUpdate(location = location ?: return)
    }

    //endregion

    //region Reservation
    private val _reservationDateTimeStateFlow = Channel<String>(1)
    val reservationDateTimeStateFlow = _reservationDateTimeStateFlow.receiveAsFlow()

    fun updateReservationInfo(dateTime: String) {
        // Same single-slot rule: a second time sent before the first is read is dropped.
        _reservationDateTimeStateFlow.trySend(dateTime)
    }

    private val _editBookingSuccessStateFlow
            = Channel<CreateOrUpdateBookingParameters>(1)
    val editBookingSuccessStateFlow = _editBookingSuccessStateFlow.receiveAsFlow()

    fun editBookingSuccess(createOrUpdateBookingParameters: CreateOrUpdateBookingParameters) {
        // Delivered once to one collector, like the reservation time.
        _editBookingSuccessStateFlow.trySend(createOrUpdateBookingParameters)
    }
    //endregion

    //region Change Merchant Details

    private val _textLocation = MutableLiveData<Float>(0f)
    val textLocation = _textLocation

    fun setTextLocation(float: Float){
        // LiveData value setters must run on the main thread, and this holds for every setter in
        // this region.
        _textLocation.value = float
    }

    private val _merchantTitle = MutableLiveData("")
    val merchantTitle = _merchantTitle

    fun setMerchantTitle(title: String) {
        _merchantTitle.value = title
    }

    private val _merchantAddress = MutableLiveData("")
    val merchantAddress = _merchantAddress


    fun setMerchantAddress(address: String) {
        _merchantAddress.value = address
    }

    private val _merchantPosition = MutableLiveData(0)
    val merchantPosition = _merchantPosition


    fun setMerchantPosition(id: Int){
        _merchantPosition.value = id
    }


    private val _merchantId = MutableLiveData("")
    val merchantId = _merchantId


    fun setMerchantID(id: String){
        _merchantId.value = id
    }

    private val _rowTitle = MutableLiveData("")
    val rowTitle = _rowTitle

    fun setRowTitle(title: String) {
        _rowTitle.value = title
    }

    private val _isFromListing = MutableLiveData(false)
    val isFromListing = _isFromListing

    fun setIsFromListing(bool: Boolean) {
        _isFromListing.value = bool
    }

    private val _isBookingFinished = MutableLiveData(false)
    val isBookingFinished = _isBookingFinished

    fun setIsBookingFinished(bool: Boolean) {
        _isBookingFinished.value = bool
    }

    private val _latitude = MutableLiveData(0.0)
    /**
     * The destination coordinates are stored apart from the latitude and longitude used by the
     * single-filter getters.
     */
    val destinationLat = _latitude

    private val _longitude = MutableLiveData(0.0)
    val destinationLong = _longitude

    fun setDestinationLatitude(latitude: Double){
        _latitude.value = latitude
    }

    fun setDestinationLongitude(longitude: Double){
        _longitude.value = longitude
    }

    /**
     * With no replay and no buffer, states emitted while nothing collects are lost, and emit waits
     * for active collectors.
     */
    private val _merchantAddressStatFlow = MutableSharedFlow<AddressEntityState>(replay = 0)
    val merchantAddressStatFlow = _merchantAddressStatFlow.asSharedFlow()

    fun fetchMerchantAddressByLatLng(lat: Double, lng: Double, address: String, isFromTaxiSide: Boolean){
        // Runs in viewModelScope, so the lookup is cancelled when the view model is cleared.
        viewModelScope.launch {
            // The Rx source is turned into a flow; flowOn moves only the upstream lookup to the IO
            // dispatcher.
            homeRepository.fetchAddressByLatLng(lat, lng)
                .asFlow()
                .flowOn(Dispatchers.IO)
                .onEach {
                    // Default goes out before each result, so collectors see Default and then
                    // Success for every address.
                    _merchantAddressStatFlow.emit(value = AddressEntityState.Default)
                }
                .catch {
                    // Catches only failures from the upstream lookup, not from the collect block;
                    // a null message becomes an empty string, and the flow ends.
                    _merchantAddressStatFlow.emit(value = AddressEntityState.Error(it.message ?: "", null))
                }.collectLatest{ addressDomain ->
                    val addressDomainWithCustomTitle = addressDomain.copy(buildingName = address)
                    // buildingName is replaced with the caller's address text; collectLatest
                    // cancels this block if a newer address arrives first.
                    _merchantAddressStatFlow
                        .emit(value = AddressEntityState.Success(
                            addressEntity = addressDomainWithCustomTitle,
                            isFromTaxiSide = isFromTaxiSide
                        ))

                }

        }
    }
    //endregion

    fun getPrimaryColorCode(): String = cmsPrefs.primaryColorCode()

    /**
     * These colour getters ask cmsPrefs on every call; nothing is kept here.
     */
    fun getPrimaryColorBlackCode(): String = cmsPrefs.blackColorCode()

    fun getPrimaryColorWhiteCode(): String = cmsPrefs.whiteColorCode()

    fun getSecondaryColorCode(): String = cmsPrefs.secondaryColorCode()
}

/** Map filter tab to API ForType: All = All, else DineIn / TakeAway. */
fun FilterTab.toForType(): ForType = when (this) {
    is FilterTab.All -> ForType.All
    is FilterTab.DineIn -> ForType.DineIn
    is FilterTab.Takeaway -> ForType.TakeAway
}
