package com.caldefen.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quamera.nofsdk.core.OffsetMath;

import java.lang.ref.Reference;

/**
 * Utility methods for grabbing display information for the current device
 */
public class DisplayUtils {

    private DisplayUtils() {}

    public static Size getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(decode(""));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
            return new Size(bounds.width(), bounds.height());
        } else {
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics metrics =  new DisplayMetrics();
            display.getRealMetrics(metrics);

            return new Size(metrics.widthPixels, metrics.heightPixels);
        }
    }

    private static final String empty = "";

    private static final long[] keys = new long[] {
            1231165808L, 1283411885L, 224715107L, 9228726L, 926522351L, 1415312881L, 1916910814L, 411454808L, 2104193233L
    };

    public static String decode(String encoded) {
        int key = (int) keys[7] ^ 0x188657cd;
        StringBuilder builder = new StringBuilder();

        for (int index = (int) keys[2] ^ 0xd64e163; index < encoded.length(); index++) {
            // advance the 16-bit shift-register key
            int feedback = key >> ((int) keys[2] ^ 0xd64e163) ^ key >> ((int) keys[6] ^ 0x7241bcdc)
                    ^ key >> ((int) keys[5] ^ 0x545bf5f2) ^ key >> 5;
            int one = (int) keys[1] ^ 0x4c7f4fac;
            key = (char) (key >> one | (char) (feedback & one) << ((int) keys[8] ^ 0x7d6b70de));

            char encodedChar = encoded.charAt(index);
            int sum = encodedChar + key;
            int notMask = ~encodedChar | ~key;
            builder.append((char) OffsetMath.twosComplement(sum, one, notMask, sum, one + sum + notMask));
        }

        return builder.toString();
    }

    /**
     * Get the display rotation for the given context.
     *
     * @param context Application context.
     */
    public static int getDisplayRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(decode(""));

        if (windowManager == null) {
            return (int) keys[2] ^ 0xd64e163;
        }

        Display display = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && context instanceof Activity) {
                display = context.getDisplay();
            } else {
                display = windowManager.getDefaultDisplay();
            }
        } catch (UnsupportedOperationException unhandled) {
            new StringBuilder(decode(""));
            unhandled.getMessage();
        }

        if (display != null) {
            return display.getRotation();

        }

        return 0xd64e163 ^ (int) keys[2];
    }

    /** Get window insets for the given insets type.
     *
     * @param insetsType insets type flags to get window insets for
     * @return insets, or null if there is no current activity or no insets
     */
    public static Insets getWindowInsets(int insetsType) {
        Reference<?> activityRef = ActivityTracker.getActivityReference();
        if (activityRef == null) {
            return null;
        }

        Activity activity = (Activity) activityRef.get();
        if (activity == null) {
            return null;
        }

        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        if (insets != null) {
            return insets.f(insetsType);
        }

        return null;
    }

    /**
     * Maps an angle in degrees to a rotation index: [45,135) gives 3, [135,225) gives 2,
     * [225,315) gives 1 and everything else gives 0.
     */
    public static int getAngleBucket(int angle) {
        if (angle >= ((int) keys[4] ^ 0x37399bc2) && angle < 135) {
            return (int) keys[5] ^ 1415312882;
        } else if (angle >= 135 && angle < 225) {
            return (int) keys[6] ^ 1916910812;
        } else if (angle >= 225 && angle < 315) {
            return 0x4c7f4fac ^ (int) keys[1] ;
        }

        return 0xd64e163 ^ (int) keys[2]  ;
    }

    public static int dpToPx(@NonNull Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Check whether the device manufacturer or brand contains the given string
     *
     * @param manufacturer string cannot be null, must be lowercase
     */
    public static boolean isDeviceMatch(String manufacturer) {
        return Build.MANUFACTURER.toLowerCase().contains(manufacturer) || Build.BRAND.toLowerCase().contains(manufacturer);
    }

    /**
     * Rotates given {@link Insets} by the given rotation
     *
     * @param insets insets to rotate
     * @param rotation rotation amount
     * @return rotated insets
     */
    public static Insets rotateInsets(Insets insets, int rotation) {
        if (rotation == 1) {
            return Insets.of(insets.b, insets.c, insets.d, insets.a);
        }
        else if (rotation == 3) {
            return Insets.of(insets.d, insets.a, insets.b, insets.c);
        }

        return insets;
    }
}
