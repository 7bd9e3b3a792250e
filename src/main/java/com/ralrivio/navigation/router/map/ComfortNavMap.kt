/*
 * Lists, as read-only properties, one destination object per screen or flow, each typed by a class
 * nested in ComfortNavigator, so a class that implements this interface exposes every destination
 * through a single reference. Each property is abstract, so a non-abstract implementer must
 * override all of them or it won't compile, and adding a property here means updating every
 * implementer. Callers read a property to get the destination they want; nothing here says whether
 * two reads give the same instance.
 */
package com.ralrivio.navigation.router.map

import com.ralrivio.navigation.router.navigator.ComfortNavigator.AccountRoute
import com.ralrivio.navigation.router.navigator.ComfortNavigator.ActivityRoute
import com.ralrivio.navigation.router.navigator.ComfortNavigator.AddJourney
import com.ralrivio.navigation.router.navigator.ComfortNavigator.AdvanceBookingDetail
import com.ralrivio.navigation.router.navigator.ComfortNavigator.AirportRide
import com.ralrivio.navigation.router.navigator.ComfortNavigator.Booking
import com.ralrivio.navigation.router.navigator.ComfortNavigator.ComfortProtect
import com.ralrivio.navigation.router.navigator.ComfortNavigator.CompleteProfileEmail
import com.ralrivio.navigation.router.navigator.ComfortNavigator.ConfirmPickUp
import com.ralrivio.navigation.router.navigator.ComfortNavigator.EditEmail
import com.ralrivio.navigation.router.navigator.ComfortNavigator.EditMobile
import com.ralrivio.navigation.router.navigator.ComfortNavigator.EditProfile
import com.ralrivio.navigation.router.navigator.ComfortNavigator.EnvPicker
import com.ralrivio.navigation.router.navigator.ComfortNavigator.FeedbackRoute
import com.ralrivio.navigation.router.navigator.ComfortNavigator.Home
import com.ralrivio.navigation.router.navigator.ComfortNavigator.InsuranceSummary
import com.ralrivio.navigation.router.navigator.ComfortNavigator.LandingRoute
import com.ralrivio.navigation.router.navigator.ComfortNavigator.LoginRoute
import com.ralrivio.navigation.router.navigator.ComfortNavigator.ManageFavorite
import com.ralrivio.navigation.router.navigator.ComfortNavigator.MoreOptions
import com.ralrivio.navigation.router.navigator.ComfortNavigator.NotificationDetailRoute
import com.ralrivio.navigation.router.navigator.ComfortNavigator.NotificationRoute
import com.ralrivio.navigation.router.navigator.ComfortNavigator.OnboardingPermission
import com.ralrivio.navigation.router.navigator.ComfortNavigator.OptIn
import com.ralrivio.navigation.router.navigator.ComfortNavigator.OptInSuccess
import com.ralrivio.navigation.router.navigator.ComfortNavigator.Pairing
import com.ralrivio.navigation.router.navigator.ComfortNavigator.PickUpDropOff
import com.ralrivio.navigation.router.navigator.ComfortNavigator.PostFeedback
import com.ralrivio.navigation.router.navigator.ComfortNavigator.Promo
import com.ralrivio.navigation.router.navigator.ComfortNavigator.RegisterOptIn
import com.ralrivio.navigation.router.navigator.ComfortNavigator.SaveFavourite
import com.ralrivio.navigation.router.navigator.ComfortNavigator.ScannerRoute
import com.ralrivio.navigation.router.navigator.ComfortNavigator.SearchLocation
import com.ralrivio.navigation.router.navigator.ComfortNavigator.Searching
import com.ralrivio.navigation.router.navigator.ComfortNavigator.ShopFrontRoute
import com.ralrivio.navigation.router.navigator.ComfortNavigator.Splash
import com.ralrivio.navigation.router.navigator.ComfortNavigator.StreetHailCameraPermission
import com.ralrivio.navigation.router.navigator.ComfortNavigator.TipFeedbackSuccess
import com.ralrivio.navigation.router.navigator.ComfortNavigator.VerifyOTPRoute

interface ComfortNavMap {
    /**
     * A val with no initializer lets the implementer choose a stored value or a computed getter,
     * and an implementer may also override it with a var; the interface only promises that it can
     * be read.
     */
    val splash: Splash
    val loginRoute: LoginRoute
    /**
     * The property is spelled verifyOtpRoute while its type is VerifyOTPRoute; overrides must use
     * the property's spelling exactly.
     */
    val verifyOtpRoute: VerifyOTPRoute
    val landingRoute: LandingRoute
    val activityRoute: ActivityRoute
    val notificationRoute: NotificationRoute
    val feedbackRoute: FeedbackRoute
    val accountRoute: AccountRoute
    val shopFrontRoute: ShopFrontRoute
    val postFeedback: PostFeedback

    /**
     * The blank line above splits the members only for reading: Kotlin gives no meaning to the
     * order or grouping of interface properties, so a new destination may go anywhere in the body.
     */
    val comfortProtect : ComfortProtect
    val home: Home
    val booking: Booking
    val moreOptions: MoreOptions
    val pairing: Pairing
    val confirmPickUp: ConfirmPickUp
    val scannerRoute: ScannerRoute
    val notificationDetailRoute: NotificationDetailRoute
    val editMobile: EditMobile
    val searchLocation: SearchLocation
    val saveFavourite: SaveFavourite
    val manageFavorite: ManageFavorite
    val editProfile: EditProfile
    val insuranceSummary: InsuranceSummary
    val searching: Searching
    val tipFeedbackSuccess: TipFeedbackSuccess
    val streetHailCameraPermission: StreetHailCameraPermission
    val advanceBookingDetail: AdvanceBookingDetail
    /**
     * This property adds a Route suffix that its type PickUpDropOff lacks, so overrides and
     * callers use pickUpDropOffRoute.
     */
    val pickUpDropOffRoute: PickUpDropOff
    val onboardingPermission: OnboardingPermission
    val completeProfileEmail: CompleteProfileEmail
    val editEmail: EditEmail
    val addJourney: AddJourney
    val airportRide: AirportRide
    val registerOptIn: RegisterOptIn
    val envPicker: EnvPicker
    val optInSuccess: OptInSuccess
    val optIn: OptIn
    /**
     * Being the last member has no effect: as declared, each property stands alone and none
     * depends on another being set first.
     */
    val promo: Promo
}
