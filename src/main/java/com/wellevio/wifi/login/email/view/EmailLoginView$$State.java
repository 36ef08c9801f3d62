/*
 * Sits between the presenter and any attached EmailLoginView. Each view method wraps its argument
 * in a command and records it in mViewCommands. It then forwards the command to every attached
 * view and records it in that view's current state. restoreState replays the recorded commands to
 * a view that attaches later. Every command uses AddToEndStrategy, so commands build up in call
 * order.
 */
package com.wellevio.wifi.login.email.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.Set;

public class EmailLoginView$$State extends MvpViewState<EmailLoginView> implements EmailLoginView {
	
	/**
	 * Queue of recorded commands, shared by all four view methods and read by restoreState.
	 */
	private ViewCommands<EmailLoginView> mViewCommands = new ViewCommands<>();
	
	@Override
	public void restoreState(EmailLoginView view, Set<ViewCommand<EmailLoginView>> currentState) {
		// Nothing has been recorded yet, so there is nothing to replay.
		if (mViewCommands.isEmpty()) {
			return;
		}
		
		mViewCommands.reapply(view, currentState);
	}
	
	
	@Override
	public void showPasswordError(int msg) {
		ShowPasswordErrorCommand showPasswordErrorCommand = new ShowPasswordErrorCommand(msg);
		// The command is recorded before the view check, so a call made while no view is attached
		// is still replayed when one attaches.
		mViewCommands.beforeApply(showPasswordErrorCommand);
		
		if (mViews == null || mViews.isEmpty()) {
			return;
		}
		
		
		// Each view's current state gets the command before the call, which marks it as already
		// applied to that view.
		for(EmailLoginView view : mViews) {
			getCurrentState(view).add(showPasswordErrorCommand);
			view.showPasswordError(msg);
		}
		
		mViewCommands.afterApply(showPasswordErrorCommand);
	}
	
	/**
	 * Replay form of showPasswordError: apply calls the view and records itself in that view's
	 * current state, matching the direct path.
	 */
	public class ShowPasswordErrorCommand extends ViewCommand<EmailLoginView> {
		public final int msg;
		
		ShowPasswordErrorCommand(int msg) {
			super("showPasswordError", AddToEndStrategy.class);
			
			this.msg = msg;
		}
		
		@Override
		public void apply(EmailLoginView mvpView) {
			mvpView.showPasswordError(msg);
			getCurrentState(mvpView).add(this);
		}
	}
	
	/**
	 * Same pattern as showPasswordError, applied to the email field.
	 */
	@Override
	public void showEmailError(int msg) {
		ShowEmailErrorCommand showEmailErrorCommand = new ShowEmailErrorCommand(msg);
		mViewCommands.beforeApply(showEmailErrorCommand);
		
		if (mViews == null || mViews.isEmpty()) {
			return;
		}
		
		
		for(EmailLoginView view : mViews) {
			getCurrentState(view).add(showEmailErrorCommand);
			view.showEmailError(msg);
		}
		
		mViewCommands.afterApply(showEmailErrorCommand);
	}
	
	public class ShowEmailErrorCommand extends ViewCommand<EmailLoginView> {
		public final int msg;
		
		ShowEmailErrorCommand(int msg) {
			super("showEmailError", AddToEndStrategy.class);
			
			this.msg = msg;
		}
		
		@Override
		public void apply(EmailLoginView mvpView) {
			mvpView.showEmailError(msg);
			getCurrentState(mvpView).add(this);
		}
	}
	
	/**
	 * Same pattern. With AddToEndStrategy, showProgress(true) followed by showProgress(false)
	 * keeps both commands, which are replayed in that order.
	 */
	@Override
	public void showProgress(boolean showIt) {
		ShowProgressCommand showProgressCommand = new ShowProgressCommand(showIt);
		mViewCommands.beforeApply(showProgressCommand);
		
		if (mViews == null || mViews.isEmpty()) {
			return;
		}
		
		
		for(EmailLoginView view : mViews) {
			getCurrentState(view).add(showProgressCommand);
			view.showProgress(showIt);
		}
		
		mViewCommands.afterApply(showProgressCommand);
	}
	
	public class ShowProgressCommand extends ViewCommand<EmailLoginView> {
		public final boolean showIt;
		
		ShowProgressCommand(boolean showIt) {
			super("showProgress", AddToEndStrategy.class);
			
			this.showIt = showIt;
		}
		
		@Override
		public void apply(EmailLoginView mvpView) {
			mvpView.showProgress(showIt);
			getCurrentState(mvpView).add(this);
		}
	}
	
	/**
	 * Same pattern for general errors, so an earlier error is passed again to a view that attaches
	 * later.
	 */
	@Override
	public void showError(int msg) {
		ShowErrorCommand showErrorCommand = new ShowErrorCommand(msg);
		mViewCommands.beforeApply(showErrorCommand);
		
		if (mViews == null || mViews.isEmpty()) {
			return;
		}
		
		
		for(EmailLoginView view : mViews) {
			getCurrentState(view).add(showErrorCommand);
			view.showError(msg);
		}
		
		mViewCommands.afterApply(showErrorCommand);
	}
	
	public class ShowErrorCommand extends ViewCommand<EmailLoginView> {
		public final int msg;
		
		ShowErrorCommand(int msg) {
			super("showError", AddToEndStrategy.class);
			
			this.msg = msg;
		}
		
		@Override
		public void apply(EmailLoginView mvpView) {
			mvpView.showError(msg);
			getCurrentState(mvpView).add(this);
		}
	}
}
