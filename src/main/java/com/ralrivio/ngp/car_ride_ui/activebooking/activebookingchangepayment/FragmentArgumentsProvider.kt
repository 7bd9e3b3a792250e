/*
 * Returns the fragment's arguments Bundle, read at call time rather than at construction.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Supplies the arguments bundle of the given fragment.
 */
class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        // A fragment created without arguments makes invoke throw IllegalStateException instead of
        // returning null.
        return fragment.arguments ?: throw IllegalStateException(
            "Fragment $fragment has null arguments"
        )
    }
}
