/*
 * Moves between the insurance summary and its related screens using NavTrigger only: info, verify
 * info with SingPass details, opt-in success, a refreshed summary, and a plain back pop.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.obsatix.comfort.R
import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger

internal class InsuranceSummaryNavigator(
    private val navTrigger: NavTrigger
) : ComfortNavigator.InsuranceSummary {

    override fun openInsuranceInfo() {
        navTrigger.navigate(
            TaxiNavGraphDirections.toInsuranceInfo()
        )
    }

    override fun openSingPassInsurance(singpassDetail: SingPassDetail?) {
        navTrigger.navigate(
            TaxiNavGraphDirections.verifyInfo(singPassDetail = singpassDetail)
        )
    }

    /**
     * Pops the existing summary inclusively, then pushes a new one with null args. The stack
     * therefore holds one summary rather than two.
     */
    override fun openInsuranceSummary() {
        navTrigger.navigate(
            TaxiNavGraphDirections.ngpInsuranceSummary(null),
            NavOp.popUpToOptions(
                R.id.ngpInsuranceSummaryFragment,
                true
            )
        )
    }

    /** After opting in from the summary (fromComfortProtectLanding stays false). */
    override fun openOptInSuccess() {
        navTrigger.navigate(TaxiNavGraphDirections.optInSuccess())
    }

    override fun pop() {
        // Pops directly through the NavController, and the Boolean returned by popBackStack is
        // ignored.
        navTrigger.navController.popBackStack()
    }
}
