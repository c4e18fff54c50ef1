/*
 * Builds a SignUpBonusViewModel from an ApiRepository; each call returns a new instance.
 */
package app.di;

import com.vellaria.cn.app.SignUpBonusViewModel;

import app.repository.ApiRepository;

public final class SignUpBonusViewModelFactory {
    public static SignUpBonusViewModel createSignUpBonusViewModel(ApiRepository repository) {
        return new SignUpBonusViewModel(repository);
    }
}
