/*
 * Opens the screens reached from the profile editor using three navigation styles. Generated
 * directions and raw destination ids go through NavTrigger, while email editing and verification
 * go through GlobalNavigator with VerifyEmailArgs.
 */
package com.obsatix.comfort.navigator.comfort

import com.obsatix.comfort.R
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.verifyemail.EditEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailOtpMode
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavTrigger

class EditProfileNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.EditProfile {

    override fun openEditProfile() {
        navTrigger.navigate(TaxiNavGraphDirections.toEditProfile())
    }

    override fun openEditProfileDetails() {
        navTrigger.navigate(TaxiNavGraphDirections.toEditProfileDetails())
    }

    override fun openEditEmail() {
        globalNavigator.toEditEmail(
            EditEmailArgs(
                mode = VerifyEmailOtpMode.VerifyEmail,
            )
        )
    }

    /**
     * Only the resend flag is set here, so the new email, the mode and the other fields keep their
     * VerifyEmailArgs defaults.
     */
    override fun openVerifyEmail(resendOtpRequired: Boolean) {
        globalNavigator.toVerifyOtpEmail(VerifyEmailArgs(resendOtpRequired = resendOtpRequired))
    }

    override fun openEditMobile() {
        // Navigates by raw destination id, so this works only while the current graph can reach
        // editMobileFragment, and likewise editNameFragment below.
        navTrigger.navigate(R.id.editMobileFragment)
    }

    override fun openEditName() {
        navTrigger.navigate(R.id.editNameFragment)
    }
}
