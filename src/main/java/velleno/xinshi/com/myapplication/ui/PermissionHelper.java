/*
 * Package-private holder of a single int constant, NORMAL_PERMISSION, set to 100.
 */
package velleno.xinshi.com.myapplication.ui;

class PermissionHelper {

    // 普通权限
    public static final int NORMAL_PERMISSION = 100;
}
