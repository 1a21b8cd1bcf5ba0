/*
 * Checks ConsentManager's in-app review steps on the started app by replacing its reviewManager
 * field. A successful request must lead to launchReviewFlow on the started activity. A failed
 * request must read the error code and never launch.
 */
package com.obtafen;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ConsentTest extends StartedApp {
    @Test
    public void startRequestsTheReviewFlowThenLaunchesIt() {
        // The host has no Play Store, so the real manager's request at start fails.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.contains("requestInAppReview")));

        // A one-element array lets the anonymous class record the activity it was launched on.
        Activity[] launchedOn = {null};
        ConsentManager.getInstance().reviewManager = new FakeReviewManager(activity) {
            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                launchedOn[0] = activity;
                return super.launchReviewFlow(activity, info);
            }
        };
        // Requests again with the fake manager in place; idle lets the request task's listener run
        // on the main looper.
        ConsentManager.getInstance().requestConsentInfo();
        idle();
        assertSame(activity, launchedOn[0]);
    }

    @Test
    public void failedRequestReadsTheErrorCode() {
        boolean[] called = {false};
        ConsentManager.getInstance().reviewManager = new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                // A task that has already failed with a ReviewException whose getErrorCode records
                // that it was read.
                return Tasks.forException(new ReviewException(-1) {
                    @Override
                    public int getErrorCode() {
                        called[0] = true;
                        return super.getErrorCode();
                    }
                });
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                // Throws, so any launch after the failed request fails the test.
                throw new AssertionError("no review flow after a failed request");
            }
        };
        ConsentManager.getInstance().requestConsentInfo();
        idle();
        assertTrue(called[0]);
    }
}
