package app.di;

import ng.a_2;

public final class SignUpBonusViewModelKeyProvider implements a_2 {
    public static String getSignUpBonusViewModelKey() {
        // The key comes from the class-name string and changes if that string does.
        return mg.d_2.d(SignUpBonusViewModelName.getSignUpBonusViewModelClassName());
    }
}
