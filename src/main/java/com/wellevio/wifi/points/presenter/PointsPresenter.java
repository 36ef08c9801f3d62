/*
 * Loads the user's points. The cached total from LoginHelper is shown at once, then two API calls
 * fetch earned and spent operations in parallel, each feeding its own view-state method. A failed
 * call is cloned and re-sent after a delay that doubles on each failure and is shared by both
 * calls; onDestroy cancels both calls and any pending retries.
 */
package com.wellevio.wifi.points.presenter;

import android.os.Handler;

import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.points.view.PointsView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.evraro.net.Api;
import com.evraro.net.model.MyPointsAnswer;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class PointsPresenter extends MvpPresenter<PointsView> {
    @Inject LoginHelper loginHelper;
    @Inject Api api;

    Call<MyPointsAnswer> plusCall, minusCall;

    public PointsPresenter() {
        WiFiApplication.getAppComponent().inject(this);
        // start runs inside the constructor, which works because the field initializers for
        // handler and both callbacks have already run by then.
        start();
    }

    public void start() {
        getViewState().showPoints(loginHelper.getPoints());
        String token = loginHelper.getToken();
        plusCall = api.myPointsPlus(token);
        plusCall.enqueue(plusCallback);
        minusCall = api.myPointsMinus(token);
        minusCall.enqueue(minusCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all callbacks drops any retry still waiting; the cancelled calls then reach
        // onFailure with isCanceled true and are not retried.
        handler.removeCallbacksAndMessages(null);
        minusCall.cancel();
        plusCall.cancel();
    }

    /**
     * Retry delay in ms, shared by both callbacks and never reset: a plus failure waits 1000 and
     * sets 2000, and a later minus failure then waits 2000 and sets 4000.
     */
    long delay = 1000L;
    Handler handler = new Handler();
    Callback<MyPointsAnswer> plusCallback = new Callback<MyPointsAnswer>() {
        @Override
        public void onResponse(Call<MyPointsAnswer> call, Response<MyPointsAnswer> response) {
            MyPointsAnswer body = response.body();
            // An unsuccessful or empty response still reaches the view as a count of 0 with a null
            // list, so the screen stops waiting.
            if (body != null && body.success) {
                getViewState().showPlusPoints(body.count, body.points);
            } else getViewState().showPlusPoints(0, null);
        }

        @Override
        public void onFailure(final Call<MyPointsAnswer> call, Throwable t) {
            // A call cancelled in onDestroy is not retried.
            if (call.isCanceled()) return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A call can be sent only once, so a clone is made; storing it in plusCall
                    // keeps it cancellable from onDestroy.
                    plusCall = call.clone();
                    plusCall.enqueue(plusCallback);
                }
            }, delay);
            delay *= 2;
        }
    };

    Callback<MyPointsAnswer> minusCallback = new Callback<MyPointsAnswer>() {
        @Override
        public void onResponse(Call<MyPointsAnswer> call, Response<MyPointsAnswer> response) {
            MyPointsAnswer body = response.body();
            if (body != null && body.success) {
                getViewState().showMinusPoints(body.count, body.points);
            } else getViewState().showMinusPoints(0, null);
        }

        @Override
        public void onFailure(final Call<MyPointsAnswer> call, Throwable t) {
            // As in the plus callback, cancelled calls stop here and all others retry with the
            // shared delay.
            if (call.isCanceled()) return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    minusCall = call.clone();
                    minusCall.enqueue(minusCallback);
                }
            }, delay);
            delay *= 2;
        }
    };

}
