/*
 * Screen contract for displaying a user's points count and hotspots count.
 */
package com.wellevio.wifi.profile.view;

import com.arellomobile.mvp.MvpView;

public interface UserStatisticsView extends MvpView {

    void showPointsCount(long pointsCount);

    void showHotspotsCount(long hotspotsCount);
}
