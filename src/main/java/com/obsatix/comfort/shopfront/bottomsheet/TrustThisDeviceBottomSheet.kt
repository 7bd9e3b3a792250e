/*
 * Shows a "trust this device" prompt as a bottom-sheet dialog fragment whose whole UI is Compose
 * content. onCreateView builds a ComposeView and wires the two buttons of
 * TrustThisDeviceBottomSheetContent to an optional EventListener given through setListener. Each
 * button first reports its own event and then dismisses the sheet, and any dismissal of the dialog
 * ends in onDialogDismissed. The trust path also posts an empty fragment result on the activity's
 * fragment manager under a fixed key, so other fragments can react without holding the listener.
 * SecurityFeaturesContainer draws the list of feature rows inside the content.
 */
package com.obsatix.comfort.shopfront.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.core.base.BaseBottomSheetDialogFragment

import timber.log.Timber
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.CdgZigFilledButton
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getCorner
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.core.compose.CdgZigSpacer

class TrustThisDeviceBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * This is a plain field, not kept in arguments or saved state, so it is null until setListener
     * is called on this instance; while it is null, every event call is skipped through the safe
     * call.
     */
    private var listener: EventListener? = null
    companion object

    /**
     * The click lambdas read the field when a click happens, not when the view is composed, so a
     * listener set after the sheet is shown still receives events.
     */
    fun setListener(listener: EventListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is merely detached, so it matches the view's lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CdgZigTheme {
                    // For "not now" the order is onNotNow, then dismiss, which leads to onDismiss
                    // and onDialogDismissed. For "trust" it is onTrustDevice, dismiss,
                    // onDialogDismissed, and then the fragment result.
                    TrustThisDeviceBottomSheetContent(
                        onClickNotNow = {
                            listener?.onNotNow()
                            dismiss()
                        },
                        onClickTrustThisDevice = {
                            listener?.onTrustDevice()
                            dismiss()
                            sendDismissResult()
                        }
                    )
                }
            }
        }
    }

    /**
     * This runs for every way the dialog closes, not only the two buttons. After a button press
     * the listener therefore gets two calls: the button event followed by onDialogDismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Timber.tag("Testing").d("trust this on dismiss: $dialog")
        listener?.onDialogDismissed()
    }

    /**
     * The bundle is empty, so the key alone is the signal. It is set on the activity's
     * supportFragmentManager, so only result listeners registered on that manager with the same
     * key receive it.
     */
    private fun sendDismissResult() {
        this.requireActivity().supportFragmentManager
            .setFragmentResult("TrustThisDeviceBottomSheetDismissKey", bundleOf())
    }

    /**
     * onTrustDevice and onNotNow each fire at most once per button press, while onDialogDismissed
     * fires on every dismissal.
     */
    interface EventListener {
        fun onTrustDevice()
        fun onNotNow()
        fun onDialogDismissed()
    }

}

/**
 * Rounded container listing security features, each with an icon and title
 */
@Composable
fun SecurityFeaturesContainer(
    features: List<Pair<Int, Int>>,
    modifier: Modifier = Modifier,
) {
    // Spacing is read once and used for the corner radius, the padding and the gaps between rows.
    val spacing = MaterialTheme.getSpacing()

    // Clip and background share a RoundedCornerShape built from spacing.large, a spacing value
    // rather than a corner token. The padding comes after the background, so it falls inside the
    // tinted box.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(spacing.large))
            .background(
                color = CdgZigColor.color04,
                shape = RoundedCornerShape(spacing.large),
            ).padding(spacing.large),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each pair is (drawable resource, string resource), taken apart by destructuring. An
        // empty list still leaves a padded, tinted box with no rows.
        features.forEach { (iconRes, titleRes) ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing.large),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title string serves both as the icon's contentDescription and as the visible
                // label, so each row announces its title twice to accessibility services.
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = stringResource(id = titleRes),
                    modifier = Modifier.size(20.dp),
                    tint = CdgZigColor.color10,
                )
                Text(
                    text = stringResource(id = titleRes),
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.labelLarge,
                )
            }
        }
    }
}

/**
 * Bottom sheet content for trusting this device
 */
@Composable
fun TrustThisDeviceBottomSheetContent(
    onClickTrustThisDevice: () -> Unit,
    onClickNotNow: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val corner = MaterialTheme.getCorner()
    val spacing = MaterialTheme.getSpacing()
    // The shape and padding match the PIN sheet, except here the bottom padding comes from
    // MaterialTheme spacing.
    Column(
        modifier =
            modifier
                .background(
                    color = CdgZigColor.color17,
                    shape = RoundedCornerShape(topStart = corner.large, topEnd = corner.large),
                ).padding(
                    start = spacing.medium,
                    top = 28.dp,
                    end = spacing.medium,
                    bottom = spacing.medium,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Icon
        Image(
            painter = painterResource(id = R.drawable.ic_man_protecting_device),
            contentDescription = "Verify this device",
            modifier =
                Modifier
                    .size(120.dp)
                    .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Fit,
        )

        CdgZigSpacer(height = spacing.large)

        // Title
        Text(
            text = stringResource(R.string.title_trust_this_device),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.headlineSmall,
        )

        CdgZigSpacer(height = spacing.large)

        Text(
            text = stringResource(R.string.desc_trust_this_device),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyMedium,
        )

        CdgZigSpacer(height = spacing.medium)

        // The four rows appear in list order. Each icon resource is paired with the string shown
        // beside it, so reordering one half of a pair changes which icon labels which feature.
        SecurityFeaturesContainer(
            listOf(
                R.drawable.ic_device_security_otp to R.string.item_security_feature_trusted_devices,
                R.drawable.ic_10s_fast_forwards to R.string.item_security_feature_pin,
                R.drawable.ic_protect_checked to R.string.item_security_feature_protection,
                R.drawable.ic_access to R.string.item_security_feature_save_payments,
            ),
        )

        CdgZigSpacer(height = spacing.medium)

        // This Row has no spacedBy. The gap comes from the explicit width spacer, and the two
        // weight(1f) buttons split the remaining width equally.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Button
            outlinedButton(
                onClick = onClickNotNow,
                shape = RoundedCornerShape(corner.medium),
                modifier = Modifier.weight(1f),
                stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                    enabled = true,
                    borderColor = CdgZigColor.color02,
                ),
                text = { Text(text = stringResource(R.string.label_not_now).uppercase()) },
            )

            CdgZigSpacer(width = spacing.medium)

            // The filled container uses color02, the same colour as the outlined button's border,
            // so both buttons share one accent; the disabled colours only show if the button is
            // disabled.
            CdgZigFilledButton(
                onClick = onClickTrustThisDevice,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(corner.medium),
                button =
                    ButtonDefaults.buttonColors(
                        containerColor = CdgZigColor.color02,
                        contentColor = CdgZigColor.color17,
                        disabledContainerColor = CdgZigColor.color13,
                        disabledContentColor = CdgZigColor.color15,
                    ),
                text = { Text(text = stringResource(R.string.label_trust_this_device).uppercase()) },
            )
        }
    }
}
