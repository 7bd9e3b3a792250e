/*
 * Checks that CryptogramGenerator's constructor throws ServiceNotInitializedException when
 * NetspayService was initialised with a null second argument. After each test, NetspayService's
 * private static instance field is reset through reflection, so a later test's initialize starts
 * from no service.
 */
package com.quamera.nofsdk.core;

import static org.junit.Assert.assertThrows;

import androidx.test.core.app.ApplicationProvider;

import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.netspay.api.NetspayService;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The NOF SDK's cryptogram generator is built only over the active card of a set-up card database. */
@RunWith(RobolectricTestRunner.class)
public class CryptogramGeneratorTest {

    @After
    public void forgetService() throws Exception {
        // Reflection reaches the private static singleton, and setAccessible lets a null be
        // written into it.
        Field instance = NetspayService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aGeneratorWithoutTheCardDatabaseIsRefused() {
        // The null argument leaves no card database set up.
        NetspayService.initialize(ApplicationProvider.getApplicationContext(), null, 0);

        // The constructor reference is run by assertThrows, which fails unless this exact
        // exception is thrown.
        assertThrows(ServiceNotInitializedException.class, CryptogramGenerator::new);
    }
}
