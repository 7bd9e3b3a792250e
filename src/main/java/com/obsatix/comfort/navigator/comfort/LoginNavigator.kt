/*
 * Drives the login route the same way EditMobileNavigator drives editing: country selection goes
 * via the generated select-country directions on NavTrigger, and mobile OTP verification via
 * GlobalNavigator, each forwarding its key unchanged.
 */
package com.obsatix.comfort.navigator.comfort

import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.SelectCountryKey
import com.ralrivio.navigation.keys.VerifyOtpKey
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavTrigger

class LoginNavigator(
    private val navTrigger: NavTrigger,
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.LoginRoute {

    override fun openSelectCountry(key: SelectCountryKey) {
        navTrigger.navigate(TaxiNavGraphDirections.selectCountry(key))
    }

    override fun openVerifyOtp(key: VerifyOtpKey) {
        globalNavigator.toVerifyOtpMobile(key)
    }
}
