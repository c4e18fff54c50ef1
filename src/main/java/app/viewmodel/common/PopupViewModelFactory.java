package app.viewmodel.common;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.common.viewmodel.PopupViewModel;

/** Builds a new PopupViewModel on every call from the graph's repositories. */
public final class PopupViewModelFactory {
    public static PopupViewModel create(ApiRepository apiRepository) {
        return new PopupViewModel(apiRepository);
    }
}
