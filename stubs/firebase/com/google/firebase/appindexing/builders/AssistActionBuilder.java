/*
 * Stand-in for Firebase App Indexing's AssistActionBuilder (not served by any registry here): builds
 * the Action that FirebaseUtil reports.
 */
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public class AssistActionBuilder {
    private String actionToken;
    private String actionStatus;

    public AssistActionBuilder setActionToken(String actionToken) {
        this.actionToken = actionToken;
        return this;
    }

    public AssistActionBuilder setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
        return this;
    }

    public Action build() {
        return new Action(actionToken, actionStatus);
    }
}
