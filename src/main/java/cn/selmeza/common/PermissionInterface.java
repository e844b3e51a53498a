package cn.selmeza.common;

// 权限申请回调, 由调用checkAndRequestPermissions的一方传入
public interface PermissionInterface {
    // 等待权限获取结果
    void onWaitPermissionsResult();
    // 已经获取所有权限或者在请求冷却期中间
    void onAlreadyGetAllPermissionsOrInColdTime();
    // 权限获取结果
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
