/*
 * Forwards a clicked recently searched location to the fragment's onClickLocation through
 * interface delegation.
 */
package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.marketplace.data.model.location.SearchLocation

internal class RecentlySearchedClickHandler(private val receiver: LocationSearchBottomSheetFragment) :
    (SearchLocation) -> Unit by receiver::onClickLocation
