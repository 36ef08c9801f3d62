/*
 * Reads the session token, profile, subscription and counter values that CredentialsHelper writes
 * to SecurePrefsInstance under matching keys. Numbers are stored as text and parsed here;
 * getExpiration and getBytesLeft fall back to 0 when the text cannot be parsed.
 * isActiveSubscription combines the token check with the expiration time. getFcmToken caches the
 * Firebase token in the same store.
 */
package com.wellevio.wifi.connectivity;

import com.wellevio.helpers.MainHelper;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;

public class LoginHelper {
    SecurePrefsInstance prefs;

    public LoginHelper( SecurePrefsInstance prefs){
        this.prefs = prefs;
    }

    public boolean isLoggedIn(){
        String token = prefs.getString("goode23233no2uew23ha2e3ssswe6ARGEaergaAREsdvAaEWRbtmlWEk4w3ewe232098879873trljurhu92", "");

        // A token counts as present unless it is empty or equals one of two placeholder strings,
        // "false   false" or "0  0", which are treated as no token.
        return !(token.isEmpty() ||
                token.equals("false   false") ||
                token.equals("0  0"));
    }

    public String getToken(){
        return prefs.getString("goode23233no2uew23ha2e3ssswe6ARGEaergaAREsdvAaEWRbtmlWEk4w3ewe232098879873trljurhu92", "");
    }

    public void cleanToken(){
        prefs.put("goode23233no2uew23ha2e3ssswe6ARGEaergaAREsdvAaEWRbtmlWEk4w3ewe232098879873trljurhu92", "");
    }

    public String getEmail(){
        String email = prefs.getString("goodesasda23233foefaofawouf8urho4384u409832ui2838ythwegfrqFQr3qf3FfewREsdvAaEWRbtrmlWEhu9", "");
        MainHelper.log("test11e", email);
        return email;
    }

    public String getPhone(){
        return prefs.getString("goode567asdfkhtyrznbvcwisbsiiqb3487s56snmxcarysrnaakdutq29305757112bsvazxiatq", "");
    }

    public String getName(){
        return prefs.getString("goodelslksdf9ss89w8wer1ksaksksjww72hnbsvsgddaqeueasdf75assnq3b3b4k2j3hsmnb234hjsds135v5msh", "");
    }

    public String getLastName(){
        return prefs.getString("goodeakhjjkhgasdf68qj1h2g398s65dsjh1g23g45jhg11231jhg23g4g55jhjhgfhdfghkhutwxcnvcncv", "");
    }

    public long getExpiration(){
        long expiration = 0;
        try {
            // The stored value is in seconds, so "1700" becomes 1700000 ms, which can then be
            // compared with System.currentTimeMillis.
            expiration = Long.parseLong(prefs.getString("goode21@!$WQE3233no2u3giua8879873trljurhu9", "0")) * 1000;
        } catch (Exception e) {
//            unparsable value, keep 0
        }
        MainHelper.log("tesex", "" + expiration);
        return expiration;
    }

    public long getBytesLeft(){
        long bytesLeft = 0;
        try {
            bytesLeft = Long.parseLong(prefs.getString("goode23233foefaofawouurho4384u409832ui2838ythgn3cjpQWFwegfrqFQreeqf3FfewREsdvAaEWRbtrmlWEhu9", "0"));
        } catch (Exception e) {
//            unparsable value, keep 0
        }
        MainHelper.log("tesex", "" + bytesLeft);
        return bytesLeft;
    }

    public boolean isActiveSubscription() {
        // This requires both a token and an expiration later than now; a missing or unparsable
        // expiration gives 0, which makes the result false.
        return isLoggedIn() && getExpiration() > System.currentTimeMillis();
    }

    public boolean getRenewal(){
        // Boolean.parseBoolean returns true only for "true" in any letter case, so any other
        // stored text counts as false.
        boolean autoRenewal = Boolean.parseBoolean(prefs.getString("goode2ooiwau4w992wfhjsndlsjdfhoishfdoiuhousehfhsjfhhe232098879873trljurhu9", "false"));
        MainHelper.log("test1bb1", "" + autoRenewal);
        return autoRenewal;
    }

    public void logUser(){
        if(isLoggedIn()) {
            Crashlytics.setUserIdentifier(getEmail());
        }
    }

    public long getPoints() {
        // Unlike getExpiration, getPoints and getHotspots have no catch, so stored non-numeric
        // text throws NumberFormatException.
        return Long.parseLong(prefs.getString("goodemhslskdjfwodyy4wbbqqkqwjh5cbbavshaiywqzcgbaqwertaskzkxjhcaczkjhgs", "0"));
    }

    public long getHotspots() {
        return Long.parseLong(prefs.getString("goodemhspiyz4zhaqnrks8sanvx1v3n5679cvddhsnkkhgwapquenncbapuyqkqzaqbsidyhbrkdqqbs", "0"));
    }

    public void setFcmToken(String token) {
        prefs.put("asdlkjqpoidfhgntnthjalskjdfhqskdfhlaskcjchfalkjhsdfktkjthllkjpisqql", token);
    }

    public String getFcmToken() {
        // When nothing is stored, the method asks Firebase for the token and caches it. It can
        // still return null if Firebase has no token yet, and the caching put throws in read-only
        // mode.
        String token = prefs.getString("asdlkjqpoidfhgntnthjalskjdfhqskdfhlaskcjchfalkjhsdfktkjthllkjpisqql", "");
        if (token.isEmpty()) {
            token = FirebaseInstanceId.getInstance().getToken();
            if (token != null) {
                setFcmToken(token);
            }
        }
        return token;
    }
}
