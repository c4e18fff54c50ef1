/*
 * Returns the sign-up bonus view-model key, throwing a NullPointerException if its source yields
 * null.
 */
package app.di;

public final class SignUpBonusViewModelKeyProvider {
    public static String getSignUpBonusViewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SignUpBonusViewModelName.getSignUpBonusViewModelClassName());
    }
}
