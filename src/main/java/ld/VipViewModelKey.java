/*
 * Returns the VIP view model class name after Dagger's non-null check, which the literal always
 * passes.
 */
package ld;

import dagger.internal.Preconditions;

public final class VipViewModelKey {
    public static String getKey() {
        return Preconditions.checkNotNull(VipViewModelName.getClassName());
    }
}
