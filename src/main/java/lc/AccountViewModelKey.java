package lc;

import ng.ViewModelFactory;

public final class AccountViewModelKey implements ViewModelFactory {
    public static String getKey() {
        // The key is the view model's fully qualified class name.
        return mg.NullChecks.checkNotNull(AccountViewModelName.getClassName());
    }
}
