/*
 * Builds the app's object graph for the Hilt dependency-injection library. A singleton component
 * holds app-wide services, and child components for retained activity state, activities,
 * fragments, views, view models and services are built from it on demand. Every child builder is
 * handed references to its ancestors, so any child can reach the singleton providers. Singletons
 * are made lazily by index-switched providers wrapped in DoubleCheck: each is constructed on its
 * first get() and reused after that. Use cases, repositories and view models below that scope are
 * constructed fresh on every request.
 */
package com.gartevia.translate;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.gartevia.translate.core.ads.AdsManager;
import com.gartevia.translate.core.appmanager.AppManager;
import com.gartevia.translate.core.billing.BillingService;
import com.gartevia.translate.core.cache.KeywordCache;
import com.gartevia.translate.core.capture.ScreenCapture;
import com.gartevia.translate.core.config.LocalConfig;
import com.gartevia.translate.core.config.RemoteConfig;
import com.gartevia.translate.core.floatstatus.FloatStatusManager;
import com.gartevia.translate.core.inject.AppModule;
import com.gartevia.translate.core.inject.AppModule_ProvideBingTranslateApiFactory;
import com.gartevia.translate.core.inject.AppModule_ProvideBingTranslateRetrofitFactory;
import com.gartevia.translate.core.inject.AppModule_ProvideCache$app_releaseFactory;
import com.gartevia.translate.core.inject.AppModule_ProvideContextFactory;
import com.gartevia.translate.core.inject.AppModule_ProvideOkHttpClientFactory;
import com.gartevia.translate.core.inject.AppModule_ProvideRetrofitFactory;
import com.gartevia.translate.core.inject.AppModule_ProvideTranslateApiFactory;
import com.gartevia.translate.core.inject.AppModule_ProvideVoiceListApiFactory;
import com.gartevia.translate.core.inject.AppModule_ProvideVoiceListRetrofitFactory;
import com.gartevia.translate.core.language.LanguageManager;
import com.gartevia.translate.core.offlinemodels.OfflineModelManager;
import com.gartevia.translate.core.pdf.PdfCapture;
import com.gartevia.translate.core.speech.SpeechPlayer;
import com.gartevia.translate.core.translate.BingTranslateManager;
import com.gartevia.translate.core.translatetype.TranslateTypeManager;
import com.gartevia.translate.core.voice.VoiceManager;
import com.gartevia.translate.data.api.BingTranslateApi;
import com.gartevia.translate.data.api.TranslateApi;
import com.gartevia.translate.data.api.VoiceListApi;
import com.gartevia.translate.data.db.BulletRepository;
import com.gartevia.translate.data.db.DocumentRepository;
import com.gartevia.translate.data.db.InvisRepository;
import com.gartevia.translate.data.db.ScanModeRepository;
import com.gartevia.translate.data.db.VoiceRepository;
import com.gartevia.translate.domain.usecase.ClearCacheUseCase;
import com.gartevia.translate.domain.usecase.IdentifyUseCase;
import com.gartevia.translate.domain.usecase.InitAppUseCase;
import com.gartevia.translate.domain.usecase.ads.AddAdsManagerListenerUseCase;
import com.gartevia.translate.domain.usecase.ads.GetFinishAdsCountUseCase;
import com.gartevia.translate.domain.usecase.ads.GetFinishAdsUseCase;
import com.gartevia.translate.domain.usecase.ads.GetHomeAdsUseCase;
import com.gartevia.translate.domain.usecase.ads.GetPartialAdsCountUseCase;
import com.gartevia.translate.domain.usecase.ads.GetPartialAdsUseCase;
import com.gartevia.translate.domain.usecase.ads.GetResultAdsUseCase;
import com.gartevia.translate.domain.usecase.ads.GetSplashAdsUseCase;
import com.gartevia.translate.domain.usecase.ads.LoadAdsUseCase;
import com.gartevia.translate.domain.usecase.ads.RemoveAdsManagerListenerUseCase;
import com.gartevia.translate.domain.usecase.ads.UpdateLastSplashShowTimeUseCase;
import com.gartevia.translate.domain.usecase.appmanager.GetInstallAppsUseCase;
import com.gartevia.translate.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.translate.domain.usecase.billing.GetPurchaseStatusUseCase;
import com.gartevia.translate.domain.usecase.billing.InitBillingUseCase;
import com.gartevia.translate.domain.usecase.billing.PurchaseUseCase;
import com.gartevia.translate.domain.usecase.billing.QueryProductDetailUseCase;
import com.gartevia.translate.domain.usecase.billing.RestorePurchaseUseCase;
import com.gartevia.translate.domain.usecase.document.DeleteDocumentUseCase;
import com.gartevia.translate.domain.usecase.document.GetAllDocumentUseCase;
import com.gartevia.translate.domain.usecase.document.GetDocumentByIdUseCase;
import com.gartevia.translate.domain.usecase.document.InsertDocumentUseCase;
import com.gartevia.translate.domain.usecase.document.UpdateDocumentUseCase;
import com.gartevia.translate.domain.usecase.floatstatus.GetFloatStatusUseCase;
import com.gartevia.translate.domain.usecase.floatstatus.UpdateFloatStatusUseCase;
import com.gartevia.translate.domain.usecase.language.GetChatToLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.GetDocFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.GetDocToLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.GetFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.GetOcrFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.GetOcrToLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.GetTextFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.GetTextToLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.GetToLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.RefreshLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateChatToLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateDocFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateDocToLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateOcrFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateOcrToLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateTextFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateTextToLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateToLanguageUseCase;
import com.gartevia.translate.domain.usecase.offlinemodels.DownloadModelUseCase;
import com.gartevia.translate.domain.usecase.offlinemodels.GetDownloadedModelUseCase;
import com.gartevia.translate.domain.usecase.offlinemodels.GetDownloadingModelUseCase;
import com.gartevia.translate.domain.usecase.offlinemodels.InitOfflineModelManagerUseCase;
import com.gartevia.translate.domain.usecase.scanmode.DeleteScanModeUseCase;
import com.gartevia.translate.domain.usecase.scanmode.GetScanModeUseCase;
import com.gartevia.translate.domain.usecase.scanmode.InsertScanModeUseCase;
import com.gartevia.translate.domain.usecase.speech.GetCurrentSpeechTypeUseCase;
import com.gartevia.translate.domain.usecase.speech.GetSpeechStatusUseCase;
import com.gartevia.translate.domain.usecase.speech.ReleaseSpeechUseCase;
import com.gartevia.translate.domain.usecase.speech.StartSpeechUseCase;
import com.gartevia.translate.domain.usecase.translate.GetGoogleTranslateUseCase;
import com.gartevia.translate.domain.usecase.translate.GetNewBingTranslateUseCase;
import com.gartevia.translate.domain.usecase.translatetype.GetTranslateTypeUseCase;
import com.gartevia.translate.domain.usecase.translatetype.UpdateTranslateTypeUseCase;
import com.gartevia.translate.domain.usecase.voice.FetchVoiceUseCase;
import com.gartevia.translate.domain.usecase.voice.GetVoiceByLanguageUseCase;
import com.gartevia.translate.domain.usecase.voice.GetVoiceUseCase;
import com.gartevia.translate.domain.usecase.voice.LoadVoiceListUseCase;
import com.gartevia.translate.domain.usecase.voice.UpdateVoiceUseCase;
import com.gartevia.translate.presentation.TranslateViewModel;
import com.gartevia.translate.presentation.TranslateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.presentation.appmessagelist.AppMessageListViewModel;
import com.gartevia.translate.presentation.appmessagelist.AppMessageListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.presentation.appselect.AppSelectViewModel;
import com.gartevia.translate.presentation.appselect.AppSelectViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.presentation.document.DocumentViewModel;
import com.gartevia.translate.presentation.document.DocumentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.presentation.home.HomeViewModel;
import com.gartevia.translate.presentation.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.presentation.home.chat.ChatViewModel;
import com.gartevia.translate.presentation.home.chat.ChatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.presentation.home.document.DocViewModel;
import com.gartevia.translate.presentation.home.document.DocViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.presentation.language.LanguageViewModel;
import com.gartevia.translate.presentation.language.LanguageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.presentation.messagelist.MessageListViewModel;
import com.gartevia.translate.presentation.messagelist.MessageListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.presentation.photo.PhotoResultItemViewModel;
import com.gartevia.translate.presentation.photo.PhotoResultItemViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.presentation.photo.PhotoViewModel;
import com.gartevia.translate.presentation.photo.PhotoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.presentation.result.ResultViewModel;
import com.gartevia.translate.presentation.result.ResultViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.presentation.scanmode.ScanModeViewModel;
import com.gartevia.translate.presentation.scanmode.ScanModeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.presentation.settings.SettingsViewModel;
import com.gartevia.translate.presentation.settings.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.presentation.settings.chattranslation.ChatTranslationViewModel;
import com.gartevia.translate.presentation.settings.chattranslation.ChatTranslationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.presentation.upgrade.UpgradeViewModel;
import com.gartevia.translate.presentation.upgrade.UpgradeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.gartevia.translate.service.FloatService;
import com.gartevia.translate.service.FloatService_MembersInjector;
import com.gartevia.translate.service.MediaProjectionIntentHolder;
import com.gartevia.translate.service.chat.ChatService;
import com.gartevia.translate.service.chat.ChatService_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point of the graph. Callers obtain a Builder, supply the application context module, and
 * receive a SingletonC whose nested implementation classes form a tree. The tree runs singleton,
 * then activity-retained, then activity, then fragment, then view with fragment. Plain views hang
 * off an activity, view models off the retained component, and services off the singleton
 * directly.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerBubbleApplication_HiltComponents_SingletonC {
  // Private, so the only way to get a component is builder().build().
  private DaggerBubbleApplication_HiltComponents_SingletonC() {
  }

  // Each call returns an independent Builder. Building twice therefore yields two separate
  // singleton graphs, each with its own instances of every scoped object.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the modules the singleton component needs before construction. Only the application
  // context module is stored and required. The other two setters are accepted for compatibility
  // and are only null-checked.
  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called. build() refuses to proceed while it
     * is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * The module is rejected if null and then dropped. AppModule's bindings are reached through
     * its static factory methods in the providers below, so no instance of it is ever needed.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Required input. Every Context used anywhere in the graph is derived from this module, either
     * directly or through the AppModule context provider. Passing null fails immediately with a
     * NullPointerException rather than later at build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Like appModule(), this setter only checks for null and keeps nothing. The component reads no
     * state from this module.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Fails with an IllegalStateException if applicationContextModule() was never called.
     * Otherwise it constructs the singleton implementation, whose constructor immediately wires
     * all scoped providers without creating any of the objects they supply.
     */
    public BubbleApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builds the activity-retained child. It needs no seed value, so build() can be called right
  // away and always returns a new ActivityRetainedCImpl bound to the same singleton.
  private static final class ActivityRetainedCBuilder implements BubbleApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * A new retained component, and so a new ActivityRetainedLifecycle provider, is produced on
     * every call. Nothing is cached in this builder.
     */
    @Override
    public BubbleApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Builds an activity component under a given retained component. The activity must be set before
  // build(), although ActivityCImpl does not keep it.
  private static final class ActivityCBuilder implements BubbleApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Stores the activity after a null check and returns this builder so calls can be chained.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if activity() was skipped. This is the only precondition before
     * the component is created.
     */
    @Override
    public BubbleApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds a fragment component beneath a given activity and its retained and singleton ancestors,
  // all captured when the builder is made.
  private static final class FragmentCBuilder implements BubbleApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * A fragment must have been set, otherwise an IllegalStateException is thrown. The new
     * component inherits the activity's view-model factory wiring.
     */
    @Override
    public BubbleApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds a component for a view attached to a fragment. It carries all four ancestors so the
  // resulting component sits at the bottom of the tree.
  private static final class ViewWithFragmentCBuilder implements BubbleApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Requires view() first. The created component keeps only its ancestor references.
     */
    @Override
    public BubbleApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds a component for a view hosted directly by an activity, with no fragment in between.
  private static final class ViewCBuilder implements BubbleApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BubbleApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds the per-view-model component. Both the SavedStateHandle and the ViewModelLifecycle must
  // be supplied before build(), and each is null-checked as it is set.
  private static final class ViewModelCBuilder implements BubbleApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both requirements are checked in order, so a builder missing both fails on the
     * SavedStateHandle check first. The handle then becomes the savedStateHandle field that
     * several view models receive as their first argument.
     */
    @Override
    public BubbleApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds a service component straight from the singleton. Services skip the activity-retained
  // layer, so they can only reach singleton bindings and their own freshly created use cases.
  private static final class ServiceCBuilder implements BubbleApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Throws IllegalStateException if service() was not called, then creates a ServiceCImpl tied
     * to the shared singleton graph.
     */
    @Override
    public BubbleApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Leaf component for fragment-hosted views. It stores its ancestors but declares no bindings or
  // injection methods of its own.
  private static final class ViewWithFragmentCImpl extends BubbleApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self reference kept in the same shape as the other components, so builders created from here
     * can pass this as a parent.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment component. It holds ancestor references and supplies the view-model factory and view
  // builder that fragments ask for.
  private static final class FragmentCImpl extends BubbleApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the owning activity, so a fragment and its activity expose the same view-model
     * key set. Each call still builds a new factory object.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a fresh builder carrying this fragment as parent, so views inside the
     * fragment nest one level deeper than activity views.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Leaf component for views attached directly to an activity. Like the fragment-view component,
  // it only keeps ancestor references.
  private static final class ViewCImpl extends BubbleApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity component. It injects members into the activities it knows and builds child fragment,
  // view and view-model builders. Every child builder it returns is new and carries this component
  // together with the singleton and retained parents.
  private static final class ActivityCImpl extends BubbleApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * MainActivity receives no members from this component, so the call performs no work.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Forwards to a private helper that sets the two ad use cases on the activity.
     */
    @Override
    public void injectAdsActivity(AdsActivity adsActivity) {
      injectAdsActivity2(adsActivity);
    }

    @Override
    public void injectRecordPermissionActivity(RecordPermissionActivity recordPermissionActivity) {
      injectRecordPermissionActivity2(recordPermissionActivity);
    }

    @Override
    public void injectTileActivity(TileActivity tileActivity) {
      injectTileActivity2(tileActivity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Sets two fields through the members injector. Each use case is newly constructed, but both
     * wrap the same singleton AdsManager, so any ad state lives in that one manager.
     */
    private AdsActivity injectAdsActivity2(AdsActivity instance) {
      AdsActivity_MembersInjector.injectGetPartialAdsUseCase(instance, getPartialAdsUseCase());
      AdsActivity_MembersInjector.injectGetFinishAdsUseCase(instance, getFinishAdsUseCase());
      return instance;
    }

    /**
     * The activity receives the singleton MediaProjectionIntentHolder. TileActivity, FloatService
     * and the home MainViewModel receive that same instance, so whatever one of them stores in it
     * is visible to the others.
     */
    private RecordPermissionActivity injectRecordPermissionActivity2(
        RecordPermissionActivity instance) {
      RecordPermissionActivity_MembersInjector.injectIntentHolder(instance, singletonCImpl.mediaProjectionIntentHolderProvider.get());
      return instance;
    }

    /**
     * LocalConfig and MediaProjectionIntentHolder both come from DoubleCheck providers. The first
     * injection here may therefore be the point where either singleton is actually constructed.
     */
    private TileActivity injectTileActivity2(TileActivity instance) {
      TileActivity_MembersInjector.injectLocalConfig(instance, singletonCImpl.localConfigProvider.get());
      TileActivity_MembersInjector.injectMediaProjectionIntentHolder(instance, singletonCImpl.mediaProjectionIntentHolderProvider.get());
      return instance;
    }

    /**
     * A new use case on each call around the shared AdsManager. Creating AdsManager the first time
     * also forces LocalConfig and RemoteConfig into existence, because its provider asks for both.
     */
    private GetPartialAdsUseCase getPartialAdsUseCase() {
      return new GetPartialAdsUseCase(singletonCImpl.adsManagerProvider.get());
    }

    private GetFinishAdsUseCase getFinishAdsUseCase() {
      return new GetFinishAdsUseCase(singletonCImpl.adsManagerProvider.get());
    }

    /**
     * Returns the class-name keys of every view model this graph can build, and the factory uses
     * them to decide which view models it handles. The keys come from 19 provide() calls,
     * including two MainViewModel and two TranslateViewModel classes told apart by their packages.
     * The set is immutable and rebuilt on each call.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(AppMessageListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AppSelectViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChatTranslationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChatViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DocViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DocumentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LanguageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.gartevia.translate.presentation.home.main.MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MessageListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PhotoResultItemViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PhotoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ResultViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ScanModeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TranslateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.gartevia.translate.presentation.home.translate.TranslateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UpgradeViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }
  }

  // Per-view-model component. One instance is built for each view-model creation request. It holds
  // one provider per view model plus helper methods that assemble the use cases and repositories
  // those view models take.
  private static final class ViewModelCImpl extends BubbleApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Kept so the providers can pass the request's SavedStateHandle to the view models that take
     * one. Those are AppMessageList, Document and MessageList, per the switch below.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These providers are not wrapped in DoubleCheck. Every get() on them constructs a new view
     * model, and the library's ViewModelStore is what keeps a single instance per owner.
     */
    private Provider<AppMessageListViewModel> appMessageListViewModelProvider;

    private Provider<AppSelectViewModel> appSelectViewModelProvider;

    private Provider<ChatTranslationViewModel> chatTranslationViewModelProvider;

    private Provider<ChatViewModel> chatViewModelProvider;

    private Provider<DocViewModel> docViewModelProvider;

    private Provider<DocumentViewModel> documentViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LanguageViewModel> languageViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<com.gartevia.translate.presentation.home.main.MainViewModel> mainViewModelProvider2;

    private Provider<MessageListViewModel> messageListViewModelProvider;

    private Provider<PhotoResultItemViewModel> photoResultItemViewModelProvider;

    private Provider<PhotoViewModel> photoViewModelProvider;

    private Provider<ResultViewModel> resultViewModelProvider;

    private Provider<ScanModeViewModel> scanModeViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<TranslateViewModel> translateViewModelProvider;

    private Provider<com.gartevia.translate.presentation.home.translate.TranslateViewModel> translateViewModelProvider2;

    private Provider<UpgradeViewModel> upgradeViewModelProvider;

    /**
     * Stores the parents and the handle first, because initialize() passes this component into
     * every provider and those providers later read savedStateHandle from it.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Not scoped. Every call builds a new InvisRepository on the application context.
     * ChatViewModel, for example, gets its own repository instance separate from
     * AppMessageListViewModel's.
     */
    private InvisRepository invisRepository() {
      return new InvisRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private BulletRepository bulletRepository() {
      return new BulletRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * New use case per call over the singleton BillingService. Many view models receive separate
     * wrappers, but all of them read the same billing service.
     */
    private GetBillingStatusUseCase getBillingStatusUseCase() {
      return new GetBillingStatusUseCase(singletonCImpl.billingServiceProvider.get());
    }

    private GetChatToLanguageUseCase getChatToLanguageUseCase() {
      return new GetChatToLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private GetDocFromLanguageUseCase getDocFromLanguageUseCase() {
      return new GetDocFromLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private GetDocToLanguageUseCase getDocToLanguageUseCase() {
      return new GetDocToLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    /**
     * The five document use cases each wrap the singleton DocumentRepository. DocViewModel
     * receives insert, get-all and delete wrappers that all operate on one repository.
     */
    private InsertDocumentUseCase insertDocumentUseCase() {
      return new InsertDocumentUseCase(singletonCImpl.documentRepositoryProvider.get());
    }

    private GetAllDocumentUseCase getAllDocumentUseCase() {
      return new GetAllDocumentUseCase(singletonCImpl.documentRepositoryProvider.get());
    }

    private DeleteDocumentUseCase deleteDocumentUseCase() {
      return new DeleteDocumentUseCase(singletonCImpl.documentRepositoryProvider.get());
    }

    /**
     * Wraps the singleton AdsManager. Both DocViewModel and the top-level TranslateViewModel
     * receive this use case.
     */
    private UpdateLastSplashShowTimeUseCase updateLastSplashShowTimeUseCase() {
      return new UpdateLastSplashShowTimeUseCase(singletonCImpl.adsManagerProvider.get());
    }

    private GetDocumentByIdUseCase getDocumentByIdUseCase() {
      return new GetDocumentByIdUseCase(singletonCImpl.documentRepositoryProvider.get());
    }

    private UpdateDocumentUseCase updateDocumentUseCase() {
      return new UpdateDocumentUseCase(singletonCImpl.documentRepositoryProvider.get());
    }

    /**
     * Unlike ScreenCapture, PdfCapture is not scoped. Each DocumentViewModel gets its own instance
     * built from the application context and the shared LocalConfig.
     */
    private PdfCapture pdfCapture() {
      return new PdfCapture(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.localConfigProvider.get());
    }

    /**
     * The first call here resolves the whole network chain: TranslateApi depends on Retrofit,
     * Retrofit on OkHttpClient, and the client on the HTTP Cache. Later calls reuse all of them
     * through their DoubleCheck wrappers.
     */
    private GetGoogleTranslateUseCase getGoogleTranslateUseCase() {
      return new GetGoogleTranslateUseCase(singletonCImpl.provideTranslateApiProvider.get());
    }

    private GetTextFromLanguageUseCase getTextFromLanguageUseCase() {
      return new GetTextFromLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private GetTextToLanguageUseCase getTextToLanguageUseCase() {
      return new GetTextToLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private UpdateFromLanguageUseCase updateFromLanguageUseCase() {
      return new UpdateFromLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private UpdateTextFromLanguageUseCase updateTextFromLanguageUseCase() {
      return new UpdateTextFromLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private UpdateOcrFromLanguageUseCase updateOcrFromLanguageUseCase() {
      return new UpdateOcrFromLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private UpdateToLanguageUseCase updateToLanguageUseCase() {
      return new UpdateToLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private UpdateTextToLanguageUseCase updateTextToLanguageUseCase() {
      return new UpdateTextToLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private UpdateOcrToLanguageUseCase updateOcrToLanguageUseCase() {
      return new UpdateOcrToLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private UpdateDocFromLanguageUseCase updateDocFromLanguageUseCase() {
      return new UpdateDocFromLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private UpdateDocToLanguageUseCase updateDocToLanguageUseCase() {
      return new UpdateDocToLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    /**
     * The three offline-model use cases share one OfflineModelManager singleton. A download
     * started through one wrapper is therefore the same state the downloaded and downloading
     * queries read.
     */
    private DownloadModelUseCase downloadModelUseCase() {
      return new DownloadModelUseCase(singletonCImpl.offlineModelManagerProvider.get());
    }

    private GetDownloadedModelUseCase getDownloadedModelUseCase() {
      return new GetDownloadedModelUseCase(singletonCImpl.offlineModelManagerProvider.get());
    }

    private GetDownloadingModelUseCase getDownloadingModelUseCase() {
      return new GetDownloadingModelUseCase(singletonCImpl.offlineModelManagerProvider.get());
    }

    private UpdateChatToLanguageUseCase updateChatToLanguageUseCase() {
      return new UpdateChatToLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private UpdateFloatStatusUseCase updateFloatStatusUseCase() {
      return new UpdateFloatStatusUseCase(singletonCImpl.floatStatusManagerProvider.get());
    }

    private GetFromLanguageUseCase getFromLanguageUseCase() {
      return new GetFromLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private GetToLanguageUseCase getToLanguageUseCase() {
      return new GetToLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private GetFloatStatusUseCase getFloatStatusUseCase() {
      return new GetFloatStatusUseCase(singletonCImpl.floatStatusManagerProvider.get());
    }

    private GetHomeAdsUseCase getHomeAdsUseCase() {
      return new GetHomeAdsUseCase(singletonCImpl.adsManagerProvider.get());
    }

    private LoadAdsUseCase loadAdsUseCase() {
      return new LoadAdsUseCase(singletonCImpl.adsManagerProvider.get());
    }

    private GetTranslateTypeUseCase getTranslateTypeUseCase() {
      return new GetTranslateTypeUseCase(singletonCImpl.translateTypeManagerProvider.get());
    }

    private UpdateTranslateTypeUseCase updateTranslateTypeUseCase() {
      return new UpdateTranslateTypeUseCase(singletonCImpl.translateTypeManagerProvider.get());
    }

    /**
     * Insert, delete and get scan-mode use cases each call scanModeRepository(), so each holds a
     * distinct ScanModeRepository instance rather than a shared one.
     */
    private InsertScanModeUseCase insertScanModeUseCase() {
      return new InsertScanModeUseCase(scanModeRepository());
    }

    private DeleteScanModeUseCase deleteScanModeUseCase() {
      return new DeleteScanModeUseCase(scanModeRepository());
    }

    private QueryProductDetailUseCase queryProductDetailUseCase() {
      return new QueryProductDetailUseCase(singletonCImpl.billingServiceProvider.get());
    }

    private PurchaseUseCase purchaseUseCase() {
      return new PurchaseUseCase(singletonCImpl.billingServiceProvider.get());
    }

    private GetNewBingTranslateUseCase getNewBingTranslateUseCase() {
      return new GetNewBingTranslateUseCase(singletonCImpl.bingTranslateManagerProvider.get());
    }

    private GetOcrFromLanguageUseCase getOcrFromLanguageUseCase() {
      return new GetOcrFromLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private GetOcrToLanguageUseCase getOcrToLanguageUseCase() {
      return new GetOcrToLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private GetResultAdsUseCase getResultAdsUseCase() {
      return new GetResultAdsUseCase(singletonCImpl.adsManagerProvider.get());
    }

    private GetCurrentSpeechTypeUseCase getCurrentSpeechTypeUseCase() {
      return new GetCurrentSpeechTypeUseCase(singletonCImpl.speechPlayerProvider.get());
    }

    private GetSpeechStatusUseCase getSpeechStatusUseCase() {
      return new GetSpeechStatusUseCase(singletonCImpl.speechPlayerProvider.get());
    }

    private StartSpeechUseCase startSpeechUseCase() {
      return new StartSpeechUseCase(singletonCImpl.speechPlayerProvider.get());
    }

    private ReleaseSpeechUseCase releaseSpeechUseCase() {
      return new ReleaseSpeechUseCase(singletonCImpl.speechPlayerProvider.get());
    }

    private GetVoiceByLanguageUseCase getVoiceByLanguageUseCase() {
      return new GetVoiceByLanguageUseCase(singletonCImpl.voiceRepositoryProvider.get());
    }

    private GetSplashAdsUseCase getSplashAdsUseCase() {
      return new GetSplashAdsUseCase(singletonCImpl.adsManagerProvider.get());
    }

    private ClearCacheUseCase clearCacheUseCase() {
      return new ClearCacheUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private InitOfflineModelManagerUseCase initOfflineModelManagerUseCase() {
      return new InitOfflineModelManagerUseCase(singletonCImpl.offlineModelManagerProvider.get());
    }

    /**
     * Assembles a composite use case. It builds a fresh InitBillingUseCase, ClearCacheUseCase and
     * InitOfflineModelManagerUseCase, then adds the singleton LocalConfig and RemoteConfig. Only
     * TranslateViewModel (index 16) requests it.
     */
    private InitAppUseCase initAppUseCase() {
      return new InitAppUseCase(initBillingUseCase(), singletonCImpl.localConfigProvider.get(), singletonCImpl.remoteConfigProvider.get(), clearCacheUseCase(), initOfflineModelManagerUseCase());
    }

    private FetchVoiceUseCase fetchVoiceUseCase() {
      return new FetchVoiceUseCase(singletonCImpl.voiceManagerProvider.get());
    }

    private GetVoiceUseCase getVoiceUseCase() {
      return new GetVoiceUseCase(singletonCImpl.voiceRepositoryProvider.get());
    }

    private GetInstallAppsUseCase getInstallAppsUseCase() {
      return new GetInstallAppsUseCase(appManager());
    }

    private GetScanModeUseCase getScanModeUseCase() {
      return new GetScanModeUseCase(scanModeRepository());
    }

    private RefreshLanguageUseCase refreshLanguageUseCase() {
      return new RefreshLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    /**
     * Unscoped like the other context-backed repositories here. A new object is returned per call.
     */
    private ScanModeRepository scanModeRepository() {
      return new ScanModeRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private AppManager appManager() {
      return new AppManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private RestorePurchaseUseCase restorePurchaseUseCase() {
      return new RestorePurchaseUseCase(singletonCImpl.billingServiceProvider.get());
    }

    private GetPurchaseStatusUseCase getPurchaseStatusUseCase() {
      return new GetPurchaseStatusUseCase(singletonCImpl.billingServiceProvider.get());
    }

    private InitBillingUseCase initBillingUseCase() {
      return new InitBillingUseCase(singletonCImpl.billingServiceProvider.get());
    }

    /**
     * Assigns provider indices 0 to 18. Each index must match the case of the same number in
     * SwitchingProvider.get() and the map entry in getHiltViewModelMap(). Renumbering one without
     * the others would hand a view model to the wrong key or hit the AssertionError branch.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.appMessageListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.appSelectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.chatTranslationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.chatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.docViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.documentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.languageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.mainViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.messageListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.photoResultItemViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.photoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.resultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.scanModeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.translateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.translateViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.upgradeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
    }

    /**
     * Maps each fully qualified view-model class name to its provider. The expected size of 19
     * matches the 19 distinct keys, and Guava's builder would throw on a duplicate key. A new
     * immutable map is built on every call, and the raw casts let typed providers sit under
     * Provider<ViewModel>.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(19).put("com.gartevia.translate.presentation.appmessagelist.AppMessageListViewModel", ((Provider) appMessageListViewModelProvider)).put("com.gartevia.translate.presentation.appselect.AppSelectViewModel", ((Provider) appSelectViewModelProvider)).put("com.gartevia.translate.presentation.settings.chattranslation.ChatTranslationViewModel", ((Provider) chatTranslationViewModelProvider)).put("com.gartevia.translate.presentation.home.chat.ChatViewModel", ((Provider) chatViewModelProvider)).put("com.gartevia.translate.presentation.home.document.DocViewModel", ((Provider) docViewModelProvider)).put("com.gartevia.translate.presentation.document.DocumentViewModel", ((Provider) documentViewModelProvider)).put("com.gartevia.translate.presentation.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.gartevia.translate.presentation.language.LanguageViewModel", ((Provider) languageViewModelProvider)).put("com.gartevia.translate.MainViewModel", ((Provider) mainViewModelProvider)).put("com.gartevia.translate.presentation.home.main.MainViewModel", ((Provider) mainViewModelProvider2)).put("com.gartevia.translate.presentation.messagelist.MessageListViewModel", ((Provider) messageListViewModelProvider)).put("com.gartevia.translate.presentation.photo.PhotoResultItemViewModel", ((Provider) photoResultItemViewModelProvider)).put("com.gartevia.translate.presentation.photo.PhotoViewModel", ((Provider) photoViewModelProvider)).put("com.gartevia.translate.presentation.result.ResultViewModel", ((Provider) resultViewModelProvider)).put("com.gartevia.translate.presentation.scanmode.ScanModeViewModel", ((Provider) scanModeViewModelProvider)).put("com.gartevia.translate.presentation.settings.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("com.gartevia.translate.presentation.TranslateViewModel", ((Provider) translateViewModelProvider)).put("com.gartevia.translate.presentation.home.translate.TranslateViewModel", ((Provider) translateViewModelProvider2)).put("com.gartevia.translate.presentation.upgrade.UpgradeViewModel", ((Provider) upgradeViewModelProvider)).build();
    }

    /**
     * One class stands in for all 19 view-model providers. The int id selects which constructor
     * get() runs, which avoids a separate provider class per view model.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction and used only to choose the switch branch. The valid range is 0 to
       * 18.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each branch pulls singletons from the singleton component and fresh use cases from the
        // view-model component, so every view model built here gets new use-case objects around
        // shared managers.
        switch (id) {
          case 0: // com.gartevia.translate.presentation.appmessagelist.AppMessageListViewModel 
          // Index 0. The request's SavedStateHandle is passed first, so this view model sees the
          // state of the screen it was created for.
          return (T) new AppMessageListViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.invisRepository(), singletonCImpl.localConfigProvider.get(), singletonCImpl.remoteConfigProvider.get(), viewModelCImpl.getBillingStatusUseCase());

          case 1: // com.gartevia.translate.presentation.appselect.AppSelectViewModel 
          return (T) new AppSelectViewModel(viewModelCImpl.bulletRepository(), viewModelCImpl.getInstallAppsUseCase());

          case 2: // com.gartevia.translate.presentation.settings.chattranslation.ChatTranslationViewModel 
          return (T) new ChatTranslationViewModel(singletonCImpl.localConfigProvider.get());

          case 3: // com.gartevia.translate.presentation.home.chat.ChatViewModel 
          return (T) new ChatViewModel(singletonCImpl.localConfigProvider.get(), viewModelCImpl.bulletRepository(), viewModelCImpl.invisRepository(), viewModelCImpl.getChatToLanguageUseCase(), viewModelCImpl.getBillingStatusUseCase(), singletonCImpl.remoteConfigProvider.get());

          case 4: // com.gartevia.translate.presentation.home.document.DocViewModel 
          return (T) new DocViewModel(singletonCImpl.localConfigProvider.get(), viewModelCImpl.getDocFromLanguageUseCase(), viewModelCImpl.getDocToLanguageUseCase(), viewModelCImpl.insertDocumentUseCase(), viewModelCImpl.getAllDocumentUseCase(), viewModelCImpl.deleteDocumentUseCase(), viewModelCImpl.updateLastSplashShowTimeUseCase());

          case 5: // com.gartevia.translate.presentation.document.DocumentViewModel 
          // Index 5. This is the only view model given a PdfCapture, which the helper creates new
          // for each DocumentViewModel.
          return (T) new DocumentViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getDocumentByIdUseCase(), singletonCImpl.localConfigProvider.get(), singletonCImpl.remoteConfigProvider.get(), viewModelCImpl.getBillingStatusUseCase(), viewModelCImpl.updateDocumentUseCase(), viewModelCImpl.pdfCapture());

          case 6: // com.gartevia.translate.presentation.home.HomeViewModel 
          return (T) new HomeViewModel(singletonCImpl.localConfigProvider.get(), singletonCImpl.remoteConfigProvider.get(), viewModelCImpl.getGoogleTranslateUseCase());

          case 7: // com.gartevia.translate.presentation.language.LanguageViewModel 
          return (T) new LanguageViewModel(singletonCImpl.localConfigProvider.get(), viewModelCImpl.updateFromLanguageUseCase(), viewModelCImpl.updateTextFromLanguageUseCase(), viewModelCImpl.updateOcrFromLanguageUseCase(), viewModelCImpl.updateToLanguageUseCase(), viewModelCImpl.updateTextToLanguageUseCase(), viewModelCImpl.updateOcrToLanguageUseCase(), viewModelCImpl.updateDocFromLanguageUseCase(), viewModelCImpl.updateDocToLanguageUseCase(), viewModelCImpl.downloadModelUseCase(), viewModelCImpl.getDownloadedModelUseCase(), viewModelCImpl.getDownloadingModelUseCase(), viewModelCImpl.updateChatToLanguageUseCase());

          case 8: // com.gartevia.translate.MainViewModel 
          return (T) new MainViewModel(singletonCImpl.localConfigProvider.get(), viewModelCImpl.updateFloatStatusUseCase());

          case 9: // com.gartevia.translate.presentation.home.main.MainViewModel 
          // Index 9 takes 21 arguments, the most of any view model here. It receives the shared
          // MediaProjectionIntentHolder, and both downloadModelUseCase and
          // updateFloatStatusUseCase are built fresh for this one instance.
          return (T) new com.gartevia.translate.presentation.home.main.MainViewModel(singletonCImpl.mediaProjectionIntentHolderProvider.get(), singletonCImpl.localConfigProvider.get(), singletonCImpl.remoteConfigProvider.get(), viewModelCImpl.getFromLanguageUseCase(), viewModelCImpl.getToLanguageUseCase(), viewModelCImpl.getBillingStatusUseCase(), viewModelCImpl.getFloatStatusUseCase(), viewModelCImpl.updateFloatStatusUseCase(), viewModelCImpl.downloadModelUseCase(), viewModelCImpl.getDownloadedModelUseCase(), viewModelCImpl.getDownloadingModelUseCase(), viewModelCImpl.getHomeAdsUseCase(), viewModelCImpl.loadAdsUseCase(), viewModelCImpl.getTranslateTypeUseCase(), viewModelCImpl.updateTranslateTypeUseCase(), viewModelCImpl.updateFromLanguageUseCase(), viewModelCImpl.updateToLanguageUseCase(), viewModelCImpl.getScanModeUseCase(), viewModelCImpl.deleteScanModeUseCase(), viewModelCImpl.queryProductDetailUseCase(), viewModelCImpl.purchaseUseCase());

          case 10: // com.gartevia.translate.presentation.messagelist.MessageListViewModel 
          return (T) new MessageListViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.invisRepository(), singletonCImpl.localConfigProvider.get(), singletonCImpl.remoteConfigProvider.get(), viewModelCImpl.getBillingStatusUseCase(), viewModelCImpl.getGoogleTranslateUseCase());

          case 11: // com.gartevia.translate.presentation.photo.PhotoResultItemViewModel 
          // Index 11 needs no dependencies, so the provider simply constructs it.
          return (T) new PhotoResultItemViewModel();

          case 12: // com.gartevia.translate.presentation.photo.PhotoViewModel 
          // IdentifyUseCase has no dependencies and is created inline with new rather than through
          // a helper. KeywordCache comes from its singleton provider, so all view models that take
          // it share one cache.
          return (T) new PhotoViewModel(singletonCImpl.localConfigProvider.get(), viewModelCImpl.getOcrFromLanguageUseCase(), viewModelCImpl.getOcrToLanguageUseCase(), new IdentifyUseCase(), viewModelCImpl.getGoogleTranslateUseCase(), singletonCImpl.keywordCacheProvider.get(), viewModelCImpl.getBillingStatusUseCase());

          case 13: // com.gartevia.translate.presentation.result.ResultViewModel 
          return (T) new ResultViewModel(singletonCImpl.keywordCacheProvider.get(), viewModelCImpl.getGoogleTranslateUseCase(), viewModelCImpl.getCurrentSpeechTypeUseCase(), viewModelCImpl.getSpeechStatusUseCase(), viewModelCImpl.startSpeechUseCase(), viewModelCImpl.releaseSpeechUseCase(), viewModelCImpl.getVoiceByLanguageUseCase(), viewModelCImpl.getTextFromLanguageUseCase(), viewModelCImpl.getTextToLanguageUseCase(), singletonCImpl.localConfigProvider.get(), viewModelCImpl.getBillingStatusUseCase(), viewModelCImpl.getResultAdsUseCase(), viewModelCImpl.loadAdsUseCase(), viewModelCImpl.getNewBingTranslateUseCase());

          case 14: // com.gartevia.translate.presentation.scanmode.ScanModeViewModel 
          return (T) new ScanModeViewModel(singletonCImpl.localConfigProvider.get(), viewModelCImpl.insertScanModeUseCase());

          case 15: // com.gartevia.translate.presentation.settings.SettingsViewModel 
          return (T) new SettingsViewModel(singletonCImpl.localConfigProvider.get(), viewModelCImpl.getBillingStatusUseCase(), viewModelCImpl.refreshLanguageUseCase(), viewModelCImpl.restorePurchaseUseCase());

          case 16: // com.gartevia.translate.presentation.TranslateViewModel 
          // Index 16 takes updateVoiceUseCase from the singleton component instead of the
          // view-model component, because that helper is defined there alongside the VoiceManager
          // wiring.
          return (T) new TranslateViewModel(singletonCImpl.localConfigProvider.get(), viewModelCImpl.initAppUseCase(), viewModelCImpl.fetchVoiceUseCase(), viewModelCImpl.getVoiceUseCase(), singletonCImpl.updateVoiceUseCase(), viewModelCImpl.loadAdsUseCase(), viewModelCImpl.getSplashAdsUseCase(), viewModelCImpl.updateLastSplashShowTimeUseCase());

          case 17: // com.gartevia.translate.presentation.home.translate.TranslateViewModel 
          return (T) new com.gartevia.translate.presentation.home.translate.TranslateViewModel(singletonCImpl.keywordCacheProvider.get(), singletonCImpl.localConfigProvider.get(), singletonCImpl.remoteConfigProvider.get(), viewModelCImpl.getTextFromLanguageUseCase(), viewModelCImpl.getTextToLanguageUseCase(), viewModelCImpl.updateTextFromLanguageUseCase(), viewModelCImpl.updateTextToLanguageUseCase(), viewModelCImpl.getBillingStatusUseCase());

          case 18: // com.gartevia.translate.presentation.upgrade.UpgradeViewModel 
          return (T) new UpgradeViewModel(singletonCImpl.localConfigProvider.get(), viewModelCImpl.getPurchaseStatusUseCase(), viewModelCImpl.purchaseUseCase(), viewModelCImpl.queryProductDetailUseCase(), singletonCImpl.remoteConfigProvider.get(), viewModelCImpl.getBillingStatusUseCase(), viewModelCImpl.restorePurchaseUseCase());

          // Reached only if a provider was built with an id outside 0 to 18. The error carries the
          // bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component. It supplies members to the chat and float services and has its own copies
  // of the use-case helpers, which wrap the same singleton managers as the view-model helpers do.
  private static final class ServiceCImpl extends BubbleApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectChatService(ChatService chatService) {
      injectChatService2(chatService);
    }

    @Override
    public void injectFloatService(FloatService floatService) {
      injectFloatService2(floatService);
    }

    /**
     * ChatService gets new Invis and Bullet repositories and a new translate use case, while
     * LocalConfig is the shared singleton.
     */
    private ChatService injectChatService2(ChatService instance) {
      ChatService_MembersInjector.injectLocalConfig(instance, singletonCImpl.localConfigProvider.get());
      ChatService_MembersInjector.injectInvisRepository(instance, invisRepository());
      ChatService_MembersInjector.injectBulletRepository(instance, bulletRepository());
      ChatService_MembersInjector.injectTranslateUseCase(instance, getGoogleTranslateUseCase());
      return instance;
    }

    /**
     * Sets 22 fields in sequence. The order only matters for when singletons are first created:
     * LocalConfig is fetched first, so by the time AdsManager is first requested its LocalConfig
     * dependency already exists.
     */
    private FloatService injectFloatService2(FloatService instance) {
      FloatService_MembersInjector.injectLocalConfig(instance, singletonCImpl.localConfigProvider.get());
      FloatService_MembersInjector.injectScreenCapture(instance, singletonCImpl.screenCaptureProvider.get());
      FloatService_MembersInjector.injectMediaProjectionIntentHolder(instance, singletonCImpl.mediaProjectionIntentHolderProvider.get());
      FloatService_MembersInjector.injectUpdateFloatStatusUseCase(instance, updateFloatStatusUseCase());
      FloatService_MembersInjector.injectUpdateFromLanguageUseCase(instance, updateFromLanguageUseCase());
      FloatService_MembersInjector.injectUpdateToLanguageUseCase(instance, updateToLanguageUseCase());
      FloatService_MembersInjector.injectGetFromLanguageUseCase(instance, getFromLanguageUseCase());
      FloatService_MembersInjector.injectGetToLanguageUseCase(instance, getToLanguageUseCase());
      FloatService_MembersInjector.injectGetPartialAdsUseCase(instance, getPartialAdsUseCase());
      FloatService_MembersInjector.injectGetFinishAdsUseCase(instance, getFinishAdsUseCase());
      FloatService_MembersInjector.injectAddAdsManagerListenerUseCase(instance, addAdsManagerListenerUseCase());
      FloatService_MembersInjector.injectRemoveAdsManagerListenerUseCase(instance, removeAdsManagerListenerUseCase());
      FloatService_MembersInjector.injectLoadAdsUseCase(instance, loadAdsUseCase());
      FloatService_MembersInjector.injectUpdateTranslateTypeUseCase(instance, updateTranslateTypeUseCase());
      FloatService_MembersInjector.injectGetVoiceByLanguageUseCase(instance, getVoiceByLanguageUseCase());
      FloatService_MembersInjector.injectStartSpeechUseCase(instance, startSpeechUseCase());
      FloatService_MembersInjector.injectReleaseSpeechUseCase(instance, releaseSpeechUseCase());
      FloatService_MembersInjector.injectGetSpeechStatusUseCase(instance, getSpeechStatusUseCase());
      FloatService_MembersInjector.injectGetCurrentSpeechTypeUseCase(instance, getCurrentSpeechTypeUseCase());
      FloatService_MembersInjector.injectGetPartialAdsCountUseCase(instance, getPartialAdsCountUseCase());
      FloatService_MembersInjector.injectGetFinishAdsCountUseCase(instance, getFinishAdsCountUseCase());
      FloatService_MembersInjector.injectRemoteConfig(instance, singletonCImpl.remoteConfigProvider.get());
      return instance;
    }

    /**
     * The four speech use cases all wrap one SpeechPlayer singleton. Starting, releasing and
     * querying status through these wrappers act on the same player the view models use.
     */
    private StartSpeechUseCase startSpeechUseCase() {
      return new StartSpeechUseCase(singletonCImpl.speechPlayerProvider.get());
    }

    private ReleaseSpeechUseCase releaseSpeechUseCase() {
      return new ReleaseSpeechUseCase(singletonCImpl.speechPlayerProvider.get());
    }

    private GetSpeechStatusUseCase getSpeechStatusUseCase() {
      return new GetSpeechStatusUseCase(singletonCImpl.speechPlayerProvider.get());
    }

    private GetCurrentSpeechTypeUseCase getCurrentSpeechTypeUseCase() {
      return new GetCurrentSpeechTypeUseCase(singletonCImpl.speechPlayerProvider.get());
    }

    private GetPartialAdsCountUseCase getPartialAdsCountUseCase() {
      return new GetPartialAdsCountUseCase(singletonCImpl.adsManagerProvider.get());
    }

    private GetFinishAdsCountUseCase getFinishAdsCountUseCase() {
      return new GetFinishAdsCountUseCase(singletonCImpl.adsManagerProvider.get());
    }

    private UpdateFloatStatusUseCase updateFloatStatusUseCase() {
      return new UpdateFloatStatusUseCase(singletonCImpl.floatStatusManagerProvider.get());
    }

    private UpdateFromLanguageUseCase updateFromLanguageUseCase() {
      return new UpdateFromLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private UpdateToLanguageUseCase updateToLanguageUseCase() {
      return new UpdateToLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private GetFromLanguageUseCase getFromLanguageUseCase() {
      return new GetFromLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private GetToLanguageUseCase getToLanguageUseCase() {
      return new GetToLanguageUseCase(singletonCImpl.languageManagerProvider.get());
    }

    private GetPartialAdsUseCase getPartialAdsUseCase() {
      return new GetPartialAdsUseCase(singletonCImpl.adsManagerProvider.get());
    }

    private GetFinishAdsUseCase getFinishAdsUseCase() {
      return new GetFinishAdsUseCase(singletonCImpl.adsManagerProvider.get());
    }

    private AddAdsManagerListenerUseCase addAdsManagerListenerUseCase() {
      return new AddAdsManagerListenerUseCase(singletonCImpl.adsManagerProvider.get());
    }

    private RemoveAdsManagerListenerUseCase removeAdsManagerListenerUseCase() {
      return new RemoveAdsManagerListenerUseCase(singletonCImpl.adsManagerProvider.get());
    }

    private LoadAdsUseCase loadAdsUseCase() {
      return new LoadAdsUseCase(singletonCImpl.adsManagerProvider.get());
    }

    private UpdateTranslateTypeUseCase updateTranslateTypeUseCase() {
      return new UpdateTranslateTypeUseCase(singletonCImpl.translateTypeManagerProvider.get());
    }

    private GetVoiceByLanguageUseCase getVoiceByLanguageUseCase() {
      return new GetVoiceByLanguageUseCase(singletonCImpl.voiceRepositoryProvider.get());
    }

    /**
     * Same construction as the view-model helper. A service gets repository instances that are
     * separate from those held by any view model.
     */
    private InvisRepository invisRepository() {
      return new InvisRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private BulletRepository bulletRepository() {
      return new BulletRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private GetGoogleTranslateUseCase getGoogleTranslateUseCase() {
      return new GetGoogleTranslateUseCase(singletonCImpl.provideTranslateApiProvider.get());
    }
  }

  // Root component. It owns the application context module and one DoubleCheck provider per
  // app-wide object, and it hands out child builders for retained and service components. All
  // scoped objects in the graph resolve through the provider fields declared here.
  private static final class SingletonCImpl extends BubbleApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Assigned in initialize() before any get() can happen. Almost every other singleton calls
     * this provider when it is constructed.
     */
    private Provider<LocalConfig> localConfigProvider;

    private Provider<RemoteConfig> remoteConfigProvider;

    private Provider<AdsManager> adsManagerProvider;

    private Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider;

    private Provider<BillingService> billingServiceProvider;

    private Provider<LanguageManager> languageManagerProvider;

    private Provider<DocumentRepository> documentRepositoryProvider;

    /**
     * Context derived through AppModule. Only the Cache provider reads it; other consumers take
     * the context straight from the application context module.
     */
    private Provider<Context> provideContextProvider;

    private Provider<Cache> provideCache$app_releaseProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<TranslateApi> provideTranslateApiProvider;

    private Provider<OfflineModelManager> offlineModelManagerProvider;

    private Provider<FloatStatusManager> floatStatusManagerProvider;

    private Provider<TranslateTypeManager> translateTypeManagerProvider;

    private Provider<KeywordCache> keywordCacheProvider;

    private Provider<SpeechPlayer> speechPlayerProvider;

    private Provider<VoiceRepository> voiceRepositoryProvider;

    /**
     * Three Retrofit providers exist, one each for the default, Bing and voice-list APIs, and all
     * three use the single OkHttpClient from provideOkHttpClientProvider.
     */
    private Provider<Retrofit> provideBingTranslateRetrofitProvider;

    private Provider<BingTranslateApi> provideBingTranslateApiProvider;

    private Provider<BingTranslateManager> bingTranslateManagerProvider;

    private Provider<Retrofit> provideVoiceListRetrofitProvider;

    private Provider<VoiceListApi> provideVoiceListApiProvider;

    private Provider<VoiceManager> voiceManagerProvider;

    private Provider<ScreenCapture> screenCaptureProvider;

    /**
     * The module is stored before initialize() runs. Provider get() calls read
     * singletonCImpl.applicationContextModule, so that field must be set before anything is
     * resolved.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Only wires providers and constructs nothing. Assignment order does not need to follow
     * dependency order, because each provider resolves its dependencies lazily at get() time after
     * all fields are set. The ids are not sequential here, but each must match its case in get().
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.localConfigProvider = DoubleCheck.provider(new SwitchingProvider<LocalConfig>(singletonCImpl, 1));
      this.remoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfig>(singletonCImpl, 2));
      this.adsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AdsManager>(singletonCImpl, 0));
      this.mediaProjectionIntentHolderProvider = DoubleCheck.provider(new SwitchingProvider<MediaProjectionIntentHolder>(singletonCImpl, 3));
      this.billingServiceProvider = DoubleCheck.provider(new SwitchingProvider<BillingService>(singletonCImpl, 4));
      this.languageManagerProvider = DoubleCheck.provider(new SwitchingProvider<LanguageManager>(singletonCImpl, 5));
      this.documentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DocumentRepository>(singletonCImpl, 6));
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonCImpl, 11));
      this.provideCache$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<Cache>(singletonCImpl, 10));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 9));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 8));
      this.provideTranslateApiProvider = DoubleCheck.provider(new SwitchingProvider<TranslateApi>(singletonCImpl, 7));
      this.offlineModelManagerProvider = DoubleCheck.provider(new SwitchingProvider<OfflineModelManager>(singletonCImpl, 12));
      this.floatStatusManagerProvider = DoubleCheck.provider(new SwitchingProvider<FloatStatusManager>(singletonCImpl, 13));
      this.translateTypeManagerProvider = DoubleCheck.provider(new SwitchingProvider<TranslateTypeManager>(singletonCImpl, 14));
      this.keywordCacheProvider = DoubleCheck.provider(new SwitchingProvider<KeywordCache>(singletonCImpl, 15));
      this.speechPlayerProvider = DoubleCheck.provider(new SwitchingProvider<SpeechPlayer>(singletonCImpl, 16));
      this.voiceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VoiceRepository>(singletonCImpl, 17));
      this.provideBingTranslateRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 20));
      this.provideBingTranslateApiProvider = DoubleCheck.provider(new SwitchingProvider<BingTranslateApi>(singletonCImpl, 19));
      this.bingTranslateManagerProvider = DoubleCheck.provider(new SwitchingProvider<BingTranslateManager>(singletonCImpl, 18));
      this.provideVoiceListRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 23));
      this.provideVoiceListApiProvider = DoubleCheck.provider(new SwitchingProvider<VoiceListApi>(singletonCImpl, 22));
      this.voiceManagerProvider = DoubleCheck.provider(new SwitchingProvider<VoiceManager>(singletonCImpl, 21));
      this.screenCaptureProvider = DoubleCheck.provider(new SwitchingProvider<ScreenCapture>(singletonCImpl, 24));
    }

    /**
     * BubbleApplication receives no members from this component, so the method does nothing.
     */
    @Override
    public void injectBubbleApplication(BubbleApplication bubbleApplication) {
    }

    /**
     * Returns an empty immutable set, so no value is contributed for this fragment context flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call creates a new retained component with its own ActivityRetainedLifecycle, all
     * sharing this singleton graph.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Services are built straight from the singleton. No retained or activity component sits
     * between them and these bindings.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Wraps the voice-list API. The first call forces the chain from VoiceListApi to its Retrofit
     * to the shared OkHttpClient.
     */
    private LoadVoiceListUseCase loadVoiceListUseCase() {
      return new LoadVoiceListUseCase(provideVoiceListApiProvider.get());
    }

    /**
     * Called both by the VoiceManager provider and by TranslateViewModel. Each call wraps the same
     * VoiceRepository singleton in a new use case.
     */
    private UpdateVoiceUseCase updateVoiceUseCase() {
      return new UpdateVoiceUseCase(voiceRepositoryProvider.get());
    }

    /**
     * Index-switched provider for every singleton. Each instance is wrapped in DoubleCheck, so its
     * get() runs at most once per component and the result is cached for all later callers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.gartevia.translate.core.ads.AdsManager 
          // Id 0. AdsManager pulls LocalConfig and RemoteConfig through their DoubleCheck
          // providers, so it shares the same config objects as everything else.
          return (T) new AdsManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.localConfigProvider.get(), singletonCImpl.remoteConfigProvider.get());

          case 1: // com.gartevia.translate.core.config.LocalConfig 
          // Id 1. LocalConfig needs only the application context, which makes it a leaf that many
          // other singletons build on.
          return (T) new LocalConfig(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.gartevia.translate.core.config.RemoteConfig 
          return (T) new RemoteConfig();

          case 3: // com.gartevia.translate.service.MediaProjectionIntentHolder 
          return (T) new MediaProjectionIntentHolder();

          case 4: // com.gartevia.translate.core.billing.BillingService 
          return (T) new BillingService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.localConfigProvider.get());

          case 5: // com.gartevia.translate.core.language.LanguageManager 
          return (T) new LanguageManager(singletonCImpl.localConfigProvider.get());

          case 6: // com.gartevia.translate.data.db.DocumentRepository 
          return (T) new DocumentRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // com.gartevia.translate.data.api.TranslateApi 
          // Id 7 begins a chain: TranslateApi needs Retrofit (8), Retrofit needs OkHttpClient (9),
          // the client needs Cache (10), and the cache needs Context (11). The first get() on id 7
          // therefore constructs all five in reverse order.
          return (T) AppModule_ProvideTranslateApiFactory.provideTranslateApi(singletonCImpl.provideRetrofitProvider.get());

          case 8: // retrofit2.Retrofit 
          return (T) AppModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get());

          case 9: // okhttp3.OkHttpClient 
          return (T) AppModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.provideCache$app_releaseProvider.get());

          case 10: // okhttp3.Cache 
          // Id 10. The cache is built from the AppModule-derived context, and since the client is
          // scoped, all three Retrofit instances use the client holding this one cache.
          return (T) AppModule_ProvideCache$app_releaseFactory.provideCache$app_release(singletonCImpl.provideContextProvider.get());

          case 11: // android.content.Context 
          // Id 11. The application context from the module is passed through AppModule's
          // provideContext before use.
          return (T) AppModule_ProvideContextFactory.provideContext(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // com.gartevia.translate.core.offlinemodels.OfflineModelManager 
          return (T) new OfflineModelManager(singletonCImpl.localConfigProvider.get());

          case 13: // com.gartevia.translate.core.floatstatus.FloatStatusManager 
          return (T) new FloatStatusManager();

          case 14: // com.gartevia.translate.core.translatetype.TranslateTypeManager 
          return (T) new TranslateTypeManager(singletonCImpl.localConfigProvider.get());

          case 15: // com.gartevia.translate.core.cache.KeywordCache 
          return (T) new KeywordCache();

          case 16: // com.gartevia.translate.core.speech.SpeechPlayer 
          return (T) new SpeechPlayer(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.localConfigProvider.get());

          case 17: // com.gartevia.translate.data.db.VoiceRepository 
          return (T) new VoiceRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 18: // com.gartevia.translate.core.translate.BingTranslateManager 
          // Id 18. BingTranslateManager needs BingTranslateApi (19), which needs the Bing Retrofit
          // (20), which reuses OkHttpClient (9). A first get() here builds up to three new objects
          // plus the network chain if it does not exist yet.
          return (T) new BingTranslateManager(singletonCImpl.provideBingTranslateApiProvider.get());

          case 19: // com.gartevia.translate.data.api.BingTranslateApi 
          return (T) AppModule_ProvideBingTranslateApiFactory.provideBingTranslateApi(singletonCImpl.provideBingTranslateRetrofitProvider.get());

          case 20: // retrofit2.Retrofit 
          // Id 20. This is a separate Retrofit from id 8, but it is built on the same scoped
          // OkHttpClient.
          return (T) AppModule_ProvideBingTranslateRetrofitFactory.provideBingTranslateRetrofit(singletonCImpl.provideOkHttpClientProvider.get());

          case 21: // com.gartevia.translate.core.voice.VoiceManager 
          // Id 21. VoiceManager takes two fresh use cases. Through loadVoiceListUseCase, its first
          // construction resolves VoiceListApi (22), the voice-list Retrofit (23) and the shared
          // client.
          return (T) new VoiceManager(singletonCImpl.updateVoiceUseCase(), singletonCImpl.loadVoiceListUseCase());

          case 22: // com.gartevia.translate.data.api.VoiceListApi 
          return (T) AppModule_ProvideVoiceListApiFactory.provideVoiceListApi(singletonCImpl.provideVoiceListRetrofitProvider.get());

          case 23: // retrofit2.Retrofit 
          return (T) AppModule_ProvideVoiceListRetrofitFactory.provideVoiceListRetrofit(singletonCImpl.provideOkHttpClientProvider.get());

          case 24: // com.gartevia.translate.core.capture.ScreenCapture 
          return (T) new ScreenCapture(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.localConfigProvider.get());

          // Thrown only for an id not assigned in initialize(), which covers 0 to 24.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Activity-retained component. It survives configuration changes under the library's management
  // and is the parent of activity and view-model components. Its only binding is the
  // ActivityRetainedLifecycle.
  private static final class ActivityRetainedCImpl extends BubbleApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes the lifecycle a single instance per retained component. Every caller of
      // getActivityRetainedLifecycle() on this component gets the same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call creates the lifecycle object and later calls return the cached one.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Id 0 is the only case. The lifecycle comes from the library's static factory method,
          // with no dependencies taken from this graph.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
