/*
 * Pairs a content string with a long time: content starts empty and its setter rejects null, while
 * time starts at 0 and takes any value.
 */
package com.smart.app.ts.mybean;

import kotlin.jvm.internal.Intrinsics;

public final class TsTbaCache {
    private String content = "";
    private long time;

    public final String getContent() {
        return this.content;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setTime(long time) {
        this.time = time;
    }
}
