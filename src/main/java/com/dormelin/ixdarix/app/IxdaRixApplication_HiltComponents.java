/*
 * Declares the Dagger component tree Hilt builds for this app: a root singleton component plus
 * subcomponents for services, retained activity state, activities, fragments, views, view models
 * and Mavericks view models. Each subcomponent's builder is handed out by an entry-point interface
 * that a higher component implements. SingletonC gives out the service, retained-activity and
 * Mavericks builders, ActivityRetainedC gives out the activity builder, and ActivityC gives out
 * the fragment, view and view-model builders. Activities and fragments are injected through the
 * generated injector interfaces their components implement, and the nested builder modules declare
 * no bindings.
 */
package com.dormelin.ixdarix.app;

import com.airbnb.mvrx.hilt.CreateMavericksViewModelComponent;
import com.airbnb.mvrx.hilt.HiltMavericksEntryPoint;
import com.airbnb.mvrx.hilt.MavericksViewModelComponent;
import com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder;
import com.airbnb.mvrx.hilt.MavericksViewModelScoped;
import com.dormelin.ixdarix.feature.dice.ui.annotation.DiceAnnotationFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.dice.ui.record.save.SaveRecordFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.image.preview.ImagePreviewActivity_GeneratedInjector;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodDialogFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseActivity_GeneratedInjector;
import com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.skin.ui.skin.apply.SkinApplyDialogFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.skin.ui.skin.category.SkinCategoryFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.skin.ui.skin.purchase.SkinPurchaseDialogFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro.CoinIntroFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.download.DeckDownloadDialogFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListActivity_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.category.DeckListCategoryFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.category.list.DeckListCategoryListFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.search.DeckListSearchFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.unlock.DeckUnlockDialogFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionsFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.function.unlock.FunctionUnlockDialogFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons.FourSeasonsAvailableStateDialogFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand.LenormandSpreadListFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.spread.themecard.ThemeCardListFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotMainActivity_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit.EditRecordFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.SaveRecordDialogFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeFragment_GeneratedInjector;
import com.dormelin.ixdarix.feature.web.ui.web.WebActivity_GeneratedInjector;
import com.dormelin.ixdarix.ui.astrodice.AstroDiceActivity_GeneratedInjector;
import com.dormelin.ixdarix.ui.main.MainActivity_GeneratedInjector;
import com.dormelin.ixdarix.ui.sound.evaluate.EvaluateActivity_GeneratedInjector;
import com.dormelin.ixdarix.ui.user.UserCenterActivity_GeneratedInjector;
import com.dormelin.ixdarix.ui.wallet.WithdrawalsActivity_GeneratedInjector;
import com.dormelin.ixdarix.v3.ui.augur.detail.AugurDetailActivity_GeneratedInjector;
import com.dormelin.ixdarix.v3.ui.augur.detail.CommentListFragment_GeneratedInjector;
import com.dormelin.ixdarix.v3.ui.augur.list.replace.ReplaceAugurListActivity_GeneratedInjector;
import com.dormelin.ixdarix.v3.ui.message.MessageActivity_GeneratedInjector;
import com.dormelin.ixdarix.v3.ui.question.additional.AdditionalBountyActivity_GeneratedInjector;
import com.dormelin.ixdarix.v3.ui.question.answer.QuestionAnswerActivity_GeneratedInjector;
import com.dormelin.ixdarix.v3.ui.question.answers.AnswersQuestionActivity_GeneratedInjector;
import com.dormelin.ixdarix.v3.ui.question.ask.AskQuestionActivity_GeneratedInjector;
import com.dormelin.ixdarix.v3.ui.question.ask.AskQuestionFragment_GeneratedInjector;
import com.dormelin.ixdarix.v3.ui.question.question.QuestionActivity_GeneratedInjector;
import com.dormelin.ixdarix.v3.ui.wallet.WalletActivity_GeneratedInjector;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.ApplyDivinerActivity_GeneratedInjector;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply.DivinerApplyFragment_GeneratedInjector;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit.CoinAuditDialogFragment_GeneratedInjector;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule.DivinerApplyRuleFragment_GeneratedInjector;
import com.dormelin.ixdarix.v7.provider.AccountUpdater;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import jakarta.inject.Singleton;

/**
 * Container only: it has no fields or methods of its own, just the nested module, component and
 * builder types.
 */
public final class IxdaRixApplication_HiltComponents {
  /**
   * Empty Dagger module. DisableInstallInCheck lets it exist without an InstallIn annotation,
   * which Hilt otherwise requires of every module.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
  }

  /**
   * Empty module named for ActivityC's builder; it contributes no bindings and declares no
   * subcomponents.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
  }

  /**
   * Empty module named for ViewC's builder; like the others it is exempt from the InstallIn check
   * and adds nothing to the graph.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
  }

  /**
   * Empty module named for FragmentC's builder, with no bindings of its own.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
  }

  /**
   * Empty module named for ViewWithFragmentC's builder, with no bindings of its own.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
  }

  /**
   * Empty module named for ViewModelC's builder, with no bindings of its own.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
  }

  /**
   * Empty module named for ActivityRetainedC's builder, with no bindings of its own.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
  }

  /**
   * Empty module named for MavericksViewModelC's builder, with no bindings of its own.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface MavericksViewModelCBuilderModule {
  }

  /**
   * Per-service subcomponent. ServiceScoped bindings get one instance per ServiceC, and it adds no
   * entry points beyond ServiceComponent and GeneratedComponent.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Reached through the ServiceComponentBuilderEntryPoint that SingletonC implements, so a
     * service's component is created from the singleton component.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component of the graph, annotated with both the jakarta and javax Singleton so bindings
   * scoped with either are accepted. It implements the application's generated injector, so the
   * application class is injected from here. It also implements AccountUpdater, which is what lets
   * UserManager.init obtain that interface through EntryPointAccessors.fromApplication. Its other
   * entry points hand out the service, retained-activity and Mavericks view-model builders.
   */
  @Component
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements IxdaRixApplication_GeneratedInjector,
      SingletonComponent,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      AccountUpdater,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      CreateMavericksViewModelComponent,
      GeneratedComponent {
  }

  /**
   * Subcomponent for Mavericks view models, with one instance of each scoped binding per
   * MavericksViewModelC. HiltMavericksEntryPoint is the interface through which mvrx-hilt looks up
   * view-model factories on it.
   */
  @Subcomponent
  @MavericksViewModelScoped
  public abstract static class MavericksViewModelC implements MavericksViewModelComponent,
      HiltMavericksEntryPoint,
      GeneratedComponent {
    /**
     * Created through the CreateMavericksViewModelComponent entry point that SingletonC
     * implements, so this builder is reached from the singleton component rather than from an
     * activity.
     */
    @Subcomponent.Builder
    public interface Builder extends MavericksViewModelComponentBuilder {
    }
  }

  /**
   * Subcomponent whose ActivityRetainedScoped bindings live in this component rather than in any
   * single ActivityC. It exposes the retained-lifecycle entry point and the ActivityC builder.
   */
  @Subcomponent
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Obtained through the ActivityRetainedComponentBuilderEntryPoint wrapper that SingletonC
     * implements.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Subcomponent for Hilt view models. ViewModelFactoriesEntryPoint exposes the map of view-model
   * providers that HiltViewModelFactory reads to create each view model.
   */
  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Handed to HiltViewModelFactory through the ActivityCreatorEntryPoint wrapper that ActivityC
     * implements.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity subcomponent. Each activity _GeneratedInjector it implements adds an inject
   * method for that activity, and an activity left off this list has no inject method here. It
   * also supplies default view-model factories and the builders for FragmentC and ViewC.
   */
  @Subcomponent
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      ImagePreviewActivity_GeneratedInjector,
      RefuseActivity_GeneratedInjector,
      DeckListActivity_GeneratedInjector,
      TarotMainActivity_GeneratedInjector,
      WebActivity_GeneratedInjector,
      AstroDiceActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      EvaluateActivity_GeneratedInjector,
      UserCenterActivity_GeneratedInjector,
      WithdrawalsActivity_GeneratedInjector,
      AugurDetailActivity_GeneratedInjector,
      ReplaceAugurListActivity_GeneratedInjector,
      MessageActivity_GeneratedInjector,
      AdditionalBountyActivity_GeneratedInjector,
      QuestionAnswerActivity_GeneratedInjector,
      AnswersQuestionActivity_GeneratedInjector,
      AskQuestionActivity_GeneratedInjector,
      QuestionActivity_GeneratedInjector,
      WalletActivity_GeneratedInjector,
      ApplyDivinerActivity_GeneratedInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Reached through the ActivityComponentBuilderEntryPoint that ActivityRetainedC implements, so
     * activity components are built from the retained component.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Subcomponent for views attached directly to an activity; ViewScoped bindings get one instance
   * per ViewC.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Obtained through the ViewComponentBuilderEntryPoint that ActivityC implements.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-fragment subcomponent that injects each fragment and dialog fragment whose
   * _GeneratedInjector appears here. FragmentEntryPoint supplies their default view-model
   * factories. The ViewWithFragment builder entry point lets views inside a fragment obtain a
   * ViewWithFragmentC.
   */
  @Subcomponent
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DiceAnnotationFragment_GeneratedInjector,
      SaveRecordFragment_GeneratedInjector,
      PaymentMethodDialogFragment_GeneratedInjector,
      SkinMainFragment_GeneratedInjector,
      SkinApplyDialogFragment_GeneratedInjector,
      SkinCategoryFragment_GeneratedInjector,
      SkinPurchaseDialogFragment_GeneratedInjector,
      CardIntroductionFragment_GeneratedInjector,
      CoinIntroFragment_GeneratedInjector,
      DeckDownloadDialogFragment_GeneratedInjector,
      DeckIntroductionFragment_GeneratedInjector,
      DeckListFragment_GeneratedInjector,
      DeckListCategoryFragment_GeneratedInjector,
      DeckListCategoryListFragment_GeneratedInjector,
      DeckListSearchFragment_GeneratedInjector,
      DeckUnlockDialogFragment_GeneratedInjector,
      FunctionIntroductionFragment_GeneratedInjector,
      FunctionOptionsFragment_GeneratedInjector,
      FunctionUnlockDialogFragment_GeneratedInjector,
      SpreadListFragment_GeneratedInjector,
      SpreadDetailsFragment_GeneratedInjector,
      FourSeasonsAvailableStateDialogFragment_GeneratedInjector,
      LenormandSpreadListFragment_GeneratedInjector,
      ThemeCardListFragment_GeneratedInjector,
      EditRecordFragment_GeneratedInjector,
      SaveRecordDialogFragment_GeneratedInjector,
      TarotTypeFragment_GeneratedInjector,
      CommentListFragment_GeneratedInjector,
      AskQuestionFragment_GeneratedInjector,
      DivinerApplyFragment_GeneratedInjector,
      CoinAuditDialogFragment_GeneratedInjector,
      DivinerApplyRuleFragment_GeneratedInjector,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Reached through ActivityC's FragmentComponentBuilderEntryPoint, so a fragment component is
    // built from its activity's component.
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Subcomponent for views created inside a fragment. It carries the same ViewScoped annotation as
   * ViewC but is a separate component type.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Created through the ViewWithFragmentComponentBuilderEntryPoint that FragmentC implements.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
