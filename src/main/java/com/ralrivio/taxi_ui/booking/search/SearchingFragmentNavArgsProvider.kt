/*
 * Supplies the searching fragment's argument bundle on demand, and throws IllegalStateException
 * when the fragment was given no arguments.
 */
package com.ralrivio.taxi_ui.booking.search

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class SearchingFragmentNavArgsProvider(private val fragment: Fragment): Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?:
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
