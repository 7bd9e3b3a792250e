/*
 * Draws a row with a circular back button first, followed by optional caller content. The caller's
 * padding and modifier apply to the whole row, which fills the available width. The button only
 * calls onClick, so any navigation is up to the caller.
 */
package com.obsatix.comfort.onboarding.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.circleShadow

@Composable
fun OnboardingToolbar(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    onClick: () -> Unit = { },
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .padding(contentPadding)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The modifier order matters here. The shadow and white circle are drawn before clip, and
        // clip comes before clickable, so the touch ripple stays inside the 36dp circle.
        Box(
            modifier = Modifier
                .size(36.dp)
                .circleShadow(style = CdgZigShadow.MediumShadow)
                .background(color = Color.White, shape = CircleShape)
                .clip(CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // Padding is applied before size, so the 16dp icon plus 10dp on each side adds up to
            // exactly the 36dp box.
            Icon(
                painter = painterResource(id = R.drawable.cdg_ic_left),
                modifier = Modifier
                    .padding(10.dp)
                    .size(16.dp),
                contentDescription = "Localized description",
                tint = Color.Black,
            )
        }
        // Caller content runs in the same RowScope after the button. When content is null, the row
        // holds only the button.
        content?.invoke(this)
    }
}
