/*
 * Builds the navigation events for the car-ride screens. Each method in the companion object takes
 * its arguments, fills in any that the caller left out from the defaults declared here, and passes
 * them in declaration order to the member of ActionDirections.actions with the same name. It
 * returns that member's NavigationEvent unchanged. None of the methods keeps state or branches, so
 * the only behaviour decided here is each method's parameter list and its default values.
 */
package com.ralrivio.ngp.car_ride_ui.main

import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.domain.RewardApiType
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.navigation.keys.ActiveBookingKey
import com.ralrivio.navigation.keys.AirportShuttleKey
import com.ralrivio.navigation.keys.AirportTransferKey
import com.ralrivio.navigation.keys.BookingKey
import com.ralrivio.navigation.keys.DealsKey
import com.ralrivio.navigation.keys.HomeKey
import com.ralrivio.navigation.keys.InsuranceSummaryKey
import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.keys.OnDemandArgs
import com.ralrivio.navigation.keys.PickupDropOffKey
import com.ralrivio.navigation.keys.PublicShuttleArgs
import com.ralrivio.navigation.keys.SearchingKey
import com.ralrivio.navigation.keys.SelectAddressFromManageFavouriteKey
import com.ralrivio.navigation.keys.StreetHailKey
import com.ralrivio.navigation.keys.VerifyOtpKey
import com.ralrivio.navigation.keys.ZigAroundKey
import com.ralrivio.navigation.keys.ngp.ActiveBookingArgs
import com.ralrivio.navigation.keys.ngp.BookingArgs
import com.ralrivio.navigation.keys.ngp.PickUpDropOffArgs
import com.ralrivio.navigation.keys.ngp.SearchingArgs
import com.ralrivio.navigation.keys.ngp.StreetHailArgs
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.taxi_data.repository.pickupdropoff.PickUpDropOffData
import unnamed.ActionDirections
import unnamed.NavigationEvent

/**
 * The constructor is private, so the class can never be instantiated. It works only as a namespace
 * for its companion members, which callers reach as CarRideActivityDirections.actionX(...).
 */
class CarRideActivityDirections private constructor() {
    companion object {
        /**
         * favouriteEntityId and isNewJourney are required and favouriteEntity defaults to null. A
         * call with only ("id", true) therefore forwards ("id", true, null). The entity type is
         * written fully qualified instead of imported, as the other taxi_data entity types are
         * below.
         */
        fun actionActiveBookingFragmentToAddEditJourneyFragment(
            favouriteEntityId: String,
            isNewJourney: Boolean,
            favouriteEntity: com.ralrivio.taxi_data.local.entities.FavouriteEntity? = null
        ): NavigationEvent {
            // Arguments go through in declaration order. If a parameter is added here, the
            // forwarded call has to change in step, or a value of the same type could land in the
            // wrong slot.
            return ActionDirections.actions.actionActiveBookingFragmentToAddEditJourneyFragment(favouriteEntityId,
                    isNewJourney, favouriteEntity)
        }

        
        /**
         * isLaunchedFromDeeplink defaults to false, so
         * actionActiveBookingFragmentToPickUpDropOffFragment(key) forwards (key, false). The same
         * key-plus-flag shape recurs in the other PickupDropOff routes below.
         */
        fun actionActiveBookingFragmentToPickUpDropOffFragment(
            key: PickupDropOffKey,
            isLaunchedFromDeeplink: Boolean = false
        ): NavigationEvent {
            return ActionDirections.actions.actionActiveBookingFragmentToPickUpDropOffFragment(key,
                    isLaunchedFromDeeplink)
        }

        
        /**
         * Takes a single required, non-null RatingDetailsEntity and has no defaults. The caller
         * must already hold the rating details before asking for this event.
         */
        fun actionActiveBookingFragmentToRateDriverFragment(ratingDetailsEntity: com.ralrivio.taxi_data.local.entities.RatingDetailsEntity):
                NavigationEvent {
            return ActionDirections.actions.actionActiveBookingFragmentToRateDriverFragment(ratingDetailsEntity)
        }

        
        /**
         * isFromSearching defaults to false, so a call with only a SearchingKey forwards (key,
         * false).
         */
        fun actionActiveBookingFragmentToSearchingFragment(
            key: SearchingKey,
            isFromSearching: Boolean = false
        ): NavigationEvent {
            return ActionDirections.actions.actionActiveBookingFragmentToSearchingFragment(key, isFromSearching)
        }

        
        /**
         * Both parameters are nullable and default to null, so calling with no arguments forwards
         * (null, null). Every other method below whose name ends in TaxiHomeFragment has this same
         * (HomeKey?, PromoEntity?) pair with the same defaults.
         */
        fun actionActiveBookingFragmentToTaxiHomeFragment(
            key: HomeKey? = null,
            entity: com.ralrivio.taxi_data.local.entities.PromoEntity? = null
        ): NavigationEvent {
            return ActionDirections.actions.actionActiveBookingFragmentToTaxiHomeFragment(
                key, entity)
        }

        
        /**
         * refId, month and year are all required Strings and are passed on as given. No parsing or
         * checking happens here, so "03" and "3" reach the target as different values.
         */
        fun actionActiveBookingFragmentToTripDetailsFragment(
            refId: String,
            month: String,
            year: String
        ): NavigationEvent {
            return ActionDirections.actions.actionActiveBookingFragmentToTripDetailsFragment(refId,
                    month, year)
        }

        
        /**
         * The key is required and non-null. Unlike the CarRides routes below, there is no optional
         * form of this argument.
         */
        fun actionActivitiesFragmentToActiveBookingFragment(key: ActiveBookingKey):
                NavigationEvent {
            return ActionDirections.actions.actionActivitiesFragmentToActiveBookingFragment(key)
        }

        
        /**
         * merchantID is nullable but has no default, so every caller must pass it explicitly, even
         * when the value is null. The other four trailing parameters are optional. The signature
         * matches actionGlobalComfortConnectFragment exactly.
         */
        fun actionActivitiesFragmentToComfortConnectFragment(
            isFromTaxi: Boolean,
            merchantID: String?,
            pickUpDropOffData: PickUpDropOffData? = null,
            isFromEv: Boolean = false,
            driverNotes: String? = null,
            isFromSelectAddress: Boolean = false
        ): NavigationEvent {
            // All six values are forwarded in the order they are declared. isFromEv and
            // isFromSelectAddress are both Booleans, so swapping them at a call site would still
            // compile.
            return ActionDirections.actions.actionActivitiesFragmentToComfortConnectFragment(isFromTaxi,
                    merchantID, pickUpDropOffData, isFromEv,
                    driverNotes, isFromSelectAddress)
        }

        
        /**
         * The parameter is named key but is typed OnDemandArgs. It is forwarded without change.
         */
        fun actionActivitiesFragmentToOnDemandFragment(key: OnDemandArgs): NavigationEvent {
            return ActionDirections.actions.actionActivitiesFragmentToOnDemandFragment(key)
        }

        
        /**
         * Has the same three-String shape as the ActiveBooking trip-details route. The two differ
         * only in which ActionDirections member they call.
         */
        fun actionActivitiesFragmentToTripDetailsFragment(
            refId: String,
            month: String,
            year: String
        ): NavigationEvent {
            return ActionDirections.actions.actionActivitiesFragmentToTripDetailsFragment(refId,
                    month, year)
        }

        
        /**
         * The four leading Booleans have no defaults and must all be supplied. cacheAddressSource
         * defaults to CacheAddressSource.SAVED_PLACE, and the four trailing values default to
         * null. A call such as (true, false, false, false) forwards SAVED_PLACE followed by four
         * nulls.
         */
        fun actionAddEditHomeWorkFragmentToSelectAddressFromMapFragment(
            isFromHome: Boolean,
            isFromWork: Boolean,
            isFromEdit: Boolean,
            isFromSearch: Boolean,
            cacheAddressSource: CacheAddressSource = CacheAddressSource.SAVED_PLACE,
            addressDomain: AddressDomain? = null,
            placeId: String? = null,
            placeName: String? = null,
            placeAddress: String? = null
        ): NavigationEvent {
            // Nine values are forwarded in order. Four adjacent Booleans and three adjacent
            // nullable Strings mean a transposed pair still compiles, so named arguments at call
            // sites protect the order.
            return ActionDirections.actions.actionAddEditHomeWorkFragmentToSelectAddressFromMapFragment(isFromHome,
                    isFromWork, isFromEdit, isFromSearch,
                    cacheAddressSource, addressDomain, placeId,
                    placeName, placeAddress)
        }

        
        /**
         * Requires a non-null BookingKey. The Shortcut and PickupDropOff routes to BookingFragment
         * below take the same key.
         */
        fun actionBookARideDeeplinkFragmentToBookingFragment(key: BookingKey): NavigationEvent {
            return ActionDirections.actions.actionBookARideDeeplinkFragmentToBookingFragment(key)
        }

        
        /**
         * Like the other TaxiHome routes, it forwards (null, null) when called with no arguments.
         */
        fun actionBookARideDeeplinkFragmentToTaxiHomeFragment(
            key: HomeKey? = null,
            entity: com.ralrivio.taxi_data.local.entities.PromoEntity? = null
        ): NavigationEvent {
            return ActionDirections.actions.actionBookARideDeeplinkFragmentToTaxiHomeFragment(
                key, entity)
        }

        
        /**
         * The parameter is spelled refID here, unlike refId in the trip-details routes. It is a
         * single required String passed on unchanged.
         */
        fun actionBookingFragmentToAdvanceTripDetailsFragment(refID: String): NavigationEvent {
            return ActionDirections.actions.actionBookingFragmentToAdvanceTripDetailsFragment(refID)
        }

        
        /**
         * Same optional key and entity pair as the other TaxiHome routes.
         */
        fun actionBookingFragmentToTaxiHomeFragment(
            key: HomeKey? = null,
            entity: com.ralrivio.taxi_data.local.entities.PromoEntity? = null
        ): NavigationEvent {
            return ActionDirections.actions.actionBookingFragmentToTaxiHomeFragment(
                key, entity)
        }

        
        /**
         * isFromFeedback is required and has no default, so the caller always states whether the
         * feedback screen is the origin.
         */
        fun actionFeedbackFragmentToPostFeedbackFragment(isFromFeedback: Boolean):
                NavigationEvent {
            return ActionDirections.actions.actionFeedbackFragmentToPostFeedbackFragment(isFromFeedback)
        }

        
        /**
         * Forwards both nullable arguments. Omitting both gives (null, null).
         */
        fun actionFeedbackFragmentToTaxiHomeFragment(
            key: HomeKey? = null,
            entity: com.ralrivio.taxi_data.local.entities.PromoEntity? = null
        ): NavigationEvent {
            return ActionDirections.actions.actionFeedbackFragmentToTaxiHomeFragment(key, entity)
        }

        
        /**
         * Takes no arguments. Each call delegates again, because nothing is cached in this class.
         */
        fun actionGlobalAccount(): NavigationEvent {
            return ActionDirections.actions.actionGlobalAccount()
        }

        
        /**
         * viewType defaults to IN_PROGRESS and filterType to ALL, so actionGlobalActivities()
         * forwards (IN_PROGRESS, ALL). actionGlobalToActivitiesBackToShopFront uses the same
         * defaults.
         */
        fun actionGlobalActivities(
            viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType: ActivitiesFilterType = ActivitiesFilterType.ALL
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalActivities(viewType, filterType)
        }

        
        /**
         * Requires a non-null AirportShuttleKey and has no defaults.
         */
        fun actionGlobalAirportShuttleFragment(key: AirportShuttleKey): NavigationEvent {
            return ActionDirections.actions.actionGlobalAirportShuttleFragment(key)
        }

        
        /**
         * Requires a non-null AirportTransferKey and has no defaults.
         */
        fun actionGlobalAirportTransferFragment(key: AirportTransferKey): NavigationEvent {
            return ActionDirections.actions.actionGlobalAirportTransferFragment(key)
        }

        
        /**
         * entity is optional. A call with no arguments forwards null.
         */
        fun actionGlobalBookARide(entity: com.ralrivio.taxi_data.local.entities.BookARideEntity? = null): NavigationEvent {
            return ActionDirections.actions.actionGlobalBookARide(entity)
        }

        
        /**
         * Same optional BookARideEntity as actionGlobalBookARide. Only the target member differs.
         */
        fun actionGlobalBookARideBackToHome(entity: com.ralrivio.taxi_data.local.entities.BookARideEntity? = null):
                NavigationEvent {
            return ActionDirections.actions.actionGlobalBookARideBackToHome(entity)
        }

        
        /**
         * The BookingKey is required. The BackToHome variant below takes the identical argument.
         */
        fun actionGlobalBooking(key: BookingKey): NavigationEvent {
            return ActionDirections.actions.actionGlobalBooking(key)
        }

        
        /**
         * Forwards the key unchanged to the back-to-home member.
         */
        fun actionGlobalBookingBackToHome(key: BookingKey): NavigationEvent {
            return ActionDirections.actions.actionGlobalBookingBackToHome(key)
        }

        
        /**
         * A no-argument route that delegates directly.
         */
        fun actionGlobalCabRewards(): NavigationEvent {
            return ActionDirections.actions.actionGlobalCabRewards()
        }

        
        /**
         * Thirteen optional parameters: twelve are nullable and default to null, and
         * isFromSearching defaults to false. actionGlobalCarRides() therefore forwards twelve
         * nulls and one false. The four CarRides variants below declare exactly the same list.
         */
        fun actionGlobalCarRides(
            key: HomeKey? = null,
            code: NgpPromoCode? = null,
            promoCode: String? = null,
            streetHailArgs: StreetHailArgs? = null,
            searchingArgs: SearchingArgs? = null,
            isFromSearching: Boolean = false,
            merchantId: String? = null,
            merchantPos: String? = null,
            note: String? = null,
            refId: String? = null,
            bookingArgs: BookingArgs? = null,
            activeBookingArgs: ActiveBookingArgs? = null,
            pickUpDropOffArgs: PickUpDropOffArgs? = null
        ): NavigationEvent {
            // code (NgpPromoCode?) and promoCode (String?) are separate values and are both
            // forwarded. Nothing here derives one from the other.
            return ActionDirections.actions.actionGlobalCarRides(key, code, promoCode,
                    streetHailArgs, searchingArgs,
                    isFromSearching, merchantId, merchantPos,
                    note, refId, bookingArgs, activeBookingArgs,
                    pickUpDropOffArgs)
        }

        
        /**
         * Same thirteen parameters and defaults as actionGlobalCarRides. Only the ActionDirections
         * member called differs.
         */
        fun actionGlobalCarRidesActivity(
            key: HomeKey? = null,
            code: NgpPromoCode? = null,
            promoCode: String? = null,
            streetHailArgs: StreetHailArgs? = null,
            searchingArgs: SearchingArgs? = null,
            isFromSearching: Boolean = false,
            merchantId: String? = null,
            merchantPos: String? = null,
            note: String? = null,
            refId: String? = null,
            bookingArgs: BookingArgs? = null,
            activeBookingArgs: ActiveBookingArgs? = null,
            pickUpDropOffArgs: PickUpDropOffArgs? = null
        ): NavigationEvent {
            // Forwards all thirteen values in the same order as actionGlobalCarRides. A change to
            // one of these lists has to be repeated in all five CarRides methods.
            return ActionDirections.actions.actionGlobalCarRidesActivity(key, code, promoCode,
                    streetHailArgs, searchingArgs,
                    isFromSearching, merchantId, merchantPos,
                    note, refId, bookingArgs, activeBookingArgs,
                    pickUpDropOffArgs)
        }

        
        /**
         * Identical parameter list to the other CarRides variants. It forwards to the
         * back-to-activities member.
         */
        fun actionGlobalCarRidesBackToActivities(
            key: HomeKey? = null,
            code: NgpPromoCode? = null,
            promoCode: String? = null,
            streetHailArgs: StreetHailArgs? = null,
            searchingArgs: SearchingArgs? = null,
            isFromSearching: Boolean = false,
            merchantId: String? = null,
            merchantPos: String? = null,
            note: String? = null,
            refId: String? = null,
            bookingArgs: BookingArgs? = null,
            activeBookingArgs: ActiveBookingArgs? = null,
            pickUpDropOffArgs: PickUpDropOffArgs? = null
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalCarRidesBackToActivities(key, code,
                    promoCode, streetHailArgs,
                    searchingArgs, isFromSearching,
                    merchantId, merchantPos, note, refId,
                    bookingArgs, activeBookingArgs,
                    pickUpDropOffArgs)
        }

        
        /**
         * Identical parameter list again. It forwards to the back-to-comfort-connect member.
         */
        fun actionGlobalCarRidesBackToComfortConnect(
            key: HomeKey? = null,
            code: NgpPromoCode? = null,
            promoCode: String? = null,
            streetHailArgs: StreetHailArgs? = null,
            searchingArgs: SearchingArgs? = null,
            isFromSearching: Boolean = false,
            merchantId: String? = null,
            merchantPos: String? = null,
            note: String? = null,
            refId: String? = null,
            bookingArgs: BookingArgs? = null,
            activeBookingArgs: ActiveBookingArgs? = null,
            pickUpDropOffArgs: PickUpDropOffArgs? = null
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalCarRidesBackToComfortConnect(key, code,
                    promoCode, streetHailArgs,
                    searchingArgs, isFromSearching,
                    merchantId, merchantPos, note, refId,
                    bookingArgs, activeBookingArgs,
                    pickUpDropOffArgs)
        }

        
        /**
         * Identical parameter list again. It forwards to the back-to-shopfront member.
         */
        fun actionGlobalCarRidesBackToShopfront(
            key: HomeKey? = null,
            code: NgpPromoCode? = null,
            promoCode: String? = null,
            streetHailArgs: StreetHailArgs? = null,
            searchingArgs: SearchingArgs? = null,
            isFromSearching: Boolean = false,
            merchantId: String? = null,
            merchantPos: String? = null,
            note: String? = null,
            refId: String? = null,
            bookingArgs: BookingArgs? = null,
            activeBookingArgs: ActiveBookingArgs? = null,
            pickUpDropOffArgs: PickUpDropOffArgs? = null
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalCarRidesBackToShopfront(key, code,
                    promoCode, streetHailArgs,
                    searchingArgs, isFromSearching,
                    merchantId, merchantPos, note, refId,
                    bookingArgs, activeBookingArgs,
                    pickUpDropOffArgs)
        }

        
        /**
         * addressDomain is typed PaymentDomain? and has no default, so it must be passed even as
         * null. isShowCashOption is the only Boolean here that defaults to true. The caller's
         * paymentMethodList array reference is forwarded as-is, without being copied in this
         * method.
         */
        fun actionGlobalChoosePayment(
            addressDomain: PaymentDomain?,
            isFromBooking: Boolean = false,
            isFromManagePayment: Boolean = false,
            isFromSelectPayment: Boolean = false,
            promoCode: String? = null,
            isShowCashOption: Boolean = true,
            paymentMethodList: Array<String>? = null,
            selectedId: String? = null
        ): NavigationEvent {
            // Eight values are forwarded in declaration order. With only a PaymentDomain given,
            // the call becomes (domain, false, false, false, null, true, null, null).
            return ActionDirections.actions.actionGlobalChoosePayment(addressDomain, isFromBooking,
                    isFromManagePayment, isFromSelectPayment,
                    promoCode, isShowCashOption,
                    paymentMethodList, selectedId)
        }

        
        /**
         * Same parameters and defaults as actionActivitiesFragmentToComfortConnectFragment,
         * including the required nullable merchantID.
         */
        fun actionGlobalComfortConnectFragment(
            isFromTaxi: Boolean,
            merchantID: String?,
            pickUpDropOffData: PickUpDropOffData? = null,
            isFromEv: Boolean = false,
            driverNotes: String? = null,
            isFromSelectAddress: Boolean = false
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalComfortConnectFragment(isFromTaxi,
                    merchantID, pickUpDropOffData, isFromEv,
                    driverNotes, isFromSelectAddress)
        }

        
        /**
         * A no-argument route.
         */
        fun actionGlobalComfortProtect(): NavigationEvent {
            return ActionDirections.actions.actionGlobalComfortProtect()
        }

        
        /**
         * Requires a non-null DealsKey.
         */
        fun actionGlobalDealsFragment(key: DealsKey): NavigationEvent {
            return ActionDirections.actions.actionGlobalDealsFragment(key)
        }

        
        /**
         * All three flags default to false, so actionGlobalEditProfile() forwards (false, false,
         * false).
         */
        fun actionGlobalEditProfile(
            isFromHome: Boolean = false,
            isFromWork: Boolean = false,
            isFromEdit: Boolean = false
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalEditProfile(isFromHome, isFromWork, isFromEdit)
        }

        
        /**
         * rateStar defaults to 3 and reviewContent to null, so actionGlobalFeedback() forwards
         * (null, 3). The Int is not range-checked here; any value passes through.
         */
        fun actionGlobalFeedback(
            reviewContent: String? = null,
            rateStar: Int = 3
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalFeedback(reviewContent, rateStar)
        }

        
        /**
         * A no-argument route.
         */
        fun actionGlobalInviteFriends(): NavigationEvent {
            return ActionDirections.actions.actionGlobalInviteFriends()
        }

        
        /**
         * actionGlobalLanding and actionGlobalLandingFragment are separate methods that call
         * separate members. Picking the wrong one changes which action is built.
         */
        fun actionGlobalLanding(): NavigationEvent {
            return ActionDirections.actions.actionGlobalLanding()
        }

        
        fun actionGlobalLandingFragment(): NavigationEvent {
            return ActionDirections.actions.actionGlobalLandingFragment()
        }

        
        /**
         * Requires a non-null LoginKey. actionVerifyOtpFragmentToLoginFragment takes the same
         * type.
         */
        fun actionGlobalLoginFragment(key: LoginKey): NavigationEvent {
            return ActionDirections.actions.actionGlobalLoginFragment(key)
        }

        
        /**
         * All three parameters are nullable and default to null. The third parameter's default is
         * split across two lines but is still null.
         */
        fun actionGlobalManageFavorites(
            favoriteType: String? = null,
            address: String? = null,
            selectAddressFromManageFavouriteKey: SelectAddressFromManageFavouriteKey?
                = null
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalManageFavorites(favoriteType, address,
                    selectAddressFromManageFavouriteKey)
        }

        
        /**
         * isFromBooking and isFromSettings are required. The eight remaining parameters default to
         * false, 0 or null. actionGlobalManagePayment(true, false) forwards (true, false, false,
         * false, false, false, false, 0, false, null). selectedTab is not bounds-checked here.
         */
        fun actionGlobalManagePayment(
            isFromBooking: Boolean,
            isFromSettings: Boolean,
            isFromProfile: Boolean = false,
            isFromHome: Boolean = false,
            isFromCabRewards: Boolean = false,
            isFromActivities: Boolean = false,
            isFromWallet: Boolean = false,
            selectedTab: Int = 0,
            isFromDeeplink: Boolean = false,
            selectedPayment: String? = null
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalManagePayment(isFromBooking,
                    isFromSettings, isFromProfile, isFromHome,
                    isFromCabRewards, isFromActivities,
                    isFromWallet, selectedTab, isFromDeeplink,
                    selectedPayment)
        }

        
        /**
         * A no-argument route.
         */
        fun actionGlobalMoreServices(): NavigationEvent {
            return ActionDirections.actions.actionGlobalMoreServices()
        }

        
        /**
         * selectedTabId defaults to null and is forwarded as given.
         */
        fun actionGlobalNotifications(selectedTabId: String? = null): NavigationEvent {
            return ActionDirections.actions.actionGlobalNotifications(selectedTabId)
        }

        
        /**
         * Same OnDemandArgs parameter as the activities-to-on-demand route, but it calls the
         * global member.
         */
        fun actionGlobalOnDemandFragment(key: OnDemandArgs): NavigationEvent {
            return ActionDirections.actions.actionGlobalOnDemandFragment(key)
        }

        
        /**
         * Requires a non-null PublicShuttleArgs, named key like the other argument objects.
         */
        fun actionGlobalPublicShuttleFragment(key: PublicShuttleArgs): NavigationEvent {
            return ActionDirections.actions.actionGlobalPublicShuttleFragment(key)
        }

        
        /**
         * A no-argument route.
         */
        fun actionGlobalSearchLocation(): NavigationEvent {
            return ActionDirections.actions.actionGlobalSearchLocation()
        }

        
        /**
         * A no-argument route.
         */
        fun actionGlobalSettings(): NavigationEvent {
            return ActionDirections.actions.actionGlobalSettings()
        }

        
        /**
         * actionGlobalShopFront and actionGlobalShopfrontFragment differ only in name casing and
         * suffix. Each calls its own member.
         */
        fun actionGlobalShopFront(): NavigationEvent {
            return ActionDirections.actions.actionGlobalShopFront()
        }

        
        fun actionGlobalShopfrontFragment(): NavigationEvent {
            return ActionDirections.actions.actionGlobalShopfrontFragment()
        }

        
        /**
         * Both parameters are nullable and default to null, so actionGlobalShortcut() forwards
         * (null, null).
         */
        fun actionGlobalShortcut(
            shortcutId: String? = null,
            shortcutName: String? = null
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalShortcut(shortcutId, shortcutName)
        }

        
        /**
         * Requires a non-null StreetHailKey. This is distinct from the nullable StreetHailArgs
         * taken by the CarRides methods.
         */
        fun actionGlobalStreetHail(key: StreetHailKey): NavigationEvent {
            return ActionDirections.actions.actionGlobalStreetHail(key)
        }

        
        /**
         * The global TaxiHome route, with the same nullable pair and defaults as the other
         * TaxiHome routes.
         */
        fun actionGlobalTaxiHomeFragment(
            key: HomeKey? = null,
            entity: com.ralrivio.taxi_data.local.entities.PromoEntity? = null
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalTaxiHomeFragment(key, entity)
        }

        
        /**
         * Same nullable pair. It forwards to the back-to-shopfront member.
         */
        fun actionGlobalTaxiHomeFragmentBackToShopfront(
            key: HomeKey? = null,
            entity: com.ralrivio.taxi_data.local.entities.PromoEntity? = null
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalTaxiHomeFragmentBackToShopfront(key, entity)
        }

        
        /**
         * Same view and filter defaults as actionGlobalActivities: (IN_PROGRESS, ALL) when nothing
         * is passed.
         */
        fun actionGlobalToActivitiesBackToShopFront(
            viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
            filterType: ActivitiesFilterType = ActivitiesFilterType.ALL
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalToActivitiesBackToShopFront(viewType, filterType)
        }

        
        /**
         * A no-argument route.
         */
        fun actionGlobalToDisclosureFragment(): NavigationEvent {
            return ActionDirections.actions.actionGlobalToDisclosureFragment()
        }

        
        /**
         * A no-argument route.
         */
        fun actionGlobalToLandingZigRewards(): NavigationEvent {
            return ActionDirections.actions.actionGlobalToLandingZigRewards()
        }

        
        /**
         * url and userId default to String values rather than null, so the receiving member always
         * gets non-null Strings. isLinked defaults to false.
         */
        fun actionGlobalToLinkAccount(
            isLinked: Boolean = false,
            url: String = "",
            userId: String = ""
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalToLinkAccount(isLinked, url, userId)
        }

        
        /**
         * selectedTabId is optional and forwarded unchanged, in the same way as in
         * actionGlobalNotifications.
         */
        fun actionGlobalToMyRewards(selectedTabId: String? = null): NavigationEvent {
            return ActionDirections.actions.actionGlobalToMyRewards(selectedTabId)
        }

        
        /**
         * A no-argument route.
         */
        fun actionGlobalToNotiDisclosureFragment(): NavigationEvent {
            return ActionDirections.actions.actionGlobalToNotiDisclosureFragment()
        }

        
        /**
         * A no-argument route.
         */
        fun actionGlobalToPointHistory(): NavigationEvent {
            return ActionDirections.actions.actionGlobalToPointHistory()
        }

        
        /**
         * With no arguments this forwards ("IMMEDIATE", -1, null, null, null, null, null, null, 0,
         * false). promoExpiredAt is typed PromoEntity. promoValidTo comes before promoValidFrom,
         * and both are Strings, so passing them in the wrong order still compiles.
         */
        fun actionGlobalToPromoCodeList(
            jobType: String = "IMMEDIATE",
            promoFlowType: Int = -1,
            promoCode: String? = null,
            promoName: String? = null,
            promoValidTo: String? = null,
            promoValidFrom: String? = null,
            promoExpiredAt: com.ralrivio.taxi_data.local.entities.PromoEntity? = null,
            redeemFrom: String? = null,
            promoType: Int = 0,
            isFromDeeplink: Boolean = false
        ): NavigationEvent {
            // All ten values go through in declaration order. None of the promo fields is checked
            // or combined here.
            return ActionDirections.actions.actionGlobalToPromoCodeList(jobType, promoFlowType,
                    promoCode, promoName, promoValidTo, promoValidFrom, promoExpiredAt, redeemFrom, promoType, isFromDeeplink)
        }

        
        /**
         * promoInfo is required and non-null. Same signature and defaults as
         * actionPromoDetailsFragment below, but it calls a different member.
         */
        fun actionGlobalToPromoDetailFragment(
            promoInfo: com.ralrivio.taxi_data.local.entities.PromoEntity,
            isFromDeeplink: Boolean = false,
            promoFlowType: Int = -1
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalToPromoDetailFragment(promoInfo,
                    isFromDeeplink, promoFlowType)
        }

        
        /**
         * isFromDeeplink defaults to false.
         */
        fun actionGlobalToQuestDetails(isFromDeeplink: Boolean = false): NavigationEvent {
            return ActionDirections.actions.actionGlobalToQuestDetails(isFromDeeplink)
        }

        
        /**
         * id defaults to null, type to "RmReward", and apiType to RewardApiType.MY_REWARD.
         * actionGlobalToRewardDetails() therefore forwards (null, "RmReward", MY_REWARD).
         */
        fun actionGlobalToRewardDetails(
            id: String? = null,
            type: String = "RmReward",
            apiType: RewardApiType = RewardApiType.MY_REWARD
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalToRewardDetails(id, type, apiType)
        }

        
        /**
         * A no-argument route.
         */
        fun actionGlobalToRewardsCatalogue(): NavigationEvent {
            return ActionDirections.actions.actionGlobalToRewardsCatalogue()
        }

        
        /**
         * Unlike most deeplink flags here, isFromDeeplink has no default and must be passed. url
         * is optional and defaults to null.
         */
        fun actionGlobalToTermsAndConditions(
            isFromDeeplink: Boolean,
            url: String? = null
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalToTermsAndConditions(isFromDeeplink, url)
        }

        
        /**
         * A no-argument route.
         */
        fun actionGlobalToTierBenefits(): NavigationEvent {
            return ActionDirections.actions.actionGlobalToTierBenefits()
        }

        
        /**
         * isVerifyProfile is required. actionCode and resultCodeSuccess default to -1, and the two
         * Strings default to null. The mobile variant below has the same shape, with profileMobile
         * in place of profileEmail.
         */
        fun actionGlobalToVerifyEmailOtpFragment(
            isVerifyProfile: Boolean,
            profileEmail: String? = null,
            optReference: String? = null,
            actionCode: Int = -1,
            resultCodeSuccess: Int = -1
        ): NavigationEvent {
            // Five values are forwarded in order. actionCode and resultCodeSuccess are both Int,
            // so swapping them would compile.
            return ActionDirections.actions.actionGlobalToVerifyEmailOtpFragment(isVerifyProfile,
                    profileEmail, optReference, actionCode, resultCodeSuccess)
        }

        
        /**
         * Same defaults as the email variant: a call with only true forwards (true, null, null,
         * -1, -1).
         */
        fun actionGlobalToVerifyMobileOtpFragment(
            isVerifyProfile: Boolean,
            profileMobile: String? = null,
            optReference: String? = null,
            actionCode: Int = -1,
            resultCodeSuccess: Int = -1
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalToVerifyMobileOtpFragment(isVerifyProfile,
                    profileMobile, optReference, actionCode, resultCodeSuccess)
        }

        
        /**
         * VerifyOtpKey is required and isFromDeeplink defaults to false.
         */
        fun actionGlobalVerifyOtpFragment(
            key: VerifyOtpKey,
            isFromDeeplink: Boolean = false
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalVerifyOtpFragment(key, isFromDeeplink)
        }

        
        /**
         * A no-argument route.
         */
        fun actionGlobalViewActivity(): NavigationEvent {
            return ActionDirections.actions.actionGlobalViewActivity()
        }

        
        /**
         * webViewData is required. titleService defaults to a non-null String, and both flags
         * default to false.
         */
        fun actionGlobalWebViewFragment(
            webViewData: String,
            isFromDeeplink: Boolean = false,
            titleService: String = "",
            isFromSearch: Boolean = false
        ): NavigationEvent {
            return ActionDirections.actions.actionGlobalWebViewFragment(webViewData,
                    isFromDeeplink, titleService, isFromSearch)
        }

        
        /**
         * Requires a non-null ZigAroundKey.
         */
        fun actionGlobalZigAroundFragment(key: ZigAroundKey): NavigationEvent {
            return ActionDirections.actions.actionGlobalZigAroundFragment(key)
        }

        
        /**
         * Requires a non-null InsuranceSummaryKey.
         */
        fun actionInsuranceSummaryFragment(key: InsuranceSummaryKey): NavigationEvent {
            return ActionDirections.actions.actionInsuranceSummaryFragment(key)
        }

        
        /**
         * Same key and flag shape as the other PickupDropOff routes. A call with only a key
         * forwards (key, false).
         */
        fun actionPickupDropOffFragment(
            key: PickupDropOffKey,
            isLaunchedFromDeeplink: Boolean = false
        ): NavigationEvent {
            return ActionDirections.actions.actionPickupDropOffFragment(key, isLaunchedFromDeeplink)
        }

        
        /**
         * Identical parameters to actionPickupDropOffFragment. It calls the FromWebView member.
         */
        fun actionPickupDropOffFragmentFromWebView(
            key: PickupDropOffKey,
            isLaunchedFromDeeplink: Boolean = false
        ): NavigationEvent {
            return ActionDirections.actions.actionPickupDropOffFragmentFromWebView(key,
                    isLaunchedFromDeeplink)
        }

        
        /**
         * Requires a BookingKey and forwards it unchanged.
         */
        fun actionPickupDropOffFragmentToBookingFragment(key: BookingKey): NavigationEvent {
            return ActionDirections.actions.actionPickupDropOffFragmentToBookingFragment(key)
        }

        
        /**
         * Same nullable pair as the other TaxiHome routes.
         */
        fun actionPickupDropOffFragmentToTaxiHomeFragment(
            key: HomeKey? = null,
            entity: com.ralrivio.taxi_data.local.entities.PromoEntity? = null
        ): NavigationEvent {
            return ActionDirections.actions.actionPickupDropOffFragmentToTaxiHomeFragment(
                key, entity)
        }

        
        /**
         * Matches actionGlobalToPromoDetailFragment in parameters and defaults. Only the target
         * member differs.
         */
        fun actionPromoDetailsFragment(
            promoInfo: com.ralrivio.taxi_data.local.entities.PromoEntity,
            isFromDeeplink: Boolean = false,
            promoFlowType: Int = -1
        ): NavigationEvent {
            return ActionDirections.actions.actionPromoDetailsFragment(promoInfo,
                    isFromDeeplink, promoFlowType)
        }

        
        /**
         * Requires a BookingKey and has no defaults.
         */
        fun actionShortcutFragmentToBookingFragment(key: BookingKey): NavigationEvent {
            return ActionDirections.actions.actionShortcutFragmentToBookingFragment(key)
        }

        
        /**
         * PickupDropOffKey is required and isLaunchedFromDeeplink defaults to false.
         */
        fun actionShortcutFragmentToPickupDropOffFragment(
            key: PickupDropOffKey,
            isLaunchedFromDeeplink: Boolean = false
        ): NavigationEvent {
            return ActionDirections.actions.actionShortcutFragmentToPickupDropOffFragment(key,
                    isLaunchedFromDeeplink)
        }

        
        /**
         * Same nullable pair as the other TaxiHome routes.
         */
        fun actionShortcutFragmentToTaxiHomeFragment(
            key: HomeKey? = null,
            entity: com.ralrivio.taxi_data.local.entities.PromoEntity? = null
        ): NavigationEvent {
            return ActionDirections.actions.actionShortcutFragmentToTaxiHomeFragment(
                key, entity)
        }

        
        /**
         * Calling with no arguments forwards (null, null), as the other TaxiHome routes do.
         */
        fun actionTaxiHomeFragment(
            key: HomeKey? = null,
            entity: com.ralrivio.taxi_data.local.entities.PromoEntity? = null
        ): NavigationEvent {
            return ActionDirections.actions.actionTaxiHomeFragment(key, entity)
        }

        
        /**
         * All three Strings are required and non-null, with no defaults. The caller must supply a
         * value for each, even for a sign-in method it did not use.
         */
        fun actionTaxiHomeFragmentToCompleteProfileFragment(
            facebookAccessToken: String,
            googleAccessToken: String,
            email: String
        ): NavigationEvent {
            return ActionDirections.actions.actionTaxiHomeFragmentToCompleteProfileFragment(facebookAccessToken,
                    googleAccessToken, email)
        }

        
        /**
         * isFromDeeplink defaults to false.
         */
        fun actionToMaintenanceFragment(isFromDeeplink: Boolean = false): NavigationEvent {
            return ActionDirections.actions.actionToMaintenanceFragment(isFromDeeplink)
        }

        
        /**
         * The false default is split across two lines. It behaves the same as in
         * actionToMaintenanceFragment, but it calls the BackOnExit member.
         */
        fun actionToMaintenanceFragmentBackOnExit(isFromDeeplink: Boolean =
                                                          false): NavigationEvent {
            return ActionDirections.actions.actionToMaintenanceFragmentBackOnExit(isFromDeeplink)
        }

        
        /**
         * Same three required Strings as actionTaxiHomeFragmentToCompleteProfileFragment, starting
         * from the OTP route.
         */
        fun actionVerifyOtpFragmentToCompleteProfileFragment(
            facebookAccessToken: String,
            googleAccessToken: String,
            email: String
        ): NavigationEvent {
            return ActionDirections.actions.actionVerifyOtpFragmentToCompleteProfileFragment(facebookAccessToken,
                    googleAccessToken, email)
        }

        
        /**
         * A no-argument route, separate from actionGlobalLandingFragment.
         */
        fun actionVerifyOtpFragmentToLandingFragment(): NavigationEvent {
            return ActionDirections.actions.actionVerifyOtpFragmentToLandingFragment()
        }

        
        /**
         * Requires a non-null LoginKey and forwards it unchanged.
         */
        fun actionVerifyOtpFragmentToLoginFragment(key: LoginKey): NavigationEvent {
            return ActionDirections.actions.actionVerifyOtpFragmentToLoginFragment(key)
        }

        
    }
}
