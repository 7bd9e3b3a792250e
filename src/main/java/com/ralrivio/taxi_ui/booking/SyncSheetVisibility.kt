package com.ralrivio.taxi_ui.booking

import unnamed.SheetVisibility

/**
 * Calls hideLoading, then applyBottomSheetState with the state's isExpanded flag.
 */
internal fun BookingFragment.syncSheetVisibility(state: SheetVisibility) {
  hideLoading()
  applyBottomSheetState(state.isExpanded)
}
