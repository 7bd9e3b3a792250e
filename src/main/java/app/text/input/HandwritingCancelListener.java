package app.text.input;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.input.internal.HandwritingGestureApi34;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;

public final class HandwritingCancelListener implements CancellationSignal.OnCancelListener {
    // The field state is passed in but not kept.
    public HandwritingCancelListener(TransformedTextFieldState state) {
    }

    @Override
    public final void onCancel() {
        // Cancellation always calls b with null; the field state given to the constructor plays no
        // part.
        HandwritingGestureApi34.b(null);
    }
}
