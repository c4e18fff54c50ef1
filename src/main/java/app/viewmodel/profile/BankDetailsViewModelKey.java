package app.viewmodel.profile;

/** The graph's key for BankDetailsViewModel: its class name. */
public final class BankDetailsViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel";
    }
}
