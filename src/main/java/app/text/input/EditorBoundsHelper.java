/*
 * Returns a new platform EditorBoundsInfo builder on each call rather than sharing one.
 */
package app.text.input;

import android.view.inputmethod.EditorBoundsInfo;

public abstract class EditorBoundsHelper {
    public static EditorBoundsInfo.Builder createEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
