/*
 * Composes one screen section inside a constraint layout: a tab row, a horizontal pager between
 * the tabs and a bottom button surface, a divider placed against that surface, and the button
 * itself. A tab click goes through PageChangeHandler, which animates the shared pager state to the
 * clicked index, and PagerPageContent chooses each page's body from the purposes list. The value
 * of d() is read before the children are composed and again after them. onLayoutChanged runs only
 * when the two values differ.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.ralrivio.accompanist.designsystem.component.Tabs
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.DimenUnits
import unnamed.SelectionState
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import unnamed.StateValue

@Suppress("UNUSED_EXPRESSION")
@Composable
fun ConstraintLayoutScope.ContentLayoutBlock(
    onLayoutChanged: () -> Unit,
    pagerState: PagerState,
    pages: List<String>,
    spacing: SpacingTokens,
    coroutineScope: CoroutineScope,
    fragment: ChooseProfileFragment,
    purposes: StateValue<List<String>>,
    isBusiness: Boolean,
    tripTags: SelectionState,
    tripDescription: String
) {
    val prevInvalid = d()
    f()

    // continuebtn is created up front because the pager and divider constraints both refer to it,
    // even though its surface is composed last.
    val (tabs, continuebtn) = createRefs()

    Tabs(
        list = pages, 
        modifier = Modifier.constrainAs(tabs, WrapWidthConstraint::constrain), 
        selectedIndex = pagerState.v(), 
        onClick = PageChangeHandler(coroutineScope, pagerState)
    )

    val pager = createRef()

    // Keyed on both references, so the constraint object is rebuilt only when a reference changes
    // and not on every recomposition.
    val fillWidthBetweenConstraint = remember(tabs, continuebtn) {
        FillWidthBetweenConstraint(tabs, continuebtn)
    }

    HorizontalPager(
        state = pagerState, 
        modifier = Modifier.constrainAs(pager, fillWidthBetweenConstraint::constrain), 
        content = PagerPageContent(fragment, purposes)
    )

    val dividerRef = createRef()
    // Keyed on continuebtn only, because the divider is placed against that one reference.
    val div = remember(continuebtn) { 
        DividerConstraint(continuebtn)
    }
    Spacer(modifier = Modifier.constrainAs(dividerRef, div::constrain).background(
        color = ColorPalette.dividerColor
    ))

    Surface(
        modifier = Modifier
                .constrainAs(continuebtn, WrapWidthStartConstraint::constrain)
                .padding(
                    top = spacing.contentPadding,
                    start = spacing.contentPadding,
                    end = spacing.contentPadding, 
                    bottom = DimenUnits.dp(50)
                ),
        color = ColorPalette.surfaceColor
    ) {
        ButtonContent(
            isBusiness = isBusiness,
            tripTag = tripTags,
            tripDescription = tripDescription,
            fragment = fragment
        ).renderButton()
    }

    // This is compared with the value read at entry. For example, 3 at entry and 4 here fires the
    // callback, while 3 and 3 does not.
    if (d() != prevInvalid) {
        onLayoutChanged()
    }
}
