package com.obtafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import e4.a_2;
import e4.b_2;
import e4.c_2;

public class ConsentTest extends StartedApp {
    @Test
    public void startRequestsTheInfoThenShowsTheForm() {
        assertEquals(Arrays.asList("info requested", "form shown and closed"),
            ShadowLog.getLogsForTag("Consent").stream().map(log -> log.msg).collect(Collectors.toList()));
    }

    @Test
    public void failedRequestGivesTheErrorToC() {
        boolean[] called = {false};
        ConsentManager.getInstance().consentInfo = new c_2() {
            @Override
            public Task<b_2> b() {
                return Tasks.forException(new a_2("offline") {
                    @Override
                    public String c() {
                        called[0] = true;
                        return super.c();
                    }
                });
            }

            @Override
            public Task<Void> a(Activity activity, b_2 response) {
                throw new AssertionError("no form after a failed request");
            }
        };
        ConsentManager.getInstance().requestConsentInfo();
        idle();
        assertTrue(called[0]);
    }
}
