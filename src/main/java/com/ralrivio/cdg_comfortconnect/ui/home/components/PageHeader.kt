/*
 * Builds a header that collapses as the user scrolls or swipes and wraps caller content below it.
 * The public PageHeader forwards everything to CollapseLayout, which owns a swipe state between
 * two anchors, turns it into a progress value from 0 (expanded) to 1 (collapsed), and hands that
 * value to a MotionLayout. The MotionLayout blends between two constraint sets while the private
 * PageHeader overload emits the header children. Children and constraint references are matched
 * only through the shared layout ID constants, so every ID used by a child must be created in both
 * sets.
 */
package com.ralrivio.cdg_comfortconnect.ui.home.components

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeProgress
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as idTag
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as ZigTypography
/**
 * Stacks swipe handling and nested scrolling on one Box so that drags on the header and scrolls
 * inside the content move the same swipe state.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMotionApi::class)
@Composable
private fun CollapseLayout(
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    title: String,
    description: String? = null,
    colors: PageHeaderColors = PageHeaderColors.Default,
    idTagBtnBack: String,
    idTagTitle: String,
    idTagDescription: String,
    actions: (@Composable () -> Unit)? = null,
    image: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // The anchors below map offset 0 to COLLAPSED and 2 * heightInPx to EXPANDED, so the header
    // starts open at the larger offset.
    val swipingState = rememberSwipeableState(initialValue = SwipingStates.EXPANDED)
    // Converts 79dp to pixels for the current density, and the anchor distance is twice that. At
    // density 2.0 this is 158px, which puts the expanded anchor at 316px.
    val heightInPx = with(LocalDensity.current) { 79.dp.toPx() }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Remembered with no keys, so the same connection object survives recompositions and keeps
        // pointing at the remembered swipe state.
        val connection = remember {
            object : NestedScrollConnection {
                /**
                 * Upward scrolls (negative y) go to the header before the content sees them, so
                 * the header collapses first. performDrag returns the amount it consumed, and only
                 * the remainder reaches the child. Downward scrolls pass through untouched, so the
                 * content scrolls back to its own top before the header reacts.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    val delta = available.y
                    return if (delta < 0) {
                        Offset(0f, swipingState.performDrag(delta))
                    } else {
                        Offset.Zero
                    }
                }

                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    // Whatever the child left unconsumed drags the header. A downward scroll that
                    // the content cannot use at its top therefore expands the header.
                    return Offset(0f, swipingState.performDrag(available.y))
                }

                override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                    // Leftover fling velocity settles the swipe state onto an anchor. The
                    // connection then reports the default post-fling result rather than the
                    // velocity it used.
                    swipingState.performFling(velocity = available.y)
                    return super.onPostFling(consumed, available)
                }
            }
        }

        // A threshold of 0.5 means a released drag settles on the other anchor only after it
        // passes halfway between 0 and 2 * heightInPx.
        Box(
            modifier = modifier
                .fillMaxSize()
                .swipeable(
                    state = swipingState,
                    anchors = mapOf(
                        0f to SwipingStates.COLLAPSED,
                        heightInPx * 2 to SwipingStates.EXPANDED
                    ),
                    orientation = Orientation.Vertical,
                    thresholds = { _, _ ->
                        FractionalThreshold(0.5f)
                    }
                )
                .nestedScroll(connection)
        ) {
            // If reading progress throws, this becomes null. The else branch then yields 1f - 0f =
            // 1f, which is the fully collapsed end set.
            val swipeProgress: SwipeProgress<SwipingStates>? = try {
                swipingState.progress
            } catch (e: Throwable) {
                null
            }
            // 0 = fully expanded (start set), 1 = fully collapsed (end set)
            val computedProgress = if (swipeProgress != null && swipeProgress.to == SwipingStates.COLLAPSED) {
                // While moving toward COLLAPSED, the fraction already runs from 0 to 1 in the
                // direction of the end set. At rest on COLLAPSED the fraction is 1, giving 1.
                swipeProgress.fraction
            } else {
                // Moving toward EXPANDED, or resting on it, inverts the fraction. A move toward
                // EXPANDED at 0.3 gives 0.7, and resting on EXPANDED (fraction 1) gives 0.
                1f - (swipeProgress?.fraction ?: 0f)
            }

            // The start set is the expanded layout and the end set is the collapsed one, matching
            // the 0-to-1 meaning of computedProgress. The caller's modifier is applied here as
            // well as on the outer Box and the header container.
            MotionLayout(
                start = rememberExpandedHeaderConstraints(onBackClick, description),
                end = rememberHeaderConstraints(description),
                progress = computedProgress,
                modifier = modifier.background(colors.containerColor)
            ) {
                // Resolves to the private overload because it passes progress and no content. The
                // overload emits loose children that the MotionLayout positions by their layout
                // IDs.
                PageHeader(
                    modifier = modifier,
                    progress = computedProgress,
                    onBackClick = onBackClick,
                    colors = colors,
                    title = title,
                    description = description,
                    idTagBtnBack = idTagBtnBack,
                    idTagTitle = idTagTitle,
                    idTagDescription = idTagDescription,
                    actions = actions,
                    image = image,
                )
                // Wrapping the content in a Column gives it the single CONTENT_ID child that both
                // constraint sets size to fill the space below the header text.
                Column(modifier = Modifier.layoutId(CONTENT_ID)) {
                    content()
                }
            }
        }
    }
}

/**
 * Public entry point. The default tags are used only as test identifiers through idTag, and the
 * content lambda is forwarded to CollapseLayout unchanged.
 */
@SuppressLint("FrequentlyChangedStateReadInComposition")
@Composable
fun PageHeader(
    modifier: Modifier = Modifier,
    colors: PageHeaderColors = PageHeaderColors.Default,
    onBackClick: (() -> Unit)? = null,
    title: String,
    description: String? = null,
    idTagBtnBack: String = "BACK_ICON_ID",
    idTagTitle: String = "TITLE_ID",
    idTagDescription: String = "DESCRIPTION_ID",
    actions: (@Composable () -> Unit)? = null,
    image: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    CollapseLayout(
        modifier = modifier,
        onBackClick = onBackClick,
        title = title,
        description = description,
        colors = colors,
        idTagBtnBack = idTagBtnBack,
        idTagTitle = idTagTitle,
        idTagDescription = idTagDescription,
        actions = actions,
        image = image,
        content = { content() }
    )
}

@Composable
private fun PageHeader(
    modifier: Modifier,
    progress: Float,
    onBackClick: (() -> Unit)?,
    colors: PageHeaderColors = PageHeaderColors.Default,
    title: String,
    description: String?,
    idTagBtnBack: String,
    idTagTitle: String,
    idTagDescription: String,
    actions: (@Composable () -> Unit)?,
    image: (@Composable () -> Unit)?
) {
    // This background Box is constrained in both sets to span the whole parent, and the content's
    // bottom is linked to it.
    Box(
        modifier = modifier
            .background(colors.containerColor)
            .layoutId(CONTAINER_ID),
    )

    // Without a back callback no back icon is emitted, and the expanded set then links the title
    // to the parent top instead of the icon.
    if (onBackClick != null) {
        IconButton(
            onClick = { onBackClick() },
            modifier = Modifier
                .layoutId(BACK_ICON_ID)
                .idTag(idTagBtnBack),
        ) {
            Icon(
                modifier = Modifier
                    .size(ZigTheme.spacing.medium),
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "Back",
                tint = colors.contentColor,
            )
        }
    }

    // The font size interpolates linearly with progress: 0 gives 28sp, 0.5 gives 22sp and 1 gives
    // 16sp. The explicit fontSize takes precedence over the size in either style, and the
    // collapsed style is chosen only at exactly 1f.
    Text(
        modifier = Modifier
            .layoutId(TITLE_ID)
            .idTag(idTagTitle),
        text = title,
        fontSize = (28 - (12 * progress)).sp,
        color = colors.contentColor,
        style = if (progress == 1f) ZigTypography.collapsedTitle else ZigTypography.expandedTitle,
    )

    // A null or blank description emits no child. Both constraint sets use the same test to anchor
    // the content under the title instead.
    if (!description.isNullOrBlank()) {
        Text(
            modifier = Modifier
                .layoutId(DESCRIPTION_ID)
                .idTag(idTagDescription),
            text = description,
            color = colors.contentColor,
            style = ZigTypography.description,
        )
    }
    if (actions != null) Box(
        modifier = Modifier.layoutId(ACTIONS_ID)
    ) { actions() }
    if (image != null) Box(
        modifier = Modifier.layoutId(IMAGE_ID)
    ) { image() }
}

/**
 * These IDs are the only link between emitted children and createRefFor calls, so renaming one
 * requires the same change in both constraint sets.
 */
private const val BACK_ICON_ID = "BACK_ICON_ID"
private const val TITLE_ID = "TITLE_ID"
private const val DESCRIPTION_ID = "DESCRIPTION_ID"
private const val CONTAINER_ID = "CONTAINER_ID"
private const val CONTENT_ID = "CONTENT_ID"
private const val ACTIONS_ID = "ACTIONS_ID"
private const val IMAGE_ID = "IMAGE_ID"

// End state of the motion: title centred, description and image faded out.
@SuppressLint("Range")
@Composable
private fun rememberHeaderConstraints(description: String?): ConstraintSet {
    // The medium spacing serves as the back icon's size and as most margins in both sets.
    val space = ZigTheme.spacing.medium

    return ConstraintSet {
        val back = createRefFor(BACK_ICON_ID)
        val titleRef = createRefFor(TITLE_ID)
        val descriptionRef = createRefFor(DESCRIPTION_ID)
        val container = createRefFor(CONTAINER_ID)
        val content = createRefFor(CONTENT_ID)
        val actions = createRefFor(ACTIONS_ID)
        val image = createRefFor(IMAGE_ID)

        // Identical to the expanded set, so the back icon stays put during the transition.
        constrain(back) {
            width = Dimension.value(space)
            height = Dimension.value(space)
            start.linkTo(parent.start, space)
            top.linkTo(parent.top, space)
        }
        // The collapsed title is centred horizontally by linking both sides to the parent, at the
        // same top offset as the back icon.
        constrain(titleRef) {
            top.linkTo(parent.top, space)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
        // The description is stacked on the title's position and fully transparent, so it fades
        // out while moving up.
        constrain(descriptionRef) {
            top.linkTo(parent.top, space)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            alpha = 0f
        }
        // In the collapsed state the actions sit at the parent's top edge with no top margin,
        // instead of being centred on the title row.
        constrain(actions) {
            top.linkTo(parent.top)
            end.linkTo(parent.end, space)
        }
        constrain(image) {
            top.linkTo(parent.top, space)
            bottom.linkTo(content.top)
            end.linkTo(parent.end)
            alpha = 0f
        }
        constrain(container) {
            width = Dimension.fillToConstraints
            height = Dimension.matchParent
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        constrain(content) {
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
            // The content follows the description only when one is shown, which matches the
            // condition that decides whether the description is emitted.
            top.linkTo(if (description.isNullOrBlank()) titleRef.bottom else descriptionRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(container.bottom)
        }
    }
}

// Start state of the motion: title below the back icon, description and image visible.
@SuppressLint("Range")
@Composable
private fun rememberExpandedHeaderConstraints(
    onBackClick: (() -> Unit)? = null,
    description: String?
): ConstraintSet {
    val space = ZigTheme.spacing.medium
    return ConstraintSet {
        val back = createRefFor(BACK_ICON_ID)
        val titleRef = createRefFor(TITLE_ID)
        val descriptionRef = createRefFor(DESCRIPTION_ID)
        val container = createRefFor(CONTAINER_ID)
        val content = createRefFor(CONTENT_ID)
        val actions = createRefFor(ACTIONS_ID)
        val image = createRefFor(IMAGE_ID)

        constrain(back) {
            width = Dimension.value(space)
            height = Dimension.value(space)
            start.linkTo(parent.start, space)
            top.linkTo(parent.top, space)
        }

        constrain(titleRef) {
            // The expanded title sits one spacing below the back icon when an icon exists, and
            // otherwise one spacing below the parent top.
            val toValue = if (onBackClick != null) back.bottom else parent.top
            top.linkTo(toValue, space)
            start.linkTo(parent.start, space)
        }
        constrain(descriptionRef) {
            top.linkTo(titleRef.bottom, space)
            start.linkTo(parent.start, space)
            alpha = 1f
        }
        // Linking both top and bottom to the title centres the actions vertically on the expanded
        // title row.
        constrain(actions) {
            top.linkTo(titleRef.top)
            bottom.linkTo(titleRef.bottom)
            end.linkTo(parent.end, space)
        }
        // The image keeps the same links in both sets and only its alpha changes, so it fades in
        // place as progress moves from 0 to 1.
        constrain(image) {
            top.linkTo(parent.top, space)
            bottom.linkTo(content.top)
            end.linkTo(parent.end)
            alpha = 1f
        }
        constrain(container) {
            width = Dimension.fillToConstraints
            height = Dimension.matchParent
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        constrain(content) {
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
            top.linkTo(if (description.isNullOrBlank()) titleRef.bottom else descriptionRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(container.bottom)
        }
    }

}
