package app.viewmodel.livecasino;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.livecasino.LiveCasinoViewModel;

/** Builds a new LiveCasinoViewModel on every call from the graph's repositories. */
public final class LiveCasinoViewModelFactory {
    public static LiveCasinoViewModel create(ApiRepository apiRepository) {
        return new LiveCasinoViewModel(apiRepository);
    }
}
