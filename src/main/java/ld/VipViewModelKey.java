package ld;

import mg.NullChecks;
import ng.ViewModelFactory;

public final class VipViewModelKey implements ViewModelFactory {
    public static String getKey() {
        // The key is the view model's fully qualified class name.
        return NullChecks.checkNotNull(VipViewModelName.getClassName());
    }
}
