/*
 * Supplies the fragment's argument Bundle on demand.
 */
package com.ralrivio.taxi_ui.ratedriver

import android.os.Bundle
import androidx.fragment.app.Fragment

class RateDriverNavArgs(
    private val fragment: Fragment
) : (() -> Bundle) {
    override fun invoke(): Bundle {
        // The arguments are read on each call, and null arguments throw instead of returning null.
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
