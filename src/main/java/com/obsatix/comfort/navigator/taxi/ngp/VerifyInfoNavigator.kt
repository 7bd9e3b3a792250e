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
        // address may be null and is forwarded as fromInsurancePage without checks.
        globalNavigator.toSearchLocation(
            searchLocationArgs = SearchLocationArgs(
                isFrom = isFromVerifyInfoPage,
                fromInsurancePage = address,
            )
        )
    }

    override fun navigateToCreateInsurance(fromComfortProtectLanding: Boolean) {
        // Unwinds the back stack to the comfort protect screen before opening create insurance.
        navTrigger.navigate(
            direction = TaxiNavGraphDirections.actionGlobalNgpCreateInsuranceFragment(fromComfortProtectLanding = fromComfortProtectLanding),
            navOptions = NavOp.popUpToOptions(route = R.id.ngpComfortProtectFragment)
        )
    }

    override fun navigateToVerifyEmail(
        resendOtpRequired: Boolean,
        newEmail: String,
        to: Int
    ) {
        // OTP sending follows resendOtpRequired, and isFrom is fixed to 100. The to parameter is
        // not used here.
        globalNavigator.toVerifyOtpEmail(
            verifyEmailArgs = VerifyEmailArgs(
                needToSendOtpOnMailApp = resendOtpRequired,
                emailToBeVerified = newEmail.orEmpty(),
                isFrom = 100,
            )
        )
    }

    override fun navigateBack() {
        val controller = navTrigger.getNavController()
        // Return to whichever entry screen is still on the back stack
        when {
            // Order matters. When both entry screens are on the stack, register opt-in wins. The
            // inclusive pop removes the entry screen too, returning to whatever preceded it.
            controller.hasDestinationInBackStack(R.id.ngpRegisterOptInFragment) -> {
                navTrigger.popBackStack(R.id.ngpRegisterOptInFragment, inclusive = true)
            }

            controller.hasDestinationInBackStack(R.id.ngpInsuranceSummaryFragment) -> {
                navTrigger.popBackStack(R.id.ngpInsuranceSummaryFragment, inclusive = true)
            }

            else -> {
                // Fallback when neither entry screen is present: a single step up from the current
                // destination.
                navTrigger.navigateUp()
            }
        }
    }

    override fun navigateToExclusionList() {
        navTrigger.navigate(
            direction = VerifyInfoFragmentDirections.actionNgpVerifyInfoFragmentToNgpExclusionListFragment()
        )
    }
}
