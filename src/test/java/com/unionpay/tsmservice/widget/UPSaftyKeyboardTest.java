/*
 * Robolectric tests of UPSaftyKeyboard's listeners and editor index; each call is followed by
 * idling the main looper before anything is checked, and the last test calls
 * UPSaftyKeyboardHandler directly.
 */
package com.unionpay.tsmservice.widget;

import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UPSaftyKeyboardTest {
    private final UPSaftyKeyboard keyboard = new UPSaftyKeyboard();
    private final List<String> events = new ArrayList<>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showAndHideReachTheListenersBeforeTheKeyboardHides() {
        keyboard.setOnShowListener(() -> events.add("show"));
        // Records isShowing as the hide listener runs; the assertion expects true, so the listener
        // runs while the keyboard still counts as shown.
        keyboard.setOnHideListener(() -> events.add("hide, showing " + keyboard.isShowing()));
        keyboard.show();
        idle();
        keyboard.hide();
        idle();
        assertEquals("[show, hide, showing true]", events.toString());
        assertFalse(keyboard.isShowing());
    }

    @Test
    public void editorChangeNeedsAListener() {
        // With no listener set, this change is dropped and editorIndex stays 0.
        keyboard.changeEditor(3);
        idle();
        assertEquals(0, keyboard.editorIndex);
        keyboard.setOnEditorChangeListener(index -> events.add("editor " + index));
        keyboard.changeEditor(2);
        idle();
        assertEquals("[editor 2]", events.toString());
        assertEquals(2, keyboard.editorIndex);
    }

    @Test
    public void unknownMessageIsLeftToTheHandler() {
        Message message = Message.obtain();
        // 7 is a what value the handler does not take, so handleMessage returns false and leaves
        // the message to others.
        message.what = 7;
        assertFalse(new UPSaftyKeyboardHandler(keyboard).handleMessage(message));
    }
}
