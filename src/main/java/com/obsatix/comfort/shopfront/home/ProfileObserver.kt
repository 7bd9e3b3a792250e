/*
 * Turns each non-null profile from observed LiveData into navigation to OTP verification. It
 * builds a ProfileMobileSaveRequest from the profile's fields, the fragment analytics tracker's
 * device and platform values and the view model's session id. That request is then attached to a
 * VerifyOtpKey.
 */
package com.obsatix.comfort.shopfront.home

import com.ralrivio.auth.api.request.ProfileMobileSaveRequest
import com.ralrivio.core.model.taxi.profile.ProfileDomain
import com.ralrivio.navigation.keys.VerifyOtpKey
import unnamed.MobileNumberFormatter
import androidx.lifecycle.Observer

/** Forwards profile emissions to the OTP verification navigation key. */
internal class ProfileObserver(
    private val fragment: ShopfrontFragment,
) : Observer<ProfileDomain?> {
    /**
     * LiveData calls this on the main thread for each change while the observer is registered.
     */
    override fun onChanged(domain: ProfileDomain?) {
        // A null emission is ignored, so no navigation happens until a profile exists. Each
        // non-null emission, even a repeat of the same profile, triggers a new navigate call. Only
        // the calling code goes through MobileNumberFormatter; the other profile fields are passed
        // as stored.
        domain?.let { profile ->
            ShopfrontFragment.navigationHandlerOf(fragment).navigate(
                VerifyOtpKey().withProfileMobileSaveRequest(
                    ProfileMobileSaveRequest(
                        fragment.analyticsTracker.deviceId,
                        fragment.analyticsTracker.platformType,
                        fragment.analyticsTracker.deviceId,
                        fragment.analyticsTracker.platformType,
                        profile.name,
                        profile.mobileNo,
                        profile.emailId,
                        ShopfrontFragment.viewModelOf(fragment).sessionId,
                        profile.isActive,
                        profile.isVerified,
                        profile.profileId,
                        profile.address,
                        profile.mobilePrefix,
                        profile.countryCode,
                        profile.organisationId,
                        true,
                        MobileNumberFormatter.format(
                            profile.callingCode,
                        ),
                        profile.countryShortCode,
                        profile.facebookId,
                    ),
                ),
            )
        }
    }
}
