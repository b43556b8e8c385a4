/*
 * Reports the status of an assistant-triggered action to Firebase App Indexing. The action token
 * is read from the launching intent's extras and sent with the given status when the action is
 * ended.
 */
package nicola.modugno.covid19ita.util;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.AssistActionBuilder;

public class FirebaseUtil {
    private static final String ACTION_TOKEN_EXTRA =
            "actions.fulfillment.extra.ACTION_TOKEN";

    private final Intent intent;
    private final Context context;

    public FirebaseUtil(Intent i, Context c) {
        intent = i;
        context = c;
    }

    public void notifyActionStatus(String status) {
        // If the intent lacks this extra, the token is null and is passed to the builder
        // unchanged.
        String actionToken = intent.getStringExtra(ACTION_TOKEN_EXTRA);
        // Create an assist action
        Action action = new AssistActionBuilder()
                .setActionToken(actionToken)
                .setActionStatus(status)
                .build();

        // Initialize FirebaseUserActions and issue the signal
        FirebaseUserActions.getInstance(context).end(action);
    }
}
