/*
 * Casts an untyped object to the platform accessibility services state-change listener type so
 * callers can hold it as a plain Object.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityManager;

public abstract class AccessibilityListeners {
    /**
     * A null argument returns null, and any object of another type throws ClassCastException at
     * the cast.
     */
    public static AccessibilityManager.AccessibilityServicesStateChangeListener toAccessibilityListener(Object obj) {
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) obj;
    }
}
