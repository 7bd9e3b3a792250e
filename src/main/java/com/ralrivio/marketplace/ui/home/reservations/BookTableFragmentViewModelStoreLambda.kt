package com.ralrivio.marketplace.ui.home.reservations

import androidx.lifecycle.ViewModelStore

/**
 * View model store of the hosting activity.
 */
public val BookTableFragment.activityViewModelStore: ViewModelStore get() = { mainActivity.viewModelStore }()
