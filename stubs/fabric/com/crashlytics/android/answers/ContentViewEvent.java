/*
 * Stand-in for Crashlytics Answers' ContentViewEvent.
 */
package com.crashlytics.android.answers;

public class ContentViewEvent {
    private String contentName;

    public ContentViewEvent putContentName(String contentName) {
        this.contentName = contentName;
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(contentName);
    }
}
