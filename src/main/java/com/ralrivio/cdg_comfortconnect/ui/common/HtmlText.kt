package com.ralrivio.cdg_comfortconnect.ui.common

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import unnamed.BodyTextColor

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    html: String,
    style: TextStyle = AppTheme.typography.body.copy(color = BodyTextColor, fontSize = 14.sp)
) {

    // The factory runs only once per view, so style is read only then. Later html values reach the
    // TextView through update on recomposition.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            // Extra space between lines, derived from the style's line height and font size
            val lineSpacing = (style.lineHeight.value - style.fontSize.value - 3).toInt().coerceAtLeast(0).spToPx(context)
            val alignment = when (style.textAlign) {
                // Any TextAlign other than Center or End, including Justify, becomes START.
                TextAlign.Center -> Gravity.CENTER
                TextAlign.End -> Gravity.END
                else -> Gravity.START
            }
            TextView(context).apply {
                textSize = style.fontSize.value // Set raw text sp size
                // With lineHeight 20sp and fontSize 14sp, 3sp converted to pixels is added between
                // lines. A line height below fontSize plus 3 adds nothing.
                setLineSpacing(lineSpacing, 1.0f)

                // Apply color from Compose style
                setTextColor(
                    style.color.toArgb()
                )
                gravity = alignment
            }
        },
        update = {
            it.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    )
}

fun Int.spToPx(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        context.resources.displayMetrics
    )
}
