/*
 * Queues UserStatisticsView calls as commands, so that attached views are updated now and views
 * attached later are brought up to date from the queue. Each show method wraps its count in a
 * command, registers it, delivers it to every attached view and records it per view. restoreState
 * replays whatever that view has not yet received. Both commands use AddToEndSingleStrategy, so
 * only the latest hotspot count and the latest points count stay queued.
 */
package com.wellevio.wifi.profile.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import java.util.Set;

public class UserStatisticsView$$State extends MvpViewState<UserStatisticsView> implements UserStatisticsView {

    private ViewCommands<UserStatisticsView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(UserStatisticsView view, Set<ViewCommand<UserStatisticsView>> currentState) {
        if (mViewCommands.isEmpty()) {
            return;
        }

        // Replays only commands missing from currentState, so counts already shown to this view
        // are not applied twice.
        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void showHotspotsCount(long hotspotsCount) {
        ShowHotspotsCountCommand showHotspotsCountCommand = new ShowHotspotsCountCommand(hotspotsCount);
        mViewCommands.beforeApply(showHotspotsCountCommand);

        // With no attached view the count stays queued and reaches the next view through
        // restoreState.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (UserStatisticsView view : mViews) {
            getCurrentState(view).add(showHotspotsCountCommand);
            view.showHotspotsCount(hotspotsCount);
        }

        mViewCommands.afterApply(showHotspotsCountCommand);
    }

    @Override
    public void showPointsCount(long pointsCount) {
        ShowPointsCountCommand showPointsCountCommand = new ShowPointsCountCommand(pointsCount);
        mViewCommands.beforeApply(showPointsCountCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (UserStatisticsView view : mViews) {
            getCurrentState(view).add(showPointsCountCommand);
            view.showPointsCount(pointsCount);
        }

        mViewCommands.afterApply(showPointsCountCommand);
    }

    public class ShowHotspotsCountCommand extends ViewCommand<UserStatisticsView> {
        public final long hotspots;

        ShowHotspotsCountCommand(long hotspots) {
            // Same-tag replacement means ten updates leave one queued command, carrying the last
            // count.
            super("showHotspotsCount", AddToEndSingleStrategy.class);
            this.hotspots = hotspots;
        }

        @Override
        public void apply(UserStatisticsView mvpView) {
            mvpView.showHotspotsCount(hotspots);
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowPointsCountCommand extends ViewCommand<UserStatisticsView> {
        public final long points;

        ShowPointsCountCommand(long points) {
            super("showPointsCount", AddToEndSingleStrategy.class);
            this.points = points;
        }

        @Override
        public void apply(UserStatisticsView mvpView) {
            mvpView.showPointsCount(points);
            getCurrentState(mvpView).add(this);
        }
    }
}
