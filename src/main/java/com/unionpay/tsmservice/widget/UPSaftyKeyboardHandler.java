/*
 * Routes messages delivered through an Android Handler to the owning UPSaftyKeyboard, calling
 * whichever show, hide or editor-change listener is set.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboardHandler implements Handler.Callback
{
    final UPSaftyKeyboard keyboard;

    UPSaftyKeyboardHandler(UPSaftyKeyboard keyboard)
    {
        this.keyboard = keyboard;
    }

    // 0: keyboard shown, 1: keyboard hidden, 2: active editor changed (index in arg1)
    @Override
    public final boolean handleMessage(Message message)
    {
        boolean handled = true;
        switch (message.what)
        {
        case 0:
            if (keyboard.showListener != null)
            {
                keyboard.showListener.onShow();
            }
            break;
        case 1:
            if (keyboard.hideListener != null)
            {
                keyboard.hideListener.onHide();
            }
            // Runs after the hide listener, and also when no hide listener is set.
            keyboard.handleHide();
            break;
        case 2:
            if (keyboard.editorChangeListener != null)
            {
                // The index from arg1 is stored only when a listener exists; otherwise it is
                // dropped and editorIndex keeps its old value.
                keyboard.editorIndex = message.arg1;
                keyboard.editorChangeListener.onEditorChanged(keyboard.editorIndex);
            }
            break;
        default:
            // Returning false lets the Handler pass unknown codes to its own handleMessage.
            handled = false;
            break;
        }
        return handled;
    }
}
