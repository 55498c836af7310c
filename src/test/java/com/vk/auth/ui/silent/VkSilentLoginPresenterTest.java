package com.vk.auth.ui.silent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.AuthLib;
import com.vk.auth.main.DeviceSilentAuthSessions;
import com.vk.auth.main.SilentAuthInfo;
import com.vk.auth.main.VkClientAuthCallback;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.ui.VkOAuthServiceInfo;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.sak.scheme.SchemeStatSak;
import com.vk.superapp.api.internal.VkApiSettings;
import com.vk.superapp.api.server.AppServerStandIn;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.auth.VKAuthenticator;

@RunWith(RobolectricTestRunner.class)
public class VkSilentLoginPresenterTest {

    private final List<VkSilentLoginState> states = new ArrayList<>();
    private final List<Object> outcomes = new ArrayList<>();
    private final VkClientAuthCallback outcome = new VkClientAuthCallback() {
        @Override
        public void onAuth(AuthResult authResult) {
            outcomes.add(authResult);
        }

        @Override
        public void onCancel() {
            outcomes.add("cancel");
        }
    };
    private AppServerStandIn server;
    private VkSilentLoginPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = new AppServerStandIn(0);
        VkApiSettings.INSTANCE.setPort(server.getPort());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AuthLib.INSTANCE.addAuthCallback(outcome);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        presenter = new VkSilentLoginPresenter(activity, new VkSilentLoginContract.View() {
            @Override
            public void updateState(VkSilentLoginState state) {
                states.add(state);
            }

            @Override
            public void showConsentScreen(SilentAuthInfo silentAuthInfo) {
            }
        });
    }

    @After
    public void tearDown() {
        presenter.onDetach();
        AuthLib.INSTANCE.removeAuthCallback(outcome);
        DeviceSilentAuthSessions.INSTANCE.getSessions().clear();
        server.close();
        RxJavaPlugins.reset();
        SchemeStatSak.INSTANCE.takePendingEvents();
    }

    @Test
    public void sharedSessionsBecomeUsersAndTheSelectedOneSignsIn() {
        long later = System.currentTimeMillis() + 60_000;
        SilentAuthInfo ann = new SilentAuthInfo(11, "u1", "silent-1", later, "Ann", "Lee", null, "org.example.one",
                new VkOAuthServiceInfo("org.example.one", 0xff0077ff));
        SilentAuthInfo bob = new SilentAuthInfo(12, "u2", "silent-2", later, "Bob", "Ray", null, "org.example.two", null);
        SilentAuthInfo expired = new SilentAuthInfo(13, "u3", "silent-3", 1, "Old", "One", null, "org.example.two", null);
        DeviceSilentAuthSessions.INSTANCE.getSessions().addAll(Arrays.asList(ann, bob, expired));

        presenter.onAttach();
        VkSilentLoginStateUserInfo list = (VkSilentLoginStateUserInfo) states.get(0);
        assertEquals(2, list.getUsers().size());
        assertEquals(0xff0077ff, list.getUsers().get(0).getBorderSelectionColor());
        assertEquals(2, VkClientAuthLib.INSTANCE.getProvidersAmount());

        presenter.onUserChanged(1);
        presenter.onContinueClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(list, list.copy(list.getUsers(), 1), VkSilentLoginStateLoading.INSTANCE,
                VkSilentLoginStateLoading.INSTANCE, VkSilentLoginStateSuccess.INSTANCE), states);
        AuthResult login = (AuthResult) outcomes.get(0);
        assertEquals(12, login.getUid());
        // the app's start joined its VKAuthenticator to the sign-in callbacks
        assertEquals(12, VKAuthenticator.Companion.getAccount().getUserId());
        assertTrue(login.getAccessToken().length() > 0);
        assertNull(VkClientAuthLib.INSTANCE.getVkSilentAuthInfoProvider().getCachedUsers());
        assertNull(RegistrationFunnelsTracker.INSTANCE.getCurrentScreen());
    }

    @Test
    public void noSharedSessionCancelsTheSignInAndContinueEndsInTheError() {
        presenter.onAttach();
        presenter.onContinueClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(new VkSilentLoginStateUserInfo(new ArrayList<>(), 0), VkSilentLoginStateLoading.INSTANCE,
                VkSilentLoginStateError.INSTANCE), states);
        assertEquals(Arrays.asList("cancel"), outcomes);
    }
}
