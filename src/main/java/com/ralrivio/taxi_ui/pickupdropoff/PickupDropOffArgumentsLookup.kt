/*
 * Supplies the fragment's arguments bundle on demand, throwing IllegalStateException instead of
 * returning null when no arguments were set.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class PickupDropOffArgumentsLookup(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException(
            "Fragment $fragment has null arguments"
        )
    }
}
