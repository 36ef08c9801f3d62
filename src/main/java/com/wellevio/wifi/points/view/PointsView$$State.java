/*
 * Records each points display call as a command object so it can be replayed to views that attach
 * later or are recreated. Each show method wraps its arguments in a command and hands it to the
 * shared mViewCommands queue. It then forwards the call to every attached view and marks the
 * command in that view's current state. restoreState replays the queued commands a view has not
 * yet seen, and each command's apply does the same forward-and-mark step for a single view.
 */
package com.wellevio.wifi.points.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.evraro.net.model.PointOperation;

import java.util.List;
import java.util.Set;

public class PointsView$$State extends MvpViewState<PointsView> implements PointsView {

    /**
     * Queue shared by all three show methods and restoreState; it is kept independently of the
     * attached views, which lets commands reach views attached afterwards.
     */
    private ViewCommands<PointsView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(PointsView view, Set<ViewCommand<PointsView>> currentState) {
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void showPoints(long points) {
        ShowPointsCommand showPointsCommand = new ShowPointsCommand(points);
        // The command is queued before the views check, so a call made while no view is attached
        // is still kept for later replay. With the AddToEndSingle strategy a newer showPoints
        // replaces the older one rather than piling up.
        mViewCommands.beforeApply(showPointsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PointsView view : mViews) {
            // Marking the command in the view's current state alongside the call is what lets
            // restoreState skip commands this view has already received.
            getCurrentState(view).add(showPointsCommand);
            view.showPoints(points);
        }

        // Only reached when at least one view received the call.
        mViewCommands.afterApply(showPointsCommand);
    }

    @Override
    public void showPlusPoints(long points, List<PointOperation> pointOperations) {
        ShowPlusPointsCommand showPlusPointsCommand = new ShowPlusPointsCommand(points, pointOperations);
        mViewCommands.beforeApply(showPlusPointsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PointsView view : mViews) {
            getCurrentState(view).add(showPlusPointsCommand);
            view.showPlusPoints(points, pointOperations);
        }

        mViewCommands.afterApply(showPlusPointsCommand);
    }

    @Override
    public void showMinusPoints(long points, List<PointOperation> pointOperations) {
        ShowMinusPointsCommand showMinusPointsCommand = new ShowMinusPointsCommand(points, pointOperations);
        mViewCommands.beforeApply(showMinusPointsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PointsView view : mViews) {
            getCurrentState(view).add(showMinusPointsCommand);
            view.showMinusPoints(points, pointOperations);
        }

        mViewCommands.afterApply(showMinusPointsCommand);
    }

    public class ShowPointsCommand extends ViewCommand<PointsView> {
        public final long points;

        ShowPointsCommand(long points) {
            super("showPoints", AddToEndSingleStrategy.class);
            this.points = points;
        }

        @Override
        public void apply(PointsView mvpView) {
            mvpView.showPoints(points);
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowPlusPointsCommand extends ViewCommand<PointsView> {
        /**
         * count holds the points number and points holds the operation list, the reverse of the
         * parameter names in showPlusPoints; ShowMinusPointsCommand uses the same layout.
         */
        public final long count;
        public final List<PointOperation> points;

        ShowPlusPointsCommand(long count, List<PointOperation> points) {
            super("showPlusPoints", AddToEndSingleStrategy.class);
            this.count = count;
            this.points = points;
        }

        @Override
        public void apply(PointsView mvpView) {
            mvpView.showPlusPoints(count, points);
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowMinusPointsCommand extends ViewCommand<PointsView> {
        public final long count;
        public final List<PointOperation> points;

        ShowMinusPointsCommand(long count, List<PointOperation> points) {
            super("showMinusPoints", AddToEndSingleStrategy.class);
            this.count = count;
            this.points = points;
        }

        @Override
        public void apply(PointsView mvpView) {
            mvpView.showMinusPoints(count, points);
            getCurrentState(mvpView).add(this);
        }
    }
}
