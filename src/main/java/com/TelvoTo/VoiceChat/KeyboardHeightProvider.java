/*
 * Tracks the on-screen keyboard height for an activity by watching layout passes on the window's
 * root view. The constructor finds the root view and registers one layout listener. On each pass,
 * the listener compares the root view height with the visible window frame and stores the gap as
 * the keyboard height, or zero when the gap is 200 pixels or less. The getters read that stored
 * value, and destroy unregisters the listener.
 */
package com.TelvoTo.VoiceChat;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightProvider {
    private static final String TAG = "KeyboardHeightProvider";

    private final Activity activity;
    /**
     * Stays null when the activity is null or setup throws, which makes startListening and destroy
     * do nothing and leaves the height at 0.
     */
    private View rootView;
    private int keyboardHeight = 0;
    private int lastKeyboardHeight = 0;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private boolean isListening = false;

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
        if (activity == null) {
            Log.e(TAG, "Activity is null!");
            return;
        }

        try {
            this.rootView = activity.getWindow().getDecorView().getRootView();
            startListening();
            Log.d(TAG, "KeyboardHeightProvider initialized successfully");
        } catch (Exception e) {
            Log.e(TAG, "Error initializing KeyboardHeightProvider: " + e.getMessage());
        }
    }

    private void startListening() {
        // Guards against registering a second listener on the same view.
        if (rootView == null || isListening) {
            return;
        }

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    Rect r = new Rect();
                    // Get the visible rectangle of the window
                    rootView.getWindowVisibleDisplayFrame(r);
                    int screenHeight = rootView.getHeight();

                    // Calculate keyboard height
                    int heightDifference = screenHeight - (r.bottom - r.top);

                    // Keyboard visible if height difference > 200px
                    if (heightDifference > 200) {
                        // Example: a root height of 2000 with a visible frame from 0 to 1200 gives
                        // 800, stored as the height, while a gap of 150 counts as hidden.
                        keyboardHeight = heightDifference;

                        // Only log if height changed
                        if (keyboardHeight != lastKeyboardHeight) {
                            // Only used to suppress repeated log lines for an unchanged height.
                            lastKeyboardHeight = keyboardHeight;
                            Log.d(TAG, "Keyboard visible, height: " + keyboardHeight + "px");
                        }
                    } else {
                        // Logs only on the change from visible to hidden.
                        if (keyboardHeight != 0) {
                            Log.d(TAG, "Keyboard hidden");
                        }
                        keyboardHeight = 0;
                        lastKeyboardHeight = 0;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error in layout listener: " + e.getMessage());
                }
            }
        };

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        isListening = true;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public boolean isKeyboardVisible() {
        // Gaps of 200 or less are stored as 0, so any positive value means the threshold was
        // passed.
        return keyboardHeight > 0;
    }

    public void destroy() {
        if (rootView != null && layoutListener != null && isListening) {
            try {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                isListening = false;
                Log.d(TAG, "KeyboardHeightProvider destroyed");
            } catch (Exception e) {
                Log.e(TAG, "Error destroying listener: " + e.getMessage());
            }
        }
    }
}
