// Replacement for the bigkoo pickerview 3.x library: the callback handed the picker's custom top layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
