/*
 * Shows a bottom sheet listing cancellation reasons, each marked selected or unselected, and
 * reports the user's choice to a ChooseCancelReasonBehavior. newInstance puts the reasons in the
 * arguments Bundle and the behavior in a field. onCreate reads the reasons back, onCreateView
 * marks a default choice and builds the Compose content, and onViewCreated clears the container
 * background. Tapping a reason rewrites every item's isSelected flag, hands the whole list to the
 * behavior and dismisses; tapping the close icon calls onClose and dismisses.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.hostCancelTripCoordinator
import com.ralrivio.ngp.car_ride_ui.activebooking.model.CancelReasonInfo

internal class ChooseCancelReasonBottomSheet : BaseBottomSheetDialogFragment() {
    companion object {
        const val TAG = "ChooseCancelReasonBottomSheet"
        private const val EXTRA_REASON_LIST = "EXTRA_REASON_LIST"

        /**
         * behavior may be null, in which case reads go through the field's getter fallback to the
         * host coordinator.
         */
        internal fun newInstance(
            behavior: ChooseCancelReasonBehavior?,
            reasonList: List<CancelReasonInfo>
        ) =
            ChooseCancelReasonBottomSheet().apply {
                arguments = Bundle().apply {
                    // putParcelableArrayList takes an ArrayList, so the incoming list is copied
                    // into one.
                    putParcelableArrayList(EXTRA_REASON_LIST, ArrayList(reasonList))
                }
                // The behavior is held only in this field and not in the arguments, so an instance
                // the system recreates takes the behavior of its host's coordinator.
                this.behavior = behavior
            }
    }

    /**
     * The getter returns the explicitly set behavior first and otherwise the host coordinator's
     * chooseCancelReasonBehavior, so even after onDestroy nulls the field, a read still reaches
     * the coordinator's behavior, which may itself be null.
     */
    private var behavior: ChooseCancelReasonBehavior? = null
        get() = field ?: hostCancelTripCoordinator?.chooseCancelReasonBehavior
    private var reasonList: List<CancelReasonInfo> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reasons are read before super.onCreate runs; a missing Bundle or key leaves an empty
        // list, which renders an empty LazyColumn.
        reasonList = arguments?.let { args ->
            (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList(EXTRA_REASON_LIST, CancelReasonInfo::class.java)
            } else {
                args.getParcelableArrayList(EXTRA_REASON_LIST)
            })?.toList()
        } ?: emptyList()

        super.onCreate(savedInstanceState)
    }

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Ensures one reason shows as selected: if none is flagged, the first gets isSelected =
        // true, so three unflagged reasons become [true, false, false]; an empty list is left as
        // is. This mutates the item objects themselves and runs on every onCreateView.
        val selectedIndex = reasonList.indexOfFirst { it.isSelected }
        if (selectedIndex == -1) {
            reasonList.firstOrNull()?.isSelected = true
        }

        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
        // follows the sheet's view lifecycle.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            CdgZigTheme {
                // Only the top corners are rounded, using the standard spacing as radius; the same
                // spacing pads the content.
                Box(
                    Modifier
                        .background(
                            color = CdgZigColor.color17,
                            shape = RoundedCornerShape(
                                topStart = CdgZigThemeTokens.spacing.standard,
                                topEnd = CdgZigThemeTokens.spacing.standard
                            )
                        )
                        .padding(CdgZigThemeTokens.spacing.standard),
                    contentAlignment = Alignment.Center
                ) {
                    Column() {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.trip_cancel_choose_reason_title),
                                color = CdgZigColor.color10,
                                style = CdgZigTextStyle.titleLarge,
                            )
                            Icon(
                                modifier = Modifier.clickable {
                                    // onClose is called before dismiss; with a null behavior the
                                    // sheet simply closes with no callback.
                                    behavior?.onClose()
                                    dismiss()
                                },
                                painter = painterResource(id = R.drawable.ic_clear),
                                tint = colorResource(R.color.black),
                                contentDescription = null
                            )
                        }

                        LazyColumn(
                            contentPadding = PaddingValues(top = 24.dp)
                        ) {
                            items(reasonList.size) { index ->
                                TripCancelReasonItemView(
                                    info = reasonList[index],
                                    modifier = Modifier.clickable {
                                        // Exactly one item ends up selected: tapping index 2 of
                                        // four reasons yields [false, false, true, false],
                                        // replacing any earlier choice, including the default set
                                        // in onCreateView.
                                        reasonList.forEachIndexed { i, cancelReasonInfo ->
                                            cancelReasonInfo.isSelected = i == index
                                        }
                                        // The full list, not the single chosen item, is passed on,
                                        // so the receiver finds the choice through isSelected.
                                        behavior?.onReasonSelected(reasonList)
                                        dismiss()
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

        return composeView
    }

    override fun onDestroy() {
        // Drops the explicit reference so the fragment no longer holds the behavior; later reads
        // fall back to the host coordinator through the getter.
        behavior = null
        super.onDestroy()
    }

    /**
     * Clearing the parent's background lets the rounded top corners drawn by the Box show through.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set transparent background
        (view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Draws one reason row: its name on the left and a 22 dp selected or unselected icon on the
     * right, chosen by info.isSelected. The caller's modifier comes first in the chain, so a
     * clickable it carries covers the whole padded row.
     */
    @Composable
    fun TripCancelReasonItemView(
        info: CancelReasonInfo,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier
                .fillMaxWidth()
                .padding(
                    horizontal = CdgZigThemeTokens.spacing.standard,
                    vertical = 24.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = info.name,
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.titleSmall,
            )

            Image(
                modifier = Modifier.size(22.dp),
                painter = if (info.isSelected) {
                    painterResource(R.drawable.ic_cancel_reason_selected)
                } else {
                    painterResource(R.drawable.ic_cancel_reason_unselect)
                },
                contentDescription = null
            )
        }
    }
}
