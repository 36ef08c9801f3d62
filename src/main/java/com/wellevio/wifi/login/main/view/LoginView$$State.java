/*
 * The view state for LoginView. Each view method wraps its arguments in a command, records it in
 * mViewCommands, and sends it to every attached view, marking it in that view's current-state set.
 * When a view attaches again, restoreState replays the recorded commands the view has not yet
 * seen. All four commands use AddToEndStrategy, so each call is kept in order for replay,
 * including showError and loginSuccessful.
 */
package com.wellevio.wifi.login.main.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.Set;

public class LoginView$$State extends MvpViewState<LoginView> implements LoginView {
	private ViewCommands<LoginView> mViewCommands = new ViewCommands<>();

	@Override
	public void restoreState(LoginView view, Set<ViewCommand<LoginView>> currentState) {
		// Nothing has been recorded yet, so there is nothing to replay.
		if(mViewCommands.isEmpty()) {
			return;
		}

		// currentState holds the commands this view has already applied, so reapply skips them.
		mViewCommands.reapply(view, currentState);
	}

	@Override
	public void goEmailLogin() {
		GoEmailLoginCommand goEmailLoginCommand = new GoEmailLoginCommand();
		// beforeApply records the command even when no view is attached, which is how a view that
		// attaches later still receives it.
		mViewCommands.beforeApply(goEmailLoginCommand);

		// With no view attached the method stops here, and afterApply is not called for this
		// command.
		if(mViews == null || mViews.isEmpty()) {
			return;
		}

		for(LoginView view : mViews) {
			// The command is marked as applied for this view before it runs, so a later reapply
			// does not repeat it.
			getCurrentState(view).add(goEmailLoginCommand);
			view.goEmailLogin();
		}

		mViewCommands.afterApply(goEmailLoginCommand);
	}

	public class GoEmailLoginCommand extends ViewCommand<LoginView> {
		GoEmailLoginCommand() {
			super("goEmailLogin", AddToEndStrategy.class);
		}

		@Override
		public void apply(LoginView mvpView) {
			mvpView.goEmailLogin();
			// This runs during replay and marks the command as seen for that view.
			LoginView$$State.this.getCurrentState(mvpView).add(this);
		}
	}

	@Override
	public void showProgress(boolean showIt) {
		ShowProgressCommand showProgressCommand = new ShowProgressCommand(showIt);
		mViewCommands.beforeApply(showProgressCommand);

		if(mViews == null || mViews.isEmpty()) {
			return;
		}

		for(LoginView view : mViews) {
			getCurrentState(view).add(showProgressCommand);
			view.showProgress(showIt);
		}

		mViewCommands.afterApply(showProgressCommand);
	}

	public class ShowProgressCommand extends ViewCommand<LoginView> {
		/**
		 * The flag is kept so replay restores the same state; showProgress(true) then
		 * showProgress(false) are both kept and replayed in that order, which leaves progress
		 * hidden.
		 */
		public final boolean showIt;

		ShowProgressCommand(boolean showIt) {
			super("showProgress", AddToEndStrategy.class);
			this.showIt = showIt;
		}

		@Override
		public void apply(LoginView mvpView) {
			mvpView.showProgress(showIt);
			LoginView$$State.this.getCurrentState(mvpView).add(this);
		}
	}

	@Override
	public void showError(int msg) {
		ShowErrorCommand showErrorCommand = new ShowErrorCommand(msg);
		mViewCommands.beforeApply(showErrorCommand);

		if(mViews == null || mViews.isEmpty()) {
			return;
		}

		for(LoginView view : mViews) {
			getCurrentState(view).add(showErrorCommand);
			view.showError(msg);
		}

		mViewCommands.afterApply(showErrorCommand);
	}

	public class ShowErrorCommand extends ViewCommand<LoginView> {
		/**
		 * A string resource id, kept so a replayed error shows the same text.
		 */
		public final int msg;

		ShowErrorCommand(int msg) {
			super("showError", AddToEndStrategy.class);
			this.msg = msg;
		}

		@Override
		public void apply(LoginView mvpView) {
			mvpView.showError(msg);
			LoginView$$State.this.getCurrentState(mvpView).add(this);
		}
	}

	@Override
	public void loginSuccessful() {
		LoginSuccessfulCommand loginSuccessfulCommand = new LoginSuccessfulCommand();
		mViewCommands.beforeApply(loginSuccessfulCommand);

		if(mViews == null || mViews.isEmpty()) {
			return;
		}

		for(LoginView view : mViews) {
			getCurrentState(view).add(loginSuccessfulCommand);
			view.loginSuccessful();
		}

		mViewCommands.afterApply(loginSuccessfulCommand);
	}

	public class LoginSuccessfulCommand extends ViewCommand<LoginView> {
		LoginSuccessfulCommand() {
			super("loginSuccessful", AddToEndStrategy.class);
		}

		@Override
		public void apply(LoginView mvpView) {
			mvpView.loginSuccessful();
			LoginView$$State.this.getCurrentState(mvpView).add(this);
		}
	}
}
