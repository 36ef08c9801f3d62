/*
 * Keeps one row per saved network rule with its SSID, a location, a candidate flag, a fault count
 * and a success flag, and moves those fields as the device joins and leaves networks. Joining a
 * network marks the current SSID's row as a success at the new location and drops pending
 * candidates. A disconnect with a scan flags visible networks as candidates. It counts a fault for
 * any network that an earlier disconnect already flagged and that is still visible. getDataForSend
 * picks the rows worth reporting and clean resets their counters.
 */
package com.wellevio.wifi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.wellevio.wifi.common.AccessModeException;
import com.wellevio.wifi.connectivity.Connectivity;
import com.wellevio.wifi.model.WiFiNetworkRule;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps per-network connection statistics in the "statistics" database, schema version 2. With
 * mode 0 the helper is read-only: every write path, schema creation and upgrade throw
 * AccessModeException.
 */
public class WiFiStatisticsDataBaseHelper extends SQLiteOpenHelper {

    /**
     * Version 2 triggers onCreate or onUpgrade on first open; raising it needs a matching case in
     * onUpgrade.
     */
    public WiFiStatisticsDataBaseHelper(Context context, int mode) {
        super(context, "statistics", null, 2);
        this.context = context.getApplicationContext();
        this.mode = mode;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if(mode == 0) throw new AccessModeException("RO mode");
        return super.getWritableDatabase();
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);

        // Runs on each open before onCreate or onUpgrade; write-ahead logging lets reads go on
        // while a write transaction is open.
        db.enableWriteAheadLogging();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if(mode == 0) throw new AccessModeException("RO mode");
        db.execSQL(createStatisticsTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(mode == 0) throw new AccessModeException("RO mode");

        // Each version step is applied in turn; the step to 2 drops and rebuilds the table,
        // discarding all stored rows.
        for(int v = oldVersion + 1; v <= newVersion; ++v) {
            switch (v) {
                case 2:
                    db.execSQL("drop table if exists statistics");
                    db.execSQL(createStatisticsTable);
                    break;
            }
        }
    }
    /**
     * rule and last are dereferenced without a check, so neither may be null. Deleting by pointid
     * first keeps one row per rule through this path, and the delete and insert commit together.
     */
    public void added(String ssid, WiFiNetworkRule rule, Location last) {
        if(mode == 0) throw new AccessModeException("RO mode");

        String s = normalizeSsid(ssid);

        SQLiteDatabase db = getWritableDatabase();

        try {
            db.beginTransaction();

            db.delete("statistics", "pointid=?", new String[]{String.valueOf(rule.getId())});

            ContentValues cv = new ContentValues();

            cv.put("ssid", s);
            cv.put("pointid", rule.getId());
            cv.put("fault_candidate", 0);
            cv.put("fault_count", 0);
            cv.put("lat", last.getLatitude());
            cv.put("lon", last.getLongitude());
            cv.put("success", 0);

            db.insert("statistics", null, cv);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void connected(WifiManager wifiManager, Location last) {
        if(mode == 0) throw new AccessModeException("RO mode");

        String ssid = normalizeSsid(Connectivity.getCurrentWiFiSSID(wifiManager));

        if(ssid == null || last == null)
            return;

        SQLiteDatabase db = getWritableDatabase();

        try {
            db.beginTransaction();

            // Column 0 is the makeSelectDistTo expression and column 1 is id; sorting by dist with
            // limit 1 picks one row per SSID, so other rows sharing that SSID stay unchanged.
            Cursor c = db.query("statistics", new String[]{
                    WiFiRulesDataBaseHelper.makeSelectDistTo("lat","lon",last),
                    "id"
            },
                    "ssid=?",
                    new String[]{ssid},
                    null,null,"dist",
                    "1");

            try {
                if (c.moveToFirst()) {
                    long id = c.getLong(1);

                    ContentValues cv = new ContentValues();

                    // Candidates are cleared only when the current SSID has a row, since this sits
                    // inside the branch; the same values, extended below, then rewrite the matched
                    // row.
                    cv.put("fault_candidate", 0);
                    db.update("statistics", cv, "fault_candidate>0", null);


                    cv.put("lat", last.getLatitude());
                    cv.put("lon", last.getLongitude());
                    cv.put("fault_count", 0);
                    cv.put("fault_candidate", 0);
                    cv.put("success", 1);

                    db.update("statistics", cv, "id=?", new String[]{String.valueOf(id)});

                    db.setTransactionSuccessful();
                }
            } finally{
                c.close();
            }
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Needs non-null last and scanResults, otherwise nothing changes; all three passes below
     * commit as one transaction.
     */
    public void disconnected(List<ScanResult> scanResults,Location last) {
        if(mode == 0) throw new AccessModeException("RO mode");

        if(last == null || scanResults == null)
            return;

        SQLiteDatabase db = getWritableDatabase();

        try{
            db.beginTransaction();

            ContentValues cv = new ContentValues();
            // Rows flagged by earlier calls become 2, so they can be told apart from rows this
            // call flags with 1.
            cv.put("fault_candidate", 2);
            db.update("statistics", cv, "fault_candidate>0", null);

            // A network seen through several access points is handled once.
            Set<String> seen = new HashSet<>();
            for (ScanResult s : scanResults) {
                String ssid = normalizeSsid(s.SSID);
                if (!seen.add(ssid)) continue;

                Cursor c = db.query("statistics",
                        new String[]{
                                WiFiRulesDataBaseHelper.makeSelectDistTo("lat", "lon", last),
                                "id",
                                "fault_candidate",
                                "fault_count"
                        },
                        "ssid=?",
                        new String[]{ssid},
                        null, null, "dist",
                        "1");
                try {
                    if (c.moveToFirst()) {
                        long id = c.getLong(1);
                        int faultCandidate = c.getInt(2);
                        int faultCount = c.getInt(3);

                        cv = new ContentValues();

                        // A 2 means the row was a candidate before this call and its SSID is
                        // visible again, so this disconnect counts as a fault: fault_count 0
                        // becomes 1 and the flag drops to 0. A row at 0 becomes a candidate at 1.
                        if(faultCandidate > 1) {
                            ++faultCount;
                            cv.put("fault_candidate", 0);
                            cv.put("fault_count", faultCount);
                        } else {
                            cv.put("fault_candidate", 1);
                        }

                        db.update("statistics", cv, "id=?", new String[]{String.valueOf(id)});
                    }
                } finally{
                    c.close();
                }
            }

            cv = new ContentValues();

            cv.put("fault_candidate", 0);

            // Rows still at 2 are old candidates whose SSID was absent from this scan; they stop
            // being candidates without gaining a fault.
            db.update("statistics", cv, "fault_candidate>1", null);

            db.setTransactionSuccessful();
        } finally{
            db.endTransaction();
        }
    }

    /**
     * Works in read-only mode; count(*) always yields one row, so the moveToFirst result needs no
     * check.
     */
    public boolean hasCandidates() {
        SQLiteDatabase db = getReadableDatabase();

        Cursor c = db.query("statistics", new String[]{
                        "count(*)"
                },
                "fault_candidate>0",
                null,
                null, null, null);

        try{
            c.moveToFirst();

            int n = c.getInt(0);

            return n > 0;
        } finally {
            c.close();
        }
    }

    /**
     * The caller must close the returned cursor. A row qualifies with four or more faults or with
     * a success.
     */
    public Cursor getDataForSend() {
        SQLiteDatabase db = getReadableDatabase();

        return db.query("statistics",
                null,
                "fault_count>3 OR success>0",
                null,
                null, null, null);
    }

    /**
     * Zeroing both counters takes the row out of getDataForSend but keeps its location and
     * candidate flag.
     */
    public void clean(long id) {
        if(mode == 0) throw new AccessModeException("RO mode");

        SQLiteDatabase db = getWritableDatabase();

        try{
            db.beginTransaction();

            ContentValues cv = new ContentValues();

            cv.put("fault_count", 0);
            cv.put("success", 0);

            db.update("statistics", cv, "id=?", new String[]{String.valueOf(id)});

            db.setTransactionSuccessful();
        } finally{
            db.endTransaction();
        }
    }

    /**
     * Strips every double and single quote, e.g. the quoted name "Cafe" becomes Cafe and Joe's
     * becomes Joes, so stored and looked-up names compare equal; null stays null.
     */
    private String normalizeSsid(String ssid) {
        if(ssid == null)
            return null;

        return ssid
                .replace("\"", "")
                .replace("\'", "");
    }

    /**
     * Column names here must match the literals used in every query and update of this class.
     */
    private static final String createStatisticsTable = (new CreateTableQueryBuilder("statistics"))
            .index("id", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("ssid", CreateTableQueryBuilder.SqlType.STRING)
            .column("pointid", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("lat", CreateTableQueryBuilder.SqlType.REAL)
            .column("lon", CreateTableQueryBuilder.SqlType.REAL)
            .column("fault_candidate", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("fault_count", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("success",CreateTableQueryBuilder.SqlType.INTEGER)
            .build();

    Context context;

    private int mode;
}
