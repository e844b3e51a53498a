// Stand-in for the ad SDK's native ad container view (no real ad SDK here): a plain RelativeLayout.
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NativeAdvanceContainer extends RelativeLayout {
    public NativeAdvanceContainer(Context context) {
        super(context);
    }

    public NativeAdvanceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
