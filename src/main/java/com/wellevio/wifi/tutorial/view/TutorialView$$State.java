/*
 * Acts as the tutorial presenter's view state. Calls to skipTutorial are recorded as commands and
 * forwarded to every attached view. restoreState replays recorded commands to a view that attaches
 * later, so a skip issued while no view was attached still takes effect.
 */
package com.wellevio.wifi.tutorial.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

import java.util.Set;

public class TutorialView$$State extends MvpViewState<TutorialView> implements TutorialView {
    private ViewCommands<TutorialView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(TutorialView view, Set<ViewCommand<TutorialView>> currentState) {
        // Nothing has been recorded yet, so there is nothing to replay to the newly attached view.
        if (mViewCommands.isEmpty()) return;
        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void skipTutorial() {
        SkipTutorialCommand skipTutorialCommand = new SkipTutorialCommand();
        // Recorded before checking for views, so the command remains available for restoreState
        // even when no view is attached.
        mViewCommands.beforeApply(skipTutorialCommand);

        // With no attached views the method stops here, and the stored command is only delivered
        // on a later restore.
        if (mViews == null || mViews.isEmpty()) return;

        for (TutorialView view : mViews) {
            // Marks the command as applied to this view, so a restore does not run it a second
            // time.
            getCurrentState(view).add(skipTutorialCommand);
            view.skipTutorial();
        }

        mViewCommands.afterApply(skipTutorialCommand);
    }

    public class SkipTutorialCommand extends ViewCommand<TutorialView> {
        SkipTutorialCommand() {
            // The name identifies the command, and the single-state strategy class decides how it
            // replaces earlier recorded commands.
            super("skipTutorial", SingleStateStrategy.class);
        }

        @Override
        public void apply(TutorialView mvpView) {
            // Used on replay: the view runs the skip, and the command is then marked as applied to
            // it.
            mvpView.skipTutorial();
            getCurrentState(mvpView).add(this);
        }
    }
}
