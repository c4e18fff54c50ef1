package app.viewmodel.registration;

/** The graph's key for RegistrationViewModel: its class name. */
public final class RegistrationViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.registration.RegistrationViewModel";
    }
}
