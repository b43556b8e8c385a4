/*
 * Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry
 * reachable here serves: just the members that FirebaseUtil calls. An Action carries the assistant's
 * action token and the status being reported.
 */
package com.google.firebase.appindexing;

public class Action {
    private final String actionToken;
    private final String actionStatus;

    public Action(String actionToken, String actionStatus) {
        this.actionToken = actionToken;
        this.actionStatus = actionStatus;
    }

    public String getActionToken() {
        return actionToken;
    }

    public String getActionStatus() {
        return actionStatus;
    }
}
