/*
 * Checks that Robolectric starts the app's own Application class and that its database can be
 * opened for writing.
 */
package com.galmeto.firstcampro.china;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndOpensItsDatabase() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NewUlianCloudApplication);
        NewUlianCloudApplication app = (NewUlianCloudApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppDB());
        // Asking for a writable database forces it to be opened, beyond the holder object merely
        // existing.
        assertNotNull(app.getAppDB().getOpenHelper().getWritableDatabase());
    }
}
