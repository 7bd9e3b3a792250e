/*
 * Joins a leading plain text and a trailing action phrase into one annotated string, styling each
 * part separately. The action phrase is tagged, and onClickAction runs only when a click lands on
 * it.
 */
package com.ralrivio.evcharging.ui.common

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import timber.log.Timber

@Composable
fun AnnotatedClickableText(
    modifier: Modifier,
    normalText: String,
    actionText: String,
    actionTag: String,
    normalTextStyle: SpanStyle,
    actionTextStyle: SpanStyle,
    onClickAction: () -> Unit,
) {
    val annotatedText = buildAnnotatedString {
        withStyle(normalTextStyle) {
            append(normalText)
        }
        // actionTag serves as both tag and value, and the annotation spans only actionText because
        // pop() closes it. The click handler looks for this tag at the clicked offset.
        pushStringAnnotation(actionTag, actionTag)
        withStyle(actionTextStyle) {
            append(actionText)
        }
        pop()
    }

    ClickableText(text = annotatedText, modifier = modifier, onClick = { offset ->
        var clicked = false
        try {
            // A click on the plain text finds no annotation, so [0] throws, the exception is
            // swallowed and clicked stays false. For example, with normalText "Hi ", a click at
            // offset 1 does nothing.
            annotatedText.getStringAnnotations(actionTag, offset, offset)[0].item.also {
                Timber.d("Clicked %s", it)
            }
            clicked = true
        } catch (ex: Exception) {
            //ignore
        }
        if (clicked) onClickAction.invoke()
    })
}
