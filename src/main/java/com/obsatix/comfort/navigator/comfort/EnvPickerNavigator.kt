/*
 * Opens the environment picker and leaves it again with navigateUp.
 */
package com.obsatix.comfort.navigator.comfort

import com.obsatix.comfort.R
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.NavOp
import com.ralrivio.navigation.utils.NavTrigger

class EnvPickerNavigator(private val navTrigger: NavTrigger) : ComfortNavigator.EnvPicker {

    override fun openEnvironmentPicker() {
        // Popping up to environmentPickerFragment inclusively first removes any picker already on
        // the stack, so repeated opens leave a single copy.
        navTrigger.navigate(
            directions = TaxiNavGraphDirections.toEnvironmentPicker(),
            navOptions = NavOp.popUpToOptions(R.id.environmentPickerFragment, true)
        )
    }

    override fun goBack() {
        navTrigger.navigateUp()
    }
}
