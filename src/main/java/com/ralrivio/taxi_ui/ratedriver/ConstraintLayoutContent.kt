/*
 * Builds the rate-driver screen inside a ConstraintLayout scope. A scrolling column holds the
 * header, the star rating bar, animated details, the comment box and optional Zig points. It sits
 * above a one-dp divider and a bottom-pinned surface that holds the submit button. The rating
 * passed in decides both the stars shown and whether the details appear, while star taps go
 * through RatingChangeListener into the view model's form state. After building, the helper hash
 * is compared with its value from before the reset, and onLayoutChanged fires only when the
 * constraints differ.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.ralrivio.accompanist.designsystem.utils.withTag
import com.ralrivio.taxi_ui.custom.compose.RatingBar
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
internal class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onLayoutChanged: () -> Unit,
    private val spacing: SpacingTokens,
    private val fragment: RateDriverFragment,
    private val rating: Int,
    private val form: RatingFormState
) {
    @Composable
    fun Render() {
        // The hash is read before the reset so the check at the end can tell whether this
        // composition declared different constraints than the previous one.
        val hash = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // submitRef is created first because the column and the divider link to its top before
            // its own constraints are declared further down.
            val (submitRef) = createRefs()
            val columnRef = createRef()
            // The column spans from the parent top down to the submit area and wraps its content,
            // so long content scrolls instead of covering the button.
            val colModifier = Modifier.constrainAs(columnRef) {
                width = Dimension.fillToConstraints
                height = Dimension.preferredWrapContent
                top.linkTo(parent.top)
                bottom.linkTo(submitRef.top)
            }
            Column(
                modifier = colModifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                fragment.renderRatingHeader(
                    Modifier.padding(top = 36.dp, start = 36.dp, end = 36.dp)
                        .align(Alignment.CenterHorizontally)
                )

                val ratingModifier = Modifier.padding(top = 10.dp)
                    .align(Alignment.CenterHorizontally)
                    .withTag(stringResource(AppStringIds.ratingBarTag))
                // Each rating change creates a RatingChangeListener, which rounds fractional
                // values up and stores the result in the form state: 3.0 stays 3 and 3.4 becomes
                // 4.
                RatingBar(
                    modifier = ratingModifier,
                    starPainter = painterResource(AppDrawableIds.ratingStar),
                    emptyStarPainter = painterResource(AppDrawableIds.ratingStarEmpty),
                    spacing = spacing.contentPadding,
                    onRatingChanged = {
                        val listener = RatingChangeListener(fragment)
                        listener.invoke(it)
                    },
                    ratingCount = rating
                )

                val detailsModifier = Modifier.padding(top = 24.dp).fillMaxWidth()
                // Details expand from the top once at least one star is given, and collapse again
                // if the rating returns to 0.
                AnimatedVisibility(
                    visible = rating > 0,
                    modifier = detailsModifier,
                    enter = expandVertically(expandFrom = Alignment.Top),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top),
                    content = {
                        fragment.renderDetails()
                    }
                )

                fragment.renderCommentBox(Modifier.padding(top = 24.dp))

                if (fragment.getViewModel().isZigPointsEnabled()) {
                    fragment.renderZigPoints(Modifier.padding(top = 24.dp))
                }
            }

            val dividerRef = createRef()
            val thinModifier = Modifier.constrainAs(dividerRef) {
                width = Dimension.fillToConstraints
                height = Dimension.value(1.dp)
                bottom.linkTo(submitRef.top)
            }
            Box(modifier = thinModifier.background(ColorPalette.dividerColor))

            // The submit surface is pinned to the parent bottom with 50 dp of bottom padding, and
            // the divider sits directly on its top edge.
            val submitModifier = Modifier.constrainAs(submitRef) {
                width = Dimension.fillToConstraints
                bottom.linkTo(parent.bottom)
            }
            Surface(
                modifier = submitModifier.padding(
                    spacing.contentPadding,
                    spacing.contentPadding,
                    spacing.contentPadding,
                    50.dp
                ),
                color = ColorPalette.surfaceColor
            ) {
                // The button comes from the form state and is given the current rating and the
                // fragment.
                form.submitButton(rating, fragment)
            }
        }

        if (scope.helpersHashCode != hash) {
            onLayoutChanged()
        }
    }
}
