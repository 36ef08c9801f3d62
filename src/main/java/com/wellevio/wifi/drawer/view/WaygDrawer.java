/*
 * The side-drawer view: it inflates the drawer layout, wires five menu buttons and the header, and
 * renders what WaygDrawerPresenterImpl sends through WaygDrawerView. The presenter is bound
 * through an MvpDelegate that init creates under the host's parent delegate, so init must run
 * before any click reaches presenter. After that, window attach and detach re-attach and detach
 * the delegate. Each click closes the enclosing DrawerLayout, logs an analytics event and forwards
 * to the presenter, which calls back into the navigation methods here. The host context is cast to
 * Activity and to AppCompatActivity, so it must be both.
 */
package com.wellevio.wifi.drawer.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.TintTypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellevio.helpers.AnalyticsHelper;
import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.activity.PromoActivity;
import com.wellevio.wifi.addhotspot.view.AddHotspotActivity;
import com.wellevio.wifi.common.NavigatorImpl;
import com.wellevio.wifi.drawer.presenter.WaygDrawerPresenterImpl;
import com.wellevio.wifi.invite.InvitesHelper;
import com.wellevio.wifi.purchase.view.PurchaseActivity;
import com.wellevio.wifi.util.KibiUtil;
import com.arellomobile.mvp.MvpDelegate;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.text.DateFormat;
import java.util.Date;

public class WaygDrawer extends FrameLayout implements WaygDrawerView {

    /**
     * Text rows filled by the show methods: secondLine carries the subscription status and
     * thirdLine the points.
     */
    private final TextView secondLine, secondLineRight, thirdLine, thirdLineRight, nameView, lastNameView;
    private final View grey, logo, buttonFriends, buttonAddWifi, buttonPromo, buttonShop, buttonCancelSubscription;
    /**
     * The last values shown, kept so that centerLogo can judge both names together.
     */
    private String name, lastName;
    private final int mMaxWidth;
    @InjectPresenter
    WaygDrawerPresenterImpl presenter;
    /**
     * Rebuilt on every window attach and destroyed on detach.
     */
    private NavigatorImpl navigator;
    private MvpDelegate<WaygDrawer> mMvpDelegate;
    private MvpDelegate mParentDelegate;

    public WaygDrawer(Context context) {
        this(context, null);
    }

    public WaygDrawer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaygDrawer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        WiFiApplication.getAppComponent().inject(this);

        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs,
                R.styleable.WaygDrawer, defStyleAttr, R.style.Widget_Odissi_WaygDrawer);

        // Falls back to the Widget_Odissi_WaygDrawer style, so these attributes can come from that
        // style when the layout omits them.
        ViewCompat.setBackground(this, a.getDrawable(R.styleable.WaygDrawer_android_background));
        if (a.hasValue(R.styleable.WaygDrawer_android_elevation)) {
            ViewCompat.setElevation(this, a.getDimensionPixelSize(R.styleable.WaygDrawer_android_elevation, 0));
        }
        // Defaults to false when neither the layout nor the style sets it.
        final boolean systemUI = a.getBoolean(R.styleable.WaygDrawer_android_fitsSystemWindows, false);
        ViewCompat.setFitsSystemWindows(this, systemUI);

        mMaxWidth = a.getDimensionPixelSize(R.styleable.WaygDrawer_android_maxWidth, 0);

        // Inflated after the styled attributes are applied; the children looked up below exist
        // only from this point on.
        LayoutInflater.from(context).inflate(R.layout.wayg_drawer, this, true);

        secondLine = findViewById(R.id.secondLine);
        secondLineRight = findViewById(R.id.secondLineRight);
        thirdLine = findViewById(R.id.thirdLine);
        thirdLineRight = findViewById(R.id.thirdLineRight);
        nameView = findViewById(R.id.name);
        lastNameView = findViewById(R.id.last_name);
        grey = findViewById(R.id.grey);
        logo = findViewById(R.id.logo);

        // Clicking the grey header area closes the drawer before the presenter opens the profile.
        View.OnClickListener headerClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeMyself();
                presenter.headerClicked();
            }
        };

        grey.setOnClickListener(headerClickListener);

        buttonFriends = findViewById(R.id.button_friends);
        buttonAddWifi = findViewById(R.id.button_add_wifi);
        buttonPromo = findViewById(R.id.button_promo);
        buttonShop = findViewById(R.id.button_buy_odissi);
        buttonCancelSubscription = findViewById(R.id.button_cancel_subscription);

        buttonFriends.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMyself();
                AnalyticsHelper.menu_inviteFriend();
                presenter.inviteFriends();
            }
        });

        buttonAddWifi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMyself();
                AnalyticsHelper.menu_addHotspot();
                presenter.addWiFi();
            }
        });

        buttonPromo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMyself();
                AnalyticsHelper.menu_usePromoCode();
                presenter.enterPromo();
            }
        });

        buttonShop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMyself();
                AnalyticsHelper.menu_subscribe();
                presenter.wannaShop();
            }
        });

        buttonCancelSubscription.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMyself();
                AnalyticsHelper.menu_cancelAutorenewal();
                presenter.cancelAutorenew();
            }
        });

        // Recycled once every attribute read above is done.
        a.recycle();

        // Applied last, so this colour replaces the background drawable set from the styled
        // attribute.
        setBackgroundColor(ContextCompat.getColor(context, R.color.drawer_background));
    }

    /**
     * Stores the parent first, because getMvpDelegate captures mParentDelegate only when it first
     * builds the delegate; an earlier call would pass a null parent. onCreate binds presenter, and
     * onAttach then attaches this view.
     */
    public void init(MvpDelegate parentDelegate) {
        mParentDelegate = parentDelegate;
        getMvpDelegate().onCreate();
        getMvpDelegate().onAttach();
    }

    public MvpDelegate<WaygDrawer> getMvpDelegate() {
        if (mMvpDelegate != null) {
            return mMvpDelegate;
        }
        mMvpDelegate = new MvpDelegate<>(this);
        // The view id is the key under the parent; with no id set, getId() returns -1 and the key
        // is "-1".
        mMvpDelegate.setParentDelegate(mParentDelegate, String.valueOf(getId()));

        return mMvpDelegate;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cast throws unless getContext() is an Activity.
        navigator = new NavigatorImpl((Activity) getContext());
        // Attached again after a detach; the first attach comes from init.
        if (mMvpDelegate != null) mMvpDelegate.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        navigator.destroy();

        // State is saved before the delegate detaches.
        getMvpDelegate().onSaveInstanceState();
        getMvpDelegate().onDetach();
    }

    @Override
    public void showName(String name) {
        this.name = name;
        nameView.setText(name);
        centerLogo();
    }

    @Override
    public void showLastName(String lastName) {
        this.lastName = lastName;
        lastNameView.setText(lastName);
        centerLogo();
    }

    /**
     * addRule(rule, 0) removes a rule, so each branch drops the opposite alignment before adding
     * its own. For example, a name of "Ann" with an empty last name aligns the logo left, and two
     * empty names centre it.
     */
    private void centerLogo() {
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) logo.getLayoutParams());

        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(lastName)) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        }
        logo.setLayoutParams(params);
    }

    @Override
    public void showPoints(long points) {
        thirdLine.setText(String.valueOf(points));
        thirdLineRight.setText(R.string.drawer_points_available);
    }

    @Override
    public void showAutorenewalDate(long date) {
        // Formats with the device's date format setting.
        DateFormat mediumDateFormat = android.text.format.DateFormat.getDateFormat(getContext());
        String mediumExpiration = mediumDateFormat.format(new Date(date));

        secondLine.setText("Will be renewal at " + mediumExpiration);
        secondLineRight.setText("");
    }

    @Override
    public void showExpirationDate(long date) {
        DateFormat mediumDateFormat = android.text.format.DateFormat.getDateFormat(getContext());
        String mediumExpiration = mediumDateFormat.format(new Date(date));

        secondLine.setText(getResources().getString(R.string.drawer_subscription_expiration, mediumExpiration));
        secondLineRight.setText("");
    }

    @Override
    public void showNoSubscription() {
        secondLine.setText(R.string.drawer_no_subscription);
        secondLineRight.setText("");
    }

    @Override
    public void showBytesLeft(long bytes) {
        secondLine.setText(getResources().getString(R.string.drawer_kibibytes_left,
                KibiUtil.toKiloLocalized(getContext(), bytes)));
    }

    @Override
    public void showCancelButton(boolean show) {
        if (show) {
            buttonCancelSubscription.setVisibility(VISIBLE);
        }
        else {
            // GONE also frees the button's layout space, unlike INVISIBLE.
            buttonCancelSubscription.setVisibility(GONE);
        }
    }

    @Override
    public void goAddHotspot() {
        getContext().startActivity(AddHotspotActivity.getStartIntent(getContext()));
    }

    @Override
    public void showInvitationDialog() {
        // Requires the host context to be an AppCompatActivity.
        InvitesHelper.invite((AppCompatActivity) getContext());
    }

    @Override
    public void goToPayment() {
        getContext().startActivity(PurchaseActivity.getStartIntent(getContext(), "menu"));
    }

    @Override
    public void goToPromo() {
        getContext().startActivity(PromoActivity.getStartIntent(getContext()));
    }

    @Override
    public void goProfile() {
        // Uses the navigator created in onAttachedToWindow, so this works only while the view is
        // attached.
        navigator.goViewProfile();
    }

    /**
     * Walks every ancestor, not just the direct parent, and closes this drawer in each
     * DrawerLayout it finds.
     */
    private void closeMyself() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof DrawerLayout) ((DrawerLayout) parent).closeDrawer(this);

            parent = parent.getParent();
        }
    }

    @Override
    public void showToast(@StringRes int id) {
        MainHelper.showToastShort(getContext(), id);
    }
}
