/*
 * Captures every argument of one confirm-PIN section call so that Compose can run it again later.
 * Each invoke receives a composer and an integer and forwards them, with all stored values, to
 * ConfirmPinSectionKt.invokeConfirmPinSection.
 */
package app.pin.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.obsatix.comfort.pin.create.PinInputError;
import com.obsatix.comfort.pin.create.composable.ConfirmPinSectionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfirmPinLambda implements Function2 {
    public final String $pin;
    public final Function1 $onPinChange;
    public final Function1 $onPinComplete;
    public final PinInputError $error;
    public final boolean $isLoading;
    public final Function0 $onForgotPin;
    public final Function0 $onConfirm;
    public final Function0 $onBack;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    /**
     * Stores the argument references as given, without checks. Every invoke reuses these same
     * values, so each rerun sees the state captured when this object was built.
     */
    public ConfirmPinLambda(String pin, Function1 onPinChange, Function1 onPinComplete, PinInputError error, boolean isLoading, Function0 onForgotPin, Function0 onConfirm, Function0 onBack, Modifier modifier, int changed, int defaults) {
        this.$pin = pin;
        this.$onPinChange = onPinChange;
        this.$onPinComplete = onPinComplete;
        this.$error = error;
        this.$isLoading = isLoading;
        this.$onForgotPin = onForgotPin;
        this.$onConfirm = onConfirm;
        this.$onBack = onBack;
        this.$modifier = modifier;
        // The changed and defaults integers are forwarded unchanged on every invoke together with
        // the caller's integer.
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        // Both arguments are cast, so a non-Composer first argument or a non-Integer second
        // argument throws ClassCastException, and the callee's result is returned as is.
        return ConfirmPinSectionKt.invokeConfirmPinSection(this.$pin, this.$onPinChange, this.$onPinComplete, this.$error, this.$isLoading, this.$onForgotPin, this.$onConfirm, this.$onBack, this.$modifier, this.$$changed, this.$$default, (Composer) composer, (Integer) num);
    }
}
