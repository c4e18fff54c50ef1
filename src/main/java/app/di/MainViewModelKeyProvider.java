/*
 * Returns the main view-model key, throwing a NullPointerException if its source yields null.
 */
package app.di;

public final class MainViewModelKeyProvider {
    public static String getMainViewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(MainViewModelName.getMainViewModelClassName());
    }
}
