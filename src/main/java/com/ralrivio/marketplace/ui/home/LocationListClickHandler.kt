/*
 * Hands out onClickLocation as a function value that takes a SearchLocation.
 */
package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.marketplace.data.model.location.SearchLocation

internal fun LocationSearchBottomSheetFragment.locationClickHandler(): (SearchLocation) -> Unit =
    this::onClickLocation
