/*
 * The login screen: each of its three buttons forwards to the presenter. The activity implements
 * LoginView, so the presenter's results show up as a progress indicator, a long toast, or a move
 * to another screen. The Moxy binder fills the presenter field. Facebook results come back through
 * onActivityResult and are handed to the presenter.
 */
package com.wellevio.wifi.login.main.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.R;
import com.wellevio.wifi.activity.DispatcherActivity;
import com.wellevio.wifi.login.email.view.EmailLoginActivity;
import com.wellevio.wifi.login.main.preseter.LoginPresenterImpl;
import com.wellevio.wifi.progress.ProgressIndicator;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

public class LoginActivity extends MvpAppCompatActivity implements LoginView {

    private TextView fbLogin;
    private View digitsLogin;
    private View emailLogin;

    @InjectPresenter LoginPresenterImpl presenter;

    public static Intent getStartIntent(Context context, @Nullable String prefix) {
        Intent intent = new Intent(context, LoginActivity.class);
        // A null prefix becomes "menu", so an intent built here always carries the extra.
        intent.putExtra("prefix", prefix == null ? "menu" : prefix);
        return intent;
    }

    /**
     * Falls back to "noprefix" when the key is absent; getExtras() returns null for an intent with
     * no extras at all.
     */
    private String getPrefix() {
        return getIntent().getExtras()
                .getString("prefix", "noprefix");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        fbLogin = findViewById(R.id.fbLogin);
        // Places the icon to the left of the text; a zero means no drawable on that side.
        fbLogin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.facebook_icon, 0, 0, 0);
        fbLogin.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.facebookLogin(LoginActivity.this);
            }
        });

        digitsLogin = findViewById(R.id.digitsLogin);
        digitsLogin.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.digitsLogin(LoginActivity.this);
            }
        });

        emailLogin = findViewById(R.id.emailLogin);
        emailLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.wannaEmailLogin();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the presenter's CallbackManager before super handles it.
        presenter.facebookLoginResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public void showProgress(boolean showIt) {
        // The indicator is looked up on every call rather than kept in a field.
        ProgressIndicator progressView = findViewById(R.id.progressIndicator);
        progressView.show(showIt);
    }

    @Override public void showError(int msg) {
        // msg is a string resource id, for example R.string.error_smth_went_wrong.
        MainHelper.showToastLong(getApplicationContext(), msg);
    }

    @Override public void loginSuccessful() {
        // Finishing after the start removes the login screen, so Back does not return to it.
        startActivity(DispatcherActivity.getStartIntent(this));
        finish();
    }

    @ProvidePresenter
    public LoginPresenterImpl createPresenter() {
        // Passes the prefix from the start intent into the presenter factory.
        return LoginPresenterImpl.createPresenter(getPrefix());
    }

    @Override
    public void goEmailLogin() {
        // This screen is not finished here, so Back from email login returns to it.
        startActivity(EmailLoginActivity.getStartIntent(this));
    }
}
