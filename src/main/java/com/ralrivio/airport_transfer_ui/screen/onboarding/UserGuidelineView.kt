/*
 * Shows a three-page onboarding carousel over a background image that covers the top 60% of the
 * screen, with a dot indicator at the bottom. The shared pager state drives two effects. One
 * reports the current page and whether it is the last page to the caller. The other scrolls to
 * `initialPage` whenever the caller changes it. Description texts share one remembered minimum
 * height, so pages with shorter text reserve the same space as the tallest one measured so far.
 */
package com.ralrivio.airport_transfer_ui.screen.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.core.extensions.px2dp
import androidx.compose.foundation.shape.CircleShape
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.ralrivio.airport_transfer_ui.R.drawable as AppDrawables
import com.ralrivio.airport_transfer_ui.R.string as AppStrings
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as Palette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TextStyles

/**
 * The opt-in is needed because the accompanist pager, state and indicator APIs used here are
 * marked experimental.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun UserGuidelineView(
    initialPage: Int = 0,
    onPageChange: (Int) -> Unit,
    onVisitedLastPage: (Boolean) -> Unit,
) {
    // This value starts at 1.dp and only ever grows. It is remembered, so the tallest measured
    // description height survives recomposition and page swipes.
    var heightOfElement by remember { mutableStateOf(1.dp) }

    // The list order fixes the page indexes 0 to 2. The last page is index 2, the value that
    // `pageCount - 1` is compared against below. The list is rebuilt on every recomposition
    // because `stringResource` must be called from composable code.
    val pages = listOf(
        GuidelinePage(
            title = stringResource(id = AppStrings.firstPageTitle),
            description = stringResource(id = AppStrings.firstPageDescription),
            image = AppDrawables.firstPageImage
        ),
        GuidelinePage(
            title = stringResource(id = AppStrings.secondPageTitle),
            description = stringResource(id = AppStrings.secondPageDescription),
            image = AppDrawables.secondPageImage
        ),
        GuidelinePage(
            title = stringResource(id = AppStrings.thirdPageTitle),
            description = stringResource(id = AppStrings.thirdPageDescription),
            image = AppDrawables.thirdPageImage
        )
    )

    // Created without arguments, so the pager starts on page 0 before any scroll to `initialPage`.
    var pagerState = rememberPagerState()

    // Keyed on `currentPage`, so the effect restarts on every page change. With 3 pages, page 2
    // reports true for the last-page flag, and pages 0 and 1 report false.
    LaunchedEffect(pagerState.currentPage) {
        onPageChange(pagerState.currentPage)
        onVisitedLastPage(pagerState.currentPage == pagerState.pageCount - 1)
    }

    // Keyed on `initialPage`, so it runs again whenever the caller passes a new value and animates
    // there instead of jumping. With 3 pages, values 0 to 2 scroll, while 3 or more are ignored.
    LaunchedEffect(initialPage) {
        if (initialPage < pagerState.pageCount) {
            pagerState.animateScrollToPage(initialPage)
        }
    }

    // Children are drawn in order, so the indicator is painted on top of the pager, and the pager
    // on top of the background image.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Palette.screenBackground), contentAlignment = Alignment.TopStart
    ){
        // The image is decorative, so it has no content description. FillBounds stretches it to
        // exactly full width by 60% height, which ignores its aspect ratio.
        Image(
            painter = painterResource(id = AppDrawables.guidelineBackground),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction = 0.6F),
            contentScale = ContentScale.FillBounds
        )
        // The bottom padding keeps the bottom bar height plus the indicator spacing free of page
        // content, so the bottom-aligned indicator does not overlap the text.
        HorizontalPager(
            count = pages.size,
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 0.dp,
                    top = AppTheme.cdgZigSpacing.pagePadding,
                    end = 0.dp,
                    bottom = AppTheme.cdgZigSpacing.bottomBarHeight + AppTheme.cdgZigSpacing.indicatorPadding,
                )
        ) { page ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Palette.transparent
                    )
                    .align(Alignment.Center), contentAlignment = Alignment.TopStart
            ) {
                // ConstraintLayout lets the image take whatever height is left above the text
                // column, whose size depends on its content.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Palette.transparent
                        )
                ) {
                    val (imageRef, columnRef) = createRefs()

                    // The image is constrained between the parent top and the column top and fills
                    // that space. Fit scales it inside that box without distorting it.
                    Image(
                        painter = painterResource(id = pages[page].image),
                        contentDescription = "Image",
                        modifier = Modifier
                            .constrainAs(imageRef) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(columnRef.top)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        contentScale = ContentScale.Fit
                    )

                    // The column is pinned to the bottom and wraps its content height. Its height
                    // therefore decides how much room the image gets.
                    Column(
                        modifier = Modifier
                            .constrainAs(columnRef) {
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)

                                width = Dimension.fillToConstraints
                            }
                            .padding(horizontal = AppTheme.cdgZigSpacing.pagePadding)
                            .padding(bottom = AppTheme.cdgZigSpacing.textBottomPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = pages[page].title,
                            color = Palette.primaryText,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = TextStyles.title,
                        )

                        // The minimum height comes from the shared state. For example, if
                        // descriptions measure 40, 60 and 50 dp, every page reserves 60 dp once
                        // the 60 dp one has been laid out. That keeps titles and images from
                        // shifting between pages.
                        Text(
                            text = pages[page].description,
                            modifier = Modifier.defaultMinSize(minHeight = heightOfElement),
                            color = Palette.primaryText,
                            fontWeight = FontWeight.Light,
                            textAlign = TextAlign.Center,
                            // Keep the tallest description height so every page reserves the same space
                            onTextLayout = { res ->
                                val measuredHeight = res.size.height.px2dp().dp
                                if (measuredHeight > heightOfElement) {
                                    // Writing this state recomposes every page that reads it. The
                                    // strict greater-than check stops further writes once the
                                    // maximum is reached, which avoids a layout–recompose loop.
                                    heightOfElement = measuredHeight
                                }
                            },
                            style = TextStyles.body,
                        )
                    }
                }
            }
        }

        // The indicator reads the same pager state to highlight the current page. It is aligned to
        // the outer Box bottom, inside the area the pager leaves free.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier.align(Alignment.BottomCenter),
            activeColor = Palette.primary,
            inactiveColor = Palette.divider,
            indicatorShape = CircleShape
        )
    }
}
