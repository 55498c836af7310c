package com.vk.registration.funnels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vk.stat.sak.scheme.SchemeStatSak;
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen;
import com.vk.stat.sak.scheme.SchemeStatSak.EventType;
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem;
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Before;
import org.junit.Test;

public class RegistrationFunnelStepsTest {

    private final ArrayList<RegistrationFieldItem> fields =
            new ArrayList<>(Collections.singletonList(new RegistrationFieldItem("first_name", "Ann")));

    @Before
    public void reset() {
        RegistrationFunnelsTracker.INSTANCE.reset();
        SchemeStatSak.INSTANCE.takePendingEvents();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachStepRecordsTheMoveToItsScreen() {
        Object[][] proceeds = {
                {new OnProceedToBannedAccount(fields), EventScreen.BANNED_ACCOUNT, fields},
                {OnProceedToCaptcha.Companion.getCaptchaAction(), EventScreen.CAPTCHA, null},
                {OnProceedToConsentScreen.Companion.getConsentScreenAction(), EventScreen.CONSENT_SCREEN, null},
                {OnProceedToContactingSupport.Companion.getContactingSupportAction(), EventScreen.CONTACTING_SUPPORT, null},
                {new OnProceedToExistingAccount(fields), EventScreen.REGISTRATION_EXISTENT_ACCOUNT, fields},
                {new OnProceedToExistingAccountNoPassword(fields), EventScreen.REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD, fields},
                {OnProceedToFastSilentAuthDownload.Companion.getFastSilentAuthDownloadAction(), EventScreen.FAST_SILENT_AUTH_DOWNLOAD, null},
                {OnProceedToFastSilentAuthError.Companion.getFastSilentAuthErrorAction(), EventScreen.FAST_SILENT_AUTH_ERROR, null},
                {OnProceedToFastSilentAuthSuccess.Companion.getFastSilentAuthSuccessAction(), EventScreen.FAST_SILENT_AUTH_SUCCESS, null},
                {OnProceedToFastSilentExistingAccountWithSubstitute.Companion.getFastSilentExistingAccountAction(), EventScreen.FAST_SILENT_AUTH_EXISTING_ACCOUNT, null},
                {OnProceedToHaveAccountCredentials.Companion.getHaveAccountCredentialsAction(), EventScreen.HAVE_ACCOUNT_CREDENTIALS, null},
                {OnProceedToHaveAccountSupport.Companion.getHaveAccountSupportAction(), EventScreen.HAVE_ACCOUNT_SUPPORT, null},
                {new OnProceedToNowhere(fields), EventScreen.NOWHERE, fields},
                {OnProceedToPartialSilentExpandPassword.Companion.getPartialSilentExpandPasswordAction(), EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD, null},
                {new OnProceedToPassport(fields), EventScreen.PASSPORT_RESTORE, fields},
                {new OnProceedToPassword(fields), EventScreen.REGISTRATION_PASSWORD, fields},
                {new OnProceedToPasswordAdditional(fields), EventScreen.REGISTRATION_PASSWORD_ADD, fields},
                {new OnProceedToProfile(fields), EventScreen.REGISTRATION_INFO_ABOUT_YOURSELF, fields},
                {new OnProceedToProfileAdditional(fields), EventScreen.REGISTRATION_INFO_ABOUT_YOURSELF_ADD, fields},
        };
        EventScreen previous = null;
        for (Object[] row : proceeds) {
            run(row[0]);
            assertEquals(row[1], RegistrationFunnelsTracker.INSTANCE.getCurrentScreen());
            assertEquals(new TypeRegistrationItem(EventType.SCREEN_PROCEED, previous, (EventScreen) row[1], (List<RegistrationFieldItem>) row[2]),
                    single());
            previous = (EventScreen) row[1];
        }

        Object[][] dialogReturns = {
                {OnProceedFromPartialExpandEnterPassword.Companion.getPartialExpandEnterPasswordAction(), EventScreen.PARTIAL_EXPAND_ENTER_PASSWORD},
                {OnProceedFromPartialSilentExpandPassword.Companion.getPartialSilentExpandPasswordAction(), EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD},
                {OnProceedFromRegistrationEmailPassword.Companion.getRegistrationEmailPasswordAction(), EventScreen.REGISTRATION_EMAIL_PASSWORD},
                {OnProceedFromRegistrationSatPassword.Companion.getRegistrationSatPasswordAction(), EventScreen.LK_PASSWORD},
        };
        for (Object[] row : dialogReturns) {
            run(row[0]);
            assertEquals(previous, RegistrationFunnelsTracker.INSTANCE.getCurrentScreen());
            assertEquals(new TypeRegistrationItem(EventType.RETURN_FROM_DIALOG, (EventScreen) row[1], previous, null), single());
        }
    }

    @Test
    public void screenChecksRunTheCallbackOnlyOnAValidScreen() {
        int[] runs = {0, 0};
        DoIfCurrentScreenValid current = new DoIfCurrentScreenValid(() -> { runs[0]++; return Unit.INSTANCE; });
        DoIfPreviousScreenValid previous = new DoIfPreviousScreenValid(() -> { runs[1]++; return Unit.INSTANCE; });

        current.invoke();
        OnProceedToCaptcha.Companion.getCaptchaAction().invoke();
        current.invoke();
        previous.invoke();
        OnProceedToConsentScreen.Companion.getConsentScreenAction().invoke();
        previous.invoke();
        assertEquals(1, runs[0]);
        assertEquals(1, runs[1]);

        // back to the captcha, then out of the flow: no screen is valid any more
        RegistrationFunnelsTracker.INSTANCE.onScreenReturn(null, null);
        assertEquals(EventScreen.CAPTCHA, RegistrationFunnelsTracker.INSTANCE.getCurrentScreen());
        assertFalse(RegistrationFunnelsTracker.INSTANCE.isPreviousScreenValid());
        RegistrationFunnelsTracker.INSTANCE.onScreenProceed(null, null);
        assertFalse(RegistrationFunnelsTracker.INSTANCE.isCurrentScreenValid());
        assertTrue(RegistrationFunnelsTracker.INSTANCE.isPreviousScreenValid());
    }

    private static TypeRegistrationItem single() {
        List<TypeRegistrationItem> events = SchemeStatSak.INSTANCE.takePendingEvents();
        assertEquals(1, events.size());
        return events.get(0);
    }

    @SuppressWarnings("unchecked")
    private static void run(Object step) {
        ((Function0<Unit>) step).invoke();
    }
}
