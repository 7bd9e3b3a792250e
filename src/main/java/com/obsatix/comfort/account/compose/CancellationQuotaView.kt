/*
 * Shows a rounded info card with an icon, a title and a quota line, or nothing at all when
 * hideInfo is true. CancellationQuotaView draws the card and hands quota and onRetry unchanged to
 * QuotaInfoString. That function bolds the formatted quota phrase inside a longer sentence when
 * quota is known. When quota is null, it shows an error prefix followed by a retry link.
 */
package com.obsatix.comfort.account.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.compose.theme.CdgLinkBlue as cdgLinkBlue
import com.ralrivio.core.compose.theme.CdgLinkLight as cdgLinkLight
import com.ralrivio.core.compose.theme.CdgTextSecondary as cdgTextSecondary

@Composable
fun CancellationQuotaView(
    modifier: Modifier = Modifier,
    quota: Int? = null,
    hideInfo: Boolean = false,
    onRetry: () -> Unit = {},
) {
    // animateContentSize lets the Box resize smoothly when hideInfo toggles or the body switches
    // between quota text and error text.
    Box(modifier = modifier.animateContentSize()) {
        if (!hideInfo) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = cdgLinkLight,
                        shape = RoundedCornerShape(12.dp),
                    )
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription marks the icon as decorative, and Color.Unspecified
                // draws the drawable in its own colors instead of tinting it.
                Icon(
                    painter = painterResource(id = R.drawable.cdg_ic_adv_bk_info),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified,
                )

                Column(
                    modifier = Modifier
                        .padding(start = 12.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.cancellation_free_cancellations),
                        style = CdgZigTextStyle.titleSmall,
                        color = CdgZigColor.color10,
                        modifier = Modifier
                            .padding(bottom = 4.dp),
                    )
                    QuotaInfoString(quota, onRetry)
                }
            }
        }
    }
}

@Composable
fun QuotaInfoString(
    quota: Int?,
    onRetry: () -> Unit,
) {
    // A null quota is treated as unavailable, so the retry branch is shown instead of a number.
    if (quota != null) {
        val quotaValue = stringResource(R.string.cancellation_account_quota_info, quota)
        // The quota phrase is formatted first and then substituted into the base sentence, so its
        // exact text is known and can be found again for bolding.
        val fullText = stringResource(R.string.cancellation_account_quota_info_base, quotaValue)
        // indexOf returns the first match, so if the base sentence already held the same text
        // earlier, that earlier copy would be the one bolded.
        val quotaValueIndex = fullText.indexOf(quotaValue)
        val quotaValueString = buildAnnotatedString {
            if (quotaValueIndex != -1) {
                append(fullText.substring(0, quotaValueIndex))
                withStyle(
                    SpanStyle(
                        fontWeight = FontWeight.Bold,
                    ),
                ) {
                    append(quotaValue)
                }
                // Suppose the phrase is 5 characters long and found at index 9: characters 0–8
                // stay plain, 9–13 are bold, and the tail starts at 14.
                append(fullText.substring(quotaValueIndex + quotaValue.length))
            } else {
                // If the phrase is not found, the sentence is shown without any bold span.
                append(fullText)
            }
        }
        Text(
            text = quotaValueString,
            style = CdgZigTextStyle.labelLarge.copy(fontWeight = FontWeight.Medium),
            color = cdgTextSecondary,
        )
    } else {
        val prefix = stringResource(R.string.cancellation_account_quota_error_prefix)
        val retry = stringResource(R.string.cancellation_account_quota_action_retry)
        val annotated = buildAnnotatedString {
            withStyle(SpanStyle(color = cdgTextSecondary)) {
                // The trailing space keeps the prefix from running into the link text.
                append("$prefix ")
            }
            // The annotation spans only the text appended before pop(), so the prefix carries no
            // tag.
            pushStringAnnotation("TAG_RETRY", "retry")
            withStyle(
                SpanStyle(
                    color = cdgLinkBlue,
                    textDecoration = TextDecoration.Underline,
                ),
            ) {
                append(retry)
            }
            pop()
        }
        // onClick receives the tapped character offset, and the tag lookup returns an empty list
        // outside the retry span, so onRetry runs only when the link itself is tapped.
        ClickableText(
            text = annotated,
            style = CdgZigTextStyle.labelLarge.copy(fontWeight = FontWeight.Medium),
            onClick = { offset ->
                annotated.getStringAnnotations("TAG_RETRY", offset, offset)
                    .firstOrNull()?.let { onRetry() }
            },
        )
    }
}
