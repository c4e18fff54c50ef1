package app.viewmodel.profile;

/** The graph's key for DeleteBankAccountViewModel: its class name. */
public final class DeleteBankAccountViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.profile.viewmodel.DeleteBankAccountViewModel";
    }
}
