/*
 * Shows a non-cancellable dialog that lists trip purposes as radio-style rows in Compose, marks
 * the preselected entry, and reports the tapped entry to the parent fragment. newInstance packs
 * the list and preselected value into the arguments bundle. onCreateView reads them back, builds a
 * ComposeView and passes them to TripPurposeContent inside a rounded Surface. A row tap calls
 * onSelect, which forwards to the parent as a Listener, and then dismisses the dialog. The close
 * icon dismisses without reporting anything.
 */
package com.ralrivio.ngp.car_ride_ui.chooseprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.util.extension.clickableNoRipple
import com.ralrivio.core.util.extension.conditional
import com.ralrivio.ngp.car_ride_ui.R

class TripPurposeDialog : BaseDialogFragment() {
    companion object {
        const val TAG = "TripPurposeDialog"
        private const val TRIP_PURPOSE_LIST = "trip_purpose_list"
        private const val TRIP_SELECTED = "trip_selected"

        /**
         * A null list is stored as a missing array, and onCreateView later reads it as an empty
         * list. It is copied into an ArrayList because the Bundle only stores string lists of that
         * type. With the default empty selected value, no row is marked unless the list contains
         * an empty string.
         */
        fun newInstance(
            tripPurposeList: List<String>?,
            selected: String = ""
        ): TripPurposeDialog {
            return TripPurposeDialog().apply {
                arguments = Bundle().apply {
                    putStringArrayList(
                        TRIP_PURPOSE_LIST,
                        tripPurposeList?.run { ArrayList(this) })
                    putString(TRIP_SELECTED, selected)
                }
            }
        }
    }

    @Composable
    private fun TripPurposeContent(
        list: List<String>?,
        selectedId: String = "",
        onSelect: (String) -> Unit
    ) {
        // Only read here, so the marked row stays the initial one for the dialog's whole life.
        // Every row tap dismisses the dialog anyway, so the mark never has to move.
        val selected by remember { mutableStateOf(selectedId) }

        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start) {
                // The weight makes the title take all width left over after the spacer and icon,
                // which keeps the close icon at the end of the row.
                Text(
                    stringResource(R.string.title_trip_purpose_dialog),
                    Modifier
                        .weight(1f),
                    style = CdgZigTextStyle.titleLarge,
                    color = CdgZigColor.color10
                )

                Spacer(modifier = Modifier.width(20.dp))
                Box(
                    modifier = Modifier
                        .size(20.dp, 20.dp)
                        .align(Alignment.CenterVertically),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Dismisses without calling onSelect, so the parent gets no callback when the
                    // dialog is closed this way.
                    Image(
                        painter = painterResource(id = R.drawable.cdg_ic_close_small),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .clickable(onClick = {
                                dialog?.dismiss()
                            })
                    )
                }
            }

            LazyColumn(modifier = Modifier.padding(top = 8.dp)) {
                // A null list renders an empty column. onCreateView always passes a non-null list,
                // falling back to an empty one.
                if (list != null) {
                    // onSelect runs before dismiss, so the listener is notified while the dialog
                    // is still attached.
                    items(list) { item ->

                        Row(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .clickableNoRipple(onClick = {
                                    onSelect.invoke(item)
                                    dialog?.dismiss()
                                }),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Matches by plain string equality, so if the list has duplicate
                            // entries equal to the selected value, every copy is marked.
                            val isSelected = selected == item
                            // A 14dp circle. When selected, a 4dp ring leaves a 6dp hollow centre
                            // (14 − 2×4), which reads as a filled radio dot. When unselected, it
                            // is a thin 1dp outline.
                            Box(
                                modifier = Modifier
                                    .padding(top = 3.dp)
                                    .size(14.dp)
                                    .conditional(
                                        isSelected,
                                        {
                                            border(
                                                4.dp,
                                                CdgZigColor.color08,
                                                CircleShape
                                            )
                                        },
                                        {
                                            border(
                                                1.dp,
                                                CdgZigColor.color13,
                                                CircleShape
                                            )
                                        }
                                    )
                            )

                            // The weight limits the label to the width left after the circle and
                            // padding, so long purposes wrap instead of overflowing.
                            Text(
                                item,
                                Modifier
                                    .padding(start = 20.dp)
                                    .weight(1f),
                                style = CdgZigTextStyle.bodyMedium,
                                color = CdgZigColor.color10
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Must be implemented by the parent fragment. onCreateView looks only at parentFragment, not
     * at the activity.
     */
    interface Listener {
        fun onTripPurposeSelected(purpose: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the dialog's view rather than the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Resolves to the fragment's property, not the view's. Back presses and outside
            // touches therefore do not close the dialog.
            isCancelable = false
            // A missing arguments bundle or a missing list both become an empty list, which
            // renders no rows.
            val tripPurposeList = arguments?.getStringArrayList(TRIP_PURPOSE_LIST)?.toList() ?: listOf()
            val selected = arguments?.getString(TRIP_SELECTED) ?: ""
            setContent {

               Surface (modifier = Modifier
                   .padding(MaterialTheme.spacing.large)
                   .fillMaxWidth(),
                   color = CdgZigColor.color17,
                   shape = RoundedCornerShape(MaterialTheme.spacing.large)){
                   // The safe cast quietly drops the selection if the dialog was shown without a
                   // parent fragment, or if the parent does not implement Listener. The dialog
                   // still dismisses in that case.
                   TripPurposeContent(list = tripPurposeList,
                       selectedId = selected,
                       onSelect = { t ->
                           (parentFragment as? Listener)?.onTripPurposeSelected(t)
                       })
               }

            }
        }
    }
}
