package app.di;

import com.vellaria.cn.app.SignUpBonusViewModel;

import app.repository.ApiRepository;

import ng.a_2;

public final class SignUpBonusViewModelFactory implements a_2 {
    /**
     * Builds a new view model on every call and caches nothing.
     */
    public static SignUpBonusViewModel createSignUpBonusViewModel(ApiRepository repository) {
        return new SignUpBonusViewModel(repository);
    }
}
