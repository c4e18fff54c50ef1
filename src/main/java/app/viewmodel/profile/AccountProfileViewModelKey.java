package app.viewmodel.profile;

/** The graph's key for AccountProfileViewModel: its class name. */
public final class AccountProfileViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.profile.viewmodel.AccountProfileViewModel";
    }
}
