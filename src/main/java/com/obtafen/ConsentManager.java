package com.obtafen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;

import e4.b_2;
import e4.c_2;
import e4.d_2;

/**
 * Singleton. init must run before requestConsentInfo, otherwise consentInfo is null.
 */
public class ConsentManager {
    public static ConsentManager instance = new ConsentManager();
    Activity activity = null;
    c_2 consentInfo;

    public void init(Context context, Activity mainActivity) {
        activity = mainActivity;
        consentInfo = d_2.a(context);
    }

    public void requestConsentInfo() {
        consentInfo.b().addOnCompleteListener(
            task -> {
                onConsentInfoResult(task);
            }
        );
    }

    /**
     * On success, the result and the activity go to consentInfo.a. On failure, c() is called only
     * for e4.a_2 exceptions. Anything thrown here is swallowed.
     */
    private void onConsentInfoResult(Task<b_2> task) {
        try {
            if (task.isSuccessful()) {
                b_2 formResponse = task.getResult();

                consentInfo.a(activity, formResponse).addOnCompleteListener(
                    formTask -> {
                        onFormResult(formTask);
                    }
                );
            } else {
                Exception exception = task.getException();

                if (exception instanceof e4.a_2) {
                    ((e4.a_2) exception).c();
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
