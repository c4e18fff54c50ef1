/*
 * Holds the fully qualified class name used as the main view-model key.
 */
package app.di;

public final class MainViewModelName {
    public static String getMainViewModelClassName() {
        return "com.vellaria.cn.app.MainActivityViewModel";
    }
}
