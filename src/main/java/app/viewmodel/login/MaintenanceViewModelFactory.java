package app.viewmodel.login;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.login.MaintenanceViewModel;

/** Builds a new MaintenanceViewModel on every call from the graph's repositories. */
public final class MaintenanceViewModelFactory {
    public static MaintenanceViewModel create(ApiRepository apiRepository) {
        return new MaintenanceViewModel(apiRepository);
    }
}
