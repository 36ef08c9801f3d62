/*
 * Caches public hotspots received from the network in SQLite, with an access mode fixed at
 * construction. In mode 0, getWritableDatabase, cachePublicHotspots, onCreate and onUpgrade all
 * throw AccessModeException, so such an instance can only read a database that already exists at
 * the current version. cachePublicHotspots upserts a batch stamped with one timestamp and trims
 * old batches. getHotspotsToShow reads the rows inside a box back as markers.
 */
package com.wellevio.wifi.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellevio.wifi.common.AccessModeException;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.evraro.net.model.Hotspot;

import java.util.ArrayList;
import java.util.List;

public class WiFiNetworkMapsDataBaseHelper extends SQLiteOpenHelper {

    /**
     * These column names must match the keys written in cachePublicHotspots and the names in
     * GET_HOTSPOTS_COLUMNS.
     */
    private static final String createPublicTable = new CreateTableQueryBuilder("public_hotspot")
            .index("id", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("ssid", CreateTableQueryBuilder.SqlType.STRING)
            .column("description", CreateTableQueryBuilder.SqlType.STRING)
            .column("name", CreateTableQueryBuilder.SqlType.STRING)
            .column("latitude", CreateTableQueryBuilder.SqlType.REAL)
            .column("longitude", CreateTableQueryBuilder.SqlType.REAL)
            .column("cachetime", CreateTableQueryBuilder.SqlType.INTEGER)
            .column("type", CreateTableQueryBuilder.SqlType.INTEGER)
            .build();

    /**
     * The order matters: getHotspotsToShow reads the cursor by position and passes the values to
     * the Hotspot constructor in this order.
     */
    private static final String[] GET_HOTSPOTS_COLUMNS = new String[]{"id", "latitude", "longitude", "name", "description", "ssid", "type"};
    @SuppressLint("StaticFieldLeak")
    private int mode;

    public WiFiNetworkMapsDataBaseHelper(Context context, int _mode) {
        // Raising the version number triggers onUpgrade, which discards the whole cache.
        super(context, "network_map", null, 4);
        mode = _mode;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (mode == 0) {
            throw new AccessModeException("RO mode");
        }
        return super.getWritableDatabase();
    }

    public void cachePublicHotspots(List<Hotspot> hotspots){
        if (mode == 0) {
            throw new AccessModeException("RO mode");
        }
        if (hotspots != null){
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.beginTransaction();
            // One timestamp for the whole batch makes the batch the unit that the trim below keeps
            // or deletes.
            long cachetime = System.currentTimeMillis();
            try {
                for (Hotspot h : hotspots){
                    ContentValues values = new ContentValues();
                    values.put("id", h.id);
                    values.put("latitude", h.lat);
                    values.put("longitude", h.lon);
                    values.put("name", h.name);
                    values.put("description", h.description);
                    values.put("ssid", h.ssid);
                    values.put("cachetime", cachetime);
                    values.put("type", h.type);
                    // A conflicting existing row is replaced, which also refreshes its cachetime.
                    writableDatabase.insertWithOnConflict("public_hotspot", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                // Finds the oldest timestamp among the newest 30000 rows and deletes rows strictly
                // older. Because a batch shares one timestamp, the table can exceed 30000 rows.
                // For example, with 29990 rows at t2 and 50 at an earlier t1, the threshold is t1,
                // nothing is deleted, and 30040 rows remain.
                writableDatabase.execSQL("delete from public_hotspot where cachetime < ( select min(cachetime) from(select cachetime from public_hotspot order by cachetime desc limit 30000))");
                // If anything above throws, this is skipped and endTransaction rolls back the
                // whole batch, including the trim.
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
            }
        }
    }

    public ArrayList<WiFiNetworkMarker> getHotspotsToShow(double bordersLeftLat, double bordersRightLat, double bordersLeftLon, double bordersRightLon){
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // Comparisons are strict, so a hotspot exactly on the border is excluded. At most 500 rows
        // come back, and with no ORDER BY it is unspecified which ones.
        Cursor c = readableDatabase.query("public_hotspot", GET_HOTSPOTS_COLUMNS, "latitude>? AND latitude<? AND longitude>? AND longitude<?",
                new String[]{String.valueOf(bordersLeftLat), String.valueOf(bordersRightLat), String.valueOf(bordersLeftLon), String.valueOf(bordersRightLon)},
                null, null, null, "500");
        ArrayList<WiFiNetworkMarker> dbHotspots = new ArrayList<>();
        try {
            if (c.moveToFirst()){
                do{
                    Hotspot h = new Hotspot(c.getLong(0), c.getDouble(1), c.getDouble(2), c.getString(3), c.getString(4), c.getString(5), c.getInt(6));
                    WiFiNetworkMarker m = new WiFiNetworkMarker(h);
                    dbHotspots.add(m);
                } while (c.moveToNext());
            }
        } finally {
            // The cursor is closed even if building a marker throws.
            c.close();
        }
        return dbHotspots;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (mode == 0) {
            throw new AccessModeException("RO mode");
        }
        db.execSQL(createPublicTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (mode == 0) {
            throw new AccessModeException("RO mode");
        }
        // Both table names are dropped before the schema is recreated, so every cached row is lost
        // on any version change.
        db.execSQL("drop table if exists network_map");
        db.execSQL("drop table if exists public_hotspot");
        onCreate(db);
    }

}
