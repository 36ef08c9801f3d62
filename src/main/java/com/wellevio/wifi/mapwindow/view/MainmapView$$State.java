/*
 * Stands between MainmapPresenterImpl and its attached views. Each showHotspots call is stored as
 * a ShowHotspotsCommand in mViewCommands and applied to every attached view. restoreState replays
 * the stored commands to a view that attaches later, and commands are recorded even when no view
 * is attached.
 */
package com.wellevio.wifi.mapwindow.view;

import android.support.v4.util.LongSparseArray;

import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

import java.util.Set;

public class MainmapView$$State extends MvpViewState<MainmapView> implements MainmapView {
  private ViewCommands<MainmapView> mViewCommands = new ViewCommands<>();

  @Override public void restoreState(MainmapView view, Set<ViewCommand<MainmapView>> currentState) {  
      if (!mViewCommands.isEmpty()) {
          mViewCommands.reapply(view, currentState);
      }
  }

  @Override public void showHotspots(LongSparseArray<WiFiNetworkMarker> hotspots) {  
      ShowHotspotsCommand showHotspotsCommand = new ShowHotspotsCommand(hotspots);
      // Under SingleStateStrategy the queue then holds only this command, so a view attaching
      // later gets just the newest hotspots.
      mViewCommands.beforeApply(showHotspotsCommand);

      if (mViews == null || mViews.isEmpty()) {
          return;
      }

      for (MainmapView view : mViews) {
          Set<ViewCommand<MainmapView>> currentState = getCurrentState(view);
          // Records that this view has received the command; restoreState passes this set to
          // reapply.
          currentState.add(showHotspotsCommand);
          view.showHotspots(hotspots);
      }

      mViewCommands.afterApply(showHotspotsCommand);
  }

  public class ShowHotspotsCommand extends ViewCommand<MainmapView> {
    public final LongSparseArray<WiFiNetworkMarker> hotspots;

    ShowHotspotsCommand(LongSparseArray<WiFiNetworkMarker> hotspots) {
      super("showHotspots", SingleStateStrategy.class);
      this.hotspots = hotspots;
    }

    @Override
    public void apply(MainmapView mvpView) {
      mvpView.showHotspots(hotspots);

    Set<ViewCommand<MainmapView>> currentState = getCurrentState(mvpView);
    currentState.add(this);
    }
  }
}
