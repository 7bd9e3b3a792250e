/*
 * Function object that pops the back stack through MainActions when invoked.
 */
package com.ralrivio.evcharging.navigation

class StationDetailPopBack(
    private val actions: MainActions,
) : () -> Unit {
    override fun invoke() {
        actions.onPopBackStack()
    }
}
