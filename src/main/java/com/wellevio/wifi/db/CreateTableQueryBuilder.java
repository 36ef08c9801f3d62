package com.wellevio.wifi.db;

/**
 * Builds a CREATE TABLE statement. The index column is the table's INTEGER PRIMARY KEY, so rows
 * inserted without it get one, and inserts with an existing one replace or conflict.
 */
public class CreateTableQueryBuilder {

    public enum SqlType {
        /**
         * STRING maps to SQLite's TEXT type.
         */
        INTEGER("INTEGER"), STRING("TEXT"), REAL("REAL");

        private final String sql;

        SqlType(String sql) {
            this.sql = sql;
        }
    }

    private final String table;
    private final StringBuilder columns = new StringBuilder();

    public CreateTableQueryBuilder(String table) {
        this.table = table;
    }

    public CreateTableQueryBuilder index(String name, SqlType type) {
        return add(name + " " + type.sql + " PRIMARY KEY");
    }

    public CreateTableQueryBuilder column(String name, SqlType type) {
        return add(name + " " + type.sql);
    }

    private CreateTableQueryBuilder add(String definition) {
        // The separator goes before every column but the first, e.g. "a INTEGER, b TEXT".
        if (columns.length() > 0) {
            columns.append(", ");
        }
        columns.append(definition);
        return this;
    }

    public String build() {
        // With no columns this gives "CREATE TABLE t ()". Names are inserted unquoted.
        return "CREATE TABLE " + table + " (" + columns + ")";
    }
}
