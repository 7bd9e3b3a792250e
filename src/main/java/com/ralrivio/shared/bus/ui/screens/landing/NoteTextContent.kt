package com.ralrivio.shared.bus.ui.screens.landing

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testTagScoped
import unnamed.LandingTestTags
import com.ralrivio.shared.bus.R.string as SharedBusStrings
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as ZigTypography
internal class NoteTextContent(
	private val spec: LandingTestTags
) {
	@Composable
	fun LazyItemScope.renderNote() {
		Row(
			modifier = Modifier
				.padding(
					start = ZigTheme.spacing.md,
					top = ZigTheme.spacing.md,
					end = ZigTheme.spacing.md
				)
				.fillMaxWidth()
		) {
			// The builder runs inline during composition, so stringResource can be called inside
			// it.
			val noteLabel = buildAnnotatedString {
				// The prefix keeps body weight and the note text is emphasised. No separator is
				// added, so any spacing must come from the strings.
				withStyle(ZigTypography.body.toSpanStyle()) {
					append(stringResource(SharedBusStrings.notePrefix))
				}
				withStyle(ZigTypography.bodyEmphasis.toSpanStyle()) {
					append(stringResource(SharedBusStrings.noteText))
				}
			}

			Text(
				text = noteLabel,
				style = ZigTypography.body,
				modifier = Modifier.testTagScoped(spec.note)
			)
		}
	}
}
