/*
 * Forwards the opt-in screen's only navigation request to the nav trigger, sending the insurance
 * summary arguments with the summary action.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.obsatix.comfort.R
import com.ralrivio.navigation.keys.InsuranceSummaryArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.NavTrigger

class OptInNavigator(
    private val navTrigger: NavTrigger
) : ComfortNavigator.OptIn {

    override fun openInsuranceSummary(key: InsuranceSummaryArgs) {
        navTrigger.navigate(R.id.action_ngpInsuranceSummaryFragment, key)
    }

}
