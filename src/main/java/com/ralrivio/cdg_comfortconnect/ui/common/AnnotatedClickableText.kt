/*
 * Renders one line of text in which only the trailing action phrase carries a string annotation,
 * so only taps on that phrase run the callback.
 */
package com.ralrivio.cdg_comfortconnect.ui.common

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import timber.log.Timber

@Composable
fun AnnotatedClickableText(
    modifier: Modifier, normalText: String, actionText: String, actionTag: String,
    normalTextStyle: SpanStyle, actionTextStyle: SpanStyle, onClickAction: () -> Unit
) {
    val annotatedString = buildAnnotatedString {
        withStyle(normalTextStyle) {
            append(normalText)
            append(" ")
        }
        // The annotation is pushed only around actionText, so its range covers exactly those
        // characters, and pop() closes it before the trailing text.
        pushStringAnnotation(tag = actionTag, annotation = actionTag)
        withStyle(actionTextStyle) { append(actionText) }
        pop()
        withStyle(normalTextStyle) { append(".*") }
    }
    ClickableText(text = annotatedString,
                  onClick = { offset ->
                      var clicked = false
                      try {
                          // Outside the action phrase, the lookup at the tapped offset returns an
                          // empty list, and indexing [0] throws. The catch swallows that exception
                          // and clicked stays false, so onClickAction runs only for taps inside
                          // the tagged span.
                          val annotation = annotatedString
                              .getStringAnnotations(tag = actionTag, start = offset, end = offset)[0]
                          Timber.d("Clicked %s", annotation.item)
                          clicked = true
                      } catch (ignoreException: Exception) {
                      }
                      if (clicked) onClickAction()
                  },
                  modifier = modifier
    )
}
