/*
 * Builds the listing's first item once as a composable lambda kept in a private value, and hands
 * that same lambda out through a public function so a lazy list can add it as an item.
 */
package com.ralrivio.zig_around_ui.screens.servicelisting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens
import com.ralrivio.zig_around_ui.R

/** The service list's fixed first item: a heading over a short line saying what to pick. */
object ListingSingletons {
    /**
     * The value is built once when the object is first used, and its spacing tokens are read each
     * time the item composes.
     */
    private val titleAndSubtitle: @Composable LazyItemScope.() -> Unit = {
        val spacing = CdgZigThemeTokens.spacing
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.horizontalPadding, vertical = spacing.verticalPadding)
        ) {
            // The heading string comes from resources, so it follows the device's language.
            Text(
                text = stringResource(R.string.service_listing_heading),
                style = CdgZigTypographyTokens.titleLarge,
                color = CdgZigColorTokens.textPrimary,
            )
            // The secondary colour sets this line apart from the heading above it.
            Text(
                text = stringResource(R.string.service_listing_subheading),
                style = CdgZigTypographyTokens.bodyLarge(),
                color = CdgZigColorTokens.textSecondary,
            )
        }
    }

    /**
     * Every call returns the same stored lambda rather than a new one, so the list gets the same
     * item content on each recomposition.
     */
    fun titleAndSubtitle(): @Composable LazyItemScope.() -> Unit = titleAndSubtitle
}
