/*
 * Builds an analytics event whose extras Bundle is filled once, in the private constructor, from
 * the four public Builder fields. Callers get a Builder from create(), set its fields, then call
 * build().
 */
package app.billing.analytics;

import android.os.Bundle;

public class AnalyticsEvent {

    public static Builder create() {
        return new Builder();
    }

    public final Bundle extras = new Bundle();

    public String targetJid;

    private AnalyticsEvent(Builder builder) {
        extras.putString("source", builder.source);
        targetJid = builder.targetJid;
        extras.putString("targetJid", targetJid);
        // Story id and step are always stored as null, and source type and sid as empty strings,
        // so these keys exist in every event's extras.
        extras.putString("story_id", null);
        extras.putString("step", null);
        extras.putString("root", builder.root);
        extras.putString("source_type", "");
        extras.putString("activityName", builder.activityName);
        extras.putString("sid", "");
    }

    public static class Builder {
        public String source;
        public String root;
        public String targetJid;
        public String activityName;

        private Builder() {
        }

        public AnalyticsEvent build() {
            return new AnalyticsEvent(this);
        }

    }
}
