package net.sqlcipher.database;

/**
 * Stand-in for SQLCipher's compiled statement: hands each call on to android.database.sqlite.
 */
public class SQLiteStatement {
    public final android.database.sqlite.SQLiteStatement statement;

    public SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }
}
