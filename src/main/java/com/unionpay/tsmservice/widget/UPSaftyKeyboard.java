/*
 * show, hide and changeEditor post messages 0, 1 and 2 to a handler on the main looper. Its
 * callback is UPSaftyKeyboardHandler, created with this keyboard. The listener and index fields
 * are package-visible so that class can reach them. Calls from any thread are handled in posting
 * order on the main thread.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * The safety keyboard's state and events: showing, hiding and changing the active editor reach
 * the listeners on the main looper, through UPSaftyKeyboardHandler.
 */
public class UPSaftyKeyboard {
    OnShowListener showListener;
    OnHideListener hideListener;
    OnEditorChangeListener editorChangeListener;
    int editorIndex;
    private boolean showing;
    private final Handler handler = new Handler(Looper.getMainLooper(), new UPSaftyKeyboardHandler(this));

    public void show() {
        // showing turns true at once, before the message is handled. hide leaves it true until
        // handleHide runs.
        showing = true;
        handler.sendEmptyMessage(0);
    }

    public void hide() {
        handler.sendEmptyMessage(1);
    }

    public void changeEditor(int index) {
        // The editor index travels in the message's arg1.
        handler.obtainMessage(2, index, 0).sendToTarget();
    }

    void handleHide() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setOnShowListener(OnShowListener listener) {
        showListener = listener;
    }

    public void setOnHideListener(OnHideListener listener) {
        hideListener = listener;
    }

    public void setOnEditorChangeListener(OnEditorChangeListener listener) {
        editorChangeListener = listener;
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public interface OnEditorChangeListener {
        void onEditorChanged(int index);
    }
}
