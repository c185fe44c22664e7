/*
 * Fills the 22 injected fields of FloatService from Providers handed in at construction. The
 * constructor and create take one Provider per field, in a fixed order that matches the field
 * declarations. injectMembers then calls get on each Provider in that order and passes the result
 * to a static inject method, which assigns the FloatService field named in its
 * InjectedFieldSignature. The injector keeps only Providers and no service state, so one injector
 * can fill any number of FloatService instances.
 */
package com.gartevia.translate.service;

import com.gartevia.translate.core.capture.ScreenCapture;
import com.gartevia.translate.core.config.LocalConfig;
import com.gartevia.translate.core.config.RemoteConfig;
import com.gartevia.translate.domain.usecase.ads.AddAdsManagerListenerUseCase;
import com.gartevia.translate.domain.usecase.ads.GetFinishAdsCountUseCase;
import com.gartevia.translate.domain.usecase.ads.GetFinishAdsUseCase;
import com.gartevia.translate.domain.usecase.ads.GetPartialAdsCountUseCase;
import com.gartevia.translate.domain.usecase.ads.GetPartialAdsUseCase;
import com.gartevia.translate.domain.usecase.ads.LoadAdsUseCase;
import com.gartevia.translate.domain.usecase.ads.RemoveAdsManagerListenerUseCase;
import com.gartevia.translate.domain.usecase.floatstatus.UpdateFloatStatusUseCase;
import com.gartevia.translate.domain.usecase.language.GetFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.GetToLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateToLanguageUseCase;
import com.gartevia.translate.domain.usecase.speech.GetCurrentSpeechTypeUseCase;
import com.gartevia.translate.domain.usecase.speech.GetSpeechStatusUseCase;
import com.gartevia.translate.domain.usecase.speech.ReleaseSpeechUseCase;
import com.gartevia.translate.domain.usecase.speech.StartSpeechUseCase;
import com.gartevia.translate.domain.usecase.translatetype.UpdateTranslateTypeUseCase;
import com.gartevia.translate.domain.usecase.voice.GetVoiceByLanguageUseCase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FloatService_MembersInjector implements MembersInjector<FloatService> {
  // Each Provider is final and set once in the constructor, so an injector always draws a field
  // from the same source.
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<ScreenCapture> screenCaptureProvider;

  // MediaProjectionIntentHolder needs no import because it shares this package with FloatService.
  private final Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider;

  private final Provider<UpdateFloatStatusUseCase> updateFloatStatusUseCaseProvider;

  private final Provider<UpdateFromLanguageUseCase> updateFromLanguageUseCaseProvider;

  private final Provider<UpdateToLanguageUseCase> updateToLanguageUseCaseProvider;

  private final Provider<GetFromLanguageUseCase> getFromLanguageUseCaseProvider;

  private final Provider<GetToLanguageUseCase> getToLanguageUseCaseProvider;

  // The partial and finish use cases each have a matching count use case, held in the last
  // Provider fields before remoteConfig.
  private final Provider<GetPartialAdsUseCase> getPartialAdsUseCaseProvider;

  private final Provider<GetFinishAdsUseCase> getFinishAdsUseCaseProvider;

  private final Provider<AddAdsManagerListenerUseCase> addAdsManagerListenerUseCaseProvider;

  private final Provider<RemoveAdsManagerListenerUseCase> removeAdsManagerListenerUseCaseProvider;

  private final Provider<LoadAdsUseCase> loadAdsUseCaseProvider;

  private final Provider<UpdateTranslateTypeUseCase> updateTranslateTypeUseCaseProvider;

  private final Provider<GetVoiceByLanguageUseCase> getVoiceByLanguageUseCaseProvider;

  private final Provider<StartSpeechUseCase> startSpeechUseCaseProvider;

  private final Provider<ReleaseSpeechUseCase> releaseSpeechUseCaseProvider;

  private final Provider<GetSpeechStatusUseCase> getSpeechStatusUseCaseProvider;

  private final Provider<GetCurrentSpeechTypeUseCase> getCurrentSpeechTypeUseCaseProvider;

  private final Provider<GetPartialAdsCountUseCase> getPartialAdsCountUseCaseProvider;

  private final Provider<GetFinishAdsCountUseCase> getFinishAdsCountUseCaseProvider;

  // remoteConfig is the last field and the last argument in both the constructor and create.
  private final Provider<RemoteConfig> remoteConfigProvider;

  // Arguments are positional and share types with no field, so two Providers of different types
  // cannot be swapped without a compile error, but their order must match the parameter list
  // exactly.
  public FloatService_MembersInjector(Provider<LocalConfig> localConfigProvider,
      Provider<ScreenCapture> screenCaptureProvider,
      Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider,
      Provider<UpdateFloatStatusUseCase> updateFloatStatusUseCaseProvider,
      Provider<UpdateFromLanguageUseCase> updateFromLanguageUseCaseProvider,
      Provider<UpdateToLanguageUseCase> updateToLanguageUseCaseProvider,
      Provider<GetFromLanguageUseCase> getFromLanguageUseCaseProvider,
      Provider<GetToLanguageUseCase> getToLanguageUseCaseProvider,
      Provider<GetPartialAdsUseCase> getPartialAdsUseCaseProvider,
      Provider<GetFinishAdsUseCase> getFinishAdsUseCaseProvider,
      Provider<AddAdsManagerListenerUseCase> addAdsManagerListenerUseCaseProvider,
      Provider<RemoveAdsManagerListenerUseCase> removeAdsManagerListenerUseCaseProvider,
      Provider<LoadAdsUseCase> loadAdsUseCaseProvider,
      Provider<UpdateTranslateTypeUseCase> updateTranslateTypeUseCaseProvider,
      Provider<GetVoiceByLanguageUseCase> getVoiceByLanguageUseCaseProvider,
      Provider<StartSpeechUseCase> startSpeechUseCaseProvider,
      Provider<ReleaseSpeechUseCase> releaseSpeechUseCaseProvider,
      Provider<GetSpeechStatusUseCase> getSpeechStatusUseCaseProvider,
      Provider<GetCurrentSpeechTypeUseCase> getCurrentSpeechTypeUseCaseProvider,
      Provider<GetPartialAdsCountUseCase> getPartialAdsCountUseCaseProvider,
      Provider<GetFinishAdsCountUseCase> getFinishAdsCountUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.localConfigProvider = localConfigProvider;
    this.screenCaptureProvider = screenCaptureProvider;
    this.mediaProjectionIntentHolderProvider = mediaProjectionIntentHolderProvider;
    this.updateFloatStatusUseCaseProvider = updateFloatStatusUseCaseProvider;
    this.updateFromLanguageUseCaseProvider = updateFromLanguageUseCaseProvider;
    this.updateToLanguageUseCaseProvider = updateToLanguageUseCaseProvider;
    this.getFromLanguageUseCaseProvider = getFromLanguageUseCaseProvider;
    this.getToLanguageUseCaseProvider = getToLanguageUseCaseProvider;
    this.getPartialAdsUseCaseProvider = getPartialAdsUseCaseProvider;
    this.getFinishAdsUseCaseProvider = getFinishAdsUseCaseProvider;
    this.addAdsManagerListenerUseCaseProvider = addAdsManagerListenerUseCaseProvider;
    this.removeAdsManagerListenerUseCaseProvider = removeAdsManagerListenerUseCaseProvider;
    this.loadAdsUseCaseProvider = loadAdsUseCaseProvider;
    this.updateTranslateTypeUseCaseProvider = updateTranslateTypeUseCaseProvider;
    this.getVoiceByLanguageUseCaseProvider = getVoiceByLanguageUseCaseProvider;
    this.startSpeechUseCaseProvider = startSpeechUseCaseProvider;
    this.releaseSpeechUseCaseProvider = releaseSpeechUseCaseProvider;
    this.getSpeechStatusUseCaseProvider = getSpeechStatusUseCaseProvider;
    this.getCurrentSpeechTypeUseCaseProvider = getCurrentSpeechTypeUseCaseProvider;
    this.getPartialAdsCountUseCaseProvider = getPartialAdsCountUseCaseProvider;
    this.getFinishAdsCountUseCaseProvider = getFinishAdsCountUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  // Static entry that forwards all 22 Providers unchanged to the constructor and returns the
  // result typed as MembersInjector of FloatService.
  public static MembersInjector<FloatService> create(Provider<LocalConfig> localConfigProvider,
      Provider<ScreenCapture> screenCaptureProvider,
      Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider,
      Provider<UpdateFloatStatusUseCase> updateFloatStatusUseCaseProvider,
      Provider<UpdateFromLanguageUseCase> updateFromLanguageUseCaseProvider,
      Provider<UpdateToLanguageUseCase> updateToLanguageUseCaseProvider,
      Provider<GetFromLanguageUseCase> getFromLanguageUseCaseProvider,
      Provider<GetToLanguageUseCase> getToLanguageUseCaseProvider,
      Provider<GetPartialAdsUseCase> getPartialAdsUseCaseProvider,
      Provider<GetFinishAdsUseCase> getFinishAdsUseCaseProvider,
      Provider<AddAdsManagerListenerUseCase> addAdsManagerListenerUseCaseProvider,
      Provider<RemoveAdsManagerListenerUseCase> removeAdsManagerListenerUseCaseProvider,
      Provider<LoadAdsUseCase> loadAdsUseCaseProvider,
      Provider<UpdateTranslateTypeUseCase> updateTranslateTypeUseCaseProvider,
      Provider<GetVoiceByLanguageUseCase> getVoiceByLanguageUseCaseProvider,
      Provider<StartSpeechUseCase> startSpeechUseCaseProvider,
      Provider<ReleaseSpeechUseCase> releaseSpeechUseCaseProvider,
      Provider<GetSpeechStatusUseCase> getSpeechStatusUseCaseProvider,
      Provider<GetCurrentSpeechTypeUseCase> getCurrentSpeechTypeUseCaseProvider,
      Provider<GetPartialAdsCountUseCase> getPartialAdsCountUseCaseProvider,
      Provider<GetFinishAdsCountUseCase> getFinishAdsCountUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    // The argument order here mirrors the parameter order above one for one.
    return new FloatService_MembersInjector(localConfigProvider, screenCaptureProvider, mediaProjectionIntentHolderProvider, updateFloatStatusUseCaseProvider, updateFromLanguageUseCaseProvider, updateToLanguageUseCaseProvider, getFromLanguageUseCaseProvider, getToLanguageUseCaseProvider, getPartialAdsUseCaseProvider, getFinishAdsUseCaseProvider, addAdsManagerListenerUseCaseProvider, removeAdsManagerListenerUseCaseProvider, loadAdsUseCaseProvider, updateTranslateTypeUseCaseProvider, getVoiceByLanguageUseCaseProvider, startSpeechUseCaseProvider, releaseSpeechUseCaseProvider, getSpeechStatusUseCaseProvider, getCurrentSpeechTypeUseCaseProvider, getPartialAdsCountUseCaseProvider, getFinishAdsCountUseCaseProvider, remoteConfigProvider);
  }

  // Each get is called right before its assignment. If a Provider throws, the fields assigned
  // before it stay set and the rest keep their old values. Every call asks the Providers again, so
  // whether two services share an object depends on each binding's scope.
  @Override
  public void injectMembers(FloatService instance) {
    // LocalConfig is assigned first, before screen capture and the media projection holder.
    injectLocalConfig(instance, localConfigProvider.get());
    injectScreenCapture(instance, screenCaptureProvider.get());
    injectMediaProjectionIntentHolder(instance, mediaProjectionIntentHolderProvider.get());
    injectUpdateFloatStatusUseCase(instance, updateFloatStatusUseCaseProvider.get());
    injectUpdateFromLanguageUseCase(instance, updateFromLanguageUseCaseProvider.get());
    injectUpdateToLanguageUseCase(instance, updateToLanguageUseCaseProvider.get());
    injectGetFromLanguageUseCase(instance, getFromLanguageUseCaseProvider.get());
    injectGetToLanguageUseCase(instance, getToLanguageUseCaseProvider.get());
    injectGetPartialAdsUseCase(instance, getPartialAdsUseCaseProvider.get());
    injectGetFinishAdsUseCase(instance, getFinishAdsUseCaseProvider.get());
    injectAddAdsManagerListenerUseCase(instance, addAdsManagerListenerUseCaseProvider.get());
    injectRemoveAdsManagerListenerUseCase(instance, removeAdsManagerListenerUseCaseProvider.get());
    injectLoadAdsUseCase(instance, loadAdsUseCaseProvider.get());
    injectUpdateTranslateTypeUseCase(instance, updateTranslateTypeUseCaseProvider.get());
    injectGetVoiceByLanguageUseCase(instance, getVoiceByLanguageUseCaseProvider.get());
    injectStartSpeechUseCase(instance, startSpeechUseCaseProvider.get());
    injectReleaseSpeechUseCase(instance, releaseSpeechUseCaseProvider.get());
    injectGetSpeechStatusUseCase(instance, getSpeechStatusUseCaseProvider.get());
    injectGetCurrentSpeechTypeUseCase(instance, getCurrentSpeechTypeUseCaseProvider.get());
    injectGetPartialAdsCountUseCase(instance, getPartialAdsCountUseCaseProvider.get());
    injectGetFinishAdsCountUseCase(instance, getFinishAdsCountUseCaseProvider.get());
    // RemoteConfig is assigned last, so when injectMembers completes normally, this assignment
    // means all 21 other fields were already set.
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  // Writes straight to FloatService.localConfig, so that field must be reachable from this
  // package; the annotation records the target field by its full name.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.localConfig")
  public static void injectLocalConfig(FloatService instance, LocalConfig localConfig) {
    instance.localConfig = localConfig;
  }

  // Like every inject method here, this is static, so a FloatService field can be set from a given
  // value without any injector or Provider.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.screenCapture")
  public static void injectScreenCapture(FloatService instance, ScreenCapture screenCapture) {
    instance.screenCapture = screenCapture;
  }

  // The value is stored exactly as passed; no null check happens here.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.mediaProjectionIntentHolder")
  public static void injectMediaProjectionIntentHolder(FloatService instance, MediaProjectionIntentHolder mediaProjectionIntentHolder) {
    instance.mediaProjectionIntentHolder = mediaProjectionIntentHolder;
  }

  // Overwrites whatever the field held, so calling it twice leaves the second argument in place.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.updateFloatStatusUseCase")
  public static void injectUpdateFloatStatusUseCase(FloatService instance, UpdateFloatStatusUseCase updateFloatStatusUseCase) {
    instance.updateFloatStatusUseCase = updateFloatStatusUseCase;
  }

  // The from-language and to-language update use cases are set one after the other, before the two
  // matching get use cases.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.updateFromLanguageUseCase")
  public static void injectUpdateFromLanguageUseCase(FloatService instance, UpdateFromLanguageUseCase updateFromLanguageUseCase) {
    instance.updateFromLanguageUseCase = updateFromLanguageUseCase;
  }

  // Paired with injectUpdateFromLanguageUseCase, which injectMembers calls just before this.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.updateToLanguageUseCase")
  public static void injectUpdateToLanguageUseCase(FloatService instance, UpdateToLanguageUseCase updateToLanguageUseCase) {
    instance.updateToLanguageUseCase = updateToLanguageUseCase;
  }

  // The getters for the from and to languages follow the two update use cases in injectMembers.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.getFromLanguageUseCase")
  public static void injectGetFromLanguageUseCase(FloatService instance, GetFromLanguageUseCase getFromLanguageUseCase) {
    instance.getFromLanguageUseCase = getFromLanguageUseCase;
  }

  // This is the last of the four language use cases set in a row.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.getToLanguageUseCase")
  public static void injectGetToLanguageUseCase(FloatService instance, GetToLanguageUseCase getToLanguageUseCase) {
    instance.getToLanguageUseCase = getToLanguageUseCase;
  }

  // The first of the ads use cases in injectMembers order; its count counterpart is assigned near
  // the end.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.getPartialAdsUseCase")
  public static void injectGetPartialAdsUseCase(FloatService instance, GetPartialAdsUseCase getPartialAdsUseCase) {
    instance.getPartialAdsUseCase = getPartialAdsUseCase;
  }

  // Set right after the partial use case; GetFinishAdsCountUseCase is a separate field assigned
  // later.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.getFinishAdsUseCase")
  public static void injectGetFinishAdsUseCase(FloatService instance, GetFinishAdsUseCase getFinishAdsUseCase) {
    instance.getFinishAdsUseCase = getFinishAdsUseCase;
  }

  // The add and remove listener use cases are separate fields; this injector only assigns them and
  // never calls either.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.addAdsManagerListenerUseCase")
  public static void injectAddAdsManagerListenerUseCase(FloatService instance, AddAdsManagerListenerUseCase addAdsManagerListenerUseCase) {
    instance.addAdsManagerListenerUseCase = addAdsManagerListenerUseCase;
  }

  // Set immediately after the add listener use case.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.removeAdsManagerListenerUseCase")
  public static void injectRemoveAdsManagerListenerUseCase(FloatService instance, RemoveAdsManagerListenerUseCase removeAdsManagerListenerUseCase) {
    instance.removeAdsManagerListenerUseCase = removeAdsManagerListenerUseCase;
  }

  // The last of the ads use cases set before the translate-type and speech ones.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.loadAdsUseCase")
  public static void injectLoadAdsUseCase(FloatService instance, LoadAdsUseCase loadAdsUseCase) {
    instance.loadAdsUseCase = loadAdsUseCase;
  }

  // Sits between the ads use cases and GetVoiceByLanguageUseCase in injectMembers order.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.updateTranslateTypeUseCase")
  public static void injectUpdateTranslateTypeUseCase(FloatService instance, UpdateTranslateTypeUseCase updateTranslateTypeUseCase) {
    instance.updateTranslateTypeUseCase = updateTranslateTypeUseCase;
  }

  // Assigned just before the four speech use cases.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.getVoiceByLanguageUseCase")
  public static void injectGetVoiceByLanguageUseCase(FloatService instance, GetVoiceByLanguageUseCase getVoiceByLanguageUseCase) {
    instance.getVoiceByLanguageUseCase = getVoiceByLanguageUseCase;
  }

  // The start and release speech use cases are assigned as a consecutive pair.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.startSpeechUseCase")
  public static void injectStartSpeechUseCase(FloatService instance, StartSpeechUseCase startSpeechUseCase) {
    instance.startSpeechUseCase = startSpeechUseCase;
  }

  // Follows StartSpeechUseCase in the assignment order.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.releaseSpeechUseCase")
  public static void injectReleaseSpeechUseCase(FloatService instance, ReleaseSpeechUseCase releaseSpeechUseCase) {
    instance.releaseSpeechUseCase = releaseSpeechUseCase;
  }

  // Assigned after the start and release pair and before GetCurrentSpeechTypeUseCase.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.getSpeechStatusUseCase")
  public static void injectGetSpeechStatusUseCase(FloatService instance, GetSpeechStatusUseCase getSpeechStatusUseCase) {
    instance.getSpeechStatusUseCase = getSpeechStatusUseCase;
  }

  // This is the last of the speech-related fields to be set.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.getCurrentSpeechTypeUseCase")
  public static void injectGetCurrentSpeechTypeUseCase(FloatService instance, GetCurrentSpeechTypeUseCase getCurrentSpeechTypeUseCase) {
    instance.getCurrentSpeechTypeUseCase = getCurrentSpeechTypeUseCase;
  }

  // The count counterpart of GetPartialAdsUseCase, assigned after every speech field.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.getPartialAdsCountUseCase")
  public static void injectGetPartialAdsCountUseCase(FloatService instance, GetPartialAdsCountUseCase getPartialAdsCountUseCase) {
    instance.getPartialAdsCountUseCase = getPartialAdsCountUseCase;
  }

  // The count counterpart of GetFinishAdsUseCase, and the second-to-last assignment in
  // injectMembers.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.getFinishAdsCountUseCase")
  public static void injectGetFinishAdsCountUseCase(FloatService instance, GetFinishAdsCountUseCase getFinishAdsCountUseCase) {
    instance.getFinishAdsCountUseCase = getFinishAdsCountUseCase;
  }

  // Sets the final field in the assignment order; like the others, it can also be called directly
  // with any RemoteConfig.
  @InjectedFieldSignature("com.gartevia.translate.service.FloatService.remoteConfig")
  public static void injectRemoteConfig(FloatService instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
