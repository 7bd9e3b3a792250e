/*
 * Shows a bottom sheet dialog with a decorative illustration, a centred message and one button
 * that closes the sheet. onCreate applies the sheet theme before the dialog is built.
 * onCreateDialog then forces the sheet to open fully expanded, and onCreateView hosts
 * ScreenContent inside a ComposeView.
 */
package com.ralrivio.taxi_ui.pickupdropoff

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgButton
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.taxi_ui.R.style as AppStyleIds
import unnamed.ButtonText
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
class PickupAnOtherLocationBottomSheet : BottomSheetDialogFragment() {
    @Composable
    private fun ScreenContent() {
        // Spacing comes from a composition local, so the corner radius and side paddings all
        // follow whatever spacing values the surrounding design-system theme provides.
        val spacing = LocalCdgZigSpacing.current
        // Only the top corners are rounded, which fits a sheet anchored to the bottom of the
        // screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(id = AppColorIds.sheetBackground),
                    shape = RoundedCornerShape(
                        topStart = spacing.medium,
                        topEnd = spacing.medium
                    )
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            // fillMaxWidth(0.6f) plus aspectRatio(1f) gives a square, so a 360dp-wide column
            // yields a 216dp by 216dp image.
            Image(
                painter = painterResource(id = AppDrawableIds.sheetIllustration),
                contentDescription = null,
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(top = spacing.medium)
                    .fillMaxWidth(0.6f)
                    .aspectRatio(1f)
            )
            Text(
                text = stringResource(
                    id = AppStringIds.sheetMessage
                ),
                style = TypographyTokens.body,
                modifier = Modifier.padding(
                    start = spacing.medium,
                    end = spacing.medium,
                    top = spacing.medium
                ),
                color = ColorPalette.primaryText,
                textAlign = TextAlign.Center
            )
            // The click only calls dismiss(), so no result or callback leaves the sheet. The
            // vertical paddings are fixed dp values rather than spacing tokens.
            CdgButton(
                onClick = { dismiss() },
                type = ButtonTypes.LIGHT_BLUE,
                text = ButtonText.Default,
                modifier =
                Modifier
                    .padding(
                        start = spacing.medium,
                        end = spacing.medium,
                        top = 26.dp,
                        bottom = 50.dp
                    )
                    .fillMaxWidth()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog if it runs before onCreateDialog builds it, which is
        // why it sits in onCreate.
        setStyle(STYLE_NORMAL, AppStyleIds.bottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast depends on the superclass returning a BottomSheetDialog. The listener waits for
        // show because the design_bottom_sheet container is looked up only then. If that view is
        // missing or is not a FrameLayout, the as? and let make the block do nothing.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Show the sheet fully expanded as soon as the dialog appears
            setOnShowListener { _ ->
                (findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout)?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).state =
                        BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // This strategy disposes the composition when the view tree's lifecycle owner is
            // destroyed, rather than when the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScreenContent()
            }
        }
    }

    companion object
}
