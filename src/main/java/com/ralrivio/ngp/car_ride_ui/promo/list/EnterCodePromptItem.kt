/*
 * Wraps the enter-code prompt as a composable lazy-list item block, so an instance built from the
 * caller's flag and optional click handler can be passed where item content is expected.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// List item showing the prompt for entering a promo code.
internal class EnterCodePromptItem(
    private val isComingFromRideSelection: Boolean,
    private val onPromptClick: (()-> Unit)?
) : @Composable
LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The prompt always gets a non-null click lambda; when onPromptClick is null, a click does
        // nothing.
        EnterCodePrompt(
            Modifier,
            isComingFromRideSelection = isComingFromRideSelection,
            onPromptClick = { onPromptClick?.invoke() }
        )
    }

}
