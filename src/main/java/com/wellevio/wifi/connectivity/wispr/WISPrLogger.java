/*
 * Runs a captive-portal login in three HTTP steps and reports each outcome to AnswersHelper. login
 * starts a named background thread that calls loginNow and logs the result together with the SSID.
 * loginNow probes, then looks for the Redirect block either in the probe body or in the page named
 * by its Location header. It checks that block, posts the form to its LoginURL and reads the
 * AuthenticationReply. Every request shares the helpers open (no redirect following, 10 s
 * timeouts), read (whole body as UTF-8) and tag (regex extraction).
 */
package com.wellevio.wifi.connectivity.wispr;

import android.content.Context;

import com.wellevio.helpers.AnswersHelper;
import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.connectivity.LoggerResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Logs in to a captive portal by WISPr 1.0, off the main thread: a probe URL is fetched; a gateway
 * that holds the user back answers with a WISPAccessGatewayParam Redirect naming its LoginURL,
 * where the user name and password are posted; the AuthenticationReply's ResponseCode 50 means
 * logged in. The probe URL is the "wispr.probe.url" system property when it is set.
 */
public class WISPrLogger {
    private static final String PROBE_URL = "http://clients3.google.com/generate_204";

    /**
     * Returns at once; the LoggerResult only reaches the log, so a caller that needs it must call
     * loginNow itself.
     */
    public void login(Context context, final String username, final String password, final String ssid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoggerResult result = loginNow(username, password, ssid);
                MainHelper.log("WISPrLogger", ssid + " " + result);
            }
        }, "WISPrLogger").start();
    }

    /**
     * Returns the result of the login, or null when there was nothing to log in to.
     */
    LoggerResult loginNow(String username, String password, String ssid) {
        // The same URL is sent to the gateway later as OriginatingServer.
        String probeUrl = System.getProperty("wispr.probe.url", PROBE_URL);
        try {
            HttpURLConnection probe = open(probeUrl);
            // read sends the request and waits for the response, so the response code and headers
            // checked below belong to this finished exchange.
            String page = read(probe);
            // 204 with an empty body means the probe went through untouched, so there is no portal
            // in the way.
            if (probe.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
                AnswersHelper.wisprDetectAlreadyLogged(ssid);
                return null;
            }
            String redirect = tag(page, "Redirect");
            // Because open does not follow redirects, a gateway's 302 arrives here with its
            // Location header. Only that one hop is fetched to look for the Redirect block.
            if (redirect == null && probe.getHeaderField("Location") != null) {
                redirect = tag(read(open(probe.getHeaderField("Location"))), "Redirect");
            }
            if (redirect == null) {
                AnswersHelper.wisprDetectNoWisprForm(ssid);
                return null;
            }
            String messageType = tag(redirect, "MessageType");
            String responseCode = tag(redirect, "ResponseCode");
            String loginUrl = tag(redirect, "LoginURL");
            // Only MessageType 100 with ResponseCode 0 and a LoginURL leads to a login. Any other
            // pair, including missing values reported as null, ends here.
            if (!"100".equals(messageType) || !"0".equals(responseCode) || loginUrl == null) {
                AnswersHelper.wisprDetectGotError(ssid, messageType, responseCode);
                return null;
            }
            AnswersHelper.wisprDetectTryToConnect(ssid);

            HttpURLConnection login = open(loginUrl.replace("&amp;", "&"));
            login.setDoOutput(true);
            login.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Each value is URL-encoded so that & or = in a password cannot split the form. For
            // example "p&ss" is sent as "p%26ss".
            String form = "UserName=" + URLEncoder.encode(username, "UTF-8") + "&Password=" + URLEncoder.encode(password, "UTF-8")
                    + "&button=Login&FNAME=0&OriginatingServer=" + URLEncoder.encode(probeUrl, "UTF-8");
            // Asking for the output stream with doOutput set turns the request into a POST.
            // Closing it finishes the body before read waits for the reply.
            OutputStream out = login.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            String reply = tag(read(login), "AuthenticationReply");
            // code stays null when the reply has no AuthenticationReply element.
            String code = reply == null ? null : tag(reply, "ResponseCode");
            if ("50".equals(code)) {
                // String.valueOf turns a missing ReplyMessage into the text "null" rather than
                // failing.
                AnswersHelper.wisprLoginCompleted(ssid, code, String.valueOf(tag(reply, "ReplyMessage")));
                return new LoggerResult(code, tag(reply, "LogoffURL"));
            }
            AnswersHelper.wisprLoginErrorWithId(ssid, String.valueOf(code));
            // Any other code, or none, still returns a result, but without a logoff URL.
            return new LoggerResult(code, null);
        } catch (Exception e) {
            // Timeouts, bad URLs and I/O errors end here, and callers see them as null, just as
            // when nothing needed logging in.
            MainHelper.log("WISPrLogger", "login failed", e);
            AnswersHelper.wisprLoginError(ssid);
            return null;
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are left unfollowed so the gateway's own response and Location header stay
        // visible to loginNow.
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        // Responses of 400 and above are read from the error stream so that an error page can
        // still be parsed. getErrorStream may return null, hence the check below.
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            in.close();
        }
        // The body is always decoded as UTF-8, whatever charset the server declares.
        return text.toString("UTF-8");
    }

    /**
     * The text inside the first element of that name; gateways often wrap the XML in a comment.
     */
    private static String tag(String text, String name) {
        // The lazy group stops at the first closing tag, and DOTALL lets it span lines. For
        // example "<ResponseCode>\n 50 \n</ResponseCode>" yields "50" after trim.
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(text);
        return m.find() ? m.group(1).trim() : null;
    }
}
