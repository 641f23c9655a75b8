/*
 * Holds one ad unit's settings as mutable fields. Strings start empty except colic, which starts
 * as "USD", and priority and parvenu start at 0. Every string setter rejects null, so string
 * getters never return null.
 */
package com.smart.app.ts.mybean;

import kotlin.jvm.internal.Intrinsics;

public final class TsAdUnit {
    private String id = "";
    private String type = "";
    private int priority;
    /**
     * The only string field with a non-empty default; it stays "USD" unless setColic replaces it.
     */
    private String colic = "USD";
    private String grownup = "";
    private String gentle = "";
    private String seeing = "";
    /**
     * parvenu is a long that starts at 0, and its setter does no check.
     */
    private long parvenu;
    private String loadingIp = "";
    private String showIp = "";

    @Override
    public String toString() {
        // Only id, type and priority are printed, e.g. id "a1", type "native" and priority 2 give
        // (id='a1', type='native', priority=2); the other fields never appear.
        StringBuilder sb = (new StringBuilder()).append("(id='");
        sb.append(this.id);
        sb.append("', type='");
        sb.append(this.type);
        sb.append("', priority=");
        sb.append(this.priority);
        sb.append(')');
        String str = sb.toString();
        return str;
    }

    public final String getColic() {
        return this.colic;
    }

    public final String getGentle() {
        return this.gentle;
    }

    public final String getGrownup() {
        return this.grownup;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLoadingIp() {
        return this.loadingIp;
    }

    public final long getParvenu() {
        return this.parvenu;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getSeeing() {
        return this.seeing;
    }

    public final String getShowIp() {
        return this.showIp;
    }

    public final String getType() {
        return this.type;
    }

    public final void setColic(String colic) {
        // Null throws before the assignment, so the old value stays; the same holds for every
        // string setter below.
        Intrinsics.checkNotNullParameter(colic, "<set-?>");
        this.colic = colic;
    }

    public final void setGentle(String gentle) {
        Intrinsics.checkNotNullParameter(gentle, "<set-?>");
        this.gentle = gentle;
    }

    public final void setGrownup(String grownup) {
        Intrinsics.checkNotNullParameter(grownup, "<set-?>");
        this.grownup = grownup;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setLoadingIp(String loadingIp) {
        Intrinsics.checkNotNullParameter(loadingIp, "<set-?>");
        this.loadingIp = loadingIp;
    }

    public final void setParvenu(long parvenu) {
        this.parvenu = parvenu;
    }

    /**
     * Any int is accepted, negatives included, and nothing in this class orders units by priority.
     */
    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setSeeing(String seeing) {
        Intrinsics.checkNotNullParameter(seeing, "<set-?>");
        this.seeing = seeing;
    }

    public final void setShowIp(String showIp) {
        Intrinsics.checkNotNullParameter(showIp, "<set-?>");
        this.showIp = showIp;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
