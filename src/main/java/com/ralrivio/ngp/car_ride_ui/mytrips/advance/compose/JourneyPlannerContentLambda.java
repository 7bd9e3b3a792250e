/*
 * Captures every argument of the journey planner entry composable so that the call can be replayed
 * later as a two-argument function. The constructor stores each value unchanged, with no null or
 * range checks. invoke forwards all stored values in one fixed order, followed by the Composer and
 * Integer it receives, to CdgZigJourneyPlannerCloneEntry and returns that function's result. The
 * object is immutable after construction, so every invocation renders from the same captured
 * state.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;

import com.ralrivio.accompanist.designsystem.component.CdgZigTextFieldColorSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implemented as a raw Function2, so argument types are checked only by the casts in invoke and
 * not at compile time.
 */
public final class JourneyPlannerContentLambda implements Function2 {
    public final Modifier modifier;

    public final String label;

    /**
     * Both this callback and the other Function1 fields are stored and passed on without being
     * called here, so their argument types are fixed by the entry function.
     */
    public final Function1 onValueChange;

    public final String value;

    public final Function1 onNextValueChange;

    public final String placeholder;

    public final Function1 onTrailingChange;

    public final Function0 onDoneClick;

    public final Function0 onFocusLost;

    public final boolean enabled;

    public final Function0 onClick;

    public final boolean isError;

    public final boolean isReadOnly;

    public final boolean isRequired;
    /**
     * Three focus requesters are kept, each paired with its own change callback, and are forwarded
     * in first, second, third order together with the shared focusManager.
     */
    public final FocusRequester firstFocusRequester;
    public final Function1 onFirstChange;
    public final FocusRequester secondFocusRequester;
    public final Function1 onSecondChange;
    public final FocusRequester thirdFocusRequester;
    public final Function1 onThirdChange;
    public final FocusManager focusManager;
    /**
     * These four dimensions are plain floats and are passed through unscaled, so whatever unit the
     * caller used reaches the entry function as is.
     */
    public final float horizontalPadding;
    public final float verticalPadding;
    public final float iconSize;
    public final float spacing;
    /**
     * Compose colors are held as packed long values, which is why the background and border colors
     * are stored as longs and not as objects.
     */
    public final long backgroundColor;
    public final long borderColor;
    /**
     * The three color sets are taken from the constructor by position: the first becomes
     * normalColors, the second focusedColors and the third errorColors. Swapping arguments at a
     * call site silently swaps the styles.
     */
    public final CdgZigTextFieldColorSet normalColors;
    public final CdgZigTextFieldColorSet focusedColors;
    public final CdgZigTextFieldColorSet errorColors;
    /**
     * The line and length limits are not checked against each other here; minLines larger than
     * maxLines is passed on unchanged.
     */
    public final int maxLength;
    public final int minLines;
    public final int maxLines;
    public final int imeAction;

    /**
     * Parameters are listed in the same order that invoke later forwards them, apart from the
     * color sets, which are renamed on assignment.
     */
    public JourneyPlannerContentLambda(Modifier modifier, String label, Function1 onValueChange, String value, Function1 onNextValueChange, String placeholder, Function1 onTrailingChange, Function0 onDoneClick, Function0 onFocusLost, boolean enabled, Function0 onClick, boolean isError, boolean isReadOnly, boolean isRequired, FocusRequester firstFocusRequester, Function1 onFirstChange, FocusRequester secondFocusRequester, Function1 onSecondChange, FocusRequester thirdFocusRequester, Function1 onThirdChange, FocusManager focusManager, float horizontalPadding, float verticalPadding, float iconSize, float spacing, long backgroundColor, long borderColor, CdgZigTextFieldColorSet cdgZigTextFieldColorSet, CdgZigTextFieldColorSet cdgZigTextFieldColorSet2, CdgZigTextFieldColorSet cdgZigTextFieldColorSet3, int maxLength, int minLines, int maxLines, int imeAction) {
        this.modifier = modifier;
        this.label = label;
        this.onValueChange = onValueChange;
        this.value = value;
        this.onNextValueChange = onNextValueChange;
        this.placeholder = placeholder;
        this.onTrailingChange = onTrailingChange;
        this.onDoneClick = onDoneClick;
        this.onFocusLost = onFocusLost;
        this.enabled = enabled;
        this.onClick = onClick;
        this.isError = isError;
        this.isReadOnly = isReadOnly;
        this.isRequired = isRequired;
        this.firstFocusRequester = firstFocusRequester;
        this.onFirstChange = onFirstChange;
        this.secondFocusRequester = secondFocusRequester;
        this.onSecondChange = onSecondChange;
        this.thirdFocusRequester = thirdFocusRequester;
        this.onThirdChange = onThirdChange;
        this.focusManager = focusManager;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.iconSize = iconSize;
        this.spacing = spacing;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.normalColors = cdgZigTextFieldColorSet;
        this.focusedColors = cdgZigTextFieldColorSet2;
        this.errorColors = cdgZigTextFieldColorSet3;
        this.maxLength = maxLength;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.imeAction = imeAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 an Integer, or the casts throw ClassCastException. A
        // null obj2 passes the cast and reaches the entry function as null.
        return CdgZigJourneyPlannerCloneKt.CdgZigJourneyPlannerCloneEntry(this.modifier, this.label, this.onValueChange, this.value, this.onNextValueChange, this.placeholder, this.onTrailingChange, this.onDoneClick, this.onFocusLost, this.enabled, this.onClick, this.isError, this.isReadOnly, this.isRequired, this.firstFocusRequester, this.onFirstChange, this.secondFocusRequester, this.onSecondChange, this.thirdFocusRequester, this.onThirdChange, this.focusManager, this.horizontalPadding, this.verticalPadding, this.iconSize, this.spacing, this.backgroundColor, this.borderColor, this.normalColors, this.focusedColors, this.errorColors, this.maxLength, this.minLines, this.maxLines, this.imeAction, (Composer) obj, (Integer) obj2);
    }
}
