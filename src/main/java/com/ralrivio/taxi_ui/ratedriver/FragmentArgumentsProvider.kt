/*
 * Returns the fragment's argument bundle when invoked, throwing IllegalStateException if the
 * fragment has no arguments set.
 */
package com.ralrivio.taxi_ui.ratedriver

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Supplies the fragment's launch arguments. */
class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle =
        fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
