package app.text.input;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.input.internal.HandwritingGestureApi34;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;

public final class HandwritingCancelListener implements CancellationSignal.OnCancelListener {
    // The field state is kept so that cancellation can clear its preview.
    private final TransformedTextFieldState state;

    public HandwritingCancelListener(TransformedTextFieldState state) {
        this.state = state;
    }

    @Override
    public final void onCancel() {
        // Cancellation calls b with the field state given to the constructor.
        HandwritingGestureApi34.b(state);
    }
}
