package com.ralrivio.marketplace.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Returns null if there is no primary navigation fragment or it has no children.
 */
internal fun FragmentManager.getCurrentNavigationFragment(): Fragment? = primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
