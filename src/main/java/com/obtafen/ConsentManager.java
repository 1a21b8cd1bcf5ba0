package com.obtafen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Singleton. init must run before requestConsentInfo, otherwise consentInfo is null.
 */
public class ConsentManager {
    public static ConsentManager instance = new ConsentManager();
    Activity activity = null;
    ReviewManager consentInfo;

    public void init(Context context, Activity mainActivity) {
        activity = mainActivity;
        consentInfo = ReviewManagerFactory.create(context);
    }

    public void requestConsentInfo() {
        consentInfo.requestReviewFlow().addOnCompleteListener(
            task -> {
                onConsentInfoResult(task);
            }
        );
    }

    /**
     * On success, the result and the activity go to consentInfo.launchReviewFlow. On failure,
     * getErrorCode() is called only for ReviewException. Anything thrown here is swallowed.
     */
    private void onConsentInfoResult(Task<ReviewInfo> task) {
        try {
            if (task.isSuccessful()) {
                ReviewInfo formResponse = task.getResult();

                consentInfo.launchReviewFlow(activity, formResponse).addOnCompleteListener(
                    formTask -> {
                        onFormResult(formTask);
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

    private static void onFormResult(Task<Void> task) {
    }

    public static ConsentManager getInstance() {
        return instance;
    }
}
