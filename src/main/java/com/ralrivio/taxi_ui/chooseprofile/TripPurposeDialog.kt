/*
 * Shows a non-cancelable dialog whose Compose content lists trip purpose strings, each with a
 * round selection marker. The constructor values go into the arguments bundle in init, and the two
 * private properties read them back from that bundle on every access, so the composition only ever
 * sees what the bundle holds. A row tap passes its string to the parent fragment when that
 * fragment implements Listener, and then dismisses. The close icon dismisses without notifying
 * anyone.
 */
package com.ralrivio.taxi_ui.chooseprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import androidx.core.os.bundleOf
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.taxi_ui.util.extensions.clickableItem
import com.ralrivio.taxi_ui.util.extensions.conditional
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * Dialog to select trip purpose from a list.
 * Tapping a row selects and dismisses the dialog.
 *
 * The list and selection are kept in the arguments and the choice goes to the parent fragment's
 * [Listener], so a dialog the system recreates (a rotation or process restore) still works.
 *
 * @param tripPurposeList List of trip purpose options
 * @param selected Currently selected trip purpose
 */
class TripPurposeDialog(
    tripPurposeList: List<String>? = null,
    selected: String = ""
) : BaseDialogFragment() {

    /**
     * Every constructor parameter has a default, so Kotlin also generates the no-argument
     * constructor that fragment recreation needs. The list is copied into an ArrayList so
     * getStringArrayList can read it back. A null list stores null.
     */
    init {
        arguments = bundleOf(TRIP_PURPOSE_LIST to tripPurposeList?.let { ArrayList(it) }, TRIP_SELECTED to selected)
    }

    /**
     * Re-read from the bundle on each access. It is null when no list was given. requireArguments
     * cannot throw here because init always sets arguments.
     */
    private val tripPurposeList: List<String>?
        get() = requireArguments().getStringArrayList(TRIP_PURPOSE_LIST)

    /**
     * Falls back to an empty string, which marks no row unless a purpose is itself empty.
     */
    private val selected: String
        get() = requireArguments().getString(TRIP_SELECTED) ?: ""

    /**
     * Implemented by the fragment that shows this dialog on its child manager; it receives the
     * chosen purpose.
     */
    interface Listener {
        /**
         * Called once per row tap with that row's exact string, before the dialog is dismissed.
         */
        fun onTripPurposeSelected(purpose: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Ties disposal of the composition to the view tree's lifecycle rather than to
            // detaching from the window, so it ends with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Inside apply this resolves to the DialogFragment's setCancelable. Back presses and
            // outside touches then do nothing, and only the close icon or a row tap closes the
            // dialog.
            setCancelable(false)

            setContent {
                Surface(
                    modifier = Modifier
                        .padding(AppTheme.spacing.md)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(AppTheme.spacing.md),
                    color = ColorPalette.white
                ) {
                    TripPurposeContent()
                }
            }
        }
    }

    @Composable
    private fun TripPurposeContent() {
        // remember reads the argument only on the first composition and keeps that value across
        // recompositions.
        val selectedState = remember { mutableStateOf(selected) }

        Column(
            modifier = Modifier.padding(24.dp)
        ) {
            // Header
            Row {
                Text(
                    text = stringResource(AppStringIds.tripPurposeTitle),
                    modifier = Modifier.weight(1f),
                    style = TypographyTokens.paragraph2Bold,
                    color = ColorPalette.black,
                )
                // Fixed 20dp gap so a long title, which takes the remaining weight, never runs
                // into the close icon.
                Spacer(modifier = Modifier.size(20.dp))
                Box(
                    modifier = Modifier
                        .size(20.dp, 20.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    // Only dismisses. No Listener call is made, so the parent learns nothing when
                    // the dialog is closed this way. If no dialog is attached, the tap does
                    // nothing.
                    Image(
                        painter = painterResource(AppDrawableIds.closeIcon),
                        contentDescription = null,
                        modifier = Modifier.clickable { dialog?.dismiss() },
                        contentScale = ContentScale.Fit
                    )

                }

            }

            // List
            LazyColumn(
                modifier = Modifier.padding(top = 8.dp)
            ) {
                // With a null list the LazyColumn stays empty and only the header shows. Duplicate
                // strings become separate rows that report the same value. The marker compares
                // each row with selectedState: with "Business" selected, the "Business" row gets a
                // 4dp red ring and every other row a 1dp grey one.
                tripPurposeList?.let { list ->
                    items(list) { purpose ->
                        Row(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .clickableItem {
                                    // The listener runs before dismiss so the caller receives the
                                    // choice even when no dialog is attached and dismiss is
                                    // skipped.
                                    (parentFragment as? Listener)?.onTripPurposeSelected(purpose)
                                    dialog?.dismiss()
                                }
                        ) {
                            // Radio indicator
                            Box(
                                modifier = Modifier
                                    .padding(top = 3.dp)
                                    .size(14.dp)
                                    .conditional(
                                        selectedState.value == purpose,
                                        { border(4.dp, ColorPalette.red, CircleShape) },
                                        { border(1.dp, ColorPalette.textGrey, CircleShape) }
                                    )
                            )

                            // weight with fill lets long purpose text wrap inside the width left
                            // after the 14dp marker and 20dp start padding.
                            Text(
                                text = purpose,
                                style = TypographyTokens.body3,
                                color = ColorPalette.black,
                                modifier = Modifier
                                    .padding(start = 20.dp)
                                    .weight(1f, fill = true)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The keys are private, so only this class writes and reads these bundle entries.
     */
    companion object {
        private const val TRIP_PURPOSE_LIST = "trip_purpose_list"
        private const val TRIP_SELECTED = "trip_selected"
    }
}
