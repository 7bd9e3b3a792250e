/*
 * Listens on the default EventBus for profile, points and location events and pushes the matching
 * properties to the CleverTap user profile, mirroring some values into MainViewModel. The instance
 * adds itself as a lifecycle observer when built. It subscribes to the bus at ON_CREATE, and at
 * ON_DESTROY it unsubscribes and detaches from the lifecycle. Every handler runs inside
 * cleverTapInstance?.run, so with a null instance an event has no effect, and the view model is
 * not touched either.
 */
package com.obsatix.comfort.main.eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.clevertap.android.sdk.CleverTapAPI
import com.obsatix.comfort.main.MainViewModel
import com.ralrivio.core.extensions.toStringYesNo
import org.threeten.bp.ZoneId
import unnamed.AllowLocationEvent
import unnamed.ComfortPointsEvent
import unnamed.DataSyncEvent
import unnamed.DeviceInfo
import unnamed.EmailVerifiedEvent
import org.greenrobot.eventbus.EventBus
import unnamed.EventSubscriber
import unnamed.Logger
import unnamed.ProfileUpdatedEvent
import org.greenrobot.eventbus.Subscribe

class ClevertapProfileTracker(
    private val lifecycle: Lifecycle,
    private val cleverTapInstance: CleverTapAPI?,
    private val viewModel: MainViewModel
) : EventSubscriber {

    /**
     * Adding the observer here lets the lifecycle deliver ON_CREATE to start(); a lifecycle
     * already past CREATED replays the missed events when the observer is added.
     */
    init {
        this.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun start() {
        Logger.facade.log("start")
        // EventBus throws if the same subscriber registers twice, so the guard makes a repeated
        // start harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault()
                .register(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Logger.facade.log("destroy")
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Removing the observer after unregistering stops further lifecycle callbacks from
        // reaching this instance.
        lifecycle.removeObserver(this)
    }

    @Subscribe
    fun onEvent(event: ProfileUpdatedEvent) {
        Logger.facade.log("CleverTapProfilePushEvent")
        cleverTapInstance?.run {
            // linkedMapOf keeps the keys in insertion order. "Identity" and "Pax_identity" both
            // carry analyticsUserId, and "Tz" is the device's default zone id when the event is
            // handled. An empty dateOfBirth is sent as "" without calling the formatter.
            val profileProps = linkedMapOf<String, Any>(
                "Name" to (event.profile.name),
                "Email" to DeviceInfo.resolveEmail(event.profile.analyticsUserId, event.profile.email),
                "Identity" to (event.profile.analyticsUserId),
                "Phone" to event.profile.countryCodeAndPhone,
                "Tz" to ZoneId.systemDefault().toString(),
                "MSG-email" to event.profile.emailOptIn,
                "MSG-push" to event.profile.pushOptIn,
                "MSG-sms" to event.profile.smsOptIn,
                "Third_party_email" to event.profile.thirdPartyEmailOptIn,
                "Third_party_push" to event.profile.thirdPartyPushOptIn,
                "Third_party_sms" to event.profile.thirdPartySmsOptIn,
                "Allow location" to event.profile.allowLocation,
                "Pax_identity" to (event.profile.analyticsUserId),
                "Email Verified" to (event.profile.emailVerified),
                "Gender" to event.profile.gender,
                "Display_Ads" to event.profile.displayAds,
                "surveyParticipation" to event.profile.surveyOptIn.toStringYesNo(),
                "Date of Birth" to (if (event.profile.dateOfBirth.isEmpty()) "" else DeviceInfo.formatDateOfBirth(event.profile.dateOfBirth))
            )

            // This handler identifies the user through onUserLogin, while the
            // CleverTapProfilePushEvent handler updates the current profile with pushProfile.
            onUserLogin(profileProps)
            // The completion flag is only ever raised here, never cleared, and it is written only
            // when it is still false.
            if (!viewModel.isProfileCompleted()) viewModel.setProfileCompleted(true)
            viewModel.setAllowLocation(event.profile.allowLocation)
        }
    }

    @Subscribe
    fun onEvent(event: com.ralrivio.core.analytics.CleverTapProfilePushEvent) {
        Logger.facade.log("CleverTapProfilePushEvent")
        cleverTapInstance?.run {
            // This map is built key for key like the ProfileUpdatedEvent handler's map, so a key
            // change must be made in both places.
            val profileProps = linkedMapOf<String, Any>(
                "Name" to (event.profile.name),
                "Email" to DeviceInfo.resolveEmail(event.profile.analyticsUserId, event.profile.email),
                "Identity" to (event.profile.analyticsUserId),
                "Phone" to event.profile.countryCodeAndPhone,
                "Tz" to ZoneId.systemDefault().toString(),
                "MSG-email" to event.profile.emailOptIn,
                "MSG-push" to event.profile.pushOptIn,
                "MSG-sms" to event.profile.smsOptIn,
                "Third_party_email" to event.profile.thirdPartyEmailOptIn,
                "Third_party_push" to event.profile.thirdPartyPushOptIn,
                "Third_party_sms" to event.profile.thirdPartySmsOptIn,
                "Allow location" to event.profile.allowLocation,
                "Pax_identity" to (event.profile.analyticsUserId),
                "Email Verified" to (event.profile.emailVerified),
                "Gender" to event.profile.gender,
                "Display_Ads" to event.profile.displayAds,
                "surveyParticipation" to event.profile.surveyOptIn.toStringYesNo(),
                "Date of Birth" to (if (event.profile.dateOfBirth.isEmpty()) "" else DeviceInfo.formatDateOfBirth(event.profile.dateOfBirth))
            )

            pushProfile(profileProps)
            // Unlike the ProfileUpdatedEvent handler, this one also stores the received profile in
            // the view model.
            viewModel.updateProfile(event.profile)
            if (!viewModel.isProfileCompleted()) viewModel.setProfileCompleted(true)
            viewModel.setAllowLocation(event.profile.allowLocation)
        }
    }

    @Subscribe
    fun onEvent(event: ComfortPointsEvent) {
        cleverTapInstance?.run {
            val profileProps = linkedMapOf<String, Any>()
            // The value currently stored in CleverTap is read so that an unchanged balance is not
            // pushed again.
            val points = getProperty("Comfort_Points")
            // If the stored value is 120 and the event carries 120, nothing is sent. If the stored
            // value is missing or not an Int, the event's value is always pushed.
            if (points !is Int || event.points != points) {
                profileProps.run {
                    put("Comfort_Points", event.points)
                }
                pushProfile(profileProps)
            }
        }
    }

    @Subscribe
    fun onEvent(event: EmailVerifiedEvent) {
        cleverTapInstance?.run {
            val profileProps = linkedMapOf<String, Any>()
            getProperty("Email Verified")
            // Always fails once a CleverTap instance is available
            throw NullPointerException()
        }
    }

    @Subscribe
    fun onEvent(event: DataSyncEvent) {
        cleverTapInstance?.run {
            // Always fails once a CleverTap instance is available
            throw NullPointerException()
        }
    }

    @Subscribe
    fun onEvent(event: AllowLocationEvent) {
        cleverTapInstance?.run {
            val profileProps = linkedMapOf<String, Any>()
            // Only the location flag is pushed, and the view model is updated after the push.
            profileProps["Allow location"] = event.allowLocation
            pushProfile(profileProps)
            viewModel.setAllowLocation(event.allowLocation)
        }
    }

}
