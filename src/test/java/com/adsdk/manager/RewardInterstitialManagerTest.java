package com.adsdk.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.format.DateUtils;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Checks RewardInterstitialManager's load, show and expiry, with a listener recording each
 * callback in heard. Loads finish only when the main looper idles, and
 * RewardedInterstitialAd.setNoFill decides whether a load or a show fails. A shown ad reports
 * showed, reward and dismiss in that order and leaves a new ad loaded. A failed load or show
 * leaves no ad, and a loaded ad stays available for less than four hours.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardInterstitialManagerTest {

    private final List<String> heard = new ArrayList<>();
    private final RewardInterstitialManager manager =
            new RewardInterstitialManager(RuntimeEnvironment.getApplication());

    {
        manager.SetListener(new RewardInterstitialListener() {
            @Override
            public void InterRvDismiss() {
                heard.add("dismiss");
            }

            @Override
            public void InterRvShowed() {
                heard.add("showed");
            }

            @Override
            public void InterRvGetReward() {
                heard.add("reward");
            }
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void load(boolean noFill) {
        RewardedInterstitialAd.setNoFill(noFill);
        manager.loadAd();
        idle();
    }

    @Test
    public void loadsShowsAndLoadsTheNextAd() {
        // One Activity is destroyed while a second stays set up, so the show runs with a destroyed
        // Activity beside a live one.
        ActivityController<Activity> older = Robolectric.buildActivity(Activity.class).setup();
        Robolectric.buildActivity(Activity.class).setup();
        older.destroy();
        RewardedInterstitialAd.setNoFill(false);
        manager.loadAd();
        // The load is only posted, so no ad is available until the idle.
        assertFalse(manager.isAdAvailable());
        idle();
        assertTrue(manager.isAdAvailable());

        manager.showAd();
        idle();
        assertEquals(List.of("showed", "reward", "dismiss"), heard);
        // Available again right after dismiss, because the manager loaded the next ad and the idle
        // completed it.
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void noFillAndFailedShowLeaveNoAd() throws Exception {
        load(true);
        assertFalse(manager.isAdAvailable());
        // Allowing fill again and idling brings no ad, because a failed load is not retried
        // without another loadAd.
        RewardedInterstitialAd.setNoFill(false);
        idle();
        assertFalse(manager.isAdAvailable());
        load(false);
        assertTrue(manager.isAdAvailable());

        RewardedInterstitialAd.setNoFill(true);
        manager.showAd();
        idle();
        // A failed show drops the ad, so the second showAd has nothing to show and no callback is
        // heard.
        assertFalse(manager.isAdAvailable());
        manager.showAd();
        idle();
        assertTrue(heard.isEmpty());
    }

    @Test
    public void anAdIsAvailableForFourHours() throws Exception {
        load(false);
        // loadTime is private, so the test backdates it by reflection instead of waiting.
        Field loadTime = RewardInterstitialManager.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        long fourHours = 4 * DateUtils.HOUR_IN_MILLIS;
        // An ad a minute short of four hours old is still available, and one exactly four hours
        // old is not, so the limit is strictly under four hours.
        loadTime.setLong(manager, System.currentTimeMillis() - fourHours + 60000);
        assertTrue(manager.isAdAvailable());
        loadTime.setLong(manager, System.currentTimeMillis() - fourHours);
        assertFalse(manager.isAdAvailable());
    }
}
