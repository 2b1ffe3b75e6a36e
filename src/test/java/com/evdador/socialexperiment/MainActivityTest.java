/*
 * Robolectric tests that the rate button starts an activity whose data is the store-app URI or the
 * web URI, depending on which of the two intents the package manager can resolve. The helper rate
 * builds the activity, makes only its argument resolvable, clicks the button and returns the
 * started intent's data.
 */
package com.evdador.socialexperiment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private String rate(Intent resolvable) {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // Makes unresolvable starts fail, so the launch only succeeds through the intent
        // registered next.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(resolvable, new ResolveInfo());
        activity.findViewById(R.id.rateButton).performClick();
        // Null means nothing was started, so this call throws and the test fails.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void rateOpensStoreApp() {
        assertEquals("market://details?id=com.example.socialexperiment", rate(MainActivity.marketIntent));
    }

    @Test
    public void rateFallsBackToWebWithoutStoreApp() {
        assertEquals("https://play.google.com/store/apps/details?id=com.example.socialexperiment",
                rate(MainActivity.webIntent));
    }
}
