/*
 * Declares the Dagger components Hilt builds for the app and wires each child in through a small
 * module. Each *BuilderModule names one subcomponent and binds its Builder to Hilt's matching
 * builder interface, and a parent adopts the child by listing that module. Each component carries
 * the scope annotation of its level and implements the injector and entry point interfaces that
 * Hilt's component managers call, so a new injected activity, service or view model has to appear
 * in the right component here. View model support is split: key modules sit in ActivityRetainedC
 * and binds modules in ViewModelC.
 */
package com.gartevia.translate;

import com.gartevia.translate.core.inject.AppModule;
import com.gartevia.translate.presentation.TranslateViewModel_HiltModules;
import com.gartevia.translate.presentation.appmessagelist.AppMessageListViewModel_HiltModules;
import com.gartevia.translate.presentation.appselect.AppSelectViewModel_HiltModules;
import com.gartevia.translate.presentation.document.DocumentViewModel_HiltModules;
import com.gartevia.translate.presentation.home.HomeViewModel_HiltModules;
import com.gartevia.translate.presentation.home.chat.ChatViewModel_HiltModules;
import com.gartevia.translate.presentation.home.document.DocViewModel_HiltModules;
import com.gartevia.translate.presentation.language.LanguageViewModel_HiltModules;
import com.gartevia.translate.presentation.messagelist.MessageListViewModel_HiltModules;
import com.gartevia.translate.presentation.photo.PhotoResultItemViewModel_HiltModules;
import com.gartevia.translate.presentation.photo.PhotoViewModel_HiltModules;
import com.gartevia.translate.presentation.result.ResultViewModel_HiltModules;
import com.gartevia.translate.presentation.scanmode.ScanModeViewModel_HiltModules;
import com.gartevia.translate.presentation.settings.SettingsViewModel_HiltModules;
import com.gartevia.translate.presentation.settings.chattranslation.ChatTranslationViewModel_HiltModules;
import com.gartevia.translate.presentation.upgrade.UpgradeViewModel_HiltModules;
import com.gartevia.translate.service.FloatService_GeneratedInjector;
import com.gartevia.translate.service.chat.ChatService_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * The component tree of the app: SingletonC at the root, ActivityRetainedC and ServiceC below it,
 * ActivityC and ViewModelC below ActivityRetainedC, FragmentC and ViewC below ActivityC, and
 * ViewWithFragmentC below FragmentC. DaggerBubbleApplication_HiltComponents_SingletonC implements
 * these abstract classes.
 */
public final class BubbleApplication_HiltComponents {
  /**
   * Never instantiated; the class only groups the nested component types.
   */
  private BubbleApplication_HiltComponents() {
  }

  @Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  abstract interface ServiceCBuilderModule {
    /**
     * Lets ServiceComponentManager obtain a ServiceC builder as a plain ServiceComponentBuilder,
     * which is the type the singleton's ServiceComponentBuilderEntryPoint hands out.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Same pattern for ActivityRetainedC; the retained-component manager asks the singleton for
     * this builder through the ActivityRetainedComponentBuilderEntryPoint wrapper that SingletonC
     * implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityCBuilderModule {
    /**
     * Listed in ActivityRetainedC, which makes ActivityC its child; ActivityComponentManager
     * reaches the builder through ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  abstract interface ViewModelCBuilderModule {
    /**
     * Also listed in ActivityRetainedC, so a ViewModelC hangs off the retained component as a
     * sibling of ActivityC and cannot see activity-scoped bindings.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  abstract interface ViewCBuilderModule {
    /**
     * Listed in ActivityC: views built through ViewComponentManager get a ViewC below the
     * activity.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  abstract interface FragmentCBuilderModule {
    /**
     * Listed in ActivityC, making FragmentC a child of it.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Listed in FragmentC, so ViewWithFragmentC can use fragment-scoped bindings as well as
     * activity ones.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Root component: AppModule supplies the app's own bindings, ApplicationContextModule the
   * application Context, and only two child builders are bound here, so every other component is
   * reached through ActivityRetainedC or ServiceC. The FragmentGetContextFix module supplies the
   * setting read back through the FragmentGetContextFixEntryPoint this class also implements.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BubbleApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ChatService_GeneratedInjector,
      FloatService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Extends ServiceComponentBuilder, whose service and build methods are what
     * ServiceComponentManager calls with the running Service.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Each KeyModule adds one view model class to the keys HiltViewModelFactory checks; a class
   * without a key is created by the default factory instead. The paired MainViewModel and
   * TranslateViewModel entries are distinct classes: unqualified MainViewModel_HiltModules
   * resolves to com.gartevia.translate, unqualified TranslateViewModel_HiltModules to the imported
   * presentation package, and the qualified lines name the home.main and home.translate ones. The
   * 19 view models keyed here match the 19 binds modules in ViewModelC.
   */
  @Subcomponent(
      modules = {
          AppMessageListViewModel_HiltModules.KeyModule.class,
          AppSelectViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ChatTranslationViewModel_HiltModules.KeyModule.class,
          ChatViewModel_HiltModules.KeyModule.class,
          DocViewModel_HiltModules.KeyModule.class,
          DocumentViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LanguageViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          com.gartevia.translate.presentation.home.main.MainViewModel_HiltModules.KeyModule.class,
          MessageListViewModel_HiltModules.KeyModule.class,
          PhotoResultItemViewModel_HiltModules.KeyModule.class,
          PhotoViewModel_HiltModules.KeyModule.class,
          ResultViewModel_HiltModules.KeyModule.class,
          ScanModeViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          TranslateViewModel_HiltModules.KeyModule.class,
          com.gartevia.translate.presentation.home.translate.TranslateViewModel_HiltModules.KeyModule.class,
          UpgradeViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Built once per retained activity scope, so it survives configuration changes, and bindings
    // scoped to it persist across activity recreation.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Four activities are injected here through their GeneratedInjector interfaces.
   * HiltWrapper_ActivityModule provides the Activity instance binding, and the
   * DefaultViewModelFactories module and entry point let Hilt wrap each activity's default
   * ViewModelProvider.Factory.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      AdsActivity_GeneratedInjector,
      RecordPermissionActivity_GeneratedInjector,
      TileActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // The builder takes the Activity instance, which the component then provides to
    // @ActivityScoped bindings.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AppMessageListViewModel_HiltModules.BindsModule.class,
          AppSelectViewModel_HiltModules.BindsModule.class,
          ChatTranslationViewModel_HiltModules.BindsModule.class,
          ChatViewModel_HiltModules.BindsModule.class,
          DocViewModel_HiltModules.BindsModule.class,
          DocumentViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LanguageViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          com.gartevia.translate.presentation.home.main.MainViewModel_HiltModules.BindsModule.class,
          MessageListViewModel_HiltModules.BindsModule.class,
          PhotoResultItemViewModel_HiltModules.BindsModule.class,
          PhotoViewModel_HiltModules.BindsModule.class,
          ResultViewModel_HiltModules.BindsModule.class,
          ScanModeViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          TranslateViewModel_HiltModules.BindsModule.class,
          com.gartevia.translate.presentation.home.translate.TranslateViewModel_HiltModules.BindsModule.class,
          UpgradeViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // The builder takes the SavedStateHandle and ViewModelLifecycle of the view model being
    // created, so each view model gets its own ViewModelC.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * FragmentEntryPoint lets Hilt wrap each fragment's default view model factory, as
   * ActivityEntryPoint does for activities.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
