/*
 * Builds and wires the app's whole object graph with Dagger and Hilt. One application-wide
 * component creates the shared services, APIs, repositories and data sources. Child components for
 * retained activities, activities, fragments, views, services and view models keep references to
 * their ancestors and call back into them for everything they inject. Every component resolves
 * bindings through a SwitchingProvider whose integer id picks a case in a switch, and long-lived
 * objects are wrapped in DoubleCheck or SingleCheck so they are built once and then reused. Plain
 * Hilt view models are served from a provider map keyed by class, while Mavericks view models come
 * from assisted factories that take an initial UI state. No constructor here builds a dependency;
 * each object is created on the first get() that asks for it, after every initialize method has
 * finished assigning providers.
 */
package com.dormelin.ixdarix.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder;
import com.dormelin.ixdarix.core.coroutines.di.CoroutineScopesModule_ProvidesApplicationScopeFactory;
import com.dormelin.ixdarix.core.coroutines.di.DispatchersModule_ProvidesDefaultDispatcherFactory;
import com.dormelin.ixdarix.core.data.api.AskQuestionApi;
import com.dormelin.ixdarix.core.data.api.ChannelApi;
import com.dormelin.ixdarix.core.data.api.NewPaymentApi;
import com.dormelin.ixdarix.core.data.api.NewQuestionApi;
import com.dormelin.ixdarix.core.data.api.NewSkinApi;
import com.dormelin.ixdarix.core.data.api.NewTarotApi;
import com.dormelin.ixdarix.core.data.api.NewUserApi;
import com.dormelin.ixdarix.core.data.api.NewWalletApi;
import com.dormelin.ixdarix.core.data.api.QuestionApi;
import com.dormelin.ixdarix.core.data.api.SkinApi;
import com.dormelin.ixdarix.core.data.api.TarotApi;
import com.dormelin.ixdarix.core.data.api.UserAppConfigApi;
import com.dormelin.ixdarix.core.data.di.ApiModule_ProvidesAskQuestionApiFactory;
import com.dormelin.ixdarix.core.data.di.ApiModule_ProvidesChannelApiFactory;
import com.dormelin.ixdarix.core.data.di.ApiModule_ProvidesNewPaymentApiFactory;
import com.dormelin.ixdarix.core.data.di.ApiModule_ProvidesNewQuestionApiFactory;
import com.dormelin.ixdarix.core.data.di.ApiModule_ProvidesNewSkinApiFactory;
import com.dormelin.ixdarix.core.data.di.ApiModule_ProvidesNewTarotApiFactory;
import com.dormelin.ixdarix.core.data.di.ApiModule_ProvidesNewUserApiFactory;
import com.dormelin.ixdarix.core.data.di.ApiModule_ProvidesNewWalletApiFactory;
import com.dormelin.ixdarix.core.data.di.ApiModule_ProvidesQuestionApiFactory;
import com.dormelin.ixdarix.core.data.di.ApiModule_ProvidesSkinApiFactory;
import com.dormelin.ixdarix.core.data.di.ApiModule_ProvidesTarotApiFactory;
import com.dormelin.ixdarix.core.data.di.ApiModule_ProvidesUserConfigApiFactory;
import com.dormelin.ixdarix.core.data.di.WorkManagerModule_ProvidesWorkManagerFactory;
import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.data.provider.AuthProvider;
import com.dormelin.ixdarix.core.data.provider.ChannelProvider;
import com.dormelin.ixdarix.core.data.provider.TeenagerModeProvider;
import com.dormelin.ixdarix.core.data.repository.ChannelRepository;
import com.dormelin.ixdarix.core.data.repository.NewUserRepository;
import com.dormelin.ixdarix.core.data.repository.UserAppConfigRepository;
import com.dormelin.ixdarix.core.data.repository.WalletRepository;
import com.dormelin.ixdarix.core.data.repository.local.LocalDiceRepository;
import com.dormelin.ixdarix.core.data.repository.remote.RemoteAskQuestionRepository;
import com.dormelin.ixdarix.core.data.repository.remote.RemoteNewUserRepository;
import com.dormelin.ixdarix.core.data.repository.remote.RemoteOssRepository;
import com.dormelin.ixdarix.core.data.repository.remote.RemotePaymentRepository;
import com.dormelin.ixdarix.core.data.repository.remote.RemoteQuestionReplyRefuseRepository;
import com.dormelin.ixdarix.core.data.repository.remote.RemoteSkinRepository;
import com.dormelin.ixdarix.core.data.repository.remote.RemoteTarotRepository;
import com.dormelin.ixdarix.core.data.repository.remote.RemoteUserRepository;
import com.dormelin.ixdarix.core.data.source.local.LocalChannelDataSource;
import com.dormelin.ixdarix.core.data.source.local.LocalDiceDataSource;
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDataSource;
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource;
import com.dormelin.ixdarix.core.data.source.local.user.appconfig.LocalUserAppConfigDataSource;
import com.dormelin.ixdarix.core.data.source.remote.RemoteChannelDataSource;
import com.dormelin.ixdarix.core.data.source.remote.payment.RemotePaymentDataSource;
import com.dormelin.ixdarix.core.data.source.remote.question.RemoteQuestionReplyRefuseDataSource;
import com.dormelin.ixdarix.core.data.source.remote.user.RemoteNewUserDataSource;
import com.dormelin.ixdarix.core.data.source.remote.user.appconfig.RemoteUserAppConfigDataSource;
import com.dormelin.ixdarix.core.data.source.remote.user.appconfig.RemoteUserAppConfigWorker;
import com.dormelin.ixdarix.core.data.source.remote.user.appconfig.RemoteUserAppConfigWorker_AssistedFactory;
import com.dormelin.ixdarix.core.data.source.remote.wallet.RemoteWalletDataSource;
import com.dormelin.ixdarix.core.database.ScDatabase;
import com.dormelin.ixdarix.core.database.dao.UserDao;
import com.dormelin.ixdarix.core.database.di.DaoModule_ProvidesUserDaoFactory;
import com.dormelin.ixdarix.core.database.di.DatabaseModule_ProvidesScDatabaseFactory;
import com.dormelin.ixdarix.core.domain.di.DomainModule_ProvidesUserSkinPreferencesFactory;
import com.dormelin.ixdarix.core.domain.di.DomainModule_ProvidesUserTarotPreferencesFactory;
import com.dormelin.ixdarix.core.domain.model.DefaultSkinConfigs;
import com.dormelin.ixdarix.core.domain.model.DefaultTarotConfigs;
import com.dormelin.ixdarix.core.domain.preferences.UserSkinPreferences;
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;
import com.dormelin.ixdarix.core.domain.usecase.AskQuestionUseCase;
import com.dormelin.ixdarix.core.domain.usecase.SpreadUseCase;
import com.dormelin.ixdarix.core.domain.usecase.account.IsCatCoinsSufficientUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.AutoDownloadTarotDeckCoinsUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.DownloadTarotDeckCoinsUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.DownloadTarotDeckUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotCardIntroductionUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotDeckListUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotDeckUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotDeckWithExtrasUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotFunctionIntroductionUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotFunctionPricesUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.SyncTarotFunctionUnlockStatesUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.preferences.UpdateTarotFunctionUnlockStateUseCase;
import com.dormelin.ixdarix.core.domain.work.TarotFunctionUnlockStateWorker;
import com.dormelin.ixdarix.core.domain.work.TarotFunctionUnlockStateWorker_AssistedFactory;
import com.dormelin.ixdarix.core.navigation.Navigators;
import com.dormelin.ixdarix.core.navigation.navigator.FollowingAskNavigator;
import com.dormelin.ixdarix.core.navigation.navigator.MessageNavigator;
import com.dormelin.ixdarix.core.navigation.navigator.OfficialRecommendAskNavigator;
import com.dormelin.ixdarix.core.navigation.navigator.RandomAskNavigator;
import com.dormelin.ixdarix.core.navigation.navigator.SpecifedAskNavigator;
import com.dormelin.ixdarix.core.network.Network;
import com.dormelin.ixdarix.core.network.di.NetworkModule_ProvidesJsonFactory;
import com.dormelin.ixdarix.core.network.di.NetworkModule_ProvidesNetworkCallFactoryFactory;
import com.dormelin.ixdarix.core.network.image.ImageLoader;
import com.dormelin.ixdarix.feature.dice.ui.annotation.DiceAnnotationFragment;
import com.dormelin.ixdarix.feature.dice.ui.annotation.DiceAnnotationViewModel;
import com.dormelin.ixdarix.feature.dice.ui.annotation.DiceAnnotationViewModel_HiltModules;
import com.dormelin.ixdarix.feature.dice.ui.annotation.DiceAnnotationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.dice.ui.annotation.DiceAnnotationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.dice.ui.record.save.SaveRecordFragment;
import com.dormelin.ixdarix.feature.dice.ui.record.save.SaveRecordViewModel;
import com.dormelin.ixdarix.feature.dice.ui.record.save.SaveRecordViewModel_HiltModules;
import com.dormelin.ixdarix.feature.dice.ui.record.save.SaveRecordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.dice.ui.record.save.SaveRecordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.image.preview.ImagePreviewActivity;
import com.dormelin.ixdarix.feature.image.preview.ImagePreviewActivity_MembersInjector;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodDialogFragment;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodUiState;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodViewModel;
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseActivity;
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseUiState;
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseViewModel;
import com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainFragment;
import com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainViewModel;
import com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainViewModel_HiltModules;
import com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.skin.ui.skin.apply.SkinApplyDialogFragment;
import com.dormelin.ixdarix.feature.skin.ui.skin.apply.SkinApplyViewModel;
import com.dormelin.ixdarix.feature.skin.ui.skin.apply.SkinApplyViewModel_HiltModules;
import com.dormelin.ixdarix.feature.skin.ui.skin.apply.SkinApplyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.skin.ui.skin.apply.SkinApplyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.skin.ui.skin.category.SkinCategoryFragment;
import com.dormelin.ixdarix.feature.skin.ui.skin.category.SkinCategoryFragment_MembersInjector;
import com.dormelin.ixdarix.feature.skin.ui.skin.category.SkinCategoryUiState;
import com.dormelin.ixdarix.feature.skin.ui.skin.category.SkinCategoryViewModel;
import com.dormelin.ixdarix.feature.skin.ui.skin.purchase.SkinPurchaseDialogFragment;
import com.dormelin.ixdarix.feature.skin.ui.skin.purchase.SkinPurchaseViewModel;
import com.dormelin.ixdarix.feature.skin.ui.skin.purchase.SkinPurchaseViewModel_HiltModules;
import com.dormelin.ixdarix.feature.skin.ui.skin.purchase.SkinPurchaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.skin.ui.skin.purchase.SkinPurchaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.di.PreferencesModule_ProvidesDefaultTarotConfigsFactory;
import com.dormelin.ixdarix.feature.tarot.di.TarotDefaultDeckModule_ProvideTarotDefaultDeckDownloadManagerFactory;
import com.dormelin.ixdarix.feature.tarot.download.TarotDefaultDeckDownloadManager;
import com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionFragment;
import com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionFragment_MembersInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionViewModel_Factory;
import com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionViewModel_HiltModules;
import com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionViewModel_MembersInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro.CoinIntroFragment;
import com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro.CoinIntroFragment_MembersInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro.CoinIntroUiState;
import com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro.CoinIntroViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.deck.download.DeckDownloadDialogFragment;
import com.dormelin.ixdarix.feature.tarot.ui.deck.download.DeckDownloadViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.deck.download.DeckDownloadViewModel_HiltModules;
import com.dormelin.ixdarix.feature.tarot.ui.deck.download.DeckDownloadViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.deck.download.DeckDownloadViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionFragment;
import com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionViewModel_HiltModules;
import com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListActivity;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListFragment;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListFragment_MembersInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListUiState;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.category.DeckListCategoryFragment;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.category.list.DeckListCategoryListFragment;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.category.list.DeckListCategoryListFragment_MembersInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.search.DeckListSearchFragment;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.search.DeckListSearchFragment_MembersInjector;
import com.dormelin.ixdarix.feature.tarot.ui.deck.unlock.DeckUnlockDialogFragment;
import com.dormelin.ixdarix.feature.tarot.ui.deck.unlock.DeckUnlockUiState;
import com.dormelin.ixdarix.feature.tarot.ui.deck.unlock.DeckUnlockViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionFragment;
import com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionViewModel_HiltModules;
import com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionsFragment;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionsFragment_MembersInjector;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionsViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionsViewModel_HiltModules;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.function.unlock.FunctionUnlockDialogFragment;
import com.dormelin.ixdarix.feature.tarot.ui.function.unlock.FunctionUnlockUiState;
import com.dormelin.ixdarix.feature.tarot.ui.function.unlock.FunctionUnlockViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListFragment;
import com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListFragment_MembersInjector;
import com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListViewModel_HiltModules;
import com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsFragment;
import com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsFragment_MembersInjector;
import com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsViewModel_HiltModules;
import com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons.FourSeasonsAvailableStateDialogFragment;
import com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons.FourSeasonsAvailableStateViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons.FourSeasonsAvailableStateViewModel_HiltModules;
import com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons.FourSeasonsAvailableStateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons.FourSeasonsAvailableStateViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand.LenormandSpreadListFragment;
import com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand.LenormandSpreadListFragment_MembersInjector;
import com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand.LenormandSpreadListViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand.LenormandSpreadListViewModel_HiltModules;
import com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand.LenormandSpreadListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand.LenormandSpreadListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.spread.themecard.ThemeCardListFragment;
import com.dormelin.ixdarix.feature.tarot.ui.spread.themecard.ThemeCardListFragment_MembersInjector;
import com.dormelin.ixdarix.feature.tarot.ui.spread.themecard.ThemeCardListViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.spread.themecard.ThemeCardListViewModel_HiltModules;
import com.dormelin.ixdarix.feature.tarot.ui.spread.themecard.ThemeCardListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.spread.themecard.ThemeCardListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotMainActivity;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotMainActivity_MembersInjector;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesViewModel_HiltModules;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit.EditRecordFragment;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit.EditRecordFragment_MembersInjector;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit.EditRecordViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit.EditRecordViewModel_HiltModules;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit.EditRecordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit.EditRecordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.SaveRecordDialogFragment;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeFragment;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeViewModel;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeViewModel_HiltModules;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.feature.web.ui.web.WebActivity;
import com.dormelin.ixdarix.feature.web.ui.web.WebActivity_MembersInjector;
import com.dormelin.ixdarix.feature.web.ui.web.WebUiState;
import com.dormelin.ixdarix.feature.web.ui.web.WebViewModel;
import com.dormelin.ixdarix.ui.astrodice.AstroDiceActivity;
import com.dormelin.ixdarix.ui.astrodice.AstroDiceActivity_MembersInjector;
import com.dormelin.ixdarix.ui.astrodice.AstroDiceViewModel;
import com.dormelin.ixdarix.ui.astrodice.AstroDiceViewModel_HiltModules;
import com.dormelin.ixdarix.ui.astrodice.AstroDiceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.ui.astrodice.AstroDiceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.ui.main.MainActivity;
import com.dormelin.ixdarix.ui.main.MainViewModel;
import com.dormelin.ixdarix.ui.main.MainViewModel_HiltModules;
import com.dormelin.ixdarix.ui.main.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.ui.main.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.ui.sound.evaluate.EvaluateActivity;
import com.dormelin.ixdarix.ui.user.UserCenterActivity;
import com.dormelin.ixdarix.ui.user.UserCenterViewModel;
import com.dormelin.ixdarix.ui.user.UserCenterViewModel_HiltModules;
import com.dormelin.ixdarix.ui.user.UserCenterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.ui.user.UserCenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.ui.wallet.WithdrawalsActivity;
import com.dormelin.ixdarix.ui.wallet.WithdrawalsViewModel;
import com.dormelin.ixdarix.ui.wallet.WithdrawalsViewModel_HiltModules;
import com.dormelin.ixdarix.ui.wallet.WithdrawalsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.ui.wallet.WithdrawalsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.v3.ui.augur.detail.AugurDetailActivity;
import com.dormelin.ixdarix.v3.ui.augur.detail.CommentListFragment;
import com.dormelin.ixdarix.v3.ui.augur.list.replace.ReplaceAugurListActivity;
import com.dormelin.ixdarix.v3.ui.message.MessageActivity;
import com.dormelin.ixdarix.v3.ui.message.MessageViewModel;
import com.dormelin.ixdarix.v3.ui.message.MessageViewModel_HiltModules;
import com.dormelin.ixdarix.v3.ui.message.MessageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.v3.ui.message.MessageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.v3.ui.question.additional.AdditionalBountyActivity;
import com.dormelin.ixdarix.v3.ui.question.answer.QuestionAnswerActivity;
import com.dormelin.ixdarix.v3.ui.question.answers.AnswersQuestionActivity;
import com.dormelin.ixdarix.v3.ui.question.ask.AskQuestionActivity;
import com.dormelin.ixdarix.v3.ui.question.ask.AskQuestionFragment;
import com.dormelin.ixdarix.v3.ui.question.question.QuestionActivity;
import com.dormelin.ixdarix.v3.ui.wallet.WalletActivity;
import com.dormelin.ixdarix.v3.ui.wallet.WalletUiState;
import com.dormelin.ixdarix.v3.ui.wallet.WalletViewModel;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.ApplyDivinerActivity;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.ApplyDivinerViewModel;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.ApplyDivinerViewModel_HiltModules;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.ApplyDivinerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.ApplyDivinerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply.DivinerApplyFragment;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply.DivinerApplyViewModel;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply.DivinerApplyViewModel_HiltModules;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply.DivinerApplyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply.DivinerApplyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit.CoinAuditDialogFragment;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit.CoinAuditViewModel;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit.CoinAuditViewModel_HiltModules;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit.CoinAuditViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit.CoinAuditViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule.DivinerApplyRuleFragment;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule.DivinerApplyRuleUiState;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule.DivinerApplyRuleViewModel;
import com.dormelin.ixdarix.v7.di.SkinModule_ProvidesDefaultSkinConfigsFactory;
import com.dormelin.ixdarix.v7.navigator.ScFollowingAskNavigator;
import com.dormelin.ixdarix.v7.navigator.ScMessageNavigator;
import com.dormelin.ixdarix.v7.navigator.ScOfficialRecommendAskNavigator;
import com.dormelin.ixdarix.v7.navigator.ScRandomAskNavigator;
import com.dormelin.ixdarix.v7.navigator.ScSeagullNoteNavigator;
import com.dormelin.ixdarix.v7.navigator.ScSpecifedAskNavigator;
import com.dormelin.ixdarix.v7.provider.ScAccountProvider;
import com.dormelin.ixdarix.v7.provider.ScAuthProvider;
import com.dormelin.ixdarix.v7.provider.ScChannelProvider;
import com.dormelin.ixdarix.v7.provider.ScTeenagerModeProvider;
import com.dormelin.ixdarix.v7.web.ScWebJsInterface;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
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
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

import okhttp3.Call;

/**
 * Entry point of the graph. Its only method is builder(), and every component implementation is a
 * static nested class that receives its parent components through its constructor rather than
 * through an enclosing instance.
 */
@DaggerGenerated
public final class DaggerIxdaRixApplication_HiltComponents_SingletonC {

  /**
   * Returns a new Builder on every call. The caller must pass an ApplicationContextModule before
   * build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single seed the application component needs, the ApplicationContextModule. Every
   * binding in the graph that takes a Context later reads the application context from this
   * module.
   */
  public static final class Builder {
    public dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    public Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null module, so this setter
     * never stores a null. Calling the setter twice keeps only the last module passed.
     */
    public Builder applicationContextModule(
        dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public IxdaRixApplication_HiltComponents.SingletonC build() {
      // checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
      // the setter was never called. This stops a graph from being built without a context source.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each build() call creates a separate SingletonCImpl with its own cached instances. Two
      // calls therefore give two independent graphs that share no singletons at all.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Creates per-activity components. It is handed out by
   * ActivityRetainedCImpl.activityComponentBuilder(), so each activity component sits below one
   * retained component and one application component.
   */
  public static final class ActivityCBuilder implements IxdaRixApplication_HiltComponents.ActivityC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects a null activity with NullPointerException. build() will not proceed until this
      // method has been called with a real activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public IxdaRixApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity(...) was never called. An ActivityCImpl is
      // therefore never created without an activity having been supplied first.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Creates the retained component that Hilt keeps across activity configuration changes. It is
   * obtained from SingletonCImpl.retainedComponentBuilder() and needs a SavedStateHandleHolder
   * before it can build.
   */
  public static final class ActivityRetainedCBuilder implements IxdaRixApplication_HiltComponents.ActivityRetainedC.Builder {
    public final SingletonCImpl singletonCImpl;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null holders are rejected here with NullPointerException, before they can reach the
      // retained component.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public IxdaRixApplication_HiltComponents.ActivityRetainedC build() {
      // With no holder set, build() throws IllegalStateException. With one, it creates a new
      // ActivityRetainedCImpl whose ActivityRetainedLifecycle is built lazily on first request.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Creates fragment components. It carries the application, retained and activity components so
   * that FragmentCImpl can pass view model factory requests on to its activity.
   */
  public static final class FragmentCBuilder implements IxdaRixApplication_HiltComponents.FragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null fragments are rejected here, and build() later fails with IllegalStateException if
      // this step was skipped.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public IxdaRixApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The new FragmentCImpl receives all three ancestors, so anything it injects comes from the
      // shared application component.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Needs no seed value, so build() cannot fail. Each call returns a new MavericksViewModelCImpl,
   * and its assisted factories are cached only inside that instance.
   */
  public static final class MavericksViewModelCBuilder implements IxdaRixApplication_HiltComponents.MavericksViewModelC.Builder {
    public final SingletonCImpl singletonCImpl;

    public MavericksViewModelCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public IxdaRixApplication_HiltComponents.MavericksViewModelC build() {
      return new MavericksViewModelCImpl(singletonCImpl);
    }
  }

  /**
   * Creates service components from the application component alone. Services therefore cannot
   * reach any retained, activity or fragment component.
   */
  public static final class ServiceCBuilder implements IxdaRixApplication_HiltComponents.ServiceC.Builder {
    public final SingletonCImpl singletonCImpl;

    public Service service;

    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects a null service; build() then requires that this was called before it creates the
      // component.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public IxdaRixApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // The resulting ServiceCImpl keeps a reference to the application component only.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Creates view components for views attached directly to an activity. The view must be set
   * before build(), or build() throws IllegalStateException.
   */
  public static final class ViewCBuilder implements IxdaRixApplication_HiltComponents.ViewC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public View view;

    public ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Null views are rejected with NullPointerException before they can be stored.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public IxdaRixApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Creates one view model component per Hilt view model request. Both a SavedStateHandle and a
   * ViewModelLifecycle must be set, or build() throws for whichever is missing first.
   */
  public static final class ViewModelCBuilder implements IxdaRixApplication_HiltComponents.ViewModelC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects a null handle. The handle is checked again at build time, so skipping this setter
      // also fails.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public IxdaRixApplication_HiltComponents.ViewModelC build() {
      // The handle is checked before the lifecycle, so when both are missing the
      // IllegalStateException names SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // A new ViewModelCImpl means new, uncached providers for all 27 view model classes. Nothing
      // built inside one view model component is reused by another one.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Creates view components for views that live inside a fragment. It carries all four ancestor
   * components so the child can reach any of them.
   */
  public static final class ViewWithFragmentCBuilder implements IxdaRixApplication_HiltComponents.ViewWithFragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public View view;

    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Same null check as the other builders; build() refuses to run until a view has been set.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public IxdaRixApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Leaf component for views hosted in fragments. It defines no injection methods of its own and
   * only stores references to its four ancestors.
   */
  public static final class ViewWithFragmentCImpl extends IxdaRixApplication_HiltComponents.ViewWithFragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    /**
     * Self reference kept in the same shape as the self fields of the other components.
     */
    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Leaf component for views hosted directly in an activity. Like the fragment variant, it injects
   * nothing and only keeps references to its ancestors.
   */
  public static final class ViewCImpl extends IxdaRixApplication_HiltComponents.ViewC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Per-activity component. It performs member injection for the activity classes it lists and
   * hands out the Hilt view model factory plus builders for view and fragment components.
   */
  public static final class ActivityCImpl extends IxdaRixApplication_HiltComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference passed to the child builders, so fragment and view components can reach back
     * to this activity component.
     */
    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void inject(WebActivity arg0) {
      // WebActivity receives the shared AuthProvider and a newly built ScWebJsInterface;
      // injectWebActivity sets them in that order.
      injectWebActivity(arg0);
    }

    /**
     * Empty body: this component sets no members on UserCenterActivity. The override must still
     * exist because the ActivityC contract declares an inject method for this class.
     */
    @Override
    public void inject(UserCenterActivity arg0) {
    }

    @Override
    public void inject(AugurDetailActivity arg0) {
    }

    @Override
    public void inject(DeckListActivity arg0) {
    }

    @Override
    public void inject(MessageActivity arg0) {
    }

    @Override
    public void inject(TarotMainActivity arg0) {
      // TarotMainActivity receives the cached Navigators instance, the same object that
      // EditRecordFragment receives.
      injectTarotMainActivity(arg0);
    }

    @Override
    public void inject(AdditionalBountyActivity arg0) {
    }

    @Override
    public void inject(ApplyDivinerActivity arg0) {
    }

    @Override
    public void inject(MainActivity arg0) {
    }

    @Override
    public void inject(ReplaceAugurListActivity arg0) {
    }

    @Override
    public void inject(AskQuestionActivity arg0) {
    }

    @Override
    public void inject(RefuseActivity arg0) {
    }

    @Override
    public void inject(ImagePreviewActivity arg0) {
      // ImagePreviewActivity receives the application-wide ImageLoader through
      // injectImagePreviewActivity.
      injectImagePreviewActivity(arg0);
    }

    @Override
    public void inject(AnswersQuestionActivity arg0) {
    }

    @Override
    public void inject(QuestionAnswerActivity arg0) {
    }

    @Override
    public void inject(WalletActivity arg0) {
    }

    @Override
    public void inject(WithdrawalsActivity arg0) {
    }

    @Override
    public void inject(AstroDiceActivity arg0) {
      // AstroDiceActivity receives the application-wide ImageLoader through
      // injectAstroDiceActivity.
      injectAstroDiceActivity(arg0);
    }

    @Override
    public void inject(QuestionActivity arg0) {
    }

    @Override
    public void inject(EvaluateActivity arg0) {
    }

    /**
     * Builds the factory Hilt uses to create view models for this activity. It pairs the class key
     * map with a new ViewModelCBuilder, so each Hilt view model made through it gets its own
     * ViewModelCImpl. A new factory object is returned on every call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Returns a new builder on each call, tied to this activity's retained component. View models
     * built through it share that retained component but never share a view model component.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Each call gives a fresh builder bound to this activity; the caller supplies the view and
      // then calls build().
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call gives a fresh fragment builder bound to this activity; the caller supplies the
      // fragment and then calls build().
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    public Map getViewModelKeys() {
      // LazyClassKeyMap lets callers look entries up by Class while the map stores class-name
      // strings. The map is rebuilt on every call.
      return LazyClassKeyMap.of(viewModelKeyMap());
    }

    public Map viewModelKeyMap() {
      // The expected size of 27 matches the 27 puts below and the 27 providers in ViewModelCImpl.
      // Adding a Hilt view model means adding an entry here and a matching one in
      // viewModelProviderMap.
      MapBuilder builder = MapBuilder.newMapBuilder(27);
      builder.put(ApplyDivinerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          ApplyDivinerViewModel_HiltModules.KeyModule.provide());
      builder.put(AstroDiceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          AstroDiceViewModel_HiltModules.KeyModule.provide());
      builder.put(CardIntroductionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          CardIntroductionViewModel_HiltModules.KeyModule.provide());
      builder.put(CoinAuditViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          CoinAuditViewModel_HiltModules.KeyModule.provide());
      builder.put(DeckDownloadViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          DeckDownloadViewModel_HiltModules.KeyModule.provide());
      builder.put(DeckIntroductionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          DeckIntroductionViewModel_HiltModules.KeyModule.provide());
      builder.put(DiceAnnotationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          DiceAnnotationViewModel_HiltModules.KeyModule.provide());
      builder.put(DivinerApplyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          DivinerApplyViewModel_HiltModules.KeyModule.provide());
      builder.put(EditRecordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          EditRecordViewModel_HiltModules.KeyModule.provide());
      builder.put(FourSeasonsAvailableStateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          FourSeasonsAvailableStateViewModel_HiltModules.KeyModule.provide());
      builder.put(FunctionIntroductionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          FunctionIntroductionViewModel_HiltModules.KeyModule.provide());
      builder.put(FunctionOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          FunctionOptionsViewModel_HiltModules.KeyModule.provide());
      builder.put(LenormandSpreadListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          LenormandSpreadListViewModel_HiltModules.KeyModule.provide());
      builder.put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          MainViewModel_HiltModules.KeyModule.provide());
      builder.put(MessageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          MessageViewModel_HiltModules.KeyModule.provide());
      builder.put(SaveRecordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          SaveRecordViewModel_HiltModules.KeyModule.provide());
      // Two view models share the simple name SaveRecordViewModel, one in the dice feature and one
      // in the tarot record package. This one is written with its full package; its key differs
      // from the dice one, so both entries coexist.
      builder.put(com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.SaveRecordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.SaveRecordViewModel_HiltModules.KeyModule.provide());
      builder.put(SkinApplyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          SkinApplyViewModel_HiltModules.KeyModule.provide());
      builder.put(SkinMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          SkinMainViewModel_HiltModules.KeyModule.provide());
      builder.put(SkinPurchaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          SkinPurchaseViewModel_HiltModules.KeyModule.provide());
      builder.put(SpreadDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          SpreadDetailsViewModel_HiltModules.KeyModule.provide());
      builder.put(SpreadListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          SpreadListViewModel_HiltModules.KeyModule.provide());
      builder.put(TarotTypeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          TarotTypeViewModel_HiltModules.KeyModule.provide());
      builder.put(TarotTypesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          TarotTypesViewModel_HiltModules.KeyModule.provide());
      builder.put(ThemeCardListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          ThemeCardListViewModel_HiltModules.KeyModule.provide());
      builder.put(UserCenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          UserCenterViewModel_HiltModules.KeyModule.provide());
      builder.put(WithdrawalsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className,
          WithdrawalsViewModel_HiltModules.KeyModule.provide());
      return builder.build();
    }

    /**
     * Field injection runs on an already existing instance. The ImageLoader is therefore not
     * available in the activity's constructor, only after inject(...) has run. Because
     * imageLoaderProvider is wrapped in DoubleCheck, every screen gets the same ImageLoader.
     */
    public final AstroDiceActivity injectAstroDiceActivity(AstroDiceActivity instance) {
      AstroDiceActivity_MembersInjector.injectImageLoader(instance, singletonCImpl.imageLoaderProvider.get());
      return instance;
    }

    /**
     * Navigators is cached at application level, so this activity and EditRecordFragment share one
     * Navigators that holds one instance of each navigator.
     */
    public final TarotMainActivity injectTarotMainActivity(TarotMainActivity instance) {
      TarotMainActivity_MembersInjector.injectNavigators(instance, singletonCImpl.navigatorsProvider.get());
      return instance;
    }

    public final ImagePreviewActivity injectImagePreviewActivity(ImagePreviewActivity instance) {
      // Same shared ImageLoader as the other screens; a later get() returns the object cached on
      // the first one.
      ImagePreviewActivity_MembersInjector.injectImageLoader(instance, singletonCImpl.imageLoaderProvider.get());
      return instance;
    }

    /**
     * The AuthProvider comes from a cached provider and is shared app-wide. scWebJsInterface()
     * instead builds a new ScWebJsInterface, with a new RemoteTarotRepository inside it, for each
     * WebActivity it injects.
     */
    public final WebActivity injectWebActivity(WebActivity instance) {
      WebActivity_MembersInjector.injectAuthProvider(instance, singletonCImpl.providesAuthProvider.get());
      WebActivity_MembersInjector.injectWebJsInterface(instance, singletonCImpl.scWebJsInterface());
      return instance;
    }
  }

  /**
   * Per-fragment component. It injects the fragment classes it lists, passes view model factory
   * requests on to its activity and builds view components for the fragment's views.
   */
  public static final class FragmentCImpl extends IxdaRixApplication_HiltComponents.FragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void inject(SpreadDetailsFragment arg0) {
      // SpreadDetailsFragment gets the shared ImageLoader; its view model, SpreadDetailsViewModel,
      // is built separately by ViewModelCImpl case 20.
      injectSpreadDetailsFragment(arg0);
    }

    /**
     * Empty body: nothing is set on PaymentMethodDialogFragment here. Its view model type,
     * PaymentMethodViewModel, is built through the Mavericks factories in MavericksViewModelCImpl.
     */
    @Override
    public void inject(PaymentMethodDialogFragment arg0) {
    }

    @Override
    public void inject(FunctionIntroductionFragment arg0) {
    }

    @Override
    public void inject(SkinCategoryFragment arg0) {
      injectSkinCategoryFragment(arg0);
    }

    @Override
    public void inject(FunctionUnlockDialogFragment arg0) {
    }

    @Override
    public void inject(CommentListFragment arg0) {
    }

    @Override
    public void inject(AskQuestionFragment arg0) {
    }

    @Override
    public void inject(CoinAuditDialogFragment arg0) {
    }

    @Override
    public void inject(DeckIntroductionFragment arg0) {
    }

    @Override
    public void inject(DeckDownloadDialogFragment arg0) {
    }

    @Override
    public void inject(SaveRecordDialogFragment arg0) {
    }

    @Override
    public void inject(DivinerApplyFragment arg0) {
    }

    @Override
    public void inject(SkinPurchaseDialogFragment arg0) {
    }

    @Override
    public void inject(CoinIntroFragment arg0) {
      injectCoinIntroFragment(arg0);
    }

    @Override
    public void inject(SkinApplyDialogFragment arg0) {
    }

    @Override
    public void inject(CardIntroductionFragment arg0) {
      injectCardIntroductionFragment(arg0);
    }

    @Override
    public void inject(DeckListCategoryFragment arg0) {
    }

    @Override
    public void inject(FunctionOptionsFragment arg0) {
      // FunctionOptionsFragment is one of the few fragments receiving something other than the
      // ImageLoader; see injectFunctionOptionsFragment.
      injectFunctionOptionsFragment(arg0);
    }

    @Override
    public void inject(LenormandSpreadListFragment arg0) {
      injectLenormandSpreadListFragment(arg0);
    }

    @Override
    public void inject(DeckUnlockDialogFragment arg0) {
    }

    @Override
    public void inject(DeckListFragment arg0) {
      injectDeckListFragment(arg0);
    }

    @Override
    public void inject(SpreadListFragment arg0) {
      injectSpreadListFragment(arg0);
    }

    @Override
    public void inject(TarotTypeFragment arg0) {
    }

    @Override
    public void inject(DeckListSearchFragment arg0) {
      injectDeckListSearchFragment(arg0);
    }

    @Override
    public void inject(EditRecordFragment arg0) {
      // EditRecordFragment receives the cached Navigators rather than an ImageLoader.
      injectEditRecordFragment(arg0);
    }

    @Override
    public void inject(FourSeasonsAvailableStateDialogFragment arg0) {
    }

    @Override
    public void inject(DivinerApplyRuleFragment arg0) {
    }

    @Override
    public void inject(DiceAnnotationFragment arg0) {
    }

    @Override
    public void inject(ThemeCardListFragment arg0) {
      injectThemeCardListFragment(arg0);
    }

    @Override
    public void inject(DeckListCategoryListFragment arg0) {
      injectDeckListCategoryListFragment(arg0);
    }

    @Override
    public void inject(SkinMainFragment arg0) {
    }

    @Override
    public void inject(SaveRecordFragment arg0) {
    }

    /**
     * Fragments reuse their activity's factory logic instead of keeping their own key map, so a
     * fragment sees exactly the 27 view model classes its activity sees. Each call still makes a
     * new factory through the activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // The child builder keeps this fragment component, so views inside the fragment can reach it
      // as well as the activity and application components.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    public final LenormandSpreadListFragment injectLenormandSpreadListFragment(
        LenormandSpreadListFragment instance) {
      // Like the other ImageLoader injections in this class, this hands the fragment the single
      // application-wide ImageLoader.
      LenormandSpreadListFragment_MembersInjector.injectImageLoader(instance, singletonCImpl.imageLoaderProvider.get());
      return instance;
    }

    public final DeckListCategoryListFragment injectDeckListCategoryListFragment(
        DeckListCategoryListFragment instance) {
      DeckListCategoryListFragment_MembersInjector.injectImageLoader(instance, singletonCImpl.imageLoaderProvider.get());
      return instance;
    }

    public final SpreadListFragment injectSpreadListFragment(SpreadListFragment instance) {
      SpreadListFragment_MembersInjector.injectImageLoader(instance, singletonCImpl.imageLoaderProvider.get());
      return instance;
    }

    public final DeckListSearchFragment injectDeckListSearchFragment(DeckListSearchFragment instance) {
      DeckListSearchFragment_MembersInjector.injectImageLoader(instance, singletonCImpl.imageLoaderProvider.get());
      return instance;
    }

    public final CoinIntroFragment injectCoinIntroFragment(CoinIntroFragment instance) {
      CoinIntroFragment_MembersInjector.injectImageLoader(instance, singletonCImpl.imageLoaderProvider.get());
      return instance;
    }

    public final SpreadDetailsFragment injectSpreadDetailsFragment(SpreadDetailsFragment instance) {
      SpreadDetailsFragment_MembersInjector.injectImageLoader(instance, singletonCImpl.imageLoaderProvider.get());
      return instance;
    }

    public final SkinCategoryFragment injectSkinCategoryFragment(SkinCategoryFragment instance) {
      SkinCategoryFragment_MembersInjector.injectImageLoader(instance, singletonCImpl.imageLoaderProvider.get());
      return instance;
    }

    public final CardIntroductionFragment injectCardIntroductionFragment(
        CardIntroductionFragment instance) {
      CardIntroductionFragment_MembersInjector.injectImageLoader(instance, singletonCImpl.imageLoaderProvider.get());
      return instance;
    }

    public final ThemeCardListFragment injectThemeCardListFragment(ThemeCardListFragment instance) {
      ThemeCardListFragment_MembersInjector.injectImageLoader(instance, singletonCImpl.imageLoaderProvider.get());
      return instance;
    }

    public final FunctionOptionsFragment injectFunctionOptionsFragment(FunctionOptionsFragment instance) {
      // The fragment gets the same cached AccountProvider and
      // LocalTarotDcFunctionOptionsDataSource that FunctionOptionsViewModel receives in case 11.
      // Any state held in those objects is therefore shared between the fragment and its view
      // model.
      FunctionOptionsFragment_MembersInjector.injectAccountProvider(instance, singletonCImpl.accountProvider.get());
      FunctionOptionsFragment_MembersInjector.injectDataSource(instance, singletonCImpl.localTarotDcFunctionOptionsDataSourceProvider.get());
      return instance;
    }

    public final EditRecordFragment injectEditRecordFragment(EditRecordFragment instance) {
      // Shares the cached Navigators with TarotMainActivity.
      EditRecordFragment_MembersInjector.injectNavigators(instance, singletonCImpl.navigatorsProvider.get());
      return instance;
    }

    public final DeckListFragment injectDeckListFragment(DeckListFragment instance) {
      DeckListFragment_MembersInjector.injectImageLoader(instance, singletonCImpl.imageLoaderProvider.get());
      return instance;
    }
  }

  /**
   * One instance per Hilt view model request. It holds an uncached provider for each of the 27
   * view model classes and builds use cases on demand from the application-wide repositories and
   * preferences.
   */
  public static final class ViewModelCImpl extends IxdaRixApplication_HiltComponents.ViewModelC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * The provider fields are assigned in the constructor through initialize and initialize2 and
     * read through viewModelProviderMap. None is wrapped in DoubleCheck, so each get() constructs
     * a new view model.
     */
    public Provider<ApplyDivinerViewModel> applyDivinerViewModelProvider;

    public Provider<AstroDiceViewModel> astroDiceViewModelProvider;

    public Provider<CardIntroductionViewModel> cardIntroductionViewModelProvider;

    public Provider<CoinAuditViewModel> coinAuditViewModelProvider;

    public Provider<DeckDownloadViewModel> deckDownloadViewModelProvider;

    public Provider<DeckIntroductionViewModel> deckIntroductionViewModelProvider;

    public Provider<DiceAnnotationViewModel> diceAnnotationViewModelProvider;

    public Provider<DivinerApplyViewModel> divinerApplyViewModelProvider;

    public Provider<EditRecordViewModel> editRecordViewModelProvider;

    public Provider<FourSeasonsAvailableStateViewModel> fourSeasonsAvailableStateViewModelProvider;

    public Provider<FunctionIntroductionViewModel> functionIntroductionViewModelProvider;

    public Provider<FunctionOptionsViewModel> functionOptionsViewModelProvider;

    public Provider<LenormandSpreadListViewModel> lenormandSpreadListViewModelProvider;

    public Provider<MainViewModel> mainViewModelProvider;

    public Provider<MessageViewModel> messageViewModelProvider;

    public Provider<SaveRecordViewModel> saveRecordViewModelProvider;

    /**
     * The suffix 2 separates the tarot record SaveRecordViewModel from the dice one imported
     * above; this field is wired to switch case 16.
     */
    public Provider<com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.SaveRecordViewModel> saveRecordViewModelProvider2;

    public Provider<SkinApplyViewModel> skinApplyViewModelProvider;

    public Provider<SkinMainViewModel> skinMainViewModelProvider;

    public Provider<SkinPurchaseViewModel> skinPurchaseViewModelProvider;

    public Provider<SpreadDetailsViewModel> spreadDetailsViewModelProvider;

    public Provider<SpreadListViewModel> spreadListViewModelProvider;

    public Provider<TarotTypeViewModel> tarotTypeViewModelProvider;

    public Provider<TarotTypesViewModel> tarotTypesViewModelProvider;

    public Provider<ThemeCardListViewModel> themeCardListViewModelProvider;

    public Provider<UserCenterViewModel> userCenterViewModelProvider;

    public Provider<WithdrawalsViewModel> withdrawalsViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // initialize assigns ids 0 to 24 and initialize2 assigns ids 25 and 26. The constructor
      // calls them in sequence, so every field is set before getHiltViewModelMap can read it.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The id given to each SwitchingProvider selects the matching case in get(). The numbers
      // must stay aligned with the case order; for example, id 0 yields ApplyDivinerViewModel and
      // id 26 yields WithdrawalsViewModel.
      this.applyDivinerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.astroDiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.cardIntroductionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.coinAuditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.deckDownloadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.deckIntroductionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.diceAnnotationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.divinerApplyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.editRecordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.fourSeasonsAvailableStateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.functionIntroductionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.functionOptionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.lenormandSpreadListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.messageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.saveRecordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.saveRecordViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.skinApplyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.skinMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.skinPurchaseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.spreadDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.spreadListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.tarotTypeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.tarotTypesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.themeCardListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    @SuppressWarnings("unchecked")
    public final void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Continues the id sequence from initialize; the split into two methods is only a division
      // of the same list of assignments.
      this.userCenterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.withdrawalsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
      // No Hilt view model is registered with assisted injection, so this map is empty. The
      // Mavericks view models below take their initial state through their own assisted factories
      // instead.
      return Collections.emptyMap();
    }

    @Override
    public Map getHiltViewModelMap() {
      // Same LazyClassKeyMap wrapping as getViewModelKeys, but over providers, so a lookup by view
      // model Class returns the Provider that builds it.
      return LazyClassKeyMap.of(viewModelProviderMap());
    }

    public Map viewModelProviderMap() {
      // The 27 keys here mirror those in ActivityCImpl.viewModelKeyMap: each class has a Binds key
      // here next to its Provide key there, and the two lists must stay in step.
      MapBuilder builder = MapBuilder.newMapBuilder(27);
      builder.put(ApplyDivinerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, applyDivinerViewModelProvider);
      builder.put(AstroDiceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, astroDiceViewModelProvider);
      builder.put(CardIntroductionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, cardIntroductionViewModelProvider);
      builder.put(CoinAuditViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, coinAuditViewModelProvider);
      builder.put(DeckDownloadViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, deckDownloadViewModelProvider);
      builder.put(DeckIntroductionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, deckIntroductionViewModelProvider);
      builder.put(DiceAnnotationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, diceAnnotationViewModelProvider);
      builder.put(DivinerApplyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, divinerApplyViewModelProvider);
      builder.put(EditRecordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, editRecordViewModelProvider);
      builder.put(FourSeasonsAvailableStateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, fourSeasonsAvailableStateViewModelProvider);
      builder.put(FunctionIntroductionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, functionIntroductionViewModelProvider);
      builder.put(FunctionOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, functionOptionsViewModelProvider);
      builder.put(LenormandSpreadListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, lenormandSpreadListViewModelProvider);
      builder.put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, mainViewModelProvider);
      builder.put(MessageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, messageViewModelProvider);
      builder.put(SaveRecordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, saveRecordViewModelProvider);
      // Tarot record SaveRecordViewModel, written with its full package because of the name clash
      // with the dice one.
      builder.put(com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.SaveRecordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className,
          saveRecordViewModelProvider2);
      builder.put(SkinApplyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, skinApplyViewModelProvider);
      builder.put(SkinMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, skinMainViewModelProvider);
      builder.put(SkinPurchaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, skinPurchaseViewModelProvider);
      builder.put(SpreadDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, spreadDetailsViewModelProvider);
      builder.put(SpreadListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, spreadListViewModelProvider);
      builder.put(TarotTypeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, tarotTypeViewModelProvider);
      builder.put(TarotTypesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, tarotTypesViewModelProvider);
      builder.put(ThemeCardListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, themeCardListViewModelProvider);
      builder.put(UserCenterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, userCenterViewModelProvider);
      builder.put(WithdrawalsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, withdrawalsViewModelProvider);
      return builder.build();
    }

    /**
     * CardIntroductionViewModel is the only view model in this component that needs both
     * constructor and field injection. Case 2 builds it through CardIntroductionViewModel_Factory,
     * then this method sets the shared ImageLoader before the instance is returned.
     */
    public final CardIntroductionViewModel injectCardIntroductionViewModel(
        CardIntroductionViewModel instance) {
      CardIntroductionViewModel_MembersInjector.injectImageLoader(instance, singletonCImpl.imageLoaderProvider.get());
      return instance;
    }

    /**
     * Builds a new AskQuestionUseCase on each call. The AccountProvider is the shared cached one,
     * while remoteAskQuestionRepository() constructs a new repository with its own
     * RemoteOssRepository.
     */
    public AskQuestionUseCase askQuestionUseCase() {
      return new AskQuestionUseCase(singletonCImpl.accountProvider.get(), singletonCImpl.remoteAskQuestionRepository());
    }

    /**
     * Calls downloadTarotDeckCoinsUseCase() for its inner use case. One call here therefore makes
     * two use cases, two userTarotPreferences() calls and one new RemoteTarotRepository, none of
     * them cached.
     */
    public AutoDownloadTarotDeckCoinsUseCase autoDownloadTarotDeckCoinsUseCase() {
      return new AutoDownloadTarotDeckCoinsUseCase(singletonCImpl.userTarotPreferences(), singletonCImpl.remoteTarotRepository(), downloadTarotDeckCoinsUseCase());
    }

    public DownloadTarotDeckCoinsUseCase downloadTarotDeckCoinsUseCase() {
      return new DownloadTarotDeckCoinsUseCase(singletonCImpl.userTarotPreferences(), singletonCImpl.imageLoaderProvider.get());
    }

    /**
     * Takes the same inputs as DownloadTarotDeckCoinsUseCase but is a different use case type;
     * both read tarot preferences and the shared ImageLoader.
     */
    public DownloadTarotDeckUseCase downloadTarotDeckUseCase() {
      return new DownloadTarotDeckUseCase(singletonCImpl.userTarotPreferences(), singletonCImpl.imageLoaderProvider.get());
    }

    /**
     * Like the other tarot use cases below, it wraps a fresh RemoteTarotRepository. The
     * repository's AuthProvider and Json are shared, while its two API objects are obtained anew
     * by tarotApi() and newTarotApi().
     */
    public GetTarotCardIntroductionUseCase getTarotCardIntroductionUseCase() {
      return new GetTarotCardIntroductionUseCase(singletonCImpl.remoteTarotRepository());
    }

    public GetTarotDeckUseCase getTarotDeckUseCase() {
      return new GetTarotDeckUseCase(singletonCImpl.remoteTarotRepository());
    }

    public GetTarotFunctionIntroductionUseCase getTarotFunctionIntroductionUseCase() {
      return new GetTarotFunctionIntroductionUseCase(singletonCImpl.remoteTarotRepository());
    }

    public GetTarotFunctionPricesUseCase getTarotFunctionPricesUseCase() {
      return new GetTarotFunctionPricesUseCase(singletonCImpl.remoteTarotRepository());
    }

    /**
     * Reads only the cached AccountProvider, so every instance sees the same account object.
     */
    public IsCatCoinsSufficientUseCase isCatCoinsSufficientUseCase() {
      return new IsCatCoinsSufficientUseCase(singletonCImpl.accountProvider.get());
    }

    public SpreadUseCase spreadUseCase() {
      // Passes the application context from ApplicationContextModule, not an activity context,
      // together with a new RemoteTarotRepository.
      return new SpreadUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.remoteTarotRepository());
    }

    public SyncTarotFunctionUnlockStatesUseCase syncTarotFunctionUnlockStatesUseCase() {
      // Wraps the WorkManager that WorkManagerModule returns for the application context; a new
      // use case is made on every call.
      return new SyncTarotFunctionUnlockStatesUseCase(singletonCImpl.workManager());
    }

    /**
     * Resolves one view model per id. The fields holding these providers are not wrapped in
     * DoubleCheck, so every get() runs a constructor again and returns a new object.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      @SuppressWarnings("unchecked")
      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      /**
       * Index into the switch below; it is fixed at construction and never reassigned.
       */
      public final int id;

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The cast to T is unchecked. Correctness rests on each field being created with the id of
        // the case that returns its declared type; for example, mainViewModelProvider is created
        // with id 13, which returns MainViewModel.
        switch (id) {
          case 0:
          // com.dormelin.ixdarix.v5.ui.user.diviner.apply.ApplyDivinerViewModel
          return (T) new ApplyDivinerViewModel(singletonCImpl.remoteUserRepository());

          // Combines per-call objects (skin preferences and a new LocalDiceRepository) with cached
          // ones (ChannelRepository and ImageLoader) and the application context.
          case 1:
          // com.dormelin.ixdarix.ui.astrodice.AstroDiceViewModel
          return (T) new AstroDiceViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userSkinPreferences(), singletonCImpl.localDiceRepository(), singletonCImpl.channelRepositoryProvider.get(), singletonCImpl.imageLoaderProvider.get());

          // Built in two steps. newInstance runs the constructor with tarot preferences and a card
          // introduction use case, then injectCardIntroductionViewModel sets the ImageLoader
          // field.
          case 2:
          // com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionViewModel
          return (T) viewModelCImpl.injectCardIntroductionViewModel(CardIntroductionViewModel_Factory.newInstance(singletonCImpl.userTarotPreferences(), viewModelCImpl.getTarotCardIntroductionUseCase()));

          // CoinAuditViewModel, like ApplyDivinerViewModel and DivinerApplyViewModel, takes only a
          // new RemoteUserRepository, so the three never share a repository instance.
          case 3:
          // com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit.CoinAuditViewModel
          return (T) new CoinAuditViewModel(singletonCImpl.remoteUserRepository());

          // Gets a fresh DownloadTarotDeckUseCase built from tarot preferences and the shared
          // ImageLoader.
          case 4:
          // com.dormelin.ixdarix.feature.tarot.ui.deck.download.DeckDownloadViewModel
          return (T) new DeckDownloadViewModel(viewModelCImpl.downloadTarotDeckUseCase());

          // Takes two use cases: one wraps a new RemoteTarotRepository, the other reads the cached
          // AccountProvider.
          case 5:
          // com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionViewModel
          return (T) new DeckIntroductionViewModel(viewModelCImpl.getTarotDeckUseCase(), viewModelCImpl.isCatCoinsSufficientUseCase());

          // Gets a new LocalDiceRepository, but it sits on the cached LocalDiceDataSource shared
          // with AstroDiceViewModel and SkinApplyViewModel.
          case 6:
          // com.dormelin.ixdarix.feature.dice.ui.annotation.DiceAnnotationViewModel
          return (T) new DiceAnnotationViewModel(singletonCImpl.localDiceRepository());

          case 7:
          // com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply.DivinerApplyViewModel
          return (T) new DivinerApplyViewModel(singletonCImpl.remoteUserRepository());

          // EditRecordViewModel takes no arguments, so this case pulls nothing from the graph; the
          // dice SaveRecordViewModel in case 15 is built the same way.
          case 8:
          // com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit.EditRecordViewModel
          return (T) new EditRecordViewModel();

          // Shares its construction path with SpreadListViewModel in case 21: both receive a new
          // SpreadUseCase holding the application context and a new RemoteTarotRepository.
          case 9:
          // com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons.FourSeasonsAvailableStateViewModel
          return (T) new FourSeasonsAvailableStateViewModel(viewModelCImpl.spreadUseCase());

          // Receives two separate use cases, each with its own RemoteTarotRepository, plus tarot
          // preferences.
          case 10:
          // com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionViewModel
          return (T) new FunctionIntroductionViewModel(singletonCImpl.userTarotPreferences(), viewModelCImpl.getTarotFunctionIntroductionUseCase(), viewModelCImpl.getTarotFunctionPricesUseCase());

          // Receives the same cached AccountProvider and LocalTarotDcFunctionOptionsDataSource
          // that FunctionOptionsFragment gets, plus the application context and tarot preferences.
          case 11:
          // com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionsViewModel
          return (T) new FunctionOptionsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.accountProvider.get(), singletonCImpl.userTarotPreferences(), singletonCImpl.localTarotDcFunctionOptionsDataSourceProvider.get());

          case 12:
          // com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand.LenormandSpreadListViewModel
          return (T) new LenormandSpreadListViewModel(singletonCImpl.remoteTarotRepository());

          // MainViewModel takes the most arguments in this switch, nine in all. They mix cached
          // objects (ChannelRepository, NewUserRepository, UserAppConfigRepository, ImageLoader)
          // with per-call ones (both preference objects and two use cases). Its first get() can
          // trigger creation of several of those cached objects.
          case 13:
          // com.dormelin.ixdarix.ui.main.MainViewModel
          return (T) new MainViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userTarotPreferences(), singletonCImpl.userSkinPreferences(), singletonCImpl.channelRepositoryProvider.get(), viewModelCImpl.syncTarotFunctionUnlockStatesUseCase(), viewModelCImpl.autoDownloadTarotDeckCoinsUseCase(), singletonCImpl.newUserRepositoryProvider.get(), singletonCImpl.userAppConfigRepositoryProvider.get(), singletonCImpl.imageLoaderProvider.get());

          // MessageViewModel and UserCenterViewModel both read the cached ChannelRepository, so
          // they share any state that repository keeps.
          case 14:
          // com.dormelin.ixdarix.v3.ui.message.MessageViewModel
          return (T) new MessageViewModel(singletonCImpl.channelRepositoryProvider.get());

          case 15:
          // com.dormelin.ixdarix.feature.dice.ui.record.save.SaveRecordViewModel
          return (T) new SaveRecordViewModel();

          // The tarot SaveRecordViewModel gets a new AskQuestionUseCase, so each instance has its
          // own RemoteAskQuestionRepository and RemoteOssRepository.
          case 16:
          // com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.SaveRecordViewModel
          return (T) new com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.SaveRecordViewModel(viewModelCImpl.askQuestionUseCase());

          // Takes skin preferences and the shared ImageLoader plus two repositories built per
          // call: a LocalDiceRepository over the cached dice data source, and a
          // RemoteSkinRepository.
          case 17:
          // com.dormelin.ixdarix.feature.skin.ui.skin.apply.SkinApplyViewModel
          return (T) new SkinApplyViewModel(singletonCImpl.userSkinPreferences(), singletonCImpl.imageLoaderProvider.get(), singletonCImpl.localDiceRepository(), singletonCImpl.remoteSkinRepository());

          // Takes only the cached AccountProvider.
          case 18:
          // com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainViewModel
          return (T) new SkinMainViewModel(singletonCImpl.accountProvider.get());

          case 19:
          // com.dormelin.ixdarix.feature.skin.ui.skin.purchase.SkinPurchaseViewModel
          return (T) new SkinPurchaseViewModel(singletonCImpl.remoteSkinRepository());

          // The cached AccountProvider and LocalTarotDcFunctionOptionsDataSource are shared; the
          // RemoteTarotRepository is new for each view model.
          case 20:
          // com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsViewModel
          return (T) new SpreadDetailsViewModel(singletonCImpl.accountProvider.get(), singletonCImpl.remoteTarotRepository(), singletonCImpl.localTarotDcFunctionOptionsDataSourceProvider.get());

          case 21:
          // com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListViewModel
          return (T) new SpreadListViewModel(viewModelCImpl.spreadUseCase());

          // The TarotDefaultDeckDownloadManager is cached at application level, so every
          // TarotTypeViewModel works with the same download manager. The first of these view
          // models triggers the manager's creation through case 29 of the application provider.
          case 22:
          // com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeViewModel
          return (T) new TarotTypeViewModel(singletonCImpl.userTarotPreferences(), singletonCImpl.userSkinPreferences(), singletonCImpl.localTarotDcFunctionOptionsDataSourceProvider.get(), singletonCImpl.accountProvider.get(), singletonCImpl.imageLoaderProvider.get(), singletonCImpl.tarotDefaultDeckDownloadManagerProvider.get());

          // Uses the cached TeenagerModeProvider and ChannelRepository, plus a new sync use case
          // wrapping WorkManager.
          case 23:
          // com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesViewModel
          return (T) new TarotTypesViewModel(singletonCImpl.channelRepositoryProvider.get(), singletonCImpl.teenagerModeProvider.get(), singletonCImpl.userTarotPreferences(), viewModelCImpl.syncTarotFunctionUnlockStatesUseCase());

          // Receives four inputs: the cached AccountProvider and
          // LocalTarotDcFunctionOptionsDataSource, a new RemoteTarotRepository and tarot
          // preferences.
          case 24:
          // com.dormelin.ixdarix.feature.tarot.ui.spread.themecard.ThemeCardListViewModel
          return (T) new ThemeCardListViewModel(singletonCImpl.accountProvider.get(), singletonCImpl.remoteTarotRepository(), singletonCImpl.localTarotDcFunctionOptionsDataSourceProvider.get(), singletonCImpl.userTarotPreferences());

          // Shares both the ChannelRepository and the NewUserRepository instances with
          // MainViewModel.
          case 25:
          // com.dormelin.ixdarix.ui.user.UserCenterViewModel
          return (T) new UserCenterViewModel(singletonCImpl.channelRepositoryProvider.get(), singletonCImpl.newUserRepositoryProvider.get());

          // UserAppConfigRepository is the same cached object that MainViewModel and the Mavericks
          // WalletViewModel receive.
          case 26:
          // com.dormelin.ixdarix.ui.wallet.WithdrawalsViewModel
          return (T) new WithdrawalsViewModel(singletonCImpl.userAppConfigRepositoryProvider.get(), singletonCImpl.walletRepositoryProvider.get());

          // An id outside 0 to 26 means a provider was created with a number that has no case; the
          // AssertionError carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component with no injections; it only stores the application component.
   */
  public static final class ServiceCImpl extends IxdaRixApplication_HiltComponents.ServiceC {
    public final SingletonCImpl singletonCImpl;

    public final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Retained component that sits between the application component and the activity and view model
   * components. The ActivityRetainedLifecycle is the one object it caches.
   */
  public static final class ActivityRetainedCImpl extends IxdaRixApplication_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // initialize wraps the lifecycle provider in DoubleCheck before any caller can ask for it.
      initialize(savedStateHandleHolderParam);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the first getActivityRetainedLifecycle() call create the lifecycle;
      // every later call on this component returns that same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call gives a builder for a new activity component under this retained component, so
      // activities recreated across configuration changes share it.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Has a single case, id 0, because the lifecycle is the only binding this component owns.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 has no binding here and fails with AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Application-wide component. It holds DoubleCheck or SingleCheck providers for every shared
   * object, builds APIs, repositories and preferences on demand through plain methods, and injects
   * the application's worker factory.
   */
  public static final class SingletonCImpl extends IxdaRixApplication_HiltComponents.SingletonC {
    /**
     * Supplies the application Context to every binding that asks
     * ApplicationContextModule_ProvideContextFactory.provideContext for one.
     */
    public final ApplicationContextModule applicationContextModule;

    public final SingletonCImpl singletonCImpl = this;

    /**
     * Provider fields are assigned in initialize and initialize2 and read by the factory methods
     * below and by child components. After its first get(), each provider returns the same
     * instance.
     */
    public Provider<ChannelProvider> providesChannelProvider;

    public Provider<AuthProvider> providesAuthProvider;

    public Provider<Call.Factory> providesNetworkCallFactoryProvider;

    /**
     * One Json instance serves Network, the local data sources, RemoteTarotRepository and
     * userSkinPreferences(), so whatever configuration it carries applies to all of them.
     */
    public Provider<Json> json;

    public Provider<Network> providesNetworkProvider;

    public Provider<RemoteUserAppConfigDataSource> remoteUserAppConfigDataSourceProvider;

    /**
     * The worker factory providers use SingleCheck: the result is cached without locking, so
     * concurrent first calls may each build one. Each factory object only passes work to the
     * component when create is called.
     */
    public Provider<RemoteUserAppConfigWorker_AssistedFactory> remoteUserAppConfigWorkerFactoryProvider;

    public Provider<AccountProvider> accountProvider;

    public Provider<ScDatabase> provideScDatabaseProvider;

    public Provider<DefaultTarotConfigs> providesDefaultTarotConfigsProvider;

    public Provider<TarotFunctionUnlockStateWorker_AssistedFactory> tarotFunctionUnlockStateWorkerFactoryProvider;

    public Provider<RemotePaymentDataSource> remotePaymentDataSourceProvider;

    public Provider<LocalTarotDataSource> localTarotDataSourceProvider;

    public Provider<LocalTarotDcFunctionOptionsDataSource> localTarotDcFunctionOptionsDataSourceProvider;

    public Provider<DefaultSkinConfigs> providesDefaultSkinConfigsProvider;

    public Provider<LocalUserAppConfigDataSource> localUserAppConfigDataSourceProvider;

    public Provider<UserAppConfigRepository> userAppConfigRepositoryProvider;

    public Provider<ImageLoader> imageLoaderProvider;

    public Provider<MessageNavigator> messageNavigatorProvider;

    public Provider<SpecifedAskNavigator> specifedAskNavigatorProvider;

    public Provider<RandomAskNavigator> randomAskNavigatorProvider;

    public Provider<OfficialRecommendAskNavigator> officialRecommendAskNavigatorProvider;

    public Provider<FollowingAskNavigator> followingAskNavigatorProvider;

    public Provider<Navigators> navigatorsProvider;

    public Provider<LocalDiceDataSource> localDiceDataSourceProvider;

    public Provider<LocalChannelDataSource> localChannelDataSourceProvider;

    public Provider<ChannelRepository> channelRepositoryProvider;

    public Provider<CoroutineScope> providesApplicationScopeProvider;

    public Provider<NewUserRepository> newUserRepositoryProvider;

    public Provider<TarotDefaultDeckDownloadManager> tarotDefaultDeckDownloadManagerProvider;

    public Provider<TeenagerModeProvider> teenagerModeProvider;

    public Provider<RemoteWalletDataSource> remoteWalletDataSourceProvider;

    public Provider<WalletRepository> walletRepositoryProvider;

    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      // The module is stored before the providers are set up. The providers read it later, when
      // they are first asked for an object.
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);
    }

    public AskQuestionApi askQuestionApi() {
      // Each API accessor asks the cached Network for a new API object through ApiModule. The
      // Network is shared, but no API object is cached in this component.
      return ApiModule_ProvidesAskQuestionApiFactory.providesAskQuestionApi(providesNetworkProvider.get());
    }

    public ChannelApi channelApi() {
      return ApiModule_ProvidesChannelApiFactory.providesChannelApi(providesNetworkProvider.get());
    }

    public NewPaymentApi newPaymentApi() {
      return ApiModule_ProvidesNewPaymentApiFactory.providesNewPaymentApi(providesNetworkProvider.get());
    }

    public NewQuestionApi newQuestionApi() {
      return ApiModule_ProvidesNewQuestionApiFactory.providesNewQuestionApi(providesNetworkProvider.get());
    }

    public NewSkinApi newSkinApi() {
      return ApiModule_ProvidesNewSkinApiFactory.providesNewSkinApi(providesNetworkProvider.get());
    }

    public NewTarotApi newTarotApi() {
      return ApiModule_ProvidesNewTarotApiFactory.providesNewTarotApi(providesNetworkProvider.get());
    }

    public NewUserApi newUserApi() {
      return ApiModule_ProvidesNewUserApiFactory.providesNewUserApi(providesNetworkProvider.get());
    }

    public NewWalletApi newWalletApi() {
      return ApiModule_ProvidesNewWalletApiFactory.providesNewWalletApi(providesNetworkProvider.get());
    }

    public QuestionApi questionApi() {
      return ApiModule_ProvidesQuestionApiFactory.providesQuestionApi(providesNetworkProvider.get());
    }

    public SkinApi skinApi() {
      return ApiModule_ProvidesSkinApiFactory.providesSkinApi(providesNetworkProvider.get());
    }

    public TarotApi tarotApi() {
      return ApiModule_ProvidesTarotApiFactory.providesTarotApi(providesNetworkProvider.get());
    }

    public UserAppConfigApi userAppConfigApi() {
      return ApiModule_ProvidesUserConfigApiFactory.providesUserConfigApi(providesNetworkProvider.get());
    }

    public UserDao userDao() {
      // Looks up the DAO from the cached ScDatabase on each call, so every DAO obtained here comes
      // from one database instance.
      return DaoModule_ProvidesUserDaoFactory.providesUserDao(provideScDatabaseProvider.get());
    }

    public UserSkinPreferences userSkinPreferences() {
      // Calls DomainModule again on every use with the application context, the cached
      // AccountProvider, a UserDao, the default skin configs and the shared Json. Nothing in this
      // component caches the result.
      return DomainModule_ProvidesUserSkinPreferencesFactory.providesUserSkinPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), accountProvider.get(), userDao(), providesDefaultSkinConfigsProvider.get(), json.get());
    }

    public UserTarotPreferences userTarotPreferences() {
      // Same pattern as userSkinPreferences, but with the default tarot configs and no Json
      // argument; every call goes back to DomainModule.
      return DomainModule_ProvidesUserTarotPreferencesFactory.providesUserTarotPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), accountProvider.get(), userDao(), providesDefaultTarotConfigsProvider.get());
    }

    public LocalDiceRepository localDiceRepository() {
      // A new LocalDiceRepository per call over the cached LocalDiceDataSource, so separate
      // repositories read and write through one data source.
      return new LocalDiceRepository(localDiceDataSourceProvider.get());
    }

    public RemoteAskQuestionRepository remoteAskQuestionRepository() {
      // Combines the shared AuthProvider with a new AskQuestionApi and a new RemoteOssRepository
      // built from the application context.
      return new RemoteAskQuestionRepository(providesAuthProvider.get(), askQuestionApi(), remoteOssRepository());
    }

    public RemoteChannelDataSource remoteChannelDataSource() {
      // Called only from case 25, which is cached, so one RemoteChannelDataSource backs the single
      // ChannelRepository.
      return new RemoteChannelDataSource(channelApi(), providesAuthProvider.get());
    }

    public RemoteNewUserDataSource remoteNewUserDataSource() {
      // Called only from case 27, so the cached NewUserRepository holds the one
      // RemoteNewUserDataSource made this way.
      return new RemoteNewUserDataSource(providesAuthProvider.get(), newUserApi());
    }

    public RemoteOssRepository remoteOssRepository() {
      return new RemoteOssRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    public RemotePaymentRepository remotePaymentRepository() {
      // Rebuilt per call but wraps the cached RemotePaymentDataSource; the PaymentMethodViewModel
      // factory calls it for each view model it creates.
      return new RemotePaymentRepository(remotePaymentDataSourceProvider.get());
    }

    public RemoteQuestionReplyRefuseDataSource remoteQuestionReplyRefuseDataSource() {
      // Uses both QuestionApi and NewQuestionApi, each obtained anew from the shared Network.
      return new RemoteQuestionReplyRefuseDataSource(providesAuthProvider.get(), questionApi(), newQuestionApi());
    }

    public RemoteQuestionReplyRefuseRepository remoteQuestionReplyRefuseRepository() {
      // Used by the RefuseViewModel factory, so each RefuseViewModel gets its own repository and
      // data source.
      return new RemoteQuestionReplyRefuseRepository(remoteQuestionReplyRefuseDataSource());
    }

    public RemoteSkinRepository remoteSkinRepository() {
      // Needs both the AuthProvider and the AccountProvider plus two skin APIs, all resolved at
      // call time.
      return new RemoteSkinRepository(providesAuthProvider.get(), accountProvider.get(), skinApi(), newSkinApi());
    }

    public RemoteTarotRepository remoteTarotRepository() {
      // Used by many bindings. Each call yields a new repository with new TarotApi and NewTarotApi
      // objects, while AuthProvider and Json are the shared cached instances.
      return new RemoteTarotRepository(providesAuthProvider.get(), tarotApi(), newTarotApi(), json.get());
    }

    public RemoteUserRepository remoteUserRepository() {
      // Pairs the TarotApi with the cached RemoteUserAppConfigDataSource and the shared
      // AuthProvider.
      return new RemoteUserRepository(providesAuthProvider.get(), tarotApi(), remoteUserAppConfigDataSourceProvider.get());
    }

    public ScWebJsInterface scWebJsInterface() {
      // Built anew for each WebActivity injection; see injectWebActivity.
      return new ScWebJsInterface(providesAuthProvider.get(), remoteTarotRepository());
    }

    public WorkManager workManager() {
      // Not cached here: each call goes back to WorkManagerModule with the application context.
      return WorkManagerModule_ProvidesWorkManagerFactory.providesWorkManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Builds a new HiltWorkerFactory over the worker map on every call. The application receives
     * it once through injectIxdaRixApplication.
     */
    public HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.providesChannelProvider = DoubleCheck.provider(new SwitchingProvider<ChannelProvider>(singletonCImpl, 3));
      this.providesAuthProvider = DoubleCheck.provider(new SwitchingProvider<AuthProvider>(singletonCImpl, 2));
      this.providesNetworkCallFactoryProvider = DoubleCheck.provider(new SwitchingProvider<Call.Factory>(singletonCImpl, 5));
      this.json = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 6));
      this.providesNetworkProvider = DoubleCheck.provider(new SwitchingProvider<Network>(singletonCImpl, 4));
      this.remoteUserAppConfigDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<RemoteUserAppConfigDataSource>(singletonCImpl, 1));
      // SingleCheck rather than DoubleCheck: the factory is cached without locking.
      this.remoteUserAppConfigWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<RemoteUserAppConfigWorker_AssistedFactory>(singletonCImpl, 0));
      this.accountProvider = DoubleCheck.provider(new SwitchingProvider<AccountProvider>(singletonCImpl, 8));
      this.provideScDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<ScDatabase>(singletonCImpl, 9));
      this.providesDefaultTarotConfigsProvider = DoubleCheck.provider(new SwitchingProvider<DefaultTarotConfigs>(singletonCImpl, 10));
      this.tarotFunctionUnlockStateWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<TarotFunctionUnlockStateWorker_AssistedFactory>(singletonCImpl, 7));
      this.remotePaymentDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<RemotePaymentDataSource>(singletonCImpl, 11));
      this.localTarotDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LocalTarotDataSource>(singletonCImpl, 12));
      this.localTarotDcFunctionOptionsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LocalTarotDcFunctionOptionsDataSource>(singletonCImpl, 13));
      this.providesDefaultSkinConfigsProvider = DoubleCheck.provider(new SwitchingProvider<DefaultSkinConfigs>(singletonCImpl, 14));
      // Id 16 is assigned before id 15 because UserAppConfigRepository, case 15, reads the local
      // data source provider.
      this.localUserAppConfigDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LocalUserAppConfigDataSource>(singletonCImpl, 16));
      this.userAppConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserAppConfigRepository>(singletonCImpl, 15));
      this.imageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(singletonCImpl, 17));
      this.messageNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<MessageNavigator>(singletonCImpl, 19));
      this.specifedAskNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<SpecifedAskNavigator>(singletonCImpl, 20));
      this.randomAskNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<RandomAskNavigator>(singletonCImpl, 21));
      this.officialRecommendAskNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<OfficialRecommendAskNavigator>(singletonCImpl, 22));
      this.followingAskNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<FollowingAskNavigator>(singletonCImpl, 23));
      // Navigators (id 18) is set after the five navigator providers that case 18 reads.
      this.navigatorsProvider = DoubleCheck.provider(new SwitchingProvider<Navigators>(singletonCImpl, 18));
      this.localDiceDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LocalDiceDataSource>(singletonCImpl, 24));
    }

    @SuppressWarnings("unchecked")
    public final void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      // The same dependency-first order continues: LocalChannelDataSource (26) before
      // ChannelRepository (25), the application scope (28) before NewUserRepository (27), and
      // RemoteWalletDataSource (32) before WalletRepository (31).
      this.localChannelDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LocalChannelDataSource>(singletonCImpl, 26));
      this.channelRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChannelRepository>(singletonCImpl, 25));
      this.providesApplicationScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 28));
      this.newUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NewUserRepository>(singletonCImpl, 27));
      this.tarotDefaultDeckDownloadManagerProvider = DoubleCheck.provider(new SwitchingProvider<TarotDefaultDeckDownloadManager>(singletonCImpl, 29));
      this.teenagerModeProvider = DoubleCheck.provider(new SwitchingProvider<TeenagerModeProvider>(singletonCImpl, 30));
      this.remoteWalletDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<RemoteWalletDataSource>(singletonCImpl, 32));
      this.walletRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WalletRepository>(singletonCImpl, 31));
    }

    public Map buildWorkerClassMap() {
      // Keys are the workers' fully qualified class names as plain strings, so a lookup by any
      // other string finds no entry. Values are providers, so no factory is built while the map is
      // assembled.
      MapBuilder builder = MapBuilder.newMapBuilder(2);
      builder.put("com.dormelin.ixdarix.core.data.source.remote.user.appconfig.RemoteUserAppConfigWorker", remoteUserAppConfigWorkerFactoryProvider);
      builder.put("com.dormelin.ixdarix.core.domain.work.TarotFunctionUnlockStateWorker", tarotFunctionUnlockStateWorkerFactoryProvider);
      return builder.build();
    }

    public Map workerFactoryMap() {
      // Thin alias used by hiltWorkerFactory(); it builds a new map on every call.
      return buildWorkerClassMap();
    }

    public final IxdaRixApplication injectIxdaRixApplication2(IxdaRixApplication instance) {
      // Sets the application's worker factory field; the factory passed in is the one
      // hiltWorkerFactory() creates for this call.
      IxdaRixApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // No value is contributed to this flag set, so an empty set is returned on every call.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public void injectIxdaRixApplication(IxdaRixApplication ixdaRixApplication) {
      // Passes the application on to injectIxdaRixApplication2, which does the actual field
      // injection.
      injectIxdaRixApplication2(ixdaRixApplication);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder on each call; each build() on it makes a distinct retained component.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public AccountProvider getAccountProvider() {
      // Exposes the cached AccountProvider; it is the same instance injected elsewhere through
      // accountProvider.get().
      return accountProvider.get();
    }

    @Override
    public MavericksViewModelComponentBuilder mavericksViewModelComponentBuilder() {
      // Each call gives a builder for a fresh MavericksViewModelCImpl, so its cached assisted
      // factories belong to that component, not to the application.
      return new MavericksViewModelCBuilder(singletonCImpl);
    }

    /**
     * Resolves application-level bindings for ids 0 to 32. The DoubleCheck or SingleCheck wrapper
     * around each instance caches what get() returns, so each case body runs once per wrapper
     * unless a SingleCheck is hit by concurrent first calls.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      public final SingletonCImpl singletonCImpl;

      public final int id;

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The unchecked cast relies on each field's generic type matching the case its id selects;
        // for example, id 17 must stay the ImageLoader case.
        switch (id) {
          // Anonymous factory that holds the component. create builds a new
          // RemoteUserAppConfigWorker for each request, passing the cached
          // RemoteUserAppConfigDataSource together with the context and parameters it was given.
          case 0:
          // com.dormelin.ixdarix.core.data.source.remote.user.appconfig.RemoteUserAppConfigWorker_AssistedFactory
          return (T) new RemoteUserAppConfigWorker_AssistedFactory() {
            @Override
            public RemoteUserAppConfigWorker create(Context context, WorkerParameters workerParameters) {
              return new RemoteUserAppConfigWorker(context, workerParameters, singletonCImpl.remoteUserAppConfigDataSourceProvider.get());
            }
          };

          // The data source takes the shared AuthProvider and a UserAppConfigApi obtained from the
          // cached Network when this case first runs.
          case 1:
          // com.dormelin.ixdarix.core.data.source.remote.user.appconfig.RemoteUserAppConfigDataSource
          return (T) new RemoteUserAppConfigDataSource(singletonCImpl.providesAuthProvider.get(), singletonCImpl.userAppConfigApi());

          // The AuthProvider binding is met by ScAuthProvider, which takes the cached
          // ChannelProvider; every consumer of AuthProvider receives this one object.
          case 2:
          // com.dormelin.ixdarix.core.data.provider.AuthProvider
          return (T) new ScAuthProvider(singletonCImpl.providesChannelProvider.get());

          // ChannelProvider is bound to ScChannelProvider, which is built without dependencies and
          // read by ScAuthProvider and LocalChannelDataSource.
          case 3:
          // com.dormelin.ixdarix.core.data.provider.ChannelProvider
          return (T) new ScChannelProvider();

          // Network combines the cached OkHttp Call.Factory and the cached Json; every API
          // accessor in this class goes through this single Network.
          case 4:
          // com.dormelin.ixdarix.core.network.Network
          return (T) new Network(singletonCImpl.providesNetworkCallFactoryProvider.get(), singletonCImpl.json.get());

          // The OkHttp call factory comes from NetworkModule and is cached, so all network calls
          // share one Call.Factory.
          case 5:
          // okhttp3.Call.Factory
          return (T) NetworkModule_ProvidesNetworkCallFactoryFactory.providesNetworkCallFactory();

          case 6:
          // kotlinx.serialization.json.Json
          return (T) NetworkModule_ProvidesJsonFactory.providesJson();

          // Unlike the other worker factory, this one pulls a new RemoteTarotRepository and new
          // tarot preferences for each worker it creates.
          case 7:
          // com.dormelin.ixdarix.core.domain.work.TarotFunctionUnlockStateWorker_AssistedFactory
          return (T) new TarotFunctionUnlockStateWorker_AssistedFactory() {
            @Override
            public TarotFunctionUnlockStateWorker create(Context context, WorkerParameters workerParameters) {
              return new TarotFunctionUnlockStateWorker(context, workerParameters, singletonCImpl.remoteTarotRepository(), singletonCImpl.userTarotPreferences());
            }
          };

          // AccountProvider is bound to ScAccountProvider with no dependencies; it is created on
          // the first read by any of its many consumers.
          case 8:
          // com.dormelin.ixdarix.core.data.provider.AccountProvider
          return (T) new ScAccountProvider();

          // One database per component, built with the application context and shared by every
          // userDao() call.
          case 9:
          // com.dormelin.ixdarix.core.database.ScDatabase
          return (T) DatabaseModule_ProvidesScDatabaseFactory.providesScDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Default tarot configs come from a module method; the result is cached and read by
          // every userTarotPreferences() call.
          case 10:
          // com.dormelin.ixdarix.core.domain.model.DefaultTarotConfigs
          return (T) PreferencesModule_ProvidesDefaultTarotConfigsFactory.provideDefaultTarotConfigs();

          // Wraps the payment API obtained from the shared Network together with the AuthProvider.
          case 11:
          // com.dormelin.ixdarix.core.data.source.remote.payment.RemotePaymentDataSource
          return (T) new RemotePaymentDataSource(singletonCImpl.providesAuthProvider.get(), singletonCImpl.newPaymentApi());

          // LocalTarotDataSource and LocalTarotDcFunctionOptionsDataSource both take the
          // application context and shared Json and are each cached once.
          case 12:
          // com.dormelin.ixdarix.core.data.source.local.LocalTarotDataSource
          return (T) new LocalTarotDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.json.get());

          case 13:
          // com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource
          return (T) new LocalTarotDcFunctionOptionsDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.json.get());

          // Default skin configs are cached and read by userSkinPreferences() and by
          // GetTarotDeckListUseCase.
          case 14:
          // com.dormelin.ixdarix.core.domain.model.DefaultSkinConfigs
          return (T) SkinModule_ProvidesDefaultSkinConfigsFactory.providesDefaultSkinConfigs();

          // The first get() of this provider resolves the AccountProvider (id 8), a WorkManager
          // and the local data source (id 16), in argument order, then caches the repository for
          // later calls.
          case 15:
          // com.dormelin.ixdarix.core.data.repository.UserAppConfigRepository
          return (T) new UserAppConfigRepository(singletonCImpl.accountProvider.get(), singletonCImpl.workManager(), singletonCImpl.localUserAppConfigDataSourceProvider.get());

          case 16:
          // com.dormelin.ixdarix.core.data.source.local.user.appconfig.LocalUserAppConfigDataSource
          return (T) new LocalUserAppConfigDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // A single ImageLoader built with the application context; every ImageLoader injection
          // in this class returns it.
          case 17:
          // com.dormelin.ixdarix.core.network.image.ImageLoader
          return (T) new ImageLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // ScSeagullNoteNavigator is constructed inline rather than through a cached provider.
          // Because Navigators itself is cached, that navigator is still created once per
          // component.
          case 18:
          // com.dormelin.ixdarix.core.navigation.Navigators
          return (T) new Navigators(singletonCImpl.messageNavigatorProvider.get(), new ScSeagullNoteNavigator(), singletonCImpl.specifedAskNavigatorProvider.get(), singletonCImpl.randomAskNavigatorProvider.get(), singletonCImpl.officialRecommendAskNavigatorProvider.get(), singletonCImpl.followingAskNavigatorProvider.get());

          // Each navigator interface is bound to an Sc implementation with no dependencies; each
          // is cached and read by case 18.
          case 19:
          // com.dormelin.ixdarix.core.navigation.navigator.MessageNavigator
          return (T) new ScMessageNavigator();

          case 20:
          // com.dormelin.ixdarix.core.navigation.navigator.SpecifedAskNavigator
          return (T) new ScSpecifedAskNavigator();

          case 21:
          // com.dormelin.ixdarix.core.navigation.navigator.RandomAskNavigator
          return (T) new ScRandomAskNavigator();

          case 22:
          // com.dormelin.ixdarix.core.navigation.navigator.OfficialRecommendAskNavigator
          return (T) new ScOfficialRecommendAskNavigator();

          case 23:
          // com.dormelin.ixdarix.core.navigation.navigator.FollowingAskNavigator
          return (T) new ScFollowingAskNavigator();

          // The dice data source takes the application context and shared Json and is cached, so
          // every LocalDiceRepository writes through it.
          case 24:
          // com.dormelin.ixdarix.core.data.source.local.LocalDiceDataSource
          return (T) new LocalDiceDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.json.get());

          // The remote source comes from remoteChannelDataSource(), which is not cached, but this
          // case runs once because the provider is wrapped in DoubleCheck.
          case 25:
          // com.dormelin.ixdarix.core.data.repository.ChannelRepository
          return (T) new ChannelRepository(singletonCImpl.localChannelDataSourceProvider.get(), singletonCImpl.remoteChannelDataSource(), singletonCImpl.accountProvider.get());

          // The local channel source reads the shared ChannelProvider and AccountProvider as well
          // as the context and Json.
          case 26:
          // com.dormelin.ixdarix.core.data.source.local.LocalChannelDataSource
          return (T) new LocalChannelDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.json.get(), singletonCImpl.providesChannelProvider.get(), singletonCImpl.accountProvider.get());

          // NewUserRepository is bound to RemoteNewUserRepository, which receives the cached
          // AccountProvider, a new remote data source and the cached application CoroutineScope
          // from id 28.
          case 27:
          // com.dormelin.ixdarix.core.data.repository.NewUserRepository
          return (T) new RemoteNewUserRepository(singletonCImpl.accountProvider.get(), singletonCImpl.remoteNewUserDataSource(), singletonCImpl.providesApplicationScopeProvider.get());

          // The scope is built over the default dispatcher from DispatchersModule and cached, so
          // every holder shares one scope.
          case 28:
          // kotlinx.coroutines.CoroutineScope
          return (T) CoroutineScopesModule_ProvidesApplicationScopeFactory.provideApplicationScope(DispatchersModule_ProvidesDefaultDispatcherFactory.provideDefaultDispatcher());

          // Built by a module factory from tarot preferences, two new remote repositories, the
          // cached LocalTarotDataSource and the ImageLoader. It is cached, so all
          // TarotTypeViewModel instances share it.
          case 29:
          // com.dormelin.ixdarix.feature.tarot.download.TarotDefaultDeckDownloadManager
          return (T) TarotDefaultDeckModule_ProvideTarotDefaultDeckDownloadManagerFactory.provideTarotDefaultDeckDownloadManager(singletonCImpl.userTarotPreferences(), singletonCImpl.remoteTarotRepository(), singletonCImpl.remoteSkinRepository(), singletonCImpl.localTarotDataSourceProvider.get(), singletonCImpl.imageLoaderProvider.get());

          // TeenagerModeProvider is bound to ScTeenagerModeProvider with no dependencies;
          // TarotTypesViewModel reads it.
          case 30:
          // com.dormelin.ixdarix.core.data.provider.TeenagerModeProvider
          return (T) new ScTeenagerModeProvider();

          // WalletRepository sits on the cached RemoteWalletDataSource (id 32).
          case 31:
          // com.dormelin.ixdarix.core.data.repository.WalletRepository
          return (T) new WalletRepository(singletonCImpl.remoteWalletDataSourceProvider.get());

          // Takes the shared AuthProvider and a NewWalletApi from the cached Network.
          case 32:
          // com.dormelin.ixdarix.core.data.source.remote.wallet.RemoteWalletDataSource
          return (T) new RemoteWalletDataSource(singletonCImpl.providesAuthProvider.get(), singletonCImpl.newWalletApi());

          // Ids beyond 32 have no case; the AssertionError reports the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for Mavericks view models. For each of ten view model classes it keeps a cached
   * assisted factory that takes the initial UI state and builds the view model with dependencies
   * from the application component.
   */
  public static final class MavericksViewModelCImpl extends IxdaRixApplication_HiltComponents.MavericksViewModelC {
    public final SingletonCImpl singletonCImpl;

    public final MavericksViewModelCImpl mavericksViewModelCImpl = this;

    /**
     * Each provider yields a Factory, not a view model; the factory's create(state) builds a new
     * view model every time it is called.
     */
    public Provider<PaymentMethodViewModel.Factory> paymentMethodViewModelProvider;

    public Provider<RefuseViewModel.Factory> refuseViewModelProvider;

    public Provider<SkinCategoryViewModel.Factory> skinCategoryViewModelProvider;

    public Provider<DeckListViewModel.Factory> deckListViewModelProvider;

    public Provider<CoinIntroViewModel.Factory> coinIntroViewModelProvider;

    public Provider<DeckUnlockViewModel.Factory> deckUnlockViewModelProvider;

    public Provider<FunctionUnlockViewModel.Factory> functionUnlockViewModelProvider;

    public Provider<WebViewModel.Factory> webViewModelProvider;

    public Provider<DivinerApplyRuleViewModel.Factory> divinerApplyRuleViewModelProvider;

    public Provider<WalletViewModel.Factory> walletViewModelProvider;

    public MavericksViewModelCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // Only wraps providers. The factories themselves are built on first use, for example when
      // getViewModelFactories runs.
      initialize();
    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // SingleCheck caches each factory inside this component without locking.
      this.paymentMethodViewModelProvider = SingleCheck.provider(new SwitchingProvider<PaymentMethodViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 0));
      this.refuseViewModelProvider = SingleCheck.provider(new SwitchingProvider<RefuseViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 1));
      this.skinCategoryViewModelProvider = SingleCheck.provider(new SwitchingProvider<SkinCategoryViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 2));
      this.deckListViewModelProvider = SingleCheck.provider(new SwitchingProvider<DeckListViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 3));
      this.coinIntroViewModelProvider = SingleCheck.provider(new SwitchingProvider<CoinIntroViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 4));
      this.deckUnlockViewModelProvider = SingleCheck.provider(new SwitchingProvider<DeckUnlockViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 5));
      this.functionUnlockViewModelProvider = SingleCheck.provider(new SwitchingProvider<FunctionUnlockViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 6));
      this.webViewModelProvider = SingleCheck.provider(new SwitchingProvider<WebViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 7));
      this.divinerApplyRuleViewModelProvider = SingleCheck.provider(new SwitchingProvider<DivinerApplyRuleViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 8));
      this.walletViewModelProvider = SingleCheck.provider(new SwitchingProvider<WalletViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 9));
    }

    public GetTarotCardIntroductionUseCase getTarotCardIntroductionUseCase() {
      // Mirrors the method of the same name in ViewModelCImpl: each call wraps a new
      // RemoteTarotRepository.
      return new GetTarotCardIntroductionUseCase(singletonCImpl.remoteTarotRepository());
    }

    public GetTarotDeckListUseCase getTarotDeckListUseCase() {
      // Builds its own UpdateTarotFunctionUnlockStateUseCase through
      // updateTarotFunctionUnlockStateUseCase(), so each GetTarotDeckListUseCase has a separate
      // instance over newly obtained tarot preferences.
      return new GetTarotDeckListUseCase(singletonCImpl.remoteTarotRepository(), updateTarotFunctionUnlockStateUseCase(), singletonCImpl.userTarotPreferences(), singletonCImpl.providesDefaultSkinConfigsProvider.get());
    }

    public GetTarotDeckWithExtrasUseCase getTarotDeckWithExtrasUseCase() {
      // Combines newly built tarot and skin repositories with the cached LocalTarotDataSource and
      // tarot preferences.
      return new GetTarotDeckWithExtrasUseCase(singletonCImpl.remoteTarotRepository(), singletonCImpl.remoteSkinRepository(), singletonCImpl.userTarotPreferences(), singletonCImpl.localTarotDataSourceProvider.get());
    }

    public IsCatCoinsSufficientUseCase isCatCoinsSufficientUseCase() {
      return new IsCatCoinsSufficientUseCase(singletonCImpl.accountProvider.get());
    }

    public SyncTarotFunctionUnlockStatesUseCase syncTarotFunctionUnlockStatesUseCase() {
      // Same construction as in ViewModelCImpl; it is used by the FunctionUnlockViewModel factory.
      return new SyncTarotFunctionUnlockStatesUseCase(singletonCImpl.workManager());
    }

    public UpdateTarotFunctionUnlockStateUseCase updateTarotFunctionUnlockStateUseCase() {
      // Needs only tarot preferences; getTarotDeckListUseCase and the FunctionUnlockViewModel
      // factory both call it.
      return new UpdateTarotFunctionUnlockStateUseCase(singletonCImpl.userTarotPreferences());
    }

    // Maps each view model class to its assisted factory instance.
    @Override
    public Map getViewModelFactories() {
      // Calling get() on each provider builds any factory not built yet, so the first call creates
      // all ten. Later calls reuse those factories but still build a new map.
      MapBuilder builder = MapBuilder.newMapBuilder(10);
      builder.put(PaymentMethodViewModel.class, paymentMethodViewModelProvider.get());
      builder.put(RefuseViewModel.class, refuseViewModelProvider.get());
      builder.put(SkinCategoryViewModel.class, skinCategoryViewModelProvider.get());
      builder.put(DeckListViewModel.class, deckListViewModelProvider.get());
      builder.put(CoinIntroViewModel.class, coinIntroViewModelProvider.get());
      builder.put(DeckUnlockViewModel.class, deckUnlockViewModelProvider.get());
      builder.put(FunctionUnlockViewModel.class, functionUnlockViewModelProvider.get());
      builder.put(WebViewModel.class, webViewModelProvider.get());
      builder.put(DivinerApplyRuleViewModel.class, divinerApplyRuleViewModelProvider.get());
      builder.put(WalletViewModel.class, walletViewModelProvider.get());
      return builder.build();
    }

    /**
     * Works like the other switching providers but over ten ids, 0 to 9, each returning an
     * anonymous Factory.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public SwitchingProvider(SingletonCImpl singletonCImpl,
          MavericksViewModelCImpl mavericksViewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.mavericksViewModelCImpl = mavericksViewModelCImpl;
        this.id = id;
      }

      public final SingletonCImpl singletonCImpl;

      public final MavericksViewModelCImpl mavericksViewModelCImpl;

      public final int id;

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Each anonymous factory keeps the component references. create puts the passed state
          // first and resolves the remaining dependencies at that moment, so two create calls
          // produce view models with separate repositories.
          case 0:
          // com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodViewModel.Factory
          return (T) new PaymentMethodViewModel.Factory() {
            @Override
            public PaymentMethodViewModel create(final PaymentMethodUiState state) {
              return new PaymentMethodViewModel(state, singletonCImpl.remotePaymentRepository());
            }
          };

          // The refuse view model gets a new RemoteQuestionReplyRefuseRepository for each create
          // call.
          case 1:
          // com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseViewModel.Factory
          return (T) new RefuseViewModel.Factory() {
            @Override
            public RefuseViewModel create(final RefuseUiState state) {
              return new RefuseViewModel(state, singletonCImpl.remoteQuestionReplyRefuseRepository());
            }
          };

          // Gets a new RemoteSkinRepository and a coin check that reads the cached
          // AccountProvider.
          case 2:
          // com.dormelin.ixdarix.feature.skin.ui.skin.category.SkinCategoryViewModel.Factory
          return (T) new SkinCategoryViewModel.Factory() {
            @Override
            public SkinCategoryViewModel create(final SkinCategoryUiState state) {
              return new SkinCategoryViewModel(state, singletonCImpl.remoteSkinRepository(), mavericksViewModelCImpl.isCatCoinsSufficientUseCase());
            }
          };

          // DeckListViewModel gets the most dependencies among these factories: state, application
          // context, tarot preferences, AccountProvider, two cached local data sources and two use
          // cases, each building its own repositories.
          case 3:
          // com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListViewModel.Factory
          return (T) new DeckListViewModel.Factory() {
            @Override
            public DeckListViewModel create(final DeckListUiState state) {
              return new DeckListViewModel(state, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userTarotPreferences(), singletonCImpl.accountProvider.get(), singletonCImpl.localTarotDataSourceProvider.get(), singletonCImpl.localTarotDcFunctionOptionsDataSourceProvider.get(), mavericksViewModelCImpl.getTarotDeckListUseCase(), mavericksViewModelCImpl.getTarotDeckWithExtrasUseCase());
            }
          };

          // Gets the application context and a card introduction use case over a new
          // RemoteTarotRepository.
          case 4:
          // com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro.CoinIntroViewModel.Factory
          return (T) new CoinIntroViewModel.Factory() {
            @Override
            public CoinIntroViewModel create(final CoinIntroUiState state) {
              return new CoinIntroViewModel(state, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), mavericksViewModelCImpl.getTarotCardIntroductionUseCase());
            }
          };

          // Takes only its state and a new RemoteTarotRepository.
          case 5:
          // com.dormelin.ixdarix.feature.tarot.ui.deck.unlock.DeckUnlockViewModel.Factory
          return (T) new DeckUnlockViewModel.Factory() {
            @Override
            public DeckUnlockViewModel create(final DeckUnlockUiState state) {
              return new DeckUnlockViewModel(state, singletonCImpl.remoteTarotRepository());
            }
          };

          // FunctionUnlockViewModel receives an update use case over tarot preferences and a sync
          // use case wrapping WorkManager, along with a new RemoteTarotRepository.
          case 6:
          // com.dormelin.ixdarix.feature.tarot.ui.function.unlock.FunctionUnlockViewModel.Factory
          return (T) new FunctionUnlockViewModel.Factory() {
            @Override
            public FunctionUnlockViewModel create(final FunctionUnlockUiState state) {
              return new FunctionUnlockViewModel(state, singletonCImpl.remoteTarotRepository(), mavericksViewModelCImpl.updateTarotFunctionUnlockStateUseCase(), mavericksViewModelCImpl.syncTarotFunctionUnlockStatesUseCase());
            }
          };

          // WebViewModel takes only its state, and DivinerApplyRuleViewModel in case 8 is built
          // the same way, so neither factory pulls anything from the graph.
          case 7:
          // com.dormelin.ixdarix.feature.web.ui.web.WebViewModel.Factory
          return (T) new WebViewModel.Factory() {
            @Override
            public WebViewModel create(final WebUiState state) {
              return new WebViewModel(state);
            }
          };

          case 8:
          // com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule.DivinerApplyRuleViewModel.Factory
          return (T) new DivinerApplyRuleViewModel.Factory() {
            @Override
            public DivinerApplyRuleViewModel create(final DivinerApplyRuleUiState state) {
              return new DivinerApplyRuleViewModel(state);
            }
          };

          // WalletViewModel shares the cached UserAppConfigRepository with WithdrawalsViewModel
          // and MainViewModel.
          case 9:
          // com.dormelin.ixdarix.v3.ui.wallet.WalletViewModel.Factory
          return (T) new WalletViewModel.Factory() {
            @Override
            public WalletViewModel create(final WalletUiState state) {
              return new WalletViewModel(state, singletonCImpl.userAppConfigRepositoryProvider.get());
            }
          };

          // Any id outside 0 to 9 has no factory and fails with AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
