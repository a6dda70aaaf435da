// Stand-in for spannable (com.drake.spannable.movement.ClickableMovementMethod): lets ClickableSpans in a TextView
// receive taps.
package com.drake.spannable.movement;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

public class ClickableMovementMethod extends LinkMovementMethod {

    private static ClickableMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) instance = new ClickableMovementMethod();
        return instance;
    }
}
