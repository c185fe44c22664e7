/*
 * Fills TileActivity's two injected fields. The constructor, or create, keeps one provider per
 * field. injectMembers pulls a value from each provider and hands it to the matching static
 * setter. Each static setter can also be called on its own to set just that field.
 */
package com.gartevia.translate;

import com.gartevia.translate.core.config.LocalConfig;
import com.gartevia.translate.service.MediaProjectionIntentHolder;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TileActivity_MembersInjector implements MembersInjector<TileActivity> {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider;

  public TileActivity_MembersInjector(Provider<LocalConfig> localConfigProvider,
      Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider) {
    this.localConfigProvider = localConfigProvider;
    this.mediaProjectionIntentHolderProvider = mediaProjectionIntentHolderProvider;
  }

  public static MembersInjector<TileActivity> create(Provider<LocalConfig> localConfigProvider,
      Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider) {
    return new TileActivity_MembersInjector(localConfigProvider, mediaProjectionIntentHolderProvider);
  }

  @Override
  public void injectMembers(TileActivity instance) {
    // Fields are set in order, localConfig first. Each get runs before its setter, so a provider
    // that throws leaves the fields after it unset.
    injectLocalConfig(instance, localConfigProvider.get());
    injectMediaProjectionIntentHolder(instance, mediaProjectionIntentHolderProvider.get());
  }

  // Records the fully qualified field that this setter writes.
  @InjectedFieldSignature("com.gartevia.translate.TileActivity.localConfig")
  public static void injectLocalConfig(TileActivity instance, LocalConfig localConfig) {
    instance.localConfig = localConfig;
  }

  @InjectedFieldSignature("com.gartevia.translate.TileActivity.mediaProjectionIntentHolder")
  public static void injectMediaProjectionIntentHolder(TileActivity instance, MediaProjectionIntentHolder mediaProjectionIntentHolder) {
    instance.mediaProjectionIntentHolder = mediaProjectionIntentHolder;
  }
}
