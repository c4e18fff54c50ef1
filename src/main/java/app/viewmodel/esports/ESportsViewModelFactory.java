package app.viewmodel.esports;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.esports.ESportsViewModel;

/** Builds a new ESportsViewModel on every call from the graph's repositories. */
public final class ESportsViewModelFactory {
    public static ESportsViewModel create(ApiRepository apiRepository) {
        return new ESportsViewModel(apiRepository);
    }
}
