/*
 * A thin activity that hands its events to CommonApp: on create it registers itself with a new JS
 * adapter, and back presses and permission results are passed on.
 */
package cn.selmeza.common;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ComponentActivity;

/**
 * 主Activity: hands itself and the JS adapter to CommonApp, which creates the services.
 */
public class MainActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonApp.getApp().onMainActivityCreated(this, new CommonJniAdapter());
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back closes the activity only when CommonApp calls
        // onExitConfirm.
        CommonApp.getApp().onBackPressed(new CommonExitInterface() {
            @Override
            public void onExitConfirm() {
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonApp.getApp().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
