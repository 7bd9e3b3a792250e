package com.ralrivio.core.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The fragment shown by the primary navigation host (its first child), or null when there is none. */
fun FragmentManager.getCurrentNavigationFragment(): Fragment? =
    primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
