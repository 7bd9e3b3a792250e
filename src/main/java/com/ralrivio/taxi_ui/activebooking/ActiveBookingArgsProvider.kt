/*
 * Supplies a fragment's arguments on demand, throwing IllegalStateException when they are null.
 */
package com.ralrivio.taxi_ui.activebooking

import android.os.Bundle
import androidx.fragment.app.Fragment

class ActiveBookingArgsProvider(
    private val fragment: Fragment,
) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments ?: error("Fragment $fragment has null arguments")
}
