/*
 * Handles navigation out of the verify-info step. Location search and email verification go
 * through GlobalNavigator, while opt-in success, the exclusion list and going back use NavTrigger
 * directly. Opt-in success and back navigation both unwind the back stack. navigateBack reads the
 * NavController's back stack at the moment it is called, so where it lands depends on which entry
 * screen started the flow.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.obsatix.comfort.R
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.orEmpty
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.SearchLocationArgs
import com.ralrivio.navigation.keys.verifyemail.VerifyEmailArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger
import com.ralrivio.navigation.utils.hasDestinationInBackStack
import com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo.VerifyInfoFragmentDirections

internal class VerifyInfoNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator
): ComfortNavigator.VerifyInfo {
    override fun navigateToSearchLocation(isFromVerifyInfoPage: Boolean, address: NgpAddress?) {
        globalNavigator.toSearchLocationFragment(
            args = SearchLocationArgs(
                isFromVerifyInfoPage = isFromVerifyInfoPage,
                address = address,
            )
        )
    }

    override fun navigateToCreateInsurance(fromComfortProtectLanding: Boolean) {
        // Unwinds the back stack to the comfort protect screen before opening the opt-in success page.
        navTrigger.navigate(
            directions = TaxiNavGraphDirections.optInSuccess(fromComfortProtectLanding = fromComfortProtectLanding),
            navOptions = NavOp.popUpToOptions(destination = R.id.ngpComfortProtectFragment)
        )
    }

    override fun navigateToVerifyEmail(
        resendOtpRequired: Boolean,
        newEmail: String,
        to: Int
    ) {
        // Unlike the trip details path, the resend flag and the target code come from the caller,
        // and only the from code is fixed here.
        globalNavigator.toVerifyOtpEmail(
            args = VerifyEmailArgs(
                resendOtpRequired = resendOtpRequired,
                newEmail = newEmail.orEmpty(),
                from = 100,
                to = to,
            )
        )
    }

    override fun navigateBack() {
        val controller = navTrigger.navController
        // Return to whichever entry screen is still on the back stack
        when {
            // This check runs first, so if both entry screens are on the stack, register opt-in
            // wins. inclusive = true removes that screen as well, leaving the user on whatever
            // entry sat below it.
            controller.hasDestinationInBackStack(R.id.ngpRegisterOptInFragment) -> {
                navTrigger.popBackStackTo(R.id.ngpRegisterOptInFragment, inclusive = true)
            }

            controller.hasDestinationInBackStack(R.id.ngpInsuranceSummaryFragment) -> {
                navTrigger.popBackStackTo(R.id.ngpInsuranceSummaryFragment, inclusive = true)
            }

            else -> {
                // This is the fallback when neither entry screen is present, and it takes a single
                // up step.
                navTrigger.navigateUp()
            }
        }
    }

    override fun navigateToExclusionList() {
        navTrigger.navigate(
            directions = VerifyInfoFragmentDirections.actionNgpVerifyInfoFragmentToNgpExclusionListFragment()
        )
    }
}
