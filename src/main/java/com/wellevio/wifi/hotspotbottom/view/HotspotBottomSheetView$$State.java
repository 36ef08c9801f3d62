/*
 * Sits between the presenter and its views. Each view method wraps its arguments in a command,
 * records it through ViewCommands, then runs it on every attached view and notes it in that view's
 * current state. With no view attached the command is only recorded. showSsid and showIcon use
 * AddToEndSingleStrategy, so only the latest of each is kept for replay.
 */
package com.wellevio.wifi.hotspotbottom.view;

import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Set;

public class HotspotBottomSheetView$$State extends MvpViewState<HotspotBottomSheetView> implements HotspotBottomSheetView {
  private ViewCommands<HotspotBottomSheetView> mViewCommands = new ViewCommands<>();

  @Override
  public void restoreState(HotspotBottomSheetView view, Set<ViewCommand<HotspotBottomSheetView>> currentState) {
    // An empty command list leaves nothing to replay, so the reapply call is skipped.
    if (mViewCommands.isEmpty()) {
      return;
    }
    mViewCommands.reapply(view, currentState);
  }

  @Override
  public void showSsid(String ssid) {
    ShowSsidCommand showSsidCommand = new ShowSsidCommand(ssid);
    // beforeApply runs before the no-view check, so the command is stored even when no view is
    // attached and can be replayed on attach.
    mViewCommands.beforeApply(showSsidCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(HotspotBottomSheetView view : mViews) {
      // Adding to the view's current state marks the command as already applied to that view, so a
      // later restoreState does not repeat it.
      getCurrentState(view).add(showSsidCommand);
      view.showSsid(ssid);
    }

    // afterApply lets the strategy drop commands once they have run; it is reached only when at
    // least one view received the command.
    mViewCommands.afterApply(showSsidCommand);

  }

  @Override
  public void goHotspotInfo(WiFiNetworkMarker hotspot) {
    GoHotspotInfoCommand goHotspotInfoCommand = new GoHotspotInfoCommand(hotspot);
    // Run once, so this navigation is not replayed when a view reattaches.
    mViewCommands.beforeApply(goHotspotInfoCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(HotspotBottomSheetView view : mViews) {
      getCurrentState(view).add(goHotspotInfoCommand);
      view.goHotspotInfo(hotspot);
    }

    mViewCommands.afterApply(goHotspotInfoCommand);

  }

  @Override
  public void showIcon(int type) {
    ShowIconCommand showIconCommand = new ShowIconCommand(type);
    mViewCommands.beforeApply(showIconCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(HotspotBottomSheetView view : mViews) {
      getCurrentState(view).add(showIconCommand);
      view.showIcon(type);
    }

    mViewCommands.afterApply(showIconCommand);

  }

  public class ShowIconCommand extends ViewCommand<HotspotBottomSheetView> {
    public final int type;

    ShowIconCommand(int type) {
      super("showIcon", AddToEndSingleStrategy.class);
      this.type = type;
    }

    @Override
    public void apply(HotspotBottomSheetView mvpView) {
      mvpView.showIcon(type);

      // Replayed commands are noted in the view's current state, just as direct calls are.
      HotspotBottomSheetView$$State.this.getCurrentState(mvpView).add(this);
    }
  }


  public class GoHotspotInfoCommand extends ViewCommand<HotspotBottomSheetView> {
    public final WiFiNetworkMarker hotspot;

    GoHotspotInfoCommand(WiFiNetworkMarker hotspot) {
      super("goHotspotInfo", OneExecutionStateStrategy.class);
      this.hotspot = hotspot;
    }

    @Override
    public void apply(HotspotBottomSheetView mvpView) {
      mvpView.goHotspotInfo(hotspot);

      HotspotBottomSheetView$$State.this.getCurrentState(mvpView).add(this);
    }
  }


  public class ShowSsidCommand extends ViewCommand<HotspotBottomSheetView> {
    public final String ssid;

    ShowSsidCommand(String ssid) {
      super("showSsid", AddToEndSingleStrategy.class);
      this.ssid = ssid;
    }

    @Override
    public void apply(HotspotBottomSheetView mvpView) {
      mvpView.showSsid(ssid);

      HotspotBottomSheetView$$State.this.getCurrentState(mvpView).add(this);
    }
  }

}
