package app.viewmodel.inbox;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.inbox.MessageViewModel;

/** Builds a new MessageViewModel on every call from the graph's repositories. */
public final class MessageViewModelFactory {
    public static MessageViewModel create(ApiRepository apiRepository) {
        return new MessageViewModel(apiRepository);
    }
}
