package com.dormelin.ixdarix.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.UserApi;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.core.data.di.ApiModule;
import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.data.provider.AuthProvider;
import com.dormelin.ixdarix.core.data.repository.ChannelRepository;
import com.dormelin.ixdarix.core.data.repository.NewUserRepository;
import com.dormelin.ixdarix.core.data.source.local.LocalChannelDataSource;
import com.dormelin.ixdarix.core.data.source.remote.RemoteChannelDataSource;
import com.dormelin.ixdarix.core.network.Network;
import com.dormelin.ixdarix.core.network.di.NetworkModule;
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment;
import com.dormelin.ixdarix.entity.UserInfo;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.dormelin.ixdarix.asker.HiltTestApplication;
import org.robolectric.annotation.Config;

/** Job 5: the user centre edits the profile, binds a phone (merging its account) and logs out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiltTestApplication.class)
public class UserCenterTest {
    private static final String MINE = "13900000001";
    private static final String HELD = "13900000002";
    private AccountStub stub;

    /** The user centre with its view model made here instead of by the app's Dagger graph. */
    public static class Screen extends UserCenterActivity {
        int newUserCleared;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_IxdaRix);
            super.onCreate(savedInstanceState);
        }

        @NonNull
        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return new ViewModelProvider.Factory() {
                @NonNull
                @Override
                @SuppressWarnings("unchecked")
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    AccountProvider account = UserManager.accountUpdater.getAccountProvider();
                    Network network = new Network(NetworkModule.INSTANCE.providesNetworkCallFactory(), NetworkModule.INSTANCE.providesJson());
                    AuthProvider auth = new AuthProvider() {
                        @NonNull @Override public String getAuthorization() { return UserManager.getToken(); }
                        @NonNull @Override public String getChannel() { return "test"; }
                        @NonNull @Override public String getVersion() { return "1.0"; }
                    };
                    ChannelRepository channels = new ChannelRepository(
                            new LocalChannelDataSource(getApplication(), NetworkModule.INSTANCE.providesJson(), () -> "test", account),
                            new RemoteChannelDataSource(ApiModule.INSTANCE.providesChannelApi(network), auth), account);
                    return (T) new UserCenterViewModel(channels, new NewUserRepository() {
                        @NonNull @Override public Flow<Boolean> observeNewUser() { return FlowKt.flowOf(false); }
                        @Override public void clearNewUser() { newUserCleared++; }
                    });
                }
            };
        }
    }

    @Before
    public void setUp() {
        stub = new AccountStub();
    }

    @After
    public void tearDown() {
        stub.close();
    }

    @Test
    public void profileThenABindThatAsksToMergeThenLogout() {
        UserInfo other = stub.signIn(HELD);
        UserInfo me = stub.signIn(MINE);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        screen.request(UserApi.setName("Neo"));
        AccountStub.await(() -> "Neo".equals(screen.binding.tvNickname.getText().toString()));
        assertEquals("Neo", UserManager.getCurrentUser().getName());
        assertEquals(me.getToken(), UserManager.getToken());

        boolean[] sent = {false};
        screen.onSendVerificationCode(HELD, () -> sent[0] = true);
        AccountStub.await(() -> sent[0]);
        screen.onBindPhone(HELD, stub.stub("sms?phone=" + HELD).getAsJsonObject().get("code").getAsString());
        AccountStub.await(() -> screen.getSupportFragmentManager().findFragmentByTag("merge_dialog") != null);
        assertEquals(MINE, UserManager.getCurrentUser().getPhone());

        ((ConfirmDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("merge_dialog")).positiveListener.onClick();
        AccountStub.await(() -> HELD.equals(UserManager.getCurrentUser().getPhone()));
        assertEquals("", stub.stub("user?id=" + other.getId()).getAsJsonObject().get("phone").getAsString());

        screen.logout();
        AccountStub.await(screen::isFinishing);
        assertNull(UserManager.getCurrentUser());
        assertEquals(1, screen.newUserCleared);
        assertTrue(UserManager.getToken().isEmpty());
    }
}
