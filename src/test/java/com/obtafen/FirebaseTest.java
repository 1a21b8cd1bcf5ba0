/*
 * Checks that FirebaseManager.logFirebase turns a JSON object into one Bundle of typed values and
 * hands it to both the Firebase and Facebook loggers.
 */
package com.obtafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import java.util.List;

import org.json.JSONException;
import org.junit.Test;

import kotlin.Pair;

public class FirebaseTest extends StartedApp {
    @Test
    public void eventReachesBothLoggersWithTypedValues() throws JSONException {
        // Example: 3 fits an int and 9000000000 needs a long, while 1.5 and true are stored as
        // their text.
        FirebaseManager.logFirebase("level_end", "{\"level\":3,\"coins\":9000000000,\"score\":1.5,\"name\":\"x\",\"won\":true}");
        Pair<String, Bundle> firebase = last(FirebaseManager.mFirebaseAnalytics.events);
        Pair<String, Bundle> facebook = last(FirebaseManager.logger.events);
        assertEquals("level_end", firebase.getFirst());
        assertEquals("level_end", facebook.getFirst());
        // Both loggers get the same Bundle object, not copies.
        assertSame(firebase.getSecond(), facebook.getSecond());
        Bundle params = firebase.getSecond();
        assertEquals(3, params.get("level"));
        assertEquals(9000000000L, params.get("coins"));
        assertEquals("1.5", params.get("score"));
        assertEquals("x", params.get("name"));
        assertEquals("true", params.get("won"));
    }

    @Test
    public void malformedJsonLogsNothing() {
        int logged = FirebaseManager.mFirebaseAnalytics.events.size();
        assertThrows(JSONException.class, () -> FirebaseManager.logFirebase("level_end", "{\"level\":"));
        assertEquals(logged, FirebaseManager.mFirebaseAnalytics.events.size());
        // A parse failure throws before either logger is called.
        assertEquals(0, FirebaseManager.logger.events.size());
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }
}
