/*
 * Zero-argument callback that runs the wrapped onBackPressed function each time it is invoked.
 */
package com.ralrivio.evcharging.ui.stationdetail

internal class BackPressedAction(val onBackPressed: Function0<Unit>) :
        Function0<Unit> {
    override fun invoke() {
        this.onBackPressed.invoke()
    }
}
