/*
 * Copies a prebuilt SQLite file from the app assets into the app's database folder, then serves
 * name, category and text lookups from that file. One shared instance comes from getInstance, and
 * initDatabase should run before any query so that the copy exists; it copies again when the
 * stored app version name differs from the installed one. The list loaders read through
 * SQLiteOpenHelper's readable connection and add an extra entry of type 1 after the 1st, 9th, 17th
 * and later rows. Favorite writes go through a separate handle in the database field, which
 * openDatabase reopens when needed.
 */
package com.pelnerex.namemeaning.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pelnerex.namemeaning.model.NameDetails;
import com.pelnerex.namemeaning.model.NameItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class NameDatabaseHelper extends SQLiteOpenHelper {

    private final String tag = "DatabaseHelper";
    /**
     * Shared instance that getInstance creates on its first call.
     */
    private static NameDatabaseHelper instance;
    private Context context = null;
    /**
     * Static, and set by the constructor; copyDatabase, checkDatabase and openDatabase all build
     * the file path from it.
     */
    private static String dbPath;
    private String dbFile = "";
    /**
     * Handle opened directly on the file, not through SQLiteOpenHelper. checkDatabase leaves it
     * assigned but closed, which is why openDatabase and updateFavorite test isOpen before using
     * it.
     */
    private SQLiteDatabase database;
    private String nameTable = "name_meaning";
    private String categoryTable = "category";
    private String dataTable = "data";
    private String columnId = "id";
    private String columnName = "name";
    private String columnMeaning = "meaning";
    private String columnOrigin = "origin";
    private String columnRashi = "rashi";
    private String columnGemstone = "gemstone";
    private String columnRudrakash = "rudrakash";
    private String columnNumerology = "numerology";
    private String columnGender = "gender";
    /**
     * loadNames copies this column into the item's description.
     */
    private String columnCustom = "custom_1";
    /**
     * Integer flag; loadNames treats any nonzero value as a favorite.
     */
    private String columnFav = "fav";
    private String columnHindi = "hindi";
    private static final String dbName = "namingdb.sqlite";


    private NameDatabaseHelper(Context context) {
        // No cursor factory is passed, and the schema version is 1.
        super(context, dbName, null, 1);
        this.context = context;
        // The folder is the one SQLiteOpenHelper opens dbName in, so the copy is what every query
        // reads.
        dbPath = this.context.getDatabasePath(dbName).getParent() + "/";
        dbFile = dbPath + dbName;
        Log.v("DB PATH", dbFile);
    }

    public void initDatabase() {
        // isNewVersion stores the current version before the copy runs. A failed copy removes it
        // again, so the next start copies once more.
        boolean newVersion = isNewVersion();
        // The database counts as present only if the file opens read-write without being created,
        // so a missing file also triggers a copy.
        boolean dbExist = checkDatabase();
        // The copy truncates and overwrites the file, so after a version change the fav flags
        // revert to whatever the asset holds.
        if (!dbExist || newVersion) {
            copyDatabase();
        }


    }


    /**
     * When isFavOnly is true, gender and filter are ignored and every row with fav 1 is returned.
     * Otherwise "byname" matches a name prefix and any other filterType matches a rashi prefix.
     * The caller must close the returned cursor. isFavOnly is unboxed, so it must not be null.
     */
    private Cursor queryByGenderAndFilter(String actualFilter, String value, Boolean isFavOnly, String filterType) {

        String query;
        String[] args;
        if (!isFavOnly) {
            if (filterType.equalsIgnoreCase("byname")) {
                query = "Select * from " + nameTable + " where gender= ? and  name LIKE  ? order by name ASC";
            } else {
                query = "Select * from " + nameTable + " where gender= ? and  rashi LIKE  ? order by name ASC";
            }
            args = new String[]{String.valueOf(value), actualFilter + "%"};
        } else {
            query = "Select * from " + nameTable + " where fav= 1 order by name ASC";
            args = null;
        }

        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery(query, args);
    }

    /**
     * The context passed on the first call is the one kept; contexts passed on later calls are
     * ignored.
     */
    public static NameDatabaseHelper getInstance(Context context) {

        if (instance == null) {
            instance = new NameDatabaseHelper(context);
        }

        return instance;
    }


    /**
     * Fills nameItems and returns the list index of the row whose id equals selectedId, or 0 if
     * none matches. Extra entries shift that index: the 10th row lands at index 11, after the
     * entries that follow rows 1 and 9. If the query returns no rows, nameItems is left as it was
     * and is not cleared.
     */
    public int loadNames(boolean isPremium, ArrayList<NameDetails> nameItems, String actualFilter, String value, int selectedId, Boolean isFavOnly, String filterType) {
        int adCount = 0;
        int position = 0;
        int count = 0;
        int selectionPosition = 0;

        Cursor cursor = null;
        // A "search" filterType ignores gender and isFavOnly and matches only a name prefix.
        if (filterType.equalsIgnoreCase("search")) {
            cursor = queryByPrefix(actualFilter);
        } else {
            cursor = queryByGenderAndFilter(actualFilter, value, isFavOnly, filterType);
        }

        if (cursor != null && cursor.getCount() > 0) {
            nameItems.clear();
            if (cursor.moveToFirst()) {
                do {

                    NameDetails item = new NameDetails();
                    item.setId(cursor.getInt(cursor.getColumnIndex(columnId)));
                    item.setFavorite(cursor.getInt(cursor.getColumnIndex(columnFav))!=0);
                    item.setName(cursor.getString(cursor.getColumnIndex(columnName)));
                    item.setMeaning(cursor.getString(cursor.getColumnIndex(columnMeaning)));
                    item.setRashi(cursor.getString(cursor.getColumnIndex(columnRashi)));
                    item.setGemstone(cursor.getString(cursor.getColumnIndex(columnGemstone)));
                    item.setRudrakash(cursor.getString(cursor.getColumnIndex(columnRudrakash)));
                    item.setNumerology(cursor.getString(cursor.getColumnIndex(columnNumerology)));
                    item.setOrigin(cursor.getString(cursor.getColumnIndex(columnOrigin)));
                    item.setDescription(cursor.getString(cursor.getColumnIndex(columnCustom)));
                    nameItems.add(item);
                    // position counts inserted entries as well as rows, so the returned index
                    // matches the list the caller displays.
                    if (item.getId() == selectedId) {
                        selectionPosition = position;
                    }
                    position++;
                    // count starts at 0, so an entry follows the first row. Resetting count to 1
                    // means the next row to see count reach 8 is eight rows later.
                    if (count % 8 == 0 && canLoadMore(isPremium, adCount)) {
                        adCount++;
                        // This entry carries only the row's id and type 1; its other fields stay
                        // unset.
                        NameDetails adItem = new NameDetails();
                        adItem.setId(cursor.getInt(cursor.getColumnIndex(columnId)));
                        adItem.setType(1);
                        nameItems.add(adItem);
                        position++;
                        count = 1;
                    } else {
                        count++;
                    }

                } while (cursor.moveToNext());
            }

        }
        if (cursor != null) {
            cursor.close();
        }
        return selectionPosition;
    }

    /**
     * Returns true when at least one category row has this ParentID. Query errors are logged, and
     * the method then returns false.
     */
    public Boolean hasChildren(int parentID) {
        Boolean value = false;
        String query = String.format("select * from " + categoryTable + " WHERE ParentID=" + parentID);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        try {


            if (cursor != null) {

                final int count = cursor.getCount();
                value = (count != 0);
            }
        } catch (Exception e) {
            Log.d(tag, "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return value;
    }

    /**
     * Lists the child categories of parentID with an empty third field, interleaved with type 1
     * copies in the same pattern as loadNames. On an error the rows gathered so far are returned.
     */
    public List<NameItem> getChildCategories(boolean isPremium, int parentID) {
        List<NameItem> categories = new ArrayList<>();
        int count = 0;
        int adCount = 0;
        String query = "select * from " + categoryTable + " WHERE ParentID=" + parentID;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        try {
            if (cursor.moveToFirst()) {

                do {
                    categories.add(new NameItem(cursor.getInt(cursor.getColumnIndex(columnId)), cursor.getString(cursor.getColumnIndex(columnName)), ""));

                    if (count % 8 == 0 && canLoadMore(isPremium, adCount)) {
                        adCount++;
                        count=1;
                        NameItem item = new NameItem(cursor.getInt(cursor.getColumnIndex(columnId)),
                                cursor.getString(cursor.getColumnIndex(columnName)), "");
                        item.setType(1);
                        categories.add(item);
                    } else {
                        count++;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d(tag, "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return categories;
    }

    /**
     * Prefix match: "An" finds names that begin with it. SQLite's default LIKE ignores ASCII case,
     * and a % or _ typed in name acts as a wildcard. Every type 1 entry is a full copy of the row
     * it follows.
     */
    public List<NameItem> getNamesByGenderAndName(boolean isPremium, String gender, String name) {
        List<NameItem> names = new ArrayList<>();
        int count = 0;
        int adCount = 0;
        String query = "Select * from " + nameTable + " where gender= ? and  name LIKE  ? order by name ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(gender), name + "%"});
        try {
            if (cursor.moveToFirst()) {

                do {
                    names.add(new NameItem(cursor.getInt(cursor.getColumnIndex(columnId)), cursor.getString(cursor.getColumnIndex(columnName)), cursor.getString(cursor.getColumnIndex(columnMeaning))));
                    if (count % 8 == 0 && canLoadMore(isPremium, adCount)) {
                        adCount++;
                        count=1;
                        NameItem item = new NameItem(cursor.getInt(cursor.getColumnIndex(columnId)),
                                cursor.getString(cursor.getColumnIndex(columnName)), cursor.getString(cursor.getColumnIndex(columnMeaning)));
                        item.setType(1);
                        names.add(item);
                    } else {
                        count++;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d(tag, "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return names;
    }

    /**
     * Opened without CREATE_IF_NECESSARY, so a missing or unopenable file makes openDatabase
     * throw; the exception is printed and the method returns false.
     */
    private boolean checkDatabase() {
        database = null;
        try {
            database = SQLiteDatabase.openDatabase(dbPath + dbName, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (database != null) {
            database.close();
        }
        return database != null;
    }

    /**
     * Reopens the field when it is null or closed. With CREATE_IF_NECESSARY, a missing file would
     * be created empty. If opening fails, the previous value is returned, which may be null or
     * closed.
     */
    public SQLiteDatabase openDatabase() {
        try {
            if (database == null) {
                database = SQLiteDatabase.openDatabase(dbPath + dbName, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE);
            } else {
                if (!database.isOpen()) {
                    database = SQLiteDatabase.openDatabase(dbPath + dbName, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return database;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // Runs only for connections the helper opens, such as getReadableDatabase, and not for the
        // database field.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Stores the installed version name on every call and returns whether it differs from the
     * stored one. On first run the stored value is null, so the result is true. Example: stored
     * "1.2" with installed "1.3" returns true and stores "1.3". If the package lookup fails, the
     * result is false.
     */
    private boolean isNewVersion() {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String newVersionName = "0.0";
        String prevVersionName="0.0";
        boolean isNewVer = false;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            newVersionName = packageInfo.versionName;
            SharedPreferences miscSharedPref = context.getSharedPreferences("MiscPrefsFile", Context.MODE_PRIVATE);
            prevVersionName = miscSharedPref.getString("Current Version", null);
            Log.v("getting version name", "getAppVersionToPrefs: got " + prevVersionName);
            // commit writes synchronously, so the new value is saved before the copy starts.
            miscSharedPref.edit().putString("Current Version", newVersionName).commit();
            Log.v("settinf version name", "setAppVersionToPrefs: set app version to prefs"+newVersionName);
            isNewVer = ! newVersionName.equals(prevVersionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            isNewVer = false;
        }
        return  isNewVer;
    }

    /**
     * Streams the asset into dbPath in 1 KB chunks; read returns -1 at the end, which stops the
     * loop. mkdir creates only the last folder level.
     */
    private void copyDatabase() {
        byte[] buffer = new byte[1024];
        OutputStream myOutput;
        int length;
        // Open your local db as the input stream
        InputStream myInput;
        try {
            myInput = context.getAssets().open(dbName);

            // transfer bytes from the inputfile to the outputfile
            File f = new File(dbPath);
            if (!f.exists())
                f.mkdir();
            myOutput = new FileOutputStream(dbPath
                    + dbName);
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            // Close the streams
            myOutput.flush();
            myInput.close();
            myOutput.close();

        } catch (IOException e) {
            e.printStackTrace();
            // Removing the stored version makes the next isNewVersion return true, so a failed
            // copy is retried.
            context.getSharedPreferences("MiscPrefsFile", Context.MODE_PRIVATE).edit().remove("Current Version").commit();
        }
    }

    /**
     * Writes through the database field, not the helper's connection; both refer to the same file.
     * Any exception from the update is swallowed.
     */
    public void updateFavorite(int nameId, int isFav) {
        if (!database.isOpen()) {
            database = openDatabase();
        }
        ContentValues cv = new ContentValues();
        cv.put(columnFav, isFav);
        try{
            database.update(nameTable, cv, columnId + "=" + nameId, null);
        }catch (Exception e){

        }
       }

    /**
     * Clears and refills nameItems only when at least one name matches; it adds no type 1 entries
     * and ignores gender.
     */
    public void searchNames(ArrayList<NameItem> nameItems, String keyword) {
        String query = "Select * from " + nameTable + " where name LIKE  ? order by name ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{keyword + "%"});
        try {
            if (cursor.moveToFirst()) {
                nameItems.clear();
                do {
                    nameItems.add(new NameItem(cursor.getInt(cursor.getColumnIndex(columnId)), cursor.getString(cursor.getColumnIndex(columnName)), cursor.getString(cursor.getColumnIndex(columnMeaning))));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d(tag, "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    // extra entries of type 1 are inserted periodically; capped at three when isPremium is set
    private boolean canLoadMore(boolean isPremium, int adCount) {
       return !isPremium || adCount<3;
    }

    /**
     * Matches a name prefix across all genders; the caller must close the cursor.
     */
    private Cursor queryByPrefix(String keyword) {
        String query = "Select * from " + nameTable + " where name LIKE  ? order by name ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery(query, new String[]{keyword + "%"});
    }


    /**
     * Every matching row overwrites title, so the hindi value of the last row is returned, or ""
     * when no row matches.
     */
    public String getHindiByCategory(int categoryId) {
        String title = "";
        String query = String.format("select * from " + dataTable + " where category_id=" + categoryId);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    title = cursor.getString(cursor.getColumnIndex(columnHindi));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d(tag, "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return title;
    }

    /**
     * Same as getNamesByGenderAndName, but the prefix is matched against rashi instead of name.
     */
    public List<NameItem> getNamesByRashi(boolean isPremium, String gender, String rashi) {
        List<NameItem> names = new ArrayList<>();
        int count = 0;
        int adCount = 0;
        String query = "Select * from " + nameTable + " where gender= ? and  rashi LIKE  ? order by name ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(gender), rashi + "%"});
        try {
            if (cursor.moveToFirst()) {

                do {
                    names.add(new NameItem(cursor.getInt(cursor.getColumnIndex(columnId)), cursor.getString(cursor.getColumnIndex(columnName)), cursor.getString(cursor.getColumnIndex(columnMeaning))));
                    if (count % 8 == 0 && canLoadMore(isPremium, adCount)) {
                        adCount++;
                        count=1;
                        NameItem item = new NameItem(cursor.getInt(cursor.getColumnIndex(columnId)),
                                cursor.getString(cursor.getColumnIndex(columnName)), cursor.getString(cursor.getColumnIndex(columnMeaning)));
                        item.setType(1);
                        names.add(item);
                    } else {
                        count++;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d(tag, "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return names;
    }

}
