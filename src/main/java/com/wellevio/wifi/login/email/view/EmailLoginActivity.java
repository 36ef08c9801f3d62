/*
 * Login screen that collects an email and password and forwards them to EmailLoginPresenterImpl.
 * The sign-in button and the keyboard's done action both go through attemptLogin. The presenter
 * validates the input and calls back with field errors, progress or a general error. After success
 * it leaves the screen using the navigator handed over in onStart.
 */
package com.wellevio.wifi.login.email.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.common.NavigatorMvpActivity;
import com.wellevio.wifi.login.email.presenter.EmailLoginPresenterImpl;
import com.wellevio.wifi.progress.ProgressIndicator;
import com.arellomobile.mvp.presenter.InjectPresenter;

import javax.inject.Inject;

public class EmailLoginActivity extends NavigatorMvpActivity implements EmailLoginView {
    @InjectPresenter
    EmailLoginPresenterImpl presenter;

    @Inject
    MainHelper mainHelper;

    private static final String[] DUMMY_CREDENTIALS = new String[]{
            "foo@example.com:hello", "bar@example.com:world"
    };

    // UI references.
    private TextView emailView;
    private EditText passwordView;
    private View mLoginFormView;
    private ProgressIndicator mProgressView;

    /**
     * Explicit intent for this screen, with no extras.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, EmailLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout is inflated, so mainHelper is set before any listener
        // can fire.
        WiFiApplication.getAppComponent().inject(this);
        setContentView(R.layout.activity_email_login);
        // Set up the login form.
        emailView = findViewById(R.id.email);

        passwordView = findViewById(R.id.password);
        passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Accepts the custom login action id, IME_NULL and IME_ACTION_DONE. Any other
                // action returns false so the system handles it.
                if (id == R.id.login || id == EditorInfo.IME_NULL || id == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        TextView emailSignInButton = findViewById(R.id.email_sign_in_button);
        emailSignInButton.setText(R.string.action_sign_in);
        emailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        mLoginFormView = findViewById(R.id.login_form);
        mProgressView = findViewById(R.id.progress);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter's success path calls the navigator, so the navigator is handed over on
        // every start.
        presenter.setNavigator(navigator);
    }

    /**
     * Clears the form errors and passes the entered credentials to the presenter.
     */
    private void attemptLogin() {
        // Reset errors.
        emailView.setError(null);
        passwordView.setError(null);
        // Old errors are cleared first so that only the error from this attempt remains; the
        // presenter decides whether a request is sent.
        presenter.loginByEmailAndPassword(emailView.getText().toString(), passwordView.getText().toString());
    }

    @Override
    public void showProgress(boolean show) {
        mProgressView.show(show);
    }


    /**
     * Puts the message on the password field and moves focus there for correction.
     */
    @Override
    public void showPasswordError(int msg) {
        passwordView.setError(getString(msg));
        passwordView.requestFocus();
    }

    @Override
    public void showEmailError(int msg) {
        emailView.setError(getString(msg));
        emailView.requestFocus();
    }

    /**
     * General errors appear as a long toast rather than on a field.
     */
    @Override
    public void showError(int message) {
        MainHelper.showToastLong(this, message);
    }

}
