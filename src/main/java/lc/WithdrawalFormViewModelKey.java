/*
 * Returns the withdrawal form view model class name after a non-null check the literal always
 * passes.
 */
package lc;


public final class WithdrawalFormViewModelKey {
    public static String getKey() {
        return dagger.internal.Preconditions.checkNotNull(WithdrawalFormViewModelName.getClassName());
    }
}
