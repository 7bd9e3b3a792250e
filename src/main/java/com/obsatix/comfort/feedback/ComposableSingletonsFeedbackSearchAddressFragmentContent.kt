/*
 * Holds composable lambdas for the address search screen, built once with the object and ready to
 * pass wherever a composable slot is expected. They supply the address field's hint, its pin and
 * clear icons, and lazy-list items that call drawAddressListDivider.
 */
package com.obsatix.comfort.feedback

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * This file contains the lambda implementation for Composables like Texts and Icons.
 */
object ComposableSingletonsFeedbackSearchAddressFragmentContent {
    /**
     * Uses the favourite-address hint string, so editing that resource also changes this hint.
     */
    val addressHintLambda: @Composable () -> Unit = {
        androidx.compose.material3.Text(
            text = stringResource(id = R.string.add_edit_favourite_address_address_hint),
            style = CdgZigTextStyle.bodyMedium,
            color = CdgZigColor.hintColor
        )
    }

    /**
     * A null contentDescription leaves the pin without an accessibility label; it is sized to 16dp
     * and tinted color08.
     */
    val pinIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_pin_16),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = CdgZigColor.color08
        )
    }

    /**
     * The "Clear" content description is a literal string, not a string resource.
     */
    val clearIconLambda: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            painterResource(id = R.drawable.ic_clear),
            "Clear",
            tint = CdgZigColor.color15
        )
    }
    /**
     * The LazyItemScope receiver means this runs as a lazy list item block.
     */
    val lazyItemLambda: @Composable LazyItemScope.() -> Unit = {
        drawAddressListDivider()
    }

    /**
     * Same body as lazyItemLambda.
     */
    val lazyItemLambdaAlt: @Composable LazyItemScope.() -> Unit = {
        drawAddressListDivider()
    }
}
