/*
 * Gathers device build identity in a static initializer, which appends Build.FINGERPRINT and then
 * a Build field read by reflection, skipping whichever of the two is null. warmUp has an empty
 * body; calling it loads the class, so the initializer runs once. decode uses the same scheme as
 * ApkChecksum.decode but with this class's own keys and constants.
 */
package com.caldefen.android;

import android.os.Build;

import com.quamera.nofsdk.core.BitMath;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

public final class BuildInfo {

    private static final long[] keys = new long[] {
            833149697L, 2094247027L, 1972808177L, 12366857L
    };

    static {
        StringBuilder sb = new StringBuilder();

        String fingerprint = Build.FINGERPRINT;
        if (fingerprint != null)
            sb = sb.append(fingerprint);

        String buildConfigProperty = getBuildProperty();
        if (buildConfigProperty != null)
            sb = sb.append(buildConfigProperty);

        sb.toString().getBytes(StandardCharsets.UTF_8);
    }

   public static void warmUp() {
       /* no-op; calling it runs the static initializer */
   }

    public static String decode(String encoded) {
        StringBuilder builder = new StringBuilder();

        for (int index = (int) keys[0] ^ 0x31a8db01; index < encoded.length(); index++) {
            char encodedChar = encoded.charAt(index);
            int charKey = (int) keys[1] ^ 0x7cd3ab6e;
            int one = (int) keys[2] ^ 0x7596a9f0;
            int notChar = ~encodedChar;

            builder.append((char) (BitMath.combine(encodedChar + charKey + one,
                    ~charKey | notChar, charKey + encodedChar,
                    charKey + encodedChar + one + (~charKey | notChar))
                    ^ index % ((int) keys[3] ^ 0xbc4bf6)));
        }

        return builder.toString();
    }

    private static String getBuildProperty() {
        try {
            Class<?> clazz = Build.class;
            // getField finds only public fields, and the name comes from decode; any exception or
            // a value that is not a String makes this return null.
            Field field = clazz.getField(decode(""));
            Object obj = field.get(null);

            if (obj instanceof String) {
                return (String) obj;
            }
        } catch (Exception ignore) {
            /* ignored */
        }

        return null;
    }
}
