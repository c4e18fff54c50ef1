/*
 * Returns the fully qualified VIP view model class name as a constant string literal.
 */
package ld;

public final class VipViewModelName {
    public static String getClassName() {
        return "com.vellaria.cn.app.ui.vip.VipViewModel";
    }
}
