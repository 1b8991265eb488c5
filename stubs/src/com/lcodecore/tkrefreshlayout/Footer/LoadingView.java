// Replacement for the TwinklingRefreshLayout library: the footer shown while more items load (a plain spinner).
package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }
}
