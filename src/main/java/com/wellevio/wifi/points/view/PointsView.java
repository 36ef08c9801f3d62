/*
 * Declares a screen that shows a points total and lists of gained or spent point operations; each
 * method is marked AddToEndSingleStrategy, so only the latest call of each kind is kept for
 * replay.
 */
package com.wellevio.wifi.points.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.evraro.net.model.PointOperation;

import java.util.List;

public interface PointsView extends MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showPoints(long count);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showPlusPoints(long points, List<PointOperation> pointOperations);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showMinusPoints(long points, List<PointOperation> pointOperations);
}
