/*
 * Callback for the back-key exit flow; MainActivity's implementation finishes the activity.
 */
package cn.selmeza.common;

// 退出确认回调
public interface CommonExitInterface {
    void onExitConfirm();
}
