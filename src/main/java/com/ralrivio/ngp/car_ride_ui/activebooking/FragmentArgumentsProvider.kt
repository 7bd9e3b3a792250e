/*
 * Supplies the fragment's arguments Bundle on demand and throws IllegalStateException, instead of
 * returning null, when no arguments were set.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {

    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
