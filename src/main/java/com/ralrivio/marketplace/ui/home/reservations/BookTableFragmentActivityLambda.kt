package com.ralrivio.marketplace.ui.home.reservations

import androidx.fragment.app.FragmentActivity

/**
 * Owner of the shared view model: the hosting activity.
 */
public val BookTableFragment.mainActivity: FragmentActivity get() = { requireActivity() }()
