package com.ralrivio.marketplace.ui.home

import androidx.lifecycle.ViewModel
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.shopfront.FeatureType
import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureBannerDelegate
import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureShowcaseDelegate
import com.ralrivio.marketplace.ui.home.delegation.ExploreFiltersDelegate
import com.ralrivio.marketplace.ui.home.delegation.ExploreMerchantDelegate
import com.ralrivio.marketplace.ui.home.delegation.SearchViewDelegate
import com.ralrivio.marketplace.ui.home.delegation.UserLocationDelegate
import com.ralrivio.marketplace.ui.home.delegation.UserProfileDelegate
import com.ralrivio.marketplace.ui.home.delegation.UserSyncDelegate
import com.ralrivio.marketplace.ui.home.myorders.MenuCartOrderDelegate
import com.ralrivio.marketplace_data.usecases.PreferenceStorage

/**
 * The marketplace home (explore) screen's view model: the explore lists, filters, banners and showcases,
 * search, the user, the cart, and the pickup address the shop front shares, each served by the
 * delegate homeViewModelDelegateModule / ordersViewModelDelegateModule bind.
 */
class HomeViewModel(
    exploreFiltersDelegate: ExploreFiltersDelegate,
    exploreFeatureBannerDelegate: ExploreFeatureBannerDelegate,
    exploreFeatureShowcaseDelegate: ExploreFeatureShowcaseDelegate,
    exploreMerchantDelegate: ExploreMerchantDelegate,
    userLocationDelegate: UserLocationDelegate,
    userSyncDelegate: UserSyncDelegate,
    userProfileDelegate: UserProfileDelegate,
    searchViewDelegate: SearchViewDelegate,
    menuCartOrderDelegate: MenuCartOrderDelegate,
    private val shopFrontLocationDelegate: LocationCacheDelegate,
    val preferenceStorage: PreferenceStorage,
) : ViewModel(),
    ExploreFiltersDelegate by exploreFiltersDelegate,
    ExploreFeatureBannerDelegate by exploreFeatureBannerDelegate,
    ExploreFeatureShowcaseDelegate by exploreFeatureShowcaseDelegate,
    ExploreMerchantDelegate by exploreMerchantDelegate,
    UserLocationDelegate by userLocationDelegate,
    UserSyncDelegate by userSyncDelegate,
    UserProfileDelegate by userProfileDelegate,
    SearchViewDelegate by searchViewDelegate,
    MenuCartOrderDelegate by menuCartOrderDelegate {

    /** The address the user picked last, shared with the ride side. */
    val mainPickupAddress: AddressDomain?
        get() = shopFrontLocationDelegate.getMainPickupAddress()

    /** The shop front's feature of the same name (the home screen passes Marketplace). */
    fun setCurrentFeatureMode(featureType: FeatureType) =
        shopFrontLocationDelegate.setCurrentFeatureMode(com.ralrivio.core.delegate.FeatureType.valueOf(featureType.name))

    /** The pickup address the marketplace browses around, as the shop front keeps it. */
    val selectedLocationAddress get() = shopFrontLocationDelegate.getSelectedLocationAddress()

    fun changePickupAddressForMarketplace(address: AddressDomain?) =
        shopFrontLocationDelegate.changePickupAddressForMarketplace(address)
}
