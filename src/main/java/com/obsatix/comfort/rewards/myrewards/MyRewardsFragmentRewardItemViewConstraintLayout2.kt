/*
 * Lays out one reward row inside a ConstraintLayoutScope supplied by the caller: a rounded 60dp
 * logo image, a one-line title, a clock icon with the expiry subtitle, and an optional clickable
 * "use now" prompt. The constructor captures the row's data and callbacks, and invoke() builds the
 * children during composition. Each child is tied to references created in this pass and handed to
 * constraint objects. Before building, invoke() records the scope's helpers hash and resets the
 * scope. After building, it compares the hash and calls onChanged if the helpers differ, so the
 * owner can rebuild the layout.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.obsatix.comfort.R
import unnamed.AlphaModifiers
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.CornerShapes
import unnamed.DimenUnits
import unnamed.ImageScaling
import unnamed.RemoteImagePainters
import unnamed.ResourcePainters
import unnamed.ShapeClipping
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import unnamed.StringResources2
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * A null title or subtitle is drawn as empty text rather than skipped. When hidePrompt is true the
 * prompt is left out entirely, and onPromoClick is never reachable.
 */
class MyRewardsFragmentRewardItemViewConstraintLayout2(
    private val scope: ConstraintLayoutScope,
    private val onChanged: () -> Unit,
    private val imageUrl: String,
    private val spacing: SpacingTokens,
    private val title: String?,
    private val subtitle: String?,
    private val hidePrompt: Boolean,
    private val onPromoClick: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // This is read before reset() so that the closing comparison reflects only the helpers
        // created by this pass.
        val initialCount = scope.helpersHashCode
        // Clears the scope's state from the previous composition, so the refs and helpers below
        // start from scratch on every recomposition.
        scope.reset()
        with(scope) {
            // The refs are destructured by position as image, title, clock icon and subtitle. The
            // name dividerLabel refers to the clock icon.
            val (imageLabel, titleLabel, dividerLabel, subtitleLabel) = createRefs()

            // The same logo drawable is passed for both painter arguments after the URL. The image
            // is clipped and bordered with the same 10dp rounded shape, so the border follows the
            // clipped corners.
            Image(
                painter = RemoteImagePainters.rememberPainter(
                    imageUrl,
                    ResourcePainters.load(R.drawable.ic_cdg_zig_logo),
                    ResourcePainters.load(R.drawable.ic_cdg_zig_logo)
                ),
                contentDescription = null,
                modifier = ShapeClipping.clip(
                    Modifier
                        .size(DimenUnits.dp(60f))
                        .border(DimenUnits.dp(1f), ColorPalette.imageBorder(), CornerShapes.rounded(DimenUnits.dp(10f))),
                    CornerShapes.rounded(DimenUnits.dp(10f))
                ).constrainAs(imageLabel, ImageConstraints),
                contentScale = ImageScaling.rewardImage()
            )

            // The horizontal padding keeps the title away from the image it is constrained
            // against. With maxLines = 1, long titles do not push the rows below out of place.
            Text(
                text = title.orEmpty(),
                modifier = Modifier.padding(horizontal = spacing.contentSpacing())
                    .constrainAs(titleLabel, HeaderConstraints(imageLabel)),
                color = ColorPalette.textPrimary(),
                maxLines = 1,
                style = TypographyTokens.rewardTitle()
            )
            // Hiding the icon through alpha instead of removing it keeps it in the layout, so the
            // subtitle, which is constrained against it, keeps its position.
            Icon(
                painter = ResourcePainters.load(R.drawable.ic_clock),
                contentDescription = null,
                // The clock stays invisible while there is no subtitle to show
                modifier = AlphaModifiers.withAlpha(
                    Modifier.constrainAs(dividerLabel, DividerConstraints(titleLabel, subtitleLabel)),
                    if (subtitle.isNullOrEmpty()) 0f else 1f
                ),
                tint = ColorPalette.textPrimary()
            )
            // The subtitle is anchored to both the clock icon and the image, so it stays aligned
            // with the row even when its text is empty.
            Text(
                text = subtitle.orEmpty(),
                modifier = Modifier.constrainAs(subtitleLabel, SubtitleConstraints(dividerLabel, imageLabel)),
                color = ColorPalette.textPrimary(),
                style = TypographyTokens.rewardExpiry()
            )

            // The prompt is only composed when it is not hidden. Its ref is created inline, so no
            // other child can be constrained to it.
            if (!hidePrompt) {
                // The clip comes first, so the click ripple gets the rounded corners. The padding
                // comes after clickable, so the padded area is part of the touch target. The
                // bottom padding is a fixed 2dp, while the other sides come from spacing tokens.
                Text(
                    text = StringResources2.get(R.string.promo_code_prompt_use_now),
                    modifier = ShapeClipping.clip(Modifier, CornerShapes.rounded(spacing.contentSpacing()))
                        .constrainAs(createRef(), LabelConstraints)
                        .clickable(onClick = { onPromoClick() })
                        .padding(
                            start = spacing.buttonPaddingHorizontal(),
                            top = spacing.buttonPaddingTop(),
                            end = spacing.buttonPaddingHorizontal(),
                            bottom = DimenUnits.dp(2f)
                        ),
                    color = ColorPalette.accent(),
                    style = TypographyTokens.actionLabel()
                )
            }
        }
        // Helper constraints changed during this pass, so the layout has to be rebuilt
        if (scope.helpersHashCode != initialCount) onChanged()
    }
}
