/*
 * Checks that the WeChat callback screen marks itself finishing once it has gone through create,
 * start and resume.
 */
package com.dalnetra.tv;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalnetra.tv.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The WeChat share callback screen (wxapi.WXEntryActivity in the manifest). */
@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {

    @Test
    public void callbackScreenStartsAndFinishes() {
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(entry.isFinishing());
    }
}
