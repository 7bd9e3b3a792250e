/*
 * A callable that does nothing, for dialog buttons that need no follow-up action.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        /** no-op */
    }

}
