/*
 * Returns the same Fragment it was built with on every invocation.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import androidx.fragment.app.Fragment

class VerifyInfoOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
