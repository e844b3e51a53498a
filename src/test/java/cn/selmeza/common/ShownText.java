/*
 * A test helper that walks the window's view tree depth first and returns the first TextView whose
 * text equals the given string, or null when none matches or that view is not shown.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// Test helper: the view on screen that shows a text, or null.
public final class ShownText {
    private ShownText() {
    }

    public static View find(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        return view != null && view.isShown() ? view : null;
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so styled text still matches a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
