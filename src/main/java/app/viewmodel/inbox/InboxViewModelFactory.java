package app.viewmodel.inbox;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.inbox.InboxViewModel;

/** Builds a new InboxViewModel on every call from the graph's repositories. */
public final class InboxViewModelFactory {
    public static InboxViewModel create(ApiRepository apiRepository) {
        return new InboxViewModel(apiRepository);
    }
}
