/*
 * Walks the user through getting location working: a few seconds after creation it checks the
 * fine-location permission and the device's location setting, and shows a chain of dialogs for
 * whichever is missing. The permission dialog leads to the runtime request. That result either
 * moves on to the settings check or, on a quick denial, offers the app's settings page; when
 * location is off, the system location settings are offered. Every Cancel sets a shared declined
 * flag, and updateWarningSign combines it with the current state to tell subclasses, through
 * onUpdateWarningSign, whether to warn. The isAlive flag, kept by onResume and onPause, stops
 * dialogs and warning updates while the screen is not in the foreground.
 */
package com.wellevio.wifi.permissions;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.wellevio.wifi.R;
import com.wellevio.wifi.common.NavigatorMvpActivity;
import com.wellevio.wifi.util.LocationUtil;

public abstract class ALocationPermissionActivity extends NavigatorMvpActivity {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code go to the superclass.
     */
    private static final int LOCATION_REQUEST_ID = 37812;
    /**
     * True only between onResume and onPause; the delayed tasks check it because they may fire
     * after the activity has left the foreground.
     */
    private boolean isAlive = false;
    /**
     * Set by any Cancel button or a slow denial and never cleared here, so once set, the warning
     * follows isLocationPossible alone.
     */
    private boolean userDeniedLocation = false;
    private Handler handler;
    /**
     * Time of the last permission request in milliseconds, used to tell an immediate denial from
     * one the user answered.
     */
    private long requestTime;
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        handler = new Handler();
        // Runs the check 3 s after creation, once per onCreate; if the activity is paused by then,
        // askUserAboutPermissions does nothing and the check is not retried here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                askUserAboutPermissions();
            }
        }, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAlive = true;
        // Re-evaluates the warning 4 s after every resume, which picks up changes the user made in
        // a settings screen before coming back.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateWarningSign();
            }
        }, 4000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAlive = false;
    }

    public void askUserAboutPermissions() {
        // Nothing happens when both the permission and the location setting are already in place;
        // the permission is settled first, since the settings check only matters once it is
        // granted.
        if (isAlive && !isLocationPossible()) {
            if (!checkLocationPermission()) {
                showPermissionDialog();
            } else {
                checkLocationSettings();
            }
        }
    }

    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.location_permission_title)
                .setMessage(R.string.location_permission_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                askPermission();
                            }
                        }
                )
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                userDeniedLocation = true;
                                updateWarningSign();
                            }
                        }
                )
                .show();
    }

    private void askPermission() {
        requestTime = System.currentTimeMillis();
        ActivityCompat.requestPermissions(this, new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION },
                LOCATION_REQUEST_ID);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (requestCode == LOCATION_REQUEST_ID) {
            // An empty grantResults array counts as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkLocationSettings();
            } else {
                // A denial that comes back within 1000 ms of askPermission is treated as one the
                // system gave without prompting the user, so the app settings dialog is offered
                // instead; for example a result after 200 ms opens it, while one after 4 s just
                // records the decline and updates the warning.
                if (System.currentTimeMillis() - requestTime < 1000) {
                    showAppSettingsDialog();
                } else {
                    userDeniedLocation = true;
                    updateWarningSign();
                }
            }
        } else {
           super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showAppSettingsDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.location_permission_title)
                .setMessage(R.string.location_permission_message2)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                goToSettings();
                            }
                        }
                )
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                userDeniedLocation = true;
                                updateWarningSign();
                            }
                        }
                )
                .show();
    }

    private void goToSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package-scheme URI points the details screen at this app's own entry.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void checkLocationSettings() {
        // With location on, no dialog is needed and the warning is refreshed straight away.
        if (isLocationEnabled()) {
            updateWarningSign();
        } else {
            showLocationSettingsDialog();
        }
    }

    private void showLocationSettingsDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.location_permission_title)
                .setMessage(R.string.location_permission_message3)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                goToLocationSettings();
                            }
                        }
                )
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                userDeniedLocation = true;
                                updateWarningSign();
                            }
                        }
                )
                .show();
    }

    private void goToLocationSettings() {
        Intent callGPSSettingIntent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(callGPSSettingIntent);
    }

    private void updateWarningSign() {
        if (isAlive) {
            // Warns only when location is still unavailable and the user has declined at least
            // once; for example, a user who granted permission but cancelled the location-off
            // dialog gets true until location is turned on.
            onUpdateWarningSign(!isLocationPossible() && userDeniedLocation);
        }
    }

    /**
     * Hook for subclasses; the default ignores the value, and it is called only while isAlive is
     * true.
     */
    protected void onUpdateWarningSign(boolean warning) {
        // to be done in implementation
    }

    protected boolean checkLocationPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    protected boolean isLocationEnabled() {
        return LocationUtil.checkIsLocationEnabled(locationManager);
    }

    /**
     * Both conditions must hold; a granted permission with location switched off still returns
     * false.
     */
    protected boolean isLocationPossible() {
        return checkLocationPermission() && isLocationEnabled();
    }
}
