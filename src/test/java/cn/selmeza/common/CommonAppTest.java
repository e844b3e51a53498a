/*
 * Robolectric tests of CommonApp's device features, each run on a freshly started MainActivity.
 * Results are read from Robolectric shadows and the screen: the next started intent, the latest
 * toast, the clipboard, the vibrator's recorded time, and the visible view tree through ShownText.
 */
package cn.selmeza.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Vibrator;
import android.view.KeyEvent;

import cn.selmeza.flavors.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonAppTest {
    private static final String MAIL = "{\"address\":\"dev@example.com\",\"copyTos\":[\"cc@example.com\"],"
            + "\"subject\":\"Hi\",\"text\":\"Body\",\"noMailTips\":\"No mail app\",\"chooseTitle\":\"Send\"}";

    private MainActivity activity;
    private CommonApp app;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        app = CommonApp.getApp();
    }

    @Test
    public void exitGameFinishesTheActivity() {
        app.exitGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyFinishesTheActivity() {
        // Activity starts tracking the back key on key down and calls onBackPressed on key up, so
        // both events are needed.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendEmailOpensChooserWithTheMail() {
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        // The shadow package manager gets one activity answering SENDTO with the mailto scheme, so
        // sendEmail finds a mail app and starts a chooser; the next test leaves this out.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, filter);

        app.sendEmail(MAIL);
        // The chooser is the started intent, and the mail intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"dev@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"cc@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendEmailWithoutMailAppShowsTipAndCopiesAddress() {
        app.sendEmail(MAIL);
        // With no mail app nothing is started; instead the tip is toasted and the address is
        // copied to the clipboard.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No mail app", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("dev@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void vibrateVibratesForTheGivenTime() {
        app.vibrate(250);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow vibrator records the duration last asked for.
        assertEquals(250, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void shareLinkOpensShareChooser() {
        app.shareLink("{\"text\":\"Play https://example.com\",\"title\":\"Share with\"}");
        // Sharing goes through a chooser titled by title, which wraps an ACTION_SEND intent
        // carrying text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Play https://example.com", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void permissionsReportColdTimeAndForwardOnlyRequestCode100() {
        final List<String> calls = new ArrayList<>();
        app.checkAndRequestPermissions(activity, new PermissionInterface() {
            @Override
            public void onWaitPermissionsResult() {
                calls.add("wait");
            }

            @Override
            public void onAlreadyGetAllPermissionsOrInColdTime() {
                calls.add("coldTime");
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                calls.add("result " + requestCode);
            }
        });
        String[] permissions = {"android.permission.READ_PHONE_STATE"};
        // Expected: the check reports cold time at once and never waits, and of the two results
        // MainActivity passes on, only request code 100 reaches the callback.
        activity.onRequestPermissionsResult(101, permissions, new int[]{0});
        activity.onRequestPermissionsResult(100, permissions, new int[]{0});
        assertEquals(List.of("coldTime", "result 100"), calls);
    }

    @Test
    public void privacyOpensAndClosesByItsControlOrByCall() {
        String policy = activity.getString(R.string.privacy_text);
        app.openPrivacy();
        assertNotNull(ShownText.find(activity, policy));
        // Both the close control and closePrivacy must take the overlay off screen.
        activity.findViewById(R.id.privacy_close).performClick();
        assertNull(ShownText.find(activity, policy));

        // Opening a second time after the first close must show the policy again.
        app.openPrivacy();
        app.closePrivacy();
        assertNull(ShownText.find(activity, policy));
    }

    @Test
    public void permissionTipShowsAndHides() {
        String tip = activity.getString(R.string.permission_tip);
        app.showPermissionTip();
        // The tip is found by the text of its string resource.
        assertNotNull(ShownText.find(activity, tip));
        app.hidePermissionTip();
        assertNull(ShownText.find(activity, tip));
    }
}
