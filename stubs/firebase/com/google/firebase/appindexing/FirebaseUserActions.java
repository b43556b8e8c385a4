/*
 * Stand-in for Firebase App Indexing's FirebaseUserActions (not served by any registry here). There is
 * no Google service to tell, so end() writes the reported action's token and status to the log.
 */
package com.google.firebase.appindexing;

import android.content.Context;
import android.util.Log;

public class FirebaseUserActions {
    private static final String TAG = "FirebaseUserActions";
    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();

    public static FirebaseUserActions getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Returns no Task, unlike Firebase's; only logs.
     */
    public void end(Action action) {
        Log.i(TAG, "end action token=" + action.getActionToken() + " status=" + action.getActionStatus());
    }
}
