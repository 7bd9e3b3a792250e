/*
 * Checks the Registration parameter rules and the SDK's quit decision for threat reports, with no
 * Android runtime. The failures helper runs validateParams and returns the failure codes the
 * callback received, plus "valid" when validateParams returns true, so each case compares one
 * list's text. The threat test checks both a report that quits and a report that doesn't, and
 * checks the class and name NofService records for the quitting one.
 */
package com.quamera.nofsdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The NOF SDK's own checks that the app's card registration rests on: the merchant ids a
 * registration must carry, and which VGuard threats make the SDK quit.
 */
public class RegistrationRulesTest {

    /**
     * An empty list means validateParams returned false without reporting a code, and "[valid]"
     * means it returned true with no failure.
     */
    private static List<String> failures(String mid, String muid) {
        final List<String> codes = new ArrayList<>();
        boolean valid = new Registration(mid, muid).validateParams(new StatusCallback<String, String>() {
            @Override
            public void success(String result) {
            }

            @Override
            public void failure(String result) {
                codes.add(result);
            }
        });
        if (valid) {
            codes.add("valid");
        }
        return codes;
    }

    @Test
    public void midMustBeElevenCharactersAndMuidPresent() {
        // A blank mid gives 9995, a ten-character mid gives 9983, and an empty muid gives 9995. A
        // padded " 12345678901 " passes, so the surrounding spaces don't count toward the eleven
        // characters.
        assertEquals("[9995]", failures(" ", "muid").toString());
        assertEquals("[9983]", failures("1234567890", "muid").toString());
        assertEquals("[9995]", failures("12345678901", "").toString());
        assertEquals("[valid]", failures(" 12345678901 ", "muid").toString());
    }

    @Test
    public void onlyListedThreatsOfAClassQuit() {
        Registration registration = new Registration("12345678901", "muid");
        // Each entry reads "class,name,text". The entry with class 3000 and name 86 triggers the
        // quit, and its class and name are then held by NofService.
        assertTrue(registration.needToQuitSDKLoop(new String[]{"1000,4,x", "3000,86,app tampered"}));
        assertEquals("3000", NofService.getThreatClass());
        assertEquals("86", NofService.getThreatName());
        // Class 3000 with name 5, and name 86 under class 9000, don't quit, so the name and the
        // class must match together.
        assertFalse(registration.needToQuitSDKLoop(new String[]{"3000,5,x", "9000,86,x"}));
    }
}
