/*
 * Screen contract for showing name, last name, email, phone, a progress indicator and an int-coded
 * message.
 */
package com.wellevio.wifi.profile.view;

import com.arellomobile.mvp.MvpView;

public interface PersonalDataView extends MvpView {

    void showName(String name);

    void showLastName(String lastName);

    void showEmail(String email);

    void showPhone(String phone);

    void showProgress();

    void hideProgress();

    void showMessage(int defaultError);
}
