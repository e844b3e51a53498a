// Part of the ad SDK stand-in (no real ads, nothing fetched): the main-looper handler that its
// callbacks are posted on, its fill rule and the plain view that stands for an ad.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class Stand {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int NO_FILL = 1001;

    private Stand() {
    }

    // A placement fills when its id is not empty.
    static boolean fills(String posId) {
        return !TextUtils.isEmpty(posId);
    }

    static View plainView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        return view;
    }
}
