/*
 * Sets AdsActivity's two injected use case fields from Dagger providers. create or the constructor
 * stores one provider per field, and injectMembers asks each provider for a value and writes it
 * through the matching static inject method. The @InjectedFieldSignature annotations tie each
 * static method to the Kotlin property it fills.
 */
package com.gartevia.translate;

import com.gartevia.translate.domain.usecase.ads.GetFinishAdsUseCase;
import com.gartevia.translate.domain.usecase.ads.GetPartialAdsUseCase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdsActivity_MembersInjector implements MembersInjector<AdsActivity> {
  private final Provider<GetPartialAdsUseCase> getPartialAdsUseCaseProvider;

  private final Provider<GetFinishAdsUseCase> getFinishAdsUseCaseProvider;

  public AdsActivity_MembersInjector(Provider<GetPartialAdsUseCase> getPartialAdsUseCaseProvider,
      Provider<GetFinishAdsUseCase> getFinishAdsUseCaseProvider) {
    this.getPartialAdsUseCaseProvider = getPartialAdsUseCaseProvider;
    this.getFinishAdsUseCaseProvider = getFinishAdsUseCaseProvider;
  }

  public static MembersInjector<AdsActivity> create(Provider<GetPartialAdsUseCase> getPartialAdsUseCaseProvider,
      Provider<GetFinishAdsUseCase> getFinishAdsUseCaseProvider) {
    return new AdsActivity_MembersInjector(getPartialAdsUseCaseProvider, getFinishAdsUseCaseProvider);
  }

  @Override
  public void injectMembers(AdsActivity instance) {
    // Calls get on each provider on every injection, so whether two activities share one use case
    // instance depends on how that binding is scoped.
    injectGetPartialAdsUseCase(instance, getPartialAdsUseCaseProvider.get());
    injectGetFinishAdsUseCase(instance, getFinishAdsUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.gartevia.translate.AdsActivity.getPartialAdsUseCase")
  public static void injectGetPartialAdsUseCase(AdsActivity instance, GetPartialAdsUseCase getPartialAdsUseCase) {
    // A direct field write works because a Kotlin lateinit property exposes its backing field with
    // the setter's visibility, here public.
    instance.getPartialAdsUseCase = getPartialAdsUseCase;
  }

  @InjectedFieldSignature("com.gartevia.translate.AdsActivity.getFinishAdsUseCase")
  public static void injectGetFinishAdsUseCase(AdsActivity instance, GetFinishAdsUseCase getFinishAdsUseCase) {
    instance.getFinishAdsUseCase = getFinishAdsUseCase;
  }
}
