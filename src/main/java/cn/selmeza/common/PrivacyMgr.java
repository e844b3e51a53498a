/*
 * Keeps at most one privacy view in a static field, laid over the activity's content; both its
 * close button and close remove it.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.selmeza.flavors.R;

/**
 * 隐私政策页: init puts the privacy layout over the activity, close takes it away.
 */
public class PrivacyMgr {
    private static View mPrivacyView = null;

    public static void init(Activity activity) {
        // Closing first keeps a repeated init from stacking a second view over the first.
        close();
        // Inflated without a root, so the layout's own size is dropped; full-screen params are
        // therefore passed to addContentView.
        mPrivacyView = activity.getLayoutInflater().inflate(R.layout.privacy, null);
        mPrivacyView.findViewById(R.id.privacy_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        activity.addContentView(mPrivacyView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void close() {
        // With nothing shown this is a no-op, so calling close twice is harmless.
        if (mPrivacyView != null) {
            ((ViewGroup) mPrivacyView.getParent()).removeView(mPrivacyView);
            mPrivacyView = null;
        }
    }
}
