/*
 * Implements PromoHeader by wrapping caller content in a Scaffold whose top bar has a back-arrow
 * button that calls goBack when tapped. The top bar sits inside a nested MaterialTheme. That theme
 * copies the outer colour scheme with only the surface colour replaced, but builds a fresh
 * Typography. The Scaffold's inner padding is handed to content along with an unmodified Modifier,
 * so content must apply that padding itself.
 */
package com.obsatix.comfort.promocode.behavior

import android.annotation.SuppressLint
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.l
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.Typography
import androidx.compose.material3.a
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fullstory.compose.fsUnmask
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.PromoHeader

/**
 * Has no fields, so nothing is kept between calls and each composition of PromosTopBar depends
 * only on its two lambdas.
 */
class PromosWithoutAnimationHeader : PromoHeader {

    /**
     * goBack runs only from the navigation icon's click handler, never during composition.
     */
    @SuppressLint("DesignSystem")
    @Composable
    override fun PromosTopBar(
        content: @Composable (paddingValues: PaddingValues, modifier: Modifier) -> Unit,
        goBack: () -> Unit
    ) {
        // The Scaffold's container colour comes from AppColors.background(), separate from the
        // surface colour overridden for the top bar below.
        Scaffold(
            modifier = Modifier
                .l()
                .fsUnmask(),
            topBar = {
                // Top bar gets its own surface colour and headline/title text styles
                MaterialTheme(
                    colorScheme = MaterialTheme.colorScheme.copy(surface = AppColors.surface()),
                    typography = Typography(headlineMedium = AppTypography.headlineMedium(), titleLarge = AppTypography.titleLarge())
                ) {
                    // Typography(...) starts from library defaults, so any text style here other
                    // than headlineMedium and titleLarge ignores the outer theme's typography.
                    a(
                        title = {
                            Text(
                                text = "",
                            )
                        },
                        navigationIcon = {
                            IconButton(
                                onClick = { goBack() }
                            ) {
                                Icon(
                                    modifier = Modifier.focusable(true),
                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = "Localized description"
                                )
                            }
                        },
                        colors = TopAppBarDefaults.a(
                            containerColor = Color.h(),
                            titleContentColor = AppColors.topBarTitle()
                        ),
                    )
                }
            },
            containerColor = AppColors.background(),
            content = {
                content(it, Modifier)
            }
        )
    }

}
