/*
 * Supplies the fragment's arguments Bundle on demand, failing with IllegalStateException when the
 * fragment has none set.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import android.os.Bundle

import androidx.fragment.app.Fragment

class VerifyInfoArgsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
}
