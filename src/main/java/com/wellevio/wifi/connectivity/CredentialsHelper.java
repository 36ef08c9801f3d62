/*
 * Writes the signed-in user's profile, subscription, network credentials and subscription plans
 * into SecurePrefsInstance under fixed keys, several of which LoginHelper reads back using the
 * same strings. saveUser(UserAnswer) stores the two counters and delegates to saveUser(User),
 * which calls saveSubscription and then posts UserUpdatedMessage on the app bus. Subscription
 * plans are stored as a single JSON array string through Gson.
 */
package com.wellevio.wifi.connectivity;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.message.UserUpdatedMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evraro.net.model.Credentials;
import com.evraro.net.model.Subscription;
import com.evraro.net.model.SubscriptionPlan;
import com.evraro.net.model.User;
import com.evraro.net.model.UserAnswer;

import java.util.ArrayList;
import java.util.List;

public class CredentialsHelper {
    SecurePrefsInstance pref;
    private Gson gson;

    /**
     * The prefs instance must be writable, because in mode 0 every put in this class throws
     * AccessModeException.
     */
    public CredentialsHelper(SecurePrefsInstance prefs, Gson gson){
        this.pref = prefs;
        this.gson = gson;
    }

    public void saveUser(UserAnswer answer){
        if (answer != null) {
            saveUser(answer.user);

            // Counters are stored as text through string concatenation and parsed back by
            // LoginHelper.getHotspots and getPoints. A null counter leaves the previously stored
            // value in place.
            if (answer.userHotspots != null) {
                pref.put("goodemhspiyz4zhaqnrks8sanvx1v3n5679cvddhsnkkhgwapquenncbapuyqkqzaqbsidyhbrkdqqbs", "" + answer.userHotspots);
            }
            if (answer.userPoints != null) {
                pref.put("goodemhslskdjfwodyy4wbbqqkqwjh5cbbavshaiywqzcgbaqwertaskzkxjhcaczkjhgs", "" + answer.userPoints);
            }
        }
    }

    public void saveUser(User user){
        if (user != null) {
            pref.put("goodesasda23233foefaofawouf8urho4384u409832ui2838ythwegfrqFQr3qf3FfewREsdvAaEWRbtrmlWEhu9", user.email);
            pref.put("goodelslksdf9ss89w8wer1ksaksksjww72hnbsvsgddaqeueasdf75assnq3b3b4k2j3hsmnb234hjsds135v5msh", user.firstname);
            pref.put("goodeakhjjkhgasdf68qj1h2g398s65dsjh1g23g45jhg11231jhg23g4g55jhjhgfhdfghkhutwxcnvcncv", user.surname);
            pref.put("goode567asdfkhtyrznbvcwisbsiiqb3487s56snmxcarysrnaakdutq29305757112bsvazxiatq", user.phone);
            // The subscription is written before the update message is posted, so listeners
            // already see the new expiration and data values.
            saveSubscription(user.wifi);
            WiFiApplication.getAppComponent().getBus().post(new UserUpdatedMessage());
        }
    }

    public void saveSubscription(Subscription wifi){
        if(wifi!=null){
            // All three values are stored as text. LoginHelper treats expiration as seconds and
            // multiplies it by 1000.
            pref.put("goode21@!$WQE3233no2u3giua8879873trljurhu9", String.valueOf(wifi.expiration));
            pref.put("goode2ooiwau4w992wfhjsndlsjdfhoishfdoiuhousehfhsjfhhe232098879873trljurhu9", String.valueOf(wifi.autoRenew));
            pref.put("goode23233foefaofawouurho4384u409832ui2838ythgn3cjpQWFwegfrqFQreeqf3FfewREsdvAaEWRbtrmlWEhu9", String.valueOf(wifi.bytesLeft));
        }
    }

    public void saveCredentials(Credentials credentials){
        if (credentials != null) {
            MainHelper.log("CredentialsHelper", "username " + credentials.username);
            MainHelper.log("CredentialsHelper", "realm " + credentials.realm);
            pref.put("goode23233no2u3gasdadsada23hadsalWEk4w3ewe232098879873trljurhu9", credentials.username);
            pref.put("goode21@!4ahye[9qyEWRbtrmlWEk4w3ewe2320ljhdjhasdhgfjd73trljurhu9", credentials.realm);
            pref.put("goode23233no121212e3ssswefwe6ARGEaergaAREsdvAaEW3trljurhu9", credentials.password);
            // The created and expiration times are stored as text next to the username, realm and
            // password.
            pref.put("goode23233no22ASSdfawiutp9723yqh43wrhfya874yt38928yrljurhu9", String.valueOf(credentials.created));
            pref.put("goode23233222EsdvAaEWRbtmlWEk4w3ewe232098879873trljurhu9", String.valueOf(credentials.expiration));
        }
    }

    public void credentialsSetExpired(){
        // The keys are overwritten with empty strings and "0" rather than removed, so later reads
        // get these values instead of their defaults.
        pref.put("goode23233no2u3gasdadsada23hadsalWEk4w3ewe232098879873trljurhu9", "");
        pref.put("goode21@!4ahye[9qyEWRbtrmlWEk4w3ewe2320ljhdjhasdhgfjd73trljurhu9", "");
        pref.put("goode23233no121212e3ssswefwe6ARGEaergaAREsdvAaEW3trljurhu9", "");
        pref.put("goode23233no22ASSdfawiutp9723yqh43wrhfya874yt38928yrljurhu9", "0");
        pref.put("goode23233222EsdvAaEWRbtmlWEk4w3ewe232098879873trljurhu9", "0");
    }

    public void saveSubscriptionPlans(List<SubscriptionPlan> subscriptions) {
        String subscriptionsAsJson = gson.toJson(subscriptions);
        // The whole list replaces any list stored earlier.
        pref.put("gosdfewpsREGREkeauehfukhaefhuoisehfksjfhvxdvsp8834f9jufoiaufdrljurhu9", subscriptionsAsJson);
    }

    public ArrayList<SubscriptionPlan> loadSubscriptionPlans() {
        // A missing entry yields "[]", which parses to an empty list rather than null; Gson builds
        // an ArrayList for a List type, which the return type depends on.
        String subscriptions = pref.getString("gosdfewpsREGREkeauehfukhaefhuoisehfksjfhvxdvsp8834f9jufoiaufdrljurhu9", "[]");
        return gson.fromJson(subscriptions,
                new TypeToken<List<SubscriptionPlan>>() {
                }.getType());
    }
}
