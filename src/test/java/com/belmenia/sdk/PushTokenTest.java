package com.belmenia.sdk;

import static org.junit.Assert.assertEquals;

import africa.roam.jobs.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The push SDK's token update, which refreshFcmToken runs again after a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    @Rule
    public final AppRule rule = new AppRule();

    @Test
    public void aTokenWhoseUpdateFailedIsSentOnTheRetry() throws Exception {
        NetworkTask.TokenUpdateTask update = new NetworkTask.TokenUpdateTask("token-2");
        // registers this install's device
        update.fetchSession();
        rule.server.setMaintenance(true);
        update.run();
        rule.server.setMaintenance(false);
        update.run();

        // the device record as the server keeps it
        DevicePrefs.getInstance().storeToken(null);
        assertEquals("token-2", update.fetchSession().getToken());
    }
}
