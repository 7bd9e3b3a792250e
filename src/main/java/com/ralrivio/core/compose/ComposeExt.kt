/*
 * Shared Compose helpers: fixed 16dp padding modifiers, fixed-size spacers, string-to-color and
 * styled-text builders, required-field asterisk markers, debounced click wrappers, a shimmer
 * background and a navigation-result collector. The three debounced wrappers only adapt argument
 * shapes and feed into baseDebouncedClick. That function keeps the last accepted timestamp in
 * remembered state, so each call site throttles on its own. The shimmer brush animates its
 * gradient offsets through an infinite transition. CollectNavResult reads results from the current
 * back stack entry's saved state and removes each one after delivering it.
 */
package com.ralrivio.core.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

val ScreenHorizontalPadding = Modifier.padding(horizontal = 16.dp)

val ScreenVerticalPadding = Modifier.padding(vertical = 16.dp)

/**
 * These chain the same 16dp padding onto an existing modifier rather than starting a new chain as
 * the two values above do.
 */
val Modifier.horizontalScreenPadding: Modifier
    get() = this.padding(horizontal = 16.dp)

val Modifier.verticalScreenPadding: Modifier
    get() = this.padding(vertical = 16.dp)

@Composable
fun VerticalSpace8() {
    Spacer(modifier = Modifier.height(8.dp))
}

@Composable
fun HorizontalSpace8() {
    Spacer(modifier = Modifier.width(8.dp))
}

@Composable
fun VerticalSpace12() {
    Spacer(modifier = Modifier.height(12.dp))
}

@Composable
fun VerticalSpace16() {
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun VerticalSpace24() {
    Spacer(modifier = Modifier.height(24.dp))
}

// Falls back to a fixed color when the string is not a parseable color.
val String.color: Color
    get() = try {
        // parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws on anything it cannot
        // read, which leads to the fallback below.
        Color(android.graphics.Color.parseColor(this))
    } catch (e: Exception) {
        Color(0xFF254093)
    }

@Composable
fun String.asAnnotatedString(
    style: TextStyle = CdgZigTextStyle.labelMedium,
    color: Color = CdgZigColor.color16,
): AnnotatedString {
    return buildAnnotatedString {
        // Only the font properties are copied from style, so letter spacing, line height and other
        // TextStyle settings are dropped, and the color argument replaces style's color.
        withStyle(
            SpanStyle(
                color = color,
                fontSize = style.fontSize,
                fontWeight = style.fontWeight,
                fontStyle = style.fontStyle,
                fontSynthesis = style.fontSynthesis,
                fontFamily = style.fontFamily
            )
        ) {
            append(this@asAnnotatedString)
        }
    }
}


@Composable
fun rememberDebouncedClick(
    onClick: () -> Unit,
    debounceMs: Long = 700L
): () -> Unit {
    // remember(onClick) keeps the adapter stable while onClick is unchanged; baseDebouncedClick
    // still reads the newest onClick through its own updated state.
    val debounced = baseDebouncedClick<Unit>(
        onClick = remember(onClick) { { onClick() } },
        debounceMs = debounceMs
    )
    // Turns the single-argument debounced function back into a no-argument lambda, remembered so
    // callers get a stable instance.
    return remember(debounced) { { debounced(Unit) } }
}

@Composable
fun <T> rememberDebouncedClick(
    onClick: (T) -> Unit,
    debounceMs: Long = 700L
): (T) -> Unit {
    val debounced = baseDebouncedClick<T>(
        onClick = remember(onClick) { { param: T -> onClick(param) } },
        debounceMs = debounceMs
    )
    return remember(debounced) { { param: T -> debounced(param) } }
}

@Composable
fun rememberDebouncedDeepLinkClick(
    onClick: (String, Boolean) -> Unit,
    debounceMs: Long = 1500L
): (String, Boolean) -> Unit {
    // The link and flag are packed into a Pair so the one-argument debouncer can carry both; the
    // default window here is 1500 ms.
    val debounced = baseDebouncedClick<Pair<String, Boolean>>(
        onClick = remember(onClick) {
            { (link, isExternal): Pair<String, Boolean> ->
                onClick(link, isExternal)
            }
        },
        debounceMs = debounceMs
    )

    return remember(debounced) {
        { action: String, isExternal: Boolean ->
            debounced(action to isExternal)
        }
    }
}


// Drops invocations that arrive within [debounceMs] of the last accepted one.
@Composable
fun <T> baseDebouncedClick(
    onClick: (T) -> Unit,
    debounceMs: Long = 700L
): (T) -> Unit {
    // Starts at 0, so the first tap passes because the current millis minus 0 far exceeds any
    // window.
    var lastClickTime by remember { mutableStateOf(0L) }
    val updatedOnClick = rememberUpdatedState(onClick)

    // updatedOnClick is the same State object across recompositions, so the lambda is rebuilt only
    // when debounceMs changes, and lastClickTime survives that rebuild.
    return remember(debounceMs, updatedOnClick) {
        { param: T ->
            val now = System.currentTimeMillis()
            // With 700 ms, taps at 1000, 1500 and 1700 give accept, drop (500 < 700), accept (700
            // >= 700); dropped taps do not move the window.
            if (now - lastClickTime >= debounceMs) {
                lastClickTime = now
                // Calls the most recent onClick at tap time, not the one captured when the lambda
                // was built.
                updatedOnClick.value(param)
            }
        }
    }
}


@Composable
fun requireFieldAnnotatedString(text: String, asteriskFirst: Boolean = false): AnnotatedString = buildAnnotatedString {
    // Only the asterisk gets color20; the text itself carries no span.
    if (asteriskFirst) {
        withStyle(SpanStyle(color = CdgZigColor.color20)) { append("*") }
        append(text)
    } else {
        append(text)
        withStyle(SpanStyle(color = CdgZigColor.color20)) { append("*") }
    }
}

@Composable
fun requireFieldAnnotatedString(text: AnnotatedString, asteriskFirst: Boolean = false): AnnotatedString = buildAnnotatedString {
    if (asteriskFirst) {
        withStyle(SpanStyle(color = CdgZigColor.color20)) { append("*") }
        // Appending an AnnotatedString keeps the spans the caller already put on the text.
        append(text)
    } else {
        append(text)
        withStyle(SpanStyle(color = CdgZigColor.color20)) { append("*") }
    }
}

fun buildRequiredString(title: String): AnnotatedString = buildAnnotatedString {
    append(title)
    // Unlike requireFieldAnnotatedString, this adds a space before the asterisk and can be called
    // outside composition.
    withStyle(SpanStyle(color = CdgZigColor.color20)) { append(" *") }
}

/**
 * composed gives every element that uses this modifier its own infinite transition.
 */
fun Modifier.shimmer(): Modifier = composed { this.background(shimmerBrush()) }

@Composable
fun shimmerBrush(): Brush {
    val shimmerColors = listOf(
        CdgZigColor.color13.copy(alpha = 1f),
        CdgZigColor.color13.copy(alpha = 0.5f),
        CdgZigColor.color13.copy(alpha = 1f)
    )

    val transition = rememberInfiniteTransition(label = "shimmer")
    // The offset runs linearly from 0 to 1000 px in 1200 ms, then jumps back to 0.
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmerTranslate"
    )

    // The gradient covers a 200 px diagonal band; at value 500 it runs from (500,500) to
    // (700,700). The default clamp tile mode extends the opaque end colors, so a dimmer stripe
    // sweeps across.
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(translateAnim.value, translateAnim.value),
        end = Offset(translateAnim.value + 200f, translateAnim.value + 200f)
    )
}

// Delivers results posted to the current back stack entry under [key], then clears them.
@Composable
fun <T> CollectNavResult(
    key: String,
    onResult: (T) -> Unit
) {
    // The entry is read during composition, so a different entry restarts the effect below.
    val entry = LocalView.current.findNavController().currentBackStackEntry
    val onResultState by rememberUpdatedState(onResult)

    // Collection runs until the entry or key changes or this composable leaves composition.
    LaunchedEffect(entry, key) {
        entry?.savedStateHandle
            ?.getStateFlow<T?>(key, null)
            ?.collect { result ->
                if (result != null) {
                    onResultState(result)
                    // Removing the key after delivery stops the same result from being delivered
                    // again when this effect restarts.
                    entry.savedStateHandle.remove<T>(key)
                }
            }
    }
}
