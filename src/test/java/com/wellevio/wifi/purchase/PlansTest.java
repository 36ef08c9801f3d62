/*
 * Robolectric tests for buying subscriptions: choosing a plan from the list, paying by card on the
 * Stripe payment screen, and redeeming a promo code. Results are checked through the LoginHelper
 * and, for points, the backend's balance. The Stripe test hook decides whether a card gets a
 * token. It is reset to null after every test, so a card goes uncharged unless a test sets a
 * token. The pay helper fills in and submits the card form, and the tests that need the plans wait
 * until the credentials service has stored them.
 */
package com.wellevio.wifi.purchase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.wellevio.wifi.AppTest;
import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.activity.PromoActivity;
import com.wellevio.wifi.activity.StripePaymentActivity;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.purchase.view.PurchaseActivity;
import com.evraro.net.UpdateCredentialsService;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlansTest extends AppTest {
    private LoginHelper loginHelper() {
        return WiFiApplication.getAppComponent().getLoginHelper();
    }

    @After public void refuseCards() {
        Stripe.answerWithTokenForTests(null);
    }

    /** Job 17: the plans from the credentials refresh; an affordable one is bought with points, the others by card. */
    @Test public void plansAreBoughtWithPointsOrByCard() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        startService(UpdateCredentialsService.class);
        // The purchase screen is built only after the three plans and the 150 points are in.
        settle(() -> loginHelper().getPoints() == 150 && WiFiApplication.getAppComponent().getCredentialsHelper().loadSubscriptionPlans().size() == 3);
        PurchaseActivity plans = Robolectric.buildActivity(PurchaseActivity.class, PurchaseActivity.getStartIntent(app, "menu")).setup().get();
        // Laid out so all three plan rows exist as children.
        RecyclerView list = laidOut((RecyclerView) plans.findViewById(R.id.purchase_item_list));
        assertEquals(3, list.getChildCount());
        // Row 1 is the wifi_month plan, which these 150 points do not buy, so the click opens the
        // card payment screen for a result.
        list.getChildAt(1).findViewById(R.id.viewgroup_root).performClick();
        Intent card = shadowOf(plans).getNextStartedActivityForResult().intent;
        assertEquals(StripePaymentActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("wifi_month", card.getStringExtra("plan"));
        // Row 0 costs 100 points, within the balance of 150, so a confirmation dialog appears; its
        // positive button buys the plan with points.
        list.getChildAt(0).findViewById(R.id.viewgroup_root).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The purchase counts as done once the screen finishes; the toast and the backend balance
        // of 150 - 100 = 50 are checked next.
        settle(plans::isFinishing);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals(150 - 100, backend.points("demo@example.com"));
    }

    /**
     * Each call builds a new payment screen for wifi_month opened from the menu, so no field
     * carries over; the activity is returned so callers can check field errors, toasts or
     * finishing.
     */
    private StripePaymentActivity pay(String number, String expiry, String cvc) {
        StripePaymentActivity payment = Robolectric.buildActivity(StripePaymentActivity.class,
                StripePaymentActivity.getStartIntent(app, "wifi_month", "menu")).setup().get();
        ((TextView) payment.findViewById(R.id.card_number)).setText(number);
        ((TextView) payment.findViewById(R.id.card_expiry)).setText(expiry);
        ((TextView) payment.findViewById(R.id.card_cvc)).setText(cvc);
        payment.findViewById(R.id.pay).performClick();
        return payment;
    }

    /** Job 18: a card the payment service takes pays the plan, and the plans screen is told so. */
    @Test public void aPaidCardSubscribes() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        // Makes the Stripe hook hand this token back for the card; refuseCards resets it
        // afterwards.
        Stripe.answerWithTokenForTests("tok_visa");
        StripePaymentActivity payment = pay("4242 4242 4242 4242", "12/30", "123");
        settle(payment::isFinishing);
        // Result code 122 is how the plans screen is told of the payment.
        assertEquals(122, shadowOf(payment).getResultCode());
        assertTrue(loginHelper().isActiveSubscription());
        assertTrue(loginHelper().getRenewal());
    }

    /** Without a charged card nothing is subscribed; a wrong expiry is refused on its field. */
    @Test public void anUnpaidOrWrongCardIsRefused() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        // Month 13 is out of range, so the form puts the error on the expiry field.
        StripePaymentActivity payment = pay("4242 4242 4242 4242", "13/30", "123");
        assertEquals(app.getString(R.string.error_card_expiry), ((TextView) payment.findViewById(R.id.card_expiry)).getError().toString());
        // A valid form, but the hook gives no token, so a not-charged toast appears and the screen
        // stays open.
        payment = pay("4242 4242 4242 4242", "12/30", "123");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The card was not charged"));
        assertFalse(payment.isFinishing());
        assertFalse(loginHelper().isActiveSubscription());
    }

    /** Job 19: a promo code's grant is stored; an empty code is refused on its field. */
    @Test public void aPromoCodeGrantsASubscription() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        PromoActivity promo = Robolectric.buildActivity(PromoActivity.class).setup().get();
        // Applying with an empty code marks the field as required.
        promo.findViewById(R.id.promo_apply).performClick();
        assertEquals(app.getString(R.string.error_field_required), ((TextView) promo.findViewById(R.id.promo_code)).getError().toString());
        ((TextView) promo.findViewById(R.id.promo_code)).setText("welcome7");
        promo.findViewById(R.id.promo_apply).performClick();
        // The screen finishes once the code is accepted; the toast and the subscription are
        // checked after that.
        settle(promo::isFinishing);
        assertEquals(app.getString(R.string.promo_applied), ShadowToast.getTextOfLatestToast());
        assertTrue(loginHelper().isActiveSubscription());
    }
}
