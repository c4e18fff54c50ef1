package app.viewmodel.kenolotto;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.kenolotto.KenoLottoViewModel;

/** Builds a new KenoLottoViewModel on every call from the graph's repositories. */
public final class KenoLottoViewModelFactory {
    public static KenoLottoViewModel create(ApiRepository apiRepository) {
        return new KenoLottoViewModel(apiRepository);
    }
}
