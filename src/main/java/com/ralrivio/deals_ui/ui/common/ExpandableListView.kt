/*
 * Shows a tappable header row over a panel of HTML content that animates in and out below it. A
 * click flips the expanded flag and the transition target together. The header icon reads the
 * flag, and the panel's visibility reads the transition state. When a ScrollState is given, each
 * new size the open panel reports starts a scroll by that height plus 16 dp. Sizes already handled
 * are recorded, so each one scrolls only once per opening.
 */
package com.ralrivio.deals_ui.ui.common

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.onSizeChanged
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.HtmlWithUlLiTagsTextView
import com.ralrivio.core.extensions.dp2px
import kotlinx.coroutines.launch
import com.ralrivio.deals_ui.R.drawable as AlertIcons
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import com.ralrivio.deals_ui.R.color as ThemeColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import androidx.compose.ui.layout.ContentScale

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ExpandableListView(title: String = "", content: String = "", state: ScrollState? = null, function: (String.() -> Unit)? = null
) {
    // Drives only the choice of header icon; the panel itself follows animVisibleState.
    val expanded = remember { mutableStateOf(false) }
    // Starts false, so the panel is hidden on first composition and only animates once a click
    // changes the target.
    val animVisibleState = remember { MutableTransitionState(false) }
    var scope = rememberCoroutineScope()
    // Sizes already scrolled for during the current opening. It starts with a zero size, so a
    // zero-size report during the first opening causes no scroll. That entry is lost after the
    // first collapse clears the list.
    val lastSizeChange = remember { mutableListOf(IntSize(0, 0)) }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Divider(
            modifier = Modifier.padding(horizontal = SpacingTokens.spacing.contentPadding, vertical = 0.dp),
            thickness = 1.dp,
            color = colorResource(ThemeColors.divider)
        )
        Row(
            modifier = Modifier
                .background(colorResource(ThemeColors.background))
                .padding(SpacingTokens.spacing.contentPadding)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Clearing happens only on the collapse click, so the next opening scrolls
                    // again even if the panel reports the same sizes.
                    if (expanded.value) {
                        lastSizeChange.clear()
                    }
                    expanded.value = !expanded.value

                    // Set after the flip so the animation heads toward the new expanded value
                    // rather than the old one.
                    animVisibleState.targetState = expanded.value
                }
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = colorResource(ThemeColors.titleText),
                style = TypographyTokens.titleStyle(),
            )
            // Takes all remaining width, pushing the icon to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            // The expand icon shows while collapsed, and the collapse icon shows while open.
            val painter = if (expanded.value.not()) {
                painterResource(AlertIcons.expandIcon)
            } else {
                painterResource(AlertIcons.collapseIcon)
            }
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                contentScale = ContentScale.Fit
            )
        }

        AnimatedVisibility(
            visibleState = animVisibleState
        ) {
            Box(modifier = Modifier
                .background(colorResource(ThemeColors.background))
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                .onSizeChanged {
                    // With no ScrollState passed in, size changes are ignored and nothing scrolls.
                    state?.apply {
                        // Track to scroll into view.
                        if (animVisibleState.targetState && !lastSizeChange.contains(it)) {
                            scope.launch {
                                // The target is the current offset plus the new height plus 16 dp
                                // in pixels. For example, offset 200, height 300 and 16 dp as 32
                                // px give a target of 532.
                                animateScrollTo(value + it.height + 16.dp2px())
                            }
                            // Recorded right after the scroll is launched, so a repeated report of
                            // the same size within this opening does not scroll again.
                            lastSizeChange.add(it)
                        }
                    }
                }
            ) {
                // The raw content string and the optional receiver callback are both handed
                // through unchanged.
                HtmlWithUlLiTagsTextView(modifier = Modifier.fillMaxWidth(), html = content, function = function)
            }
        }
    }
}
