/*
 * Returns a new platform view-translation request builder for an autofill id and a virtual child
 * id, passing both through unchecked.
 */
package app.translation;

import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public abstract class ViewTranslationBuilders {
    public static ViewTranslationRequest.Builder createViewTranslationRequestBuilder(AutofillId autofillId, long virtualChildId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }
}
