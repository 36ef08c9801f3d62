/*
 * Keeps WiFi network rules in a local SQLite database with three tables: paid rules matched by
 * regular expression against an SSID, free hotspots stored by location with one row per SSID, and
 * hotspot rules matched by SSID. Syncing is mark-and-sweep: markWiFiNetworks sets update_flag to 0
 * on every paid and free row, saveWiFiNetworks inserts or replaces incoming rows with update_flag
 * 1, and clearWiFiNetworks deletes the rows still at 0. When mode is 0, every write method,
 * getWritableDatabase, onCreate and onUpgrade throw, so such an instance can only read an
 * existing, current database. Lookups return a rule, a marker list, or an open Cursor that the
 * caller must close.
 */
package com.wellevio.wifi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.common.AccessModeException;
import com.wellevio.wifi.connectivity.SharedPreferencesHelper;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.wellevio.wifi.model.WiFiNetworkRule;
import com.wellevio.wifi.util.EditDistanceCalculator;
import com.crashlytics.android.Crashlytics;
import com.evraro.net.model.HotspotRule;
import com.evraro.net.model.Network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helper class for access to WiFi networks data. Usage:
 * - loadPaidWiFiNetworkRule - load Paid WiFi Rule for given ssid, return null if there is not such rule
 * - loadFreeWiFiNetworkRuleByLocation - load free network rules near the given location
 * - saveWiFiNetworks - inserts or replaces paid and free WiFi network rules in the local db
 * - saveRules - replaces the list of hotspot rules in the local db
 */

public class WiFiRulesDataBaseHelper extends SQLiteOpenHelper {

    /**
     * Schema of the paid table. A paid rule keeps all its SSIDs in the single ssids value, which
     * paidWiFiFromCursor splits on ";;;;;"; the regex column drives lookups by SSID.
     */
    private static final String createPaidTable = new CreateTableQueryBuilder("paid")
            .index("id", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("update_flag", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("ssids", CreateTableQueryBuilder.SqlType.STRING)
            .column("description", CreateTableQueryBuilder.SqlType.STRING)
            .column("wispr_enabled", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("is_private", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("name", CreateTableQueryBuilder.SqlType.STRING)
            .column("cred_username", CreateTableQueryBuilder.SqlType.STRING)
            .column("cred_password", CreateTableQueryBuilder.SqlType.STRING)
            .column("regex", CreateTableQueryBuilder.SqlType.STRING)
            .column("password", CreateTableQueryBuilder.SqlType.STRING)
            .column("url", CreateTableQueryBuilder.SqlType.STRING)
            .column("created", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("security_type", CreateTableQueryBuilder.SqlType.INTEGER)
            .build();

    /**
     * Schema of the rules table, written only by saveRules and read by getMatchingRule.
     */
    private static final String createRulesTable = new CreateTableQueryBuilder("rules")
            .index("_id", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("ssid", CreateTableQueryBuilder.SqlType.STRING)
            .column("prefix", CreateTableQueryBuilder.SqlType.STRING)
            .column("suffix", CreateTableQueryBuilder.SqlType.STRING)
            .column("active", CreateTableQueryBuilder.SqlType.INTEGER)
            .build();

    /**
     * Schema of the free table: one row per SSID of a free network, with coordinates that onCreate
     * and upgrade step 9 index for the bounding-box queries below.
     */
    private static final String createFreeTable = new CreateTableQueryBuilder("free")
            .index("id", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("update_flag", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("ssids", CreateTableQueryBuilder.SqlType.STRING)
            .column("description", CreateTableQueryBuilder.SqlType.STRING)
            .column("wispr_enabled", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("name", CreateTableQueryBuilder.SqlType.STRING)
            .column("cred_username", CreateTableQueryBuilder.SqlType.STRING)
            .column("cred_password", CreateTableQueryBuilder.SqlType.STRING)
            .column("regex", CreateTableQueryBuilder.SqlType.STRING)
            .column("password", CreateTableQueryBuilder.SqlType.STRING)
            .column("url", CreateTableQueryBuilder.SqlType.STRING)
            .column("created", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("security_type", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("latitude", CreateTableQueryBuilder.SqlType.REAL)
            .column("longitude", CreateTableQueryBuilder.SqlType.REAL)
            .column("type", CreateTableQueryBuilder.SqlType.INTEGER)
            .build();

    /**
     * getMatchingRule reads these columns by position (0 ssid, 1 prefix, 2 suffix, 3 active), so
     * the order must not change.
     */
    private static final String[] MATCHING_RULE_COLUMNS = {"ssid", "prefix", "suffix", "active"};

    /**
     * Used only by onUpgrade, to reset the two stored sync markers.
     */
    private SharedPreferencesHelper prefs;
    /**
     * 0 blocks every write path; any other value allows writes.
     */
    private int mode;
    Context context;

    public WiFiRulesDataBaseHelper(Context context, SharedPreferencesHelper prefs, int mode) {
        // Database file "network_rules" at schema version 9; raising the version needs a matching
        // case in onUpgrade.
        super(context, "network_rules", null, 9);
        // The application context is kept rather than the caller's, so this long-lived helper does
        // not hold a shorter-lived context.
        this.context = context.getApplicationContext();
        this.prefs = prefs;
        this.mode = mode;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // Guards the only public way to a writable handle. Reads use getReadableDatabase, which is
        // not overridden, so reads still work in mode 0.
        if (mode == 0) {
            throw new AccessModeException("RO mode");
        }
        return super.getWritableDatabase();
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // Write-ahead logging lets readers run while a write transaction such as saveWiFiNetworks
        // is open.
        db.enableWriteAheadLogging();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The platform calls this on first open, even from getReadableDatabase, so a mode-0
        // instance cannot create a missing database.
        if (mode == 0) {
            throw new AccessModeException("RO mode");
        }
        db.execSQL(createPaidTable);
        db.execSQL(createFreeTable);
        // The two coordinate indexes serve the latitude and longitude range filters in
        // loadFreeWiFiNetworkRuleByLocation and getHotspotsToShow.
        db.execSQL("create index if not exists freeindex1 on free(latitude)");
        db.execSQL("create index if not exists freeindex2 on free(longitude)");
        db.execSQL(createRulesTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (mode == 0) {
            throw new AccessModeException("RO mode");
        }
        // Each step i applies the change from version i-1 to i. For example, an upgrade from 6 to
        // 9 runs cases 7, 8 and 9 in order. Versions without a case change nothing.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            switch (i) {
                case 3:
                    db.execSQL(createPaidTable);
                    db.execSQL(createFreeTable);
                    break;
                case 4:
                    // Drops a table with the database's own name from older schemas.
                    db.execSQL("drop table if exists network_rules");
                    break;
                case 5:
                    db.execSQL(createRulesTable);
                    break;
                case 6:
                    // The free table is rebuilt rather than altered, so its stored rows are lost
                    // and only the next save refills it.
                    db.execSQL("drop table if exists free");
                    db.execSQL(createFreeTable);
                    break;
                case 7:
                    // A free table made at step 6 already has the column.
                    if (oldVersion >= 6) {
                        db.execSQL("ALTER TABLE free ADD COLUMN type TEXT");
                    }
                    // Runs on every path through step 7, so every free row present at that point
                    // gets type 0.
                    db.execSQL("UPDATE free SET type = 0");
                    break;
                case 8:
                    // A paid table made at step 3 already has the column.
                    if (oldVersion >= 3) {
                        db.execSQL("ALTER TABLE paid ADD COLUMN update_flag INTEGER");
                    }
                    break;
                case 9:
                    // Same statements as onCreate; "if not exists" makes them harmless on
                    // databases that already have the indexes.
                    db.execSQL("create index if not exists freeindex1 on free(latitude)");
                    db.execSQL("create index if not exists freeindex2 on free(longitude)");
                    break;
            }
        }
        // Both stored sync markers are set to -1 after any upgrade, whichever steps ran.
        prefs.recordPrefs("saved_offset", -1L);
        prefs.recordPrefs("saved_last_hotspot_id", -1L);
    }

    /**
     * Builds one paid row. getStringValue packs all SSIDs into the single ssids value. update_flag
     * 1 keeps the row when clearWiFiNetworks sweeps after markWiFiNetworks.
     */
    private static ContentValues preparePaidWiFiNetworkContentValues(WiFiNetworkRule wiFiNetworkMap) {
        ContentValues cv = new ContentValues();
        cv.put("name", wiFiNetworkMap.getName());
        cv.put("cred_username", wiFiNetworkMap.getCredentialsUsername());
        cv.put("cred_password", wiFiNetworkMap.getCredentialsPassword());
        cv.put("description", wiFiNetworkMap.getDescription());
        cv.put("wispr_enabled", wiFiNetworkMap.isWisprEnabled() ? 1 : 0);
        cv.put("url", wiFiNetworkMap.getUrl());
        cv.put("created", wiFiNetworkMap.getCreated());
        cv.put("regex", wiFiNetworkMap.getRegex());
        cv.put("id", wiFiNetworkMap.getId());
        cv.put("password", wiFiNetworkMap.getPassword());
        cv.put("security_type", wiFiNetworkMap.getSecurityType());
        cv.put("ssids", wiFiNetworkMap.getStringValue(wiFiNetworkMap.getSSIDs()));
        cv.put("update_flag", 1);
        return cv;
    }

    /**
     * Builds one free row per SSID, all with the same id and coordinates. For example, SSIDs ["A",
     * "B"] give two rows with ssids "A" and "B". A null or empty SSID list gives an empty list, so
     * nothing is inserted.
     */
    private static ArrayList<ContentValues> prepareFreeWiFiNetworkContentValues(WiFiNetworkRule wiFiNetworkMap) {
        ArrayList<ContentValues> list = new ArrayList<>();
        ArrayList<String> ssids = wiFiNetworkMap.getSSIDs();
        if (ssids != null && ssids.size() > 0) {
            for (String ssid : ssids) {
                ContentValues cv = new ContentValues();
                cv.put("name", wiFiNetworkMap.getName());
                cv.put("type", wiFiNetworkMap.getType());
                cv.put("cred_username", wiFiNetworkMap.getCredentialsUsername());
                cv.put("cred_password", wiFiNetworkMap.getCredentialsPassword());
                cv.put("description", wiFiNetworkMap.getDescription());
                cv.put("wispr_enabled", wiFiNetworkMap.isWisprEnabled() ? 1 : 0);
                cv.put("url", wiFiNetworkMap.getUrl());
                cv.put("created", wiFiNetworkMap.getCreated());
                cv.put("regex", wiFiNetworkMap.getRegex());
                cv.put("id", wiFiNetworkMap.getId());
                cv.put("password", wiFiNetworkMap.getPassword());
                cv.put("security_type", wiFiNetworkMap.getSecurityType());
                cv.put("latitude", wiFiNetworkMap.getLat());
                cv.put("longitude", wiFiNetworkMap.getLon());
                cv.put("ssids", ssid);
                cv.put("update_flag", 1);
                list.add(cv);
            }
        }
        return list;
    }

    /**
     * First step of a sync. On any error the transaction is not marked successful, so
     * endTransaction rolls back and no flag changes.
     */
    public void markWiFiNetworks() {
        if (mode == 0) {
            throw new IllegalStateException("RO mode");
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("update_flag", 0);
            db.update("free", cv, null, null);

            ContentValues cv1 = new ContentValues();
            cv1.put("update_flag", 0);
            db.update("paid", cv1, null, null);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Crashlytics.logException(e);
            MainHelper.log("testdb", e.getMessage());
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Final step of a sync: deletes rows that no saveWiFiNetworks call rewrote since
     * markWiFiNetworks. Without a preceding mark, it removes only rows already at 0, because saved
     * rows carry 1.
     */
    public void clearWiFiNetworks() {
        if (mode == 0) {
            throw new IllegalStateException("RO mode");
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("free", "update_flag=0", null);
            db.delete("paid", "update_flag=0", null);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Crashlytics.logException(e);
            MainHelper.log("testdb", e.getMessage());
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The whole batch runs in one transaction. A network that fails to convert is logged and
     * skipped. Any other exception leaves the transaction unmarked, so the entire batch rolls
     * back, and false is returned. Rows conflicting on a unique key are replaced.
     */
    public boolean saveWiFiNetworks(List<Network> networks) {
        if (mode == 0) {
            throw new IllegalStateException("RO mode");
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // A null list throws here, which lands in the outer catch and returns false.
            for (Network net : networks) {
                WiFiNetworkRule rule;
                try {
                    rule = new WiFiNetworkRule(net);

                    // no security type given: pick one depending on whether a password is present
                    if (rule.getSecurityType() == 0) {
                        String password = rule.getPassword();
                        if (password != null && !password.isEmpty()) {
                            rule.setSecurityType(12);
                        } else {
                            rule.setSecurityType(14);
                        }
                    }
                } catch (Exception e) {
                    MainHelper.log("testdb", "can not create rule: " + e.getMessage());
                    Crashlytics.logException(e);
                    e.printStackTrace();
                    continue;
                }

                // Paid rules take a single row holding all SSIDs; free rules take one row per
                // SSID.
                if (rule.isPaid()) {
                    db.insertWithOnConflict("paid", null, preparePaidWiFiNetworkContentValues(rule), SQLiteDatabase.CONFLICT_REPLACE);
                } else {
                    // ignore free networks that don't have coordinates
                    if (rule.getLat() == 0 && rule.getLon() == 0) {
                        MainHelper.log("testdb", "ignore net without coordinates: " + rule.getSSIDs().toString());
                        continue;
                    }
                    ArrayList<ContentValues> wiFiNetworkMapContentValues = prepareFreeWiFiNetworkContentValues(rule);
                    for (ContentValues cv : wiFiNetworkMapContentValues) {
                        db.insertWithOnConflict("free", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
            }

            // The transaction is only marked here; the commit happens in endTransaction in the
            // finally block, which runs before true reaches the caller.
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Crashlytics.logException(e);
            MainHelper.log("testdb", e.getMessage());
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        // Reached only when an exception escaped the loop, after endTransaction has rolled the
        // whole batch back.
        return false;
    }

    private Cursor loadPaidWiFiNetworkRuleListAsCursor() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // Loads every paid row; the caller owns the cursor and must close it.
        return readableDatabase.rawQuery("SELECT DISTINCT * FROM paid", null);
    }

    /**
     * Returns the first paid rule, in cursor order, whose regex matches the SSID, or null. The
     * cursor is closed even if mapping throws.
     */
    public WiFiNetworkRule loadPaidWiFiNetworkRule(String ssid) {
        Cursor paidRulesCursor = loadPaidWiFiNetworkRuleListAsCursor();
        try {
            return loadPaidWiFiNetworkByRegexpFromCursor(paidRulesCursor, ssid);
        } finally {
            if (paidRulesCursor != null) {
                paidRulesCursor.close();
            }
        }
    }

    /**
     * String.matches needs the whole SSID to match. For example, regex "Cafe.*" matches
     * "CafeGuest", but "Cafe" does not. A null SSID, a null regex or an invalid pattern throws
     * inside the try, is reported to Crashlytics, and that row is skipped.
     */
    public WiFiNetworkRule loadPaidWiFiNetworkByRegexpFromCursor(Cursor rulesCursor, String ssid) {
        WiFiNetworkRule rule = null;

        if (rulesCursor != null && rulesCursor.moveToFirst()) {
            int regexIdx = rulesCursor.getColumnIndexOrThrow("regex");
            do {
                boolean regexpResult = false;
                try {
                    regexpResult = ssid.matches(rulesCursor.getString(regexIdx));
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
                if (regexpResult) {
                    rule = paidWiFiFromCursor(rulesCursor);
                    MainHelper.log("test_matching", ssid + "  " + rule.getRegex());
                    break;
                }
            } while (rulesCursor.moveToNext());
        }

        return rule;
    }

    // builds a select expression for the Manhattan distance (in degrees) from loc, aliased as "dist"
    public static String makeSelectDistTo(String latColumn, String lonColumn, Location loc) {
        // The sign is chosen from the value and its absolute value is appended, so no "--" ever
        // appears, which SQL would read as a comment. For example, loc (48.85, -2.35) gives
        // "abs(longitude+2.35)+abs(latitude-48.85) AS dist".
        StringBuilder sb = new StringBuilder();

        sb.append("abs(").append(lonColumn);
        if (loc.getLongitude() >= 0) {
            sb.append("-");
        } else {
            sb.append("+");
        }
        sb.append(Math.abs(loc.getLongitude())).append(")+abs(").append(latColumn);
        if (loc.getLatitude() >= 0) {
            sb.append("-");
        } else {
            sb.append("+");
        }
        sb.append(Math.abs(loc.getLatitude())).append(") AS dist");

        return sb.toString();
    }

    /**
     * Returns null for a null location. Otherwise it returns an open cursor over free rows inside
     * a box around loc, nearest first by the dist expression, with at most 200 rows. The caller
     * must close it.
     */
    public Cursor loadFreeWiFiNetworkRuleByLocation(Location loc) {
        Cursor wifiCursor = null;

        if (loc != null) {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            // Half-width of the box in degrees on both axes. For example, latitude 48.85 searches
            // 48.70 to 49.00; longitude uses the same 0.15 whatever the latitude.
            double delta = 0.15;
            wifiCursor = readableDatabase.query("free",
                    new String[]{makeSelectDistTo("latitude", "longitude", loc), "*"},
                    "(latitude between ? and ?) and (longitude between ? and ?)",
                    new String[]{String.valueOf(loc.getLatitude() - delta),
                                 String.valueOf(loc.getLatitude() + delta),
                                 String.valueOf(loc.getLongitude() - delta),
                                 String.valueOf(loc.getLongitude() + delta)},
                    null, null, "dist", "200");
        }
        return wifiCursor;
    }

    /**
     * Scans from the first row and returns the first row whose ssids equals the SSID exactly,
     * case-sensitively. With a cursor from loadFreeWiFiNetworkRuleByLocation, that is the nearest
     * match. The cursor is moved but not closed. A null, closed or empty cursor, or a null or
     * empty SSID, gives null.
     */
    public WiFiNetworkRule loadFreeWiFiNetworkFromCursor(Cursor cursor, String ssid) {
        WiFiNetworkRule rule = null;

        if (cursor != null && !cursor.isClosed() && ssid != null && !ssid.isEmpty() && cursor.moveToFirst()) {
            int ssidsColInd = cursor.getColumnIndexOrThrow("ssids");

            do {
                if (ssid.equals(cursor.getString(ssidsColInd))) {
                    rule = freeWiFiFromCursor(cursor);
                    break;
                }
            } while (cursor.moveToNext());
        }
        return rule;
    }

    /**
     * Maps the current row by column name. ssids is split on ";;;;;", so "A;;;;;B" gives [A, B].
     * The columns is_private, update_flag and type are not copied.
     */
    public WiFiNetworkRule paidWiFiFromCursor(Cursor cursor) {
        WiFiNetworkRule rule = new WiFiNetworkRule();

        int ssidsColInd = cursor.getColumnIndex("ssids");
        String ssid = cursor.getString(ssidsColInd);

        ArrayList SSIDs;
        if (ssid != null && !ssid.isEmpty()) {
            SSIDs = new ArrayList<>(Arrays.asList(ssid.split(";;;;;")));
        } else {
            SSIDs = new ArrayList<>();
        }
        rule.setSSIDs(SSIDs);
        rule.setName(cursor.getString(cursor.getColumnIndex("name")));
        rule.setId(cursor.getLong(cursor.getColumnIndex("id")));
        rule.setSecurityType(cursor.getInt(cursor.getColumnIndex("security_type")));
        rule.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        rule.setWisprEnabled(cursor.getInt(cursor.getColumnIndex("wispr_enabled")) == 1);
        rule.setCredentialsUsername(cursor.getString(cursor.getColumnIndex("cred_username")));
        rule.setCredentialsPassword(cursor.getString(cursor.getColumnIndex("cred_password")));
        rule.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        rule.setRegex(cursor.getString(cursor.getColumnIndex("regex")));
        rule.setPassword(cursor.getString(cursor.getColumnIndex("password")));
        rule.setCreated(cursor.getInt(cursor.getColumnIndex("created")));

        return rule;
    }

    /**
     * Same mapping as paidWiFiFromCursor. Rows written by prepareFreeWiFiNetworkContentValues hold
     * one SSID each, so the list has one element unless that SSID contains ";;;;;". Type and
     * coordinates are not copied back.
     */
    public WiFiNetworkRule freeWiFiFromCursor(Cursor cursor) {
        WiFiNetworkRule rule = new WiFiNetworkRule();

        int ssidsColInd = cursor.getColumnIndex("ssids");
        String ssid = cursor.getString(ssidsColInd);

        ArrayList SSIDs;
        if (ssid != null && !ssid.isEmpty()) {
            SSIDs = new ArrayList<>(Arrays.asList(ssid.split(";;;;;")));
        } else {
            SSIDs = new ArrayList<>();
        }
        rule.setSSIDs(SSIDs);
        rule.setName(cursor.getString(cursor.getColumnIndex("name")));
        rule.setId(cursor.getLong(cursor.getColumnIndex("id")));
        rule.setSecurityType(cursor.getInt(cursor.getColumnIndex("security_type")));
        rule.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        rule.setWisprEnabled(cursor.getInt(cursor.getColumnIndex("wispr_enabled")) == 1);
        rule.setCredentialsUsername(cursor.getString(cursor.getColumnIndex("cred_username")));
        rule.setCredentialsPassword(cursor.getString(cursor.getColumnIndex("cred_password")));
        rule.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        rule.setRegex(cursor.getString(cursor.getColumnIndex("regex")));
        rule.setPassword(cursor.getString(cursor.getColumnIndex("password")));
        rule.setCreated(cursor.getInt(cursor.getColumnIndex("created")));

        return rule;
    }

    /**
     * Method replaces the stored HotspotRules with the given list
     *
     * @param rules - list of HotspotRules
     */
    public void saveRules(List<HotspotRule> rules) {
        if (mode == 0) {
            throw new IllegalStateException("RO mode");
        }
        // An empty or null list returns before the delete, so the stored rules stay as they were.
        if (rules == null || rules.size() == 0) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete and the inserts share one transaction. If any insert throws, the rollback
            // restores the previous rule set.
            db.delete("rules", null, null);
            for (HotspotRule r : rules) {
                // Entries with a null SSID are skipped. Null prefix and suffix are replaced with
                // "" on the caller's own objects.
                if (r == null || r.ssid == null) continue;
                if (r.prefix == null) r.prefix = "";
                if (r.suffix == null) r.suffix = "";
                ContentValues cv = new ContentValues();
                cv.put("ssid", r.ssid);
                cv.put("prefix", r.prefix);
                cv.put("suffix", r.suffix);
                cv.put("active", r.active ? 1 : 0);
                db.insert("rules", null, cv);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Crashlytics.logException(e);
            MainHelper.log("testdb", e.getMessage());
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns corresponding HotspotRule object for given ssid: a case-insensitive exact match,
     * otherwise the closest rule by edit distance among rules whose ssid contains or is contained in the given one
     *
     * @param ssid = ssid we want to connect to
     * @return matched HotspotRule object or null
     */
    public HotspotRule getMatchingRule(String ssid) {
        // Lowercases the SSID and strips double quotes, such as those Android puts around
        // configured SSIDs. A null SSID throws here.
        String lssid = ssid.toLowerCase().replace("\"", "");
        SQLiteDatabase db = getReadableDatabase();
        // FIRST try to find case-insensitive spelling ssid
        Cursor c = db.query("rules", MATCHING_RULE_COLUMNS, "LOWER(ssid) = ?", new String[]{lssid}, null, null, null);
        try {
            if (c.moveToFirst()) {
                // active is stored as 0 or 1, so any positive value reads as true.
                return new HotspotRule(c.getString(0), c.getString(1), c.getString(2), c.getInt(3) > 0);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // In case we didn't find anything will try Edit Distance algorithm
        c = db.query("rules", new String[]{"ssid", "prefix", "suffix", "active"}, null, null, null, null, null);
        try {
            if (c.moveToFirst()) {
                EditDistanceCalculator calculator = new EditDistanceCalculator(lssid);
                HotspotRule rule = null;
                int bestDistance = Integer.MAX_VALUE;

                do {
                    String tempSsid = c.getString(0).toLowerCase();
                    // Only rules whose lowercased SSID contains the given one, or is contained in
                    // it, are candidates. A stored empty SSID is contained in every SSID, so it is
                    // always a candidate.
                    if (tempSsid.contains(lssid) || lssid.contains(tempSsid)) {
                        int calculatedDistance = calculator.editDistance(tempSsid);
                        // The comparison is strict, so on a tie the earlier row is kept. The
                        // result is null if no row is a candidate.
                        if (calculatedDistance < bestDistance) {
                            bestDistance = calculatedDistance;
                            rule = new HotspotRule(c.getString(0), c.getString(1), c.getString(2), c.getInt(3) > 0);
                        }
                    }
                } while (c.moveToNext());
                return rule;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * Positional reads in getHotspotsToShow depend on this order: id, latitude, longitude, name,
     * description, ssids, type.
     */
    private static final String[] GET_HOTSPOTS_COLUMNS = {"id", "latitude", "longitude", "name", "description", "ssids", "type"};
    /**
     * The bounds are strict, so points exactly on an edge are left out. At most 500 rows come
     * back, in no set order. Each row becomes one marker, so a network with several SSIDs gives
     * several markers at the same point.
     */
    public ArrayList<WiFiNetworkMarker> getHotspotsToShow(double minLat, double maxLat, double minLon, double maxLon) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query("free", GET_HOTSPOTS_COLUMNS, "latitude>? AND latitude<? AND longitude>? AND longitude<?",
                new String[]{String.valueOf(minLat), String.valueOf(maxLat), String.valueOf(minLon), String.valueOf(maxLon)},
                null, null, null, "500");
        ArrayList<WiFiNetworkMarker> markers = new ArrayList<>();
        try {
            if (c.moveToFirst()) {
                do {
                    WiFiNetworkMarker marker = new WiFiNetworkMarker(c.getLong(0), c.getDouble(1), c.getDouble(2), c.getString(3), c.getString(4), c.getString(5), c.getInt(6));
                    markers.add(marker);
                } while (c.moveToNext());
            }
        } finally {
            // The cursor is closed even when building a marker throws.
            c.close();
        }
        return markers;
    }

}
