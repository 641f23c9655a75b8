/*
 * Holds one server entry: address, country name and code, password, method, a weight, a port list
 * and a ping flag. getLogo maps the country code to a drawable id. sameServer compares two entries
 * on address, country name, country code and weight, and toString prints those same four fields.
 * String setters and setPorts reject null, so those getters never return null.
 */
package com.smart.app.ts.mybean;

import com.tideswindow.littlebule.R;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TsServer {
    private String ip = "";
    private String countryName = "";
    private String countryCode = "";
    private String password = "";
    private String method = "";
    /**
     * weight starts at 1.0 rather than 0.
     */
    private double weight = 1.0D;
    /**
     * Starts empty; getPorts returns this list itself, so edits made through it change the server.
     */
    private ArrayList<Integer> ports = new ArrayList<>();
    private boolean pingResult;

    @Override
    public String toString() {
        // password, method, ports and pingResult stay out of the text.
        StringBuilder sb = new StringBuilder().append("(ip='");
        sb.append(this.ip);
        sb.append("', countryName='");
        sb.append(this.countryName);
        sb.append("', countryCode='");
        sb.append(this.countryCode);
        sb.append("', weight=");
        sb.append(this.weight);
        sb.append(')');
        String str = sb.toString();
        return str;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getIp() {
        return this.ip;
    }

    public final int getLogo() {
        // Lowercasing with Locale.ROOT makes the match case-insensitive in any device locale, e.g.
        // "US" and "Us" both become "us".
        String code = this.countryCode.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(code, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // Any code not matched below, including the empty default, keeps this fallback.
        int logo = R.mipmap.ts_server_unknown;
        switch (code) {
            // Each group maps a short code and a longer spelling to one drawable, e.g. "usa" or
            // "us" picks ts_server_usa; "sina" and "smart" have a single spelling each.
            case "usa":
            case "us":
                logo = R.mipmap.ts_server_usa;
                break;
            case "aus":
            case "au":
                logo = R.mipmap.ts_server_aus;
                break;
            // "unk" and "en" both pick the United Kingdom drawable.
            case "unk":
            case "en":
                logo = R.mipmap.ts_server_unitedkingdom;
                break;
            case "canada":
            case "ca":
                logo = R.mipmap.ts_server_canada;
                break;
            case "france":
            case "fr":
                logo = R.mipmap.ts_server_france;
                break;
            case "germany":
            case "de":
                logo = R.mipmap.ts_server_germany;
                break;
            case "japan":
            case "jp":
                logo = R.mipmap.ts_server_japan;
                break;
            case "sina":
                logo = R.mipmap.ts_server_sina;
                break;
            case "smart":
                logo = R.mipmap.ts_server_smart;
                break;
            default:
                break;
        }

        return logo;
    }

    public final String getMethod() {
        return this.method;
    }

    public final String getPassword() {
        return this.password;
    }

    public final boolean getPingResult() {
        return this.pingResult;
    }

    public final ArrayList<Integer> getPorts() {
        return this.ports;
    }

    public final double getWeight() {
        return this.weight;
    }

    public final boolean sameServer(TsServer server) {
        Intrinsics.checkNotNullParameter(server, "server");
        // Ports, password, method and pingResult are not compared, so entries that differ only
        // there count as the same server; weight uses exact double ==, so 1.0 and 1.0000001
        // differ.
        return Intrinsics.areEqual(server.ip, this.ip) && Intrinsics.areEqual(server.countryName, this.countryName) && Intrinsics.areEqual(server.countryCode, this.countryCode) && server.weight == this.weight;
    }

    public final void setCountryCode(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "<set-?>");
        this.countryCode = countryCode;
    }

    public final void setCountryName(String countryName) {
        Intrinsics.checkNotNullParameter(countryName, "<set-?>");
        this.countryName = countryName;
    }

    public final void setIp(String ip) {
        Intrinsics.checkNotNullParameter(ip, "<set-?>");
        this.ip = ip;
    }

    public final void setMethod(String method) {
        Intrinsics.checkNotNullParameter(method, "<set-?>");
        this.method = method;
    }

    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setPingResult(boolean pingResult) {
        this.pingResult = pingResult;
    }

    public final void setPorts(ArrayList<Integer> ports) {
        Intrinsics.checkNotNullParameter(ports, "<set-?>");
        this.ports = ports;
    }

    public final void setWeight(double weight) {
        this.weight = weight;
    }
}
