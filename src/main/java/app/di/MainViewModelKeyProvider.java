package app.di;

import ng.a_2;

public final class MainViewModelKeyProvider implements a_2 {
    public static String getMainViewModelKey() {
        // The key comes from the class-name string and changes if that string does.
        return mg.d_2.d(MainViewModelName.getMainViewModelClassName());
    }
}
