/*
 * Holds one Wi-Fi network entry as a mutable bean. It is filled either field by field through
 * setters, or in one step from a Network object. The Network constructor copies the scalar fields
 * and the SSID list. It reads the password, security type and credentials only when the nested
 * params and credentials objects exist, and otherwise leaves them null, or 0 for securityType. The
 * paid, lat, lon and type fields have getters but no setters, so only that constructor gives them
 * values.
 */
package com.wellevio.wifi.model;

import com.evraro.net.model.Network;

import java.util.ArrayList;

public class WiFiNetworkRule {

    /**
     * Starts as an empty list so the Network constructor can addAll into it; setSSIDs swaps in the
     * caller's list, and getSSIDs hands out this same list rather than a copy.
     */
    private ArrayList<String> SSIDs = new ArrayList<>();
    private String name;
    private String credentialsUsername;
    private String password;
    private String credentialsPassword;
    private String regex;
    private String url;
    private String description;
    /**
     * Stays 0 when the source Network has no params.
     */
    private int securityType = 0;
    private long created;
    private long id;
    private boolean wisprEnabled;
    private boolean paid;
    private double lat;
    private double lon;
    private int type;

    public WiFiNetworkRule(Network net) {
        regex = net.regex;
        // Copies the elements into this rule's own list, so later changes to net.ssid do not show
        // here; ArrayList.addAll throws NullPointerException if net.ssid is null.
        SSIDs.addAll(net.ssid);
        created = net.created;
        id = net.id;
        paid = net.paid;
        url = net.url;
        name = net.name;
        wisprEnabled = net.wisprEnabled;
        lat = net.latitude;
        lon = net.longitude;
        type = net.type;
        // Both params and credentials are optional in the source, so each level is checked before
        // it is read.
        if (net.params != null) {
            password = net.params.password;
            securityType = net.params.securityType;
            if (net.params.credentials != null) {
                credentialsUsername = net.params.credentials.username;
                credentialsPassword = net.params.credentials.password;
            }
        }
    }

    /**
     * Leaves every field at its default: an empty SSID list, null strings, and zero numbers and
     * flags.
     */
    public WiFiNetworkRule() {}

    @Override
    public String toString() {
        // Leaves out paid, lat, lon and type, and prints the numeric id inside quotes.
        return "WiFiNetworkRule{" +
                "wisprEnabled=" + wisprEnabled +
                ", name='" + name + '\'' +
                ", credentialsUsername='" + credentialsUsername + '\'' +
                ", SSIDs=" + SSIDs +
                ", password='" + password + '\'' +
                ", credentialsPassword='" + credentialsPassword + '\'' +
                ", regex='" + regex + '\'' +
                ", url='" + url + '\'' +
                ", id='" + id + '\'' +
                ", description='" + description + '\'' +
                ", created=" + created +
                ", securityType=" + securityType +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSecurityType() {
        return securityType;
    }

    public void setSecurityType(int securityType) {
        this.securityType = securityType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public ArrayList<String> getSSIDs() {
        return SSIDs;
    }

    //converting ssid list to string
    public String getStringValue(ArrayList<String> array) {
        // Works only on the list passed in, not on this rule's SSIDs. Each element is followed by
        // five semicolons, including the last one, so ["a","b"] gives "a;;;;;b;;;;;" and an empty
        // list gives "".
        StringBuilder listString = new StringBuilder();
        for (String s : array)
        {
            listString.append(s + ";;;;;");
        }
        return listString.toString();
    }

    /**
     * Keeps the given list object itself, so later edits the caller makes to that list change this
     * rule.
     */
    public void setSSIDs(ArrayList<String> SSIDs) {
        this.SSIDs = SSIDs;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCredentialsUsername() {
        return credentialsUsername;
    }

    public void setCredentialsUsername(String credentialsUsername) {
        this.credentialsUsername = credentialsUsername;
    }

    public String getCredentialsPassword() {
        return credentialsPassword;
    }

    public void setCredentialsPassword(String credentialsPassword) {
        this.credentialsPassword = credentialsPassword;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isWisprEnabled() {
        return wisprEnabled;
    }

    public void setWisprEnabled(boolean wisprEnabled) {
        this.wisprEnabled = wisprEnabled;
    }

    /**
     * Only the Network constructor sets this and the three fields below.
     */
    public boolean isPaid() {
        return paid;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getType() {
        return type;
    }
}
