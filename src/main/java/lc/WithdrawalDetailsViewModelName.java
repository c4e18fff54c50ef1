/*
 * Returns the fully qualified withdrawal account details view model class name as a constant
 * string.
 */
package lc;

public final class WithdrawalDetailsViewModelName {
    public static String getClassName() {
        return "com.vellaria.cn.app.ui.account.viewmodel.WithdrawalAccountDetailsViewModel";
    }
}
