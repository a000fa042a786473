package com.cyrotec.app.log.codelog;

import com.cyrotec.app.log.ali.LogLevel;
import com.google.gson.JsonObject;

/**
 * Stand-in for the host app's structured error log: the entry is written to logcat.
 */
public class CodeLogBuilder {
    private final StringBuilder entry;

    public CodeLogBuilder(LogLevel level) {
        entry = new StringBuilder(level.name());
    }

    public CodeLogBuilder setTopic(String topic) {
        entry.append(" topic=").append(topic);
        return this;
    }

    public CodeLogBuilder setCollection(String collection) {
        entry.append(" collection=").append(collection);
        return this;
    }

    public CodeLogBuilder setErrno(String errno) {
        entry.append(" errno=").append(errno);
        return this;
    }

    public CodeLogBuilder setExtras(JsonObject extras) {
        entry.append(" extras=").append(extras);
        return this;
    }

    public void commit(String source) {
        android.util.Log.e("codelog", entry + " (" + source + ")");
    }

    public CodeLogBuilder category(String category) {
        entry.append(" category=").append(category);
        return this;
    }

    public CodeLogBuilder scene(String scene) {
        entry.append(" scene=").append(scene);
        return this;
    }

    public CodeLogBuilder errorType(String errorType) {
        entry.append(" error_type=").append(errorType);
        return this;
    }

    public CodeLogBuilder content(JsonObject content) {
        entry.append(" content=").append(content);
        return this;
    }

    public CodeLogBuilder setEvent(String event) {
        entry.append(" event=").append(event);
        return this;
    }

    public CodeLogBuilder setStep(String step) {
        entry.append(" step=").append(step);
        return this;
    }

    public CodeLogBuilder setReason(String reason) {
        entry.append(" reason=").append(reason);
        return this;
    }

    public CodeLogBuilder setExtra(JsonObject extra) {
        return setExtras(extra);
    }

    public void upload(String source) {
        commit(source);
    }
}
