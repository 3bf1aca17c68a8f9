/*
 * Declares the dependency-injection component tree for the application. SingletonC is the one root
 * @Component, and every other component here is a @Subcomponent reached from it through one of the
 * builder modules at the bottom. The parent links run from SingletonC to ActivityRetainedC and
 * ServiceC, from ActivityRetainedC to ViewModelC and ActivityC, from ActivityC to FragmentC and
 * ViewC, and from FragmentC to ViewWithFragmentC. Each component offers callers the injector and
 * entry-point methods of the interfaces it implements, such as injectStartFragment on FragmentC.
 * The same ten view models each appear twice, as a KeyModule in ActivityRetainedC and as a
 * BindsModule in ViewModelC, so adding or removing one means editing both lists.
 */
package com.alletia.clubin.helpers;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.alletia.clubin.MainActivity_GeneratedInjector;
import com.alletia.clubin.activities.baseteams.baseteamscalendar.BaseTeamsCalendarActivity_GeneratedInjector;
import com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel.BaseTeamsCalendarDetailViewModel_HiltModules;
import com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel.BaseTeamsCalendarListViewModel_HiltModules;
import com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel.BaseTeamsCalendarMatchRecordViewModel_HiltModules;
import com.alletia.clubin.activities.home.WeekMatchesWidgetViewModel_HiltModules;
import com.alletia.clubin.activities.membership.viewmodel.AdvantagesViewModel_HiltModules;
import com.alletia.clubin.activities.membership.viewmodel.AffiliateDetailViewModel_HiltModules;
import com.alletia.clubin.activities.membership.viewmodel.KidsZoneReservationViewModel_HiltModules;
import com.alletia.clubin.activities.membership.viewmodel.SeasonTicketDetailViewModel_HiltModules;
import com.alletia.clubin.activities.membership.viewmodel.TicketsViewModel_HiltModules;
import com.alletia.clubin.activities.promotedteams.PromotedTeamCalendarFragment_GeneratedInjector;
import com.alletia.clubin.fragments.StartFragment_GeneratedInjector;
import com.alletia.clubin.view.ClubinBasketWebViewViewModel_HiltModules;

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
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * The Hilt components of the application. Each component is responsible for injecting the
 * types in the corresponding Android class, and each builder module makes a child component
 * available to its parent.
 */
public final class ClubinApplication_HiltComponents {
  /**
   * The private constructor keeps this outer class from being instantiated elsewhere; it only
   * groups the nested component and module types.
   */
  private ClubinApplication_HiltComponents() {}

  /** The set of types known by this component. */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /** A {@link ViewWithFragmentComponentBuilder} for this component. */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /** The set of types known by this component. */
  @Subcomponent(modules = {ViewWithFragmentCBuilderModule.class})
  public abstract static class FragmentC implements StartFragment_GeneratedInjector, PromotedTeamCalendarFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /** A {@link FragmentComponentBuilder} for this component. */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /** The set of types known by this component. */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /** A {@link ViewComponentBuilder} for this component. */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /** The set of types known by this component. */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          AdvantagesViewModel_HiltModules.BindsModule.class,
          AffiliateDetailViewModel_HiltModules.BindsModule.class,
          BaseTeamsCalendarDetailViewModel_HiltModules.BindsModule.class,
          BaseTeamsCalendarListViewModel_HiltModules.BindsModule.class,
          BaseTeamsCalendarMatchRecordViewModel_HiltModules.BindsModule.class,
          ClubinBasketWebViewViewModel_HiltModules.BindsModule.class,
          KidsZoneReservationViewModel_HiltModules.BindsModule.class,
          SeasonTicketDetailViewModel_HiltModules.BindsModule.class,
          TicketsViewModel_HiltModules.BindsModule.class,
          WeekMatchesWidgetViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /** A {@link ViewModelComponentBuilder} for this component. */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /** The set of types known by this component. */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, BaseTeamsCalendarActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    /** A {@link ActivityComponentBuilder} for this component. */
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /** The set of types known by this component. */
  @Subcomponent(
      modules = {
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          AdvantagesViewModel_HiltModules.KeyModule.class,
          AffiliateDetailViewModel_HiltModules.KeyModule.class,
          BaseTeamsCalendarDetailViewModel_HiltModules.KeyModule.class,
          BaseTeamsCalendarListViewModel_HiltModules.KeyModule.class,
          BaseTeamsCalendarMatchRecordViewModel_HiltModules.KeyModule.class,
          ClubinBasketWebViewViewModel_HiltModules.KeyModule.class,
          KidsZoneReservationViewModel_HiltModules.KeyModule.class,
          SeasonTicketDetailViewModel_HiltModules.KeyModule.class,
          TicketsViewModel_HiltModules.KeyModule.class,
          WeekMatchesWidgetViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /** A {@link ActivityRetainedComponentBuilder} for this component. */
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /** The set of types known by this component. */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /** A {@link ServiceComponentBuilder} for this component. */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /** The set of types known by this component. */
  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ClubinApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Listed only in FragmentC's modules, so a ViewWithFragmentC can be created only under a
   * fragment component, and it inherits that component's bindings as a Dagger subcomponent does.
   */
  @Module(
      subcomponents = {
          ViewWithFragmentC.class
      }
  )
  interface ViewWithFragmentCBuilderModule {
    // A @Binds method adds no logic; it tells Dagger that a request for
    // ViewWithFragmentComponentBuilder is met by ViewWithFragmentC.Builder. FragmentC also
    // implements ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint for this builder.
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity component, so the
   * StartFragment and PromotedTeamCalendarFragment injectors can use activity-level bindings.
   */
  @Module(
      subcomponents = {
          FragmentC.class
      }
  )
  interface FragmentCBuilderModule {
    // Aliases the generic FragmentComponentBuilder to FragmentC.Builder; without this alias, a
    // request for the generic type would have no binding in the graph.
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so ViewC sits beside FragmentC under the activity component
   * rather than under a fragment; ViewC lists no modules or injectors of its own.
   */
  @Module(
      subcomponents = {
          ViewC.class
      }
  )
  interface ViewCBuilderModule {
    // Aliases ViewComponentBuilder to ViewC.Builder; ActivityC reaches this builder through the
    // ViewComponentManager.ViewComponentBuilderEntryPoint it implements.
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so each ViewModelC is a child of the
   * retained component, and the view model BindsModule entries can see the retained component's
   * modules, such as HiltWrapper_SavedStateHandleModule.
   */
  @Module(
      subcomponents = {
          ViewModelC.class
      }
  )
  interface ViewModelCBuilderModule {
    // Aliases ViewModelComponentBuilder to ViewModelC.Builder; without it, requests for the
    // generic builder type would have no binding in the graph.
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which places ActivityC below the retained component;
   * ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint to
   * reach this builder.
   */
  @Module(
      subcomponents = {
          ActivityC.class
      }
  )
  interface ActivityCBuilderModule {
    // Aliases ActivityComponentBuilder to ActivityC.Builder, whose component carries the
    // MainActivity and BaseTeamsCalendarActivity injectors.
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(
      subcomponents = {
          ActivityRetainedC.class
      }
  )
  interface ActivityRetainedCBuilderModule {
    // Aliases ActivityRetainedComponentBuilder to ActivityRetainedC.Builder; SingletonC implements
    // the matching builder entry point from ActivityRetainedComponentManager.
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Also installed in SingletonC, so ServiceC is a sibling of ActivityRetainedC with no link to
   * the activity branch; ServiceC declares no modules or injectors of its own.
   */
  @Module(
      subcomponents = {
          ServiceC.class
      }
  )
  interface ServiceCBuilderModule {
    // Aliases ServiceComponentBuilder to ServiceC.Builder, which is reached through the
    // ServiceComponentManager.ServiceComponentBuilderEntryPoint that SingletonC implements.
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
