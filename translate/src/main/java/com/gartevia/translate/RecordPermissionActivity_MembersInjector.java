/*
 * Sets RecordPermissionActivity's intentHolder field from a provider. injectMembers asks the
 * provider for one MediaProjectionIntentHolder on each call and passes it to the static setter,
 * which writes the field directly.
 */
package com.gartevia.translate;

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
public final class RecordPermissionActivity_MembersInjector implements MembersInjector<RecordPermissionActivity> {
  private final Provider<MediaProjectionIntentHolder> intentHolderProvider;

  public RecordPermissionActivity_MembersInjector(Provider<MediaProjectionIntentHolder> intentHolderProvider) {
    this.intentHolderProvider = intentHolderProvider;
  }

  public static MembersInjector<RecordPermissionActivity> create(Provider<MediaProjectionIntentHolder> intentHolderProvider) {
    return new RecordPermissionActivity_MembersInjector(intentHolderProvider);
  }

  @Override
  public void injectMembers(RecordPermissionActivity instance) {
    // The provider is consulted on every injection, so whether activities share one holder depends
    // on how the holder is bound.
    injectIntentHolder(instance, intentHolderProvider.get());
  }

  @InjectedFieldSignature("com.gartevia.translate.RecordPermissionActivity.intentHolder")
  public static void injectIntentHolder(RecordPermissionActivity instance, MediaProjectionIntentHolder intentHolder) {
    // Plain field write, so intentHolder must stay visible to this package.
    instance.intentHolder = intentHolder;
  }
}
