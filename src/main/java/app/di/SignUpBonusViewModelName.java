/*
 * Holds the fully qualified class name serving as the sign-up bonus view-model key.
 */
package app.di;

public final class SignUpBonusViewModelName {
    public static String getSignUpBonusViewModelClassName() {
        return "com.vellaria.cn.app.SignUpBonusViewModel";
    }
}
