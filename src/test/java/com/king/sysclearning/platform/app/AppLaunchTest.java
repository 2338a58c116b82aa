package com.king.sysclearning.platform.app;

import android.content.Intent;

import com.king.sysclearning.platform.app.ui.AppLoginPhoneActivity;
import com.rj.syslearning.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @Test
    public void guestGoesToSmsSignIn() {
        AppLaunchActivity launch = Host.open(AppLaunchActivity.class, new Intent());
        Intent next = Host.nextStarted(launch, 10000);
        assertNotNull(next);
        assertEquals(AppLoginPhoneActivity.class.getName(), next.getComponent().getClassName());
    }
}
