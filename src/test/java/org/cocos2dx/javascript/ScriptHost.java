/*
 * Reads a file of calls and runs each one on the started app, printing the call, any error and any
 * new toast. call either answers the last screen started for a result, or finds a public method by
 * name and fills its parameters from the line. After each call the main looper is idled twenty
 * times, 10 ms apart, so posted work shows before the next line.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obtafen.StartedApp;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The example start: plays the script's part. Run with -Dtest=ScriptHost -Dcalls=FILE. Each line of
 * FILE calls a method by class and name with String arguments, the last taking the rest of the line,
 * on the main thread: a static method, or else one of the class's getInstance(), where an Activity
 * parameter gets the started activity. "activityResult CODE [key=value ...]" answers the screen that
 * the app last started for a result (CODE -1 is RESULT_OK, 0 RESULT_CANCELED).
 */
public class ScriptHost extends StartedApp {
    @Before
    @Override
    public void start() throws InterruptedException {
        // Sends Robolectric log lines to stdout; it is set before super.start so that startup logs
        // print too.
        ShadowLog.stream = System.out;
        super.start();
    }

    @Test
    public void run() throws Exception {
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("call> " + line);
            int toasts = ShadowToast.shownToastCount();
            try {
                call(line.trim());
            } catch (Exception e) {
                // Reflection wraps a thrown exception in InvocationTargetException, so its cause
                // is printed when there is one.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                System.out.println("error: " + cause);
            }
            for (int i = 0; i < 20; i++) {
                Thread.sleep(10);
                idle();
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private void call(String line) throws Exception {
        // Example: "com.obtafen.AdsManager.loadInter UNIT" gives the class com.obtafen.AdsManager,
        // the method loadInter and one argument word.
        String[] words = line.split("\\s+");
        if (words[0].equals("activityResult")) {
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            Intent data = new Intent();
            for (int i = 2; i < words.length; i++) {
                // Each extra is split at its first equals sign only, so a value may itself contain
                // one; a word with no equals sign throws.
                data.putExtra(words[i].split("=", 2)[0], words[i].split("=", 2)[1]);
            }
            shadowOf(activity).receiveResult(started.intent, Integer.parseInt(words[1]), data);
            return;
        }
        int dot = words[0].lastIndexOf('.');
        Class<?> type = Class.forName(words[0].substring(0, dot));
        // The first public method with that name wins; overloads are not told apart by their
        // parameters.
        for (Method method : type.getMethods()) {
            if (method.getName().equals(words[0].substring(dot + 1))) {
                Class<?>[] parameters = method.getParameterTypes();
                // Splitting into one more piece than there are parameters lets the last string
                // take the rest of the line, spaces included, when no parameter is an Activity.
                String[] given = line.split("\\s+", parameters.length + 1);
                Object[] args = new Object[parameters.length];
                for (int i = 0, word = 1; i < args.length; i++) {
                    // An Activity parameter takes the started activity and uses no word, so later
                    // strings shift left.
                    args[i] = parameters[i] == Activity.class ? activity : given[word++];
                }
                Object target = Modifier.isStatic(method.getModifiers()) ? null : type.getMethod("getInstance").invoke(null);
                method.invoke(target, args);
                return;
            }
        }
        throw new NoSuchMethodException(words[0]);
    }
}
