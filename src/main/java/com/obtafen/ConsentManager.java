/*
 * Asks the Play in-app review API for review info and, when it arrives, launches the review flow
 * on the stored activity. requestConsentInfo starts the request, and onReviewInfoResult handles
 * its result. onReviewFlowResult receives the flow's completion but takes no action.
 */
package com.obtafen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Singleton. init must run before requestConsentInfo, otherwise reviewManager is null.
 */
public class ConsentManager {
    public static ConsentManager instance = new ConsentManager();
    Activity activity = null;
    ReviewManager reviewManager;

    /**
     * The context is used to create the ReviewManager, and the activity is kept for launching the
     * flow later.
     */
    public void init(Context context, Activity mainActivity) {
        activity = mainActivity;
        reviewManager = ReviewManagerFactory.create(context);
    }

    public void requestConsentInfo() {
        // The call is asynchronous: it returns at once, and the outcome reaches onReviewInfoResult
        // through the task listener.
        reviewManager.requestReviewFlow().addOnCompleteListener(
            task -> {
                onReviewInfoResult(task);
            }
        );
    }

    /**
     * On success, the result and the activity go to reviewManager.launchReviewFlow. On failure,
     * getErrorCode() is called only for ReviewException. Anything thrown here is swallowed.
     */
    private void onReviewInfoResult(Task<ReviewInfo> task) {
        try {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();

                reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(
                    reviewFlowTask -> {
                        onReviewFlowResult(reviewFlowTask);
                    }
                );
            } else {
                Exception exception = task.getException();

                if (exception instanceof ReviewException) {
                    ((ReviewException) exception).getErrorCode();
                }
            }
        } catch (Exception err) {}
    }

    /**
     * The method body is empty, so the flow's outcome changes no state and notifies nothing.
     */
    private static void onReviewFlowResult(Task<Void> task) {
    }

    public static ConsentManager getInstance() {
        return instance;
    }
}
