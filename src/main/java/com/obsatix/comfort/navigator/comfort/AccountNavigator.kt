/*
 * Implements the account route by passing generated account-settings directions to NavTrigger, so
 * opening the account always shows account settings.
 */
package com.obsatix.comfort.navigator.comfort

import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.NavTrigger

class AccountNavigator(
    private val navTrigger: NavTrigger
) : ComfortNavigator.AccountRoute {

    override fun openAccount() {
        navTrigger.navigate(TaxiNavGraphDirections.toAccountSettings())
    }
}
