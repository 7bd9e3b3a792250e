/*
 * Returns the wrapped Fragment's argument Bundle when invoked, reading it at call time rather than
 * at construction.
 */
package com.ralrivio.taxi_ui.ridelanding

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Provides the Fragment's arguments
 */
internal class NavArgsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle = when (val arguments = fragment.arguments) {
        // Callers get an IllegalStateException naming the fragment instead of a null Bundle.
        null -> throw IllegalStateException(
            "Fragment $fragment has null arguments"
        )
        else -> arguments
    }
}
