/*
 * Drives KeyboardHeightProvider through simulated layouts. Each test shrinks the default display
 * below the decor view's height and fires a global layout, then checks the height and visibility
 * the provider reports. Every layoutWithGap call sets the display height outright, so each gap
 * replaces the one before rather than adding to it.
 */
package com.TelvoTo.VoiceChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KeyboardHeightProviderTest {
    private View root;
    private KeyboardHeightProvider provider;

    @Before
    public void setUp() {
        // setup() takes the activity through its start-up lifecycle, so the window and decor view
        // exist before the provider is built on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = activity.getWindow().getDecorView();
        provider = new KeyboardHeightProvider(activity);
    }

    // The host shrinks the visible frame by gap pixels, as an open soft keyboard does, then lays out.
    private void layoutWithGap(int gap) {
        // The gap is measured from root.getHeight() on every call, so it never accumulates across
        // calls.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(root.getHeight() - gap);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    @Test
    public void keyboardOpensResizesAndCloses() {
        layoutWithGap(300);
        assertEquals(300, provider.getKeyboardHeight());
        assertTrue(provider.isKeyboardVisible());
        layoutWithGap(250);
        assertEquals(250, provider.getKeyboardHeight());
        layoutWithGap(0);
        assertEquals(0, provider.getKeyboardHeight());
        assertFalse(provider.isKeyboardVisible());
    }

    @Test
    public void gapOf200IsNoKeyboardAnd201Is() {
        // A gap of 200 is the boundary: it must not count as a keyboard, while 201 already does
        // and is reported in full.
        layoutWithGap(200);
        assertFalse(provider.isKeyboardVisible());
        layoutWithGap(201);
        assertEquals(201, provider.getKeyboardHeight());
    }

    @Test
    public void destroyStopsTrackingOnce() {
        layoutWithGap(300);
        provider.destroy();
        // A second destroy must be a no-op, since the log check below expects exactly one
        // destroyed message.
        provider.destroy();
        layoutWithGap(0);
        // After destroy, layouts no longer update the provider, so closing the keyboard leaves the
        // last height of 300.
        assertEquals(300, provider.getKeyboardHeight());
        assertEquals(1, ShadowLog.getLogsForTag("KeyboardHeightProvider").stream()
                .filter(log -> log.msg.equals("KeyboardHeightProvider destroyed")).count());
    }

    @Test
    public void nullActivityReportsNoKeyboard() {
        // A null activity must not throw on construction or destroy, and reports no keyboard.
        KeyboardHeightProvider none = new KeyboardHeightProvider(null);
        none.destroy();
        assertEquals(0, none.getKeyboardHeight());
        assertFalse(none.isKeyboardVisible());
    }
}
