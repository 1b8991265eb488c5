/*
 * A static pass-through to Toast.makeText with the same three arguments; it returns the toast
 * without showing it.
 */
package com.melbemex.aitangyi.view;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
