/*
 * Shows a bottom sheet with an image, a message and a button that offers to try another location,
 * built with Compose inside a BottomSheetDialogFragment. onCreate applies the sheet theme,
 * onCreateDialog expands the sheet fully once it is shown, and onCreateView hosts ScreenContent in
 * a ComposeView. Tapping the button dismisses the sheet and then calls otherLocationListener.
 * Callers set that listener on the instance before showing it, and a null listener means the tap
 * only dismisses. The listener is a plain property, so a fragment recreated by the system starts
 * with it null.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.component.CdgZigButton as Button
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as LocalZigSpacing
import com.ralrivio.ngp.car_ride_ui.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TextStyleTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

class PickupAnOtherLocationBottomSheet : BottomSheetDialogFragment() {
    /**
     * The listener is only read when the button is clicked, so it can be set at any time before
     * then.
     */
    var otherLocationListener: OtherLocationListener? = null
    @Composable
    private fun ScreenContent() {
        // These spacing tokens come from the design system's composition local, and medium is used
        // for the corner radius and for most padding.
        val dimen = LocalZigSpacing.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.pale_grey),
                    shape = RoundedCornerShape(topStart = dimen.medium, topEnd = dimen.medium),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A width fraction of 0.6 with an aspect ratio of 1 makes the image square: on a 360dp
            // wide sheet it is 216dp by 216dp. The null contentDescription marks it as decorative.
            Image(
                painter = painterResource(id = R.drawable.img_taxi_travel),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        top = dimen.medium,
                    )
                    .fillMaxWidth(fraction = 0.6f)
                    .aspectRatio(ratio = 1f),
            )
            Text(
                modifier = Modifier.padding(
                    start = dimen.medium,
                    top = dimen.medium,
                    end = dimen.medium,
                ),
                text = stringResource(id = R.string.pick_up_an_other_location_message),
                color = ColorPalette.textPrimary,
                textAlign = TextAlign.Center,
                style = TypographyTokens.bodyMedium,
            )
            // dismiss runs before the listener, so the sheet is already closing when the caller
            // reacts, for example by opening another screen.
            Button(
                onClick = {
                    dismiss()
                    otherLocationListener?.onTryAnotherLocationClicked()
                },
                modifier = Modifier
                    .padding(
                        start = dimen.medium,
                        top = 26.dp,
                        end = dimen.medium,
                        bottom = 50.dp,
                    )
                    .fillMaxWidth(),
                type = ButtonTypes.LIGHT_BLUE,
            ) {
                Text(text = stringResource(id = R.string.try_another_location))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created in
        // onCreateDialog, which is why it is done here.
        setStyle(STYLE_NORMAL, R.style.PickupAnOtherLocationBottomSheetTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment's onCreateDialog returns a
        // BottomSheetDialog.
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the sheet fully expanded once it is shown
        bottomSheetDialog.setOnShowListener {
            // design_bottom_sheet is the Material container that holds the content. If the view is
            // not found, the early return leaves the sheet in its default state.
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet ?: return@setOnShowListener)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment view's lifecycle is destroyed, so it
            // does not outlive the view it draws into.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScreenContent()
            }
        }
        return composeView
    }

    companion object {
        /**
         * The getter builds a new fragment on every access, so each read of instance gives a
         * separate sheet with no listener set.
         */
        val instance
            get() = PickupAnOtherLocationBottomSheet()
    }

    /**
     * The caller implements this to react after the sheet has dismissed itself.
     */
    interface OtherLocationListener {
        fun onTryAnotherLocationClicked()
    }
}
