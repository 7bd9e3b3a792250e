/*
 * Wraps a Fragment as a function that returns that same instance on every call.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.fragment.app.Fragment

/**
 * Provides the Fragment itself
 */
internal class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
