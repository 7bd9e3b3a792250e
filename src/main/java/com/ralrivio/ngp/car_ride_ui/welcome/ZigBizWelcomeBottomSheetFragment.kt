/*
 * Hosts the ZigBiz welcome content in a non-draggable bottom sheet dialog that dismisses when the
 * content submits.
 */
package com.ralrivio.ngp.car_ride_ui.welcome

import androidx.compose.runtime.Composable

import com.ralrivio.core.base.BaseComposeBottomSheetDialogFragment

class ZigBizWelcomeBottomSheetFragment : BaseComposeBottomSheetDialogFragment() {

    companion object {
        const val TAG = "ZigBizWelcomeBottomSheet"

        fun newInstance(): ZigBizWelcomeBottomSheetFragment {
            return ZigBizWelcomeBottomSheetFragment()
        }
    }

    override var isDraggable: Boolean = false

    @Composable
    override fun ScreenContent() {
        // Close icon and continue button both call onSubmit, so either one dismisses the sheet.
        ZigBizWelcomeContent(onSubmit = {
            dismiss()
        })
    }
}
