/*
 * Renders the account safety screen from an AccountSafetyViewState: a header with a back button
 * above a scrolling list. The list shows a status banner, then rows for changing the email,
 * trusting the device and setting or changing the PIN. Whether each row is visible, enabled and
 * which text it shows all come from the same nullable accountStatus. Every user action is handed
 * back through a callback parameter rather than handled here. SafetyBannerSection chooses the
 * colours, texts and optional button for each status, SafetyBannerContainer lays the banner out,
 * and AccountSafetyItem draws one tappable row.
 */
package com.obsatix.comfort.accountsafety.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.obsatix.comfort.accountsafety.AccountSafetyViewState
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigAnimatedNewBadge as animatedNewBadge
import com.ralrivio.accompanist.designsystem.component.roundedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.withAlpha
import androidx.compose.foundation.clickable
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.rememberDebouncedClick
import com.ralrivio.core.compose.theme.CdgDangerSurface as cdgDangerSurface
import com.ralrivio.core.compose.theme.CdgSuccessSurface as cdgSuccessSurface
import com.ralrivio.core.compose.theme.CdgWarning as cdgWarning
import com.ralrivio.core.compose.theme.CdgWarningSurface as cdgWarningSurface
import com.ralrivio.core.domain.AccountStatus
import com.ralrivio.ngp.car_ride_ui.custom.compose.FitImage
import com.fullstory.compose.fsUnmask

/**
 * Width of the leading icon column and the trailing arrow column in every row. It is also the
 * divider's start padding, so the divider begins where the text column does.
 */
private val iconBoxSize = 64.dp

/**
 * Lays out the header and the list and routes each callback to the banner or row that uses it.
 * None of the callbacks is invoked directly here, only passed down.
 */
@Composable
fun AccountSafetyContent(
    state: AccountSafetyViewState,
    modifier: Modifier = Modifier,
    onClickBack: () -> Unit,
    onClickVerifyEmail: () -> Unit,
    onClickTrustDevice: () -> Unit,
    onClickChangeEmail: () -> Unit,
    onClickChangePin: () -> Unit,
    onClickSetPin: () -> Unit,
) {
    // Remembered so the scroll position is kept across recompositions.
    val listState = rememberLazyListState()

    Column(
        modifier = modifier.background(CdgZigColor.color12),
    ) {
        CdgZigSubpagesHeader(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.title_account_safety),
            colors = CdgZigPageHeaderColors.default,
            showBackButton = true,
            onBackClick = onClickBack,
        )

        // weight(1f) gives the list all the height left under the header. animateContentSize
        // animates the height change when rows appear or vanish, for example the trust-device row
        // when the status changes.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .fsUnmask()
                .animateContentSize(),
            state = listState,
        ) {
            item {
                // While accountStatus is null the first item is empty, so no banner or "stay in
                // control" label is shown.
                state.accountStatus?.let { status ->
                    SafetyBannerSection(
                        status = status,
                        onClickVerifyEmail = onClickVerifyEmail,
                        onClickTrustDevice = onClickTrustDevice,
                    )
                }
            }

            item {
                with(state) {
                    // The chain gives false when accountStatus is null and false when the device
                    // verification is pending; for every other status it gives true. So the email
                    // row is always present, but it is only enabled once a status is known and no
                    // device verification is outstanding.
                    AccountSafetyItem(
                        title = stringResource(R.string.title_account_safety_change_email),
                        onClick = onClickChangeEmail,
                        iconRes = R.drawable.ic_envelope_solid,
                        description = stringResource(R.string.cta_desc_account_safety_change_email),
                        enabled = accountStatus?.isPendingDeviceVerification?.not() ?: false,
                        showNewBadge = false,
                    )
                }
            }

            item {
                with(state) {
                    // This row exists only while the status equals PendingDeviceVerification. It
                    // keeps the default enabled = true, and its badge follows
                    // isTrustDeviceNewToUser.
                    if (accountStatus == AccountStatus.PendingDeviceVerification) {
                        AccountSafetyItem(
                            title = stringResource(R.string.title_account_safety_trust_this_device),
                            onClick = onClickTrustDevice,
                            iconRes = R.drawable.ic_trust,
                            description = stringResource(R.string.cta_desc_account_safety_trust_this_device),
                            showNewBadge = isTrustDeviceNewToUser,
                        )
                    }
                }
            }

            item {
                // The PIN row is omitted entirely while accountStatus is null, unlike the email
                // row, which is shown disabled.
                state.accountStatus?.let { status ->
                    val isSecuredState = remember(status) { derivedStateOf { status == AccountStatus.Secured } }
                    val isTrustedState = remember(status) { derivedStateOf { status.isDeviceTrusted } }
                    // A Secured status picks the change-PIN title, the change-PIN description and
                    // onClickChangePin. Any other status picks the set-PIN texts and
                    // onClickSetPin. For example, PendingPin on a trusted device shows the set-PIN
                    // row enabled, and it is disabled if isDeviceTrusted is false.
                    AccountSafetyItem(
                        title = if (isSecuredState.value) {
                            stringResource(R.string.title_account_safety_change_security_pin)
                        } else {
                            stringResource(R.string.title_account_safety_set_security_pin)
                        },
                        onClick = if (isSecuredState.value) onClickChangePin else onClickSetPin,
                        iconRes = R.drawable.ic_key_account,
                        description = if (isSecuredState.value) {
                            stringResource(R.string.cta_desc_account_safety_change_security_pin)
                        } else {
                            stringResource(R.string.cta_desc_account_safety_set_security_pin)
                        },
                        enabled = isTrustedState.value,
                        showNewBadge = state.isPinNewToUser,
                    )
                }
            }
        }
    }
}

/**
 * Draws one full-width settings row: an icon, a title with an optional new badge, a description
 * and a right arrow, followed by an inset divider. When enabled is false, the background, icon and
 * texts switch to the muted colours and the click is turned off.
 */
@Composable
fun AccountSafetyItem(
    iconRes: Int,
    title: String,
    description: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showNewBadge: Boolean = false,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                if (enabled) {
                    CdgZigColor.color17
                } else {
                    CdgZigColor.color13
                }
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = enabled,
                    onClick = rememberDebouncedClick(onClick)
                )
                .padding(vertical = MaterialTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .width(iconBoxSize),
                contentAlignment = Alignment.Center,
            ) {
                // The icon is announced with the row's title as its content description.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = title,
                    modifier = Modifier.size(20.dp),
                    tint = if (enabled) CdgZigColor.color27 else CdgZigColor.color15,
                )
            }

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = title,
                        color = if (enabled) {
                            CdgZigColor.color11
                        } else {
                            CdgZigColor.color15
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = CdgZigTextStyle.titleLarge,
                    )
                    // Both conditions are needed, so a disabled row never shows the badge even if
                    // showNewBadge is true.
                    if (enabled && showNewBadge) {
                        Spacer(modifier = Modifier.width(8.dp))
                        animatedNewBadge()
                    }
                }

                Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))

                Text(
                    text = description,
                    color = if (enabled) {
                        CdgZigColor.color27
                    } else {
                        CdgZigColor.color15
                    },
                    style = CdgZigTextStyle.labelMedium,
                )
            }

            Box(
                modifier = Modifier.width(iconBoxSize),
                contentAlignment = Alignment.Center,
            ) {
                // Decorative arrow with no content description; it is only tagged for tests
                // through testIdTag.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right_grey),
                    contentDescription = null,
                    modifier = Modifier
                        .testIdTag(stringResource(R.string.test_id_img_next))
                        .size(16.dp),
                )
            }
        }

        // A 1dp line, inset by iconBoxSize, that runs under the text and arrow columns but not
        // under the icon.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = iconBoxSize)
                .height(1.dp)
                .background(CdgZigColor.color13),
        )
    }
}

/**
 * Draws a rounded, bordered banner with an image, a title, a description and, if given, a button.
 * action pairs the button label with its click handler; when it is null no button or spacer is
 * drawn.
 */
@Composable
private fun SafetyBannerContainer(
    iconRes: Int,
    borderColor: Color,
    backgroundColor: Color,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    action: Pair<String, () -> Unit>? = null,
) {
    // One shape is shared by clip, border and background, so all three follow the same corner
    // radius of spacing.medium.
    val shape = RoundedCornerShape(MaterialTheme.spacing.medium)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .border(1.dp, borderColor, shape)
            .background(backgroundColor, shape)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = MaterialTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The banner image has a fixed height of 70dp and reuses the title as its content
            // description.
            FitImage(
                modifier = Modifier.height(70.dp),
                painter = painterResource(iconRes),
                contentDescription = title
            )

            Spacer(modifier = Modifier.width(MaterialTheme.spacing.extraSmall))

            Column(
                modifier = Modifier
            ) {
                Text(
                    text = title,
                    color = CdgZigColor.color11,
                    style = CdgZigTextStyle.titleSmall,
                )

                Spacer(modifier = Modifier.height(6.dp))

                Text(
                    text = description,
                    color = CdgZigColor.color27,
                    style = CdgZigTextStyle.labelSmall,
                )

                // The spacer sits inside the let block, so banners without an action end right
                // after the description with no extra gap.
                action?.let {
                    Spacer(modifier = Modifier.height(6.dp))
                    roundedButton(
                        modifier = Modifier.height(IntrinsicSize.Min),
                        textContent = it.first,
                        onClick = it.second,
                        textStyle = CdgZigTextStyle.labelLarge,
                        textColor = CdgZigColor.color27,
                        backgroundColor = CdgZigColor.color17,
                        borderColor = CdgZigColor.color26
                    )
                }
            }
        }
    }
}

/**
 * Shows the "stay in control" label and then exactly one banner chosen by status. The callbacks
 * default to no-ops, so the section can be called without them.
 */
@Composable
private fun SafetyBannerSection(
    status: AccountStatus,
    modifier: Modifier = Modifier,
    onClickVerifyEmail: () -> Unit = {},
    onClickTrustDevice: () -> Unit = {},
) {
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(all = MaterialTheme.spacing.large)) {
        Text(
            text = stringResource(R.string.label_account_safety_stay_in_control),
            color = CdgZigColor.color16,
            modifier = Modifier.fillMaxWidth(),
            style = CdgZigTextStyle.labelMedium,
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Both pending-verification states use the red icon, the danger surface and a verify
        // button. PendingPin uses the yellow warning style, and Secured uses the green success
        // style; neither of those two has a button.
        when (status) {
            // Shares the verify-now label with the email case but sends the click to
            // onClickTrustDevice, the same callback the trust-device row in the list uses.
            AccountStatus.PendingDeviceVerification -> {
                SafetyBannerContainer(
                    iconRes = R.drawable.ic_security_red,
                    borderColor = CdgZigColor.color36.withAlpha(0.19f),
                    backgroundColor = cdgDangerSurface,
                    title = stringResource(R.string.title_account_safety_trust_this_device),
                    description = stringResource(R.string.desc_account_safety_trust_this_device),
                    action = stringResource(R.string.cta_verify_now) to onClickTrustDevice
                )
            }

            AccountStatus.PendingEmail -> {
                SafetyBannerContainer(
                    iconRes = R.drawable.ic_security_red,
                    borderColor = CdgZigColor.color36.withAlpha(0.19f),
                    backgroundColor = cdgDangerSurface,
                    title = stringResource(R.string.title_account_safety_verify_email),
                    description = stringResource(R.string.desc_account_safety_verify_email),
                    action = stringResource(R.string.cta_verify_now) to onClickVerifyEmail
                )
            }

            // No action is passed here; setting the PIN is reached through the PIN row in the
            // list.
            AccountStatus.PendingPin -> {
                SafetyBannerContainer(
                    iconRes = R.drawable.ic_security_yellow,
                    borderColor = cdgWarning.withAlpha(0.39f),
                    backgroundColor = cdgWarningSurface,
                    title = stringResource(R.string.title_account_safety_set_security_pin),
                    description = stringResource(R.string.desc_account_safety_set_security_pin)
                )
            }

            // The fully-protected banner is informational only and offers no button.
            AccountStatus.Secured -> {
                SafetyBannerContainer(
                    iconRes = R.drawable.ic_security_green,
                    borderColor = CdgZigColor.color29.withAlpha(0.3f),
                    backgroundColor = cdgSuccessSurface,
                    title = stringResource(R.string.title_account_safety_acc_fully_protected),
                    description = stringResource(R.string.desc_account_safety_acc_fully_protected)
                )
            }
        }
    }
}
