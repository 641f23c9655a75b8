/*
 * Holds ad settings: a native-click flag, two counters named todayClick and todayShow, and six
 * TsAdUnit lists, one per placement named loading, home, connect, ping, result and back. Every
 * list starts empty and every list setter rejects null, so the list getters never return null.
 * Getters hand out the stored lists themselves, so adding to one changes this config.
 */
package com.smart.app.ts.mybean;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TsAdConfig {
    /**
     * false until setNativeClick is called.
     */
    private boolean nativeClick;
    /**
     * Both counters start at 5, and nothing in this class changes them except their setters.
     */
    private int todayClick = 5;
    private int todayShow = 5;
    /**
     * Lists are built at construction, so a placement that is never set still reads as an empty
     * list.
     */
    private ArrayList<TsAdUnit> loading = new ArrayList<>();
    private ArrayList<TsAdUnit> home = new ArrayList<>();
    private ArrayList<TsAdUnit> connect = new ArrayList<>();
    private ArrayList<TsAdUnit> ping = new ArrayList<>();
    private ArrayList<TsAdUnit> result = new ArrayList<>();
    private ArrayList<TsAdUnit> back = new ArrayList<>();

    public final ArrayList<TsAdUnit> getBack() {
        return this.back;
    }

    public final ArrayList<TsAdUnit> getConnect() {
        return this.connect;
    }

    public final ArrayList<TsAdUnit> getHome() {
        return this.home;
    }

    public final ArrayList<TsAdUnit> getLoading() {
        return this.loading;
    }

    public final boolean getNativeClick() {
        return this.nativeClick;
    }

    public final ArrayList<TsAdUnit> getPing() {
        return this.ping;
    }

    public final ArrayList<TsAdUnit> getResult() {
        return this.result;
    }

    public final int getTodayClick() {
        return this.todayClick;
    }

    public final int getTodayShow() {
        return this.todayShow;
    }

    public final void setBack(ArrayList<TsAdUnit> arrayList) {
        // A null list throws from the Kotlin check before assignment; the given list is stored,
        // not copied, so later changes by the caller show here.
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.back = arrayList;
    }

    public final void setConnect(ArrayList<TsAdUnit> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.connect = arrayList;
    }

    public final void setHome(ArrayList<TsAdUnit> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.home = arrayList;
    }

    public final void setLoading(ArrayList<TsAdUnit> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.loading = arrayList;
    }

    public final void setNativeClick(boolean nativeClick) {
        this.nativeClick = nativeClick;
    }

    public final void setPing(ArrayList<TsAdUnit> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.ping = arrayList;
    }

    public final void setResult(ArrayList<TsAdUnit> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.result = arrayList;
    }

    public final void setTodayClick(int todayClick) {
        this.todayClick = todayClick;
    }

    public final void setTodayShow(int todayShow) {
        this.todayShow = todayShow;
    }
}
