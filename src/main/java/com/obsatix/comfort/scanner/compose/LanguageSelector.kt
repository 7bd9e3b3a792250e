/*
 * Shows a row of rounded language options, one per code in languages, and highlights the option
 * matching selectedLanguage. It keeps no selection state of its own. A tap only reports the tapped
 * code through onLanguageSelected, so the highlight moves only after the caller passes a new
 * selectedLanguage.
 */
package com.obsatix.comfort.scanner.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.core.util.LocaleHelper
import com.ralrivio.core.util.toLanguageDisplayName

@Composable
fun LanguageSelector(
    modifier: Modifier = Modifier,
    selectedLanguage: String,
    onLanguageSelected: (String) -> Unit,
    languages: List<String> = LocaleHelper.LANGUAGE_CODE_SUPPORTED
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(CdgZigColor.color17),
        verticalAlignment = Alignment.CenterVertically
    ) {
        languages.forEachIndexed { index, language ->
            val isSelected = index == languages.indexOf(selectedLanguage)
            // The outer 4dp padding sits outside the clip, background and click area, leaving
            // unclickable gaps between options; the inner padding is inside the ripple.
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        if (isSelected) CdgZigColor.color35
                        else CdgZigColor.color17
                    )
                    .clickableWithBlueRippleEffect {
                        // This also fires when the tapped option is already selected; repeat taps
                        // are not filtered.
                        onLanguageSelected(language)
                    }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                // Colours swap with selection: selected options get color27 text on a color35
                // fill, and others get color35 text on the row's color17.
                Text(
                    text = language.toLanguageDisplayName(),
                    color = if (isSelected) CdgZigColor.color27 else CdgZigColor.color35,
                    style = CdgZigTextStyle.captionMedium.copy(fontSize = 18.sp),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}
