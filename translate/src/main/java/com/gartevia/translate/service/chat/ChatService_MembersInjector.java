package com.gartevia.translate.service.chat;

import com.gartevia.translate.core.config.LocalConfig;
import com.gartevia.translate.data.db.BulletRepository;
import com.gartevia.translate.data.db.InvisRepository;
import com.gartevia.translate.domain.usecase.translate.GetGoogleTranslateUseCase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatService_MembersInjector implements MembersInjector<ChatService> {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<InvisRepository> invisRepositoryProvider;

  private final Provider<BulletRepository> bulletRepositoryProvider;

  private final Provider<GetGoogleTranslateUseCase> translateUseCaseProvider;

  public ChatService_MembersInjector(Provider<LocalConfig> localConfigProvider,
      Provider<InvisRepository> invisRepositoryProvider,
      Provider<BulletRepository> bulletRepositoryProvider,
      Provider<GetGoogleTranslateUseCase> translateUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.invisRepositoryProvider = invisRepositoryProvider;
    this.bulletRepositoryProvider = bulletRepositoryProvider;
    this.translateUseCaseProvider = translateUseCaseProvider;
  }

  public static MembersInjector<ChatService> create(Provider<LocalConfig> localConfigProvider,
      Provider<InvisRepository> invisRepositoryProvider,
      Provider<BulletRepository> bulletRepositoryProvider,
      Provider<GetGoogleTranslateUseCase> translateUseCaseProvider) {
    return new ChatService_MembersInjector(localConfigProvider, invisRepositoryProvider, bulletRepositoryProvider, translateUseCaseProvider);
  }

  @Override
  public void injectMembers(ChatService instance) {
    // Fields are set in this order, each get running just before its assignment. A provider that
    // throws leaves the later fields unset.
    injectLocalConfig(instance, localConfigProvider.get());
    injectInvisRepository(instance, invisRepositoryProvider.get());
    injectBulletRepository(instance, bulletRepositoryProvider.get());
    injectTranslateUseCase(instance, translateUseCaseProvider.get());
  }

  // The static setters let other code set a single field. The annotation names the field each
  // setter writes.
  @InjectedFieldSignature("com.gartevia.translate.service.chat.ChatService.localConfig")
  public static void injectLocalConfig(ChatService instance, LocalConfig localConfig) {
    // The field is written directly, so it must not be private in ChatService.
    instance.localConfig = localConfig;
  }

  @InjectedFieldSignature("com.gartevia.translate.service.chat.ChatService.invisRepository")
  public static void injectInvisRepository(ChatService instance, InvisRepository invisRepository) {
    instance.invisRepository = invisRepository;
  }

  @InjectedFieldSignature("com.gartevia.translate.service.chat.ChatService.bulletRepository")
  public static void injectBulletRepository(ChatService instance, BulletRepository bulletRepository) {
    instance.bulletRepository = bulletRepository;
  }

  @InjectedFieldSignature("com.gartevia.translate.service.chat.ChatService.translateUseCase")
  public static void injectTranslateUseCase(ChatService instance, GetGoogleTranslateUseCase translateUseCase) {
    instance.translateUseCase = translateUseCase;
  }
}
