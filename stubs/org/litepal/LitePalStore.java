// Part of the LitePal stand-in (org.litepal): the SQLite store behind LitePal and LitePalSupport. One table per entity
// class (its simple name), an "id" primary key, one column per supported field (found by reflection); values always
// go in as SQL parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LitePalStore {

    private static final String TAG = "LitePal";
    /**
     * The database name and version are fixed in this stub, unlike LitePal, which takes them from
     * assets/litepal.xml along with the list of classes it maps.
     */
    private static final String DB_NAME = "litepal.db";
    private static final String ID = "id";

    private static volatile Context appContext;
    private static SQLiteOpenHelper helper;
    private static Context helperContext;
    private static final Map<Class<?>, Map<String, Field>> COLUMNS = new ConcurrentHashMap<>();
    private static final Set<Class<?>> TABLES = java.util.Collections.newSetFromMap(new ConcurrentHashMap<Class<?>, Boolean>());

    private LitePalStore() {
    }

    static void setContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static synchronized SQLiteDatabase db() {
        Context context = appContext;
        if (context == null) context = currentApplication();
        // A new application (a new install under the host) gets the database of its own data directory.
        if (helper == null || context != helperContext) {
            if (context == null) throw new IllegalStateException("LitePal has no Context: call LitePal.initialize(context)");
            if (helper != null) helper.close();
            helperContext = context;
            TABLES.clear();
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static String tableName(Class<?> type) {
        return type.getSimpleName();
    }

    // ------------------------------------------------------------ mapping

    /** Column name (lower case) to field, for every stored field of the class and its superclasses. */
    static Map<String, Field> columns(Class<?> type) {
        Map<String, Field> columns = COLUMNS.get(type);
        if (columns != null) return columns;
        columns = new LinkedHashMap<>();
        for (Class<?> c = type; c != null && c != Object.class && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
                // Fields of any other type, such as another entity or a list of entities, are
                // skipped in this stub, so no association is stored, unlike LitePal, which maps
                // such fields to foreign-key columns or join tables.
                if (sqlType(field.getType()) == null) continue;
                String name = field.getName().toLowerCase(Locale.ROOT);
                if (columns.containsKey(name)) continue;
                field.setAccessible(true);
                columns.put(name, field);
            }
        }
        COLUMNS.put(type, columns);
        return columns;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || t == Date.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return null;
    }

    private static boolean isIdField(String column, Field field) {
        if (!ID.equals(column)) return false;
        Class<?> t = field.getType();
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    static synchronized void ensureTable(Class<?> type) {
        if (TABLES.contains(type)) return;
        SQLiteDatabase db = db();
        String table = tableName(type);
        Map<String, Field> columns = columns(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            if (ID.equals(e.getKey())) continue;
            sql.append(", ").append(e.getKey()).append(' ').append(sqlType(e.getValue().getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
        } finally {
            cursor.close();
        }
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            if (existing.contains(e.getKey()) || ID.equals(e.getKey())) continue;
            // Columns are only ever added in this stub, never dropped, unlike LitePal, which on a
            // version change also removes the columns of fields that are gone from the class.
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + e.getKey() + ' ' + sqlType(e.getValue().getType()));
        }
        TABLES.add(type);
    }

    // ------------------------------------------------------------ reading

    public static <T> List<T> query(Class<T> type, String[] conditions, String order, String limit) {
        ensureTable(type);
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions != null && conditions.length > 1
                ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        Cursor cursor = db().query(tableName(type), null, where, args, null, null, order, limit);
        List<T> result = new ArrayList<>();
        try {
            while (cursor.moveToNext()) result.add(read(type, cursor));
        } finally {
            cursor.close();
        }
        return result;
    }

    private static <T> T read(Class<T> type, Cursor cursor) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            Map<String, Field> columns = columns(type);
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String column = cursor.getColumnName(i).toLowerCase(Locale.ROOT);
                if (ID.equals(column) && entity instanceof LitePalSupport) {
                    ((LitePalSupport) entity).assignBaseObjId(cursor.getLong(i));
                }
                Field field = columns.get(column);
                if (field != null) field.set(entity, value(field.getType(), cursor, i));
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("LitePal cannot build " + type.getName(), e);
        }
    }

    private static Object value(Class<?> t, Cursor c, int i) {
        if (c.isNull(i)) {
            if (!t.isPrimitive()) return null;
            if (t == boolean.class) return false;
            if (t == char.class) return '\0';
            return numberOf(t, 0L, 0.0);
        }
        if (t == String.class) return c.getString(i);
        if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (t == boolean.class || t == Boolean.class) return c.getLong(i) != 0;
        if (t == Date.class) return new Date(c.getLong(i));
        if (t == byte[].class) return c.getBlob(i);
        return numberOf(t, c.getLong(i), c.getDouble(i));
    }

    private static Object numberOf(Class<?> t, long l, double d) {
        if (t == int.class || t == Integer.class) return (int) l;
        if (t == long.class || t == Long.class) return l;
        if (t == short.class || t == Short.class) return (short) l;
        if (t == byte.class || t == Byte.class) return (byte) l;
        if (t == float.class || t == Float.class) return (float) d;
        return d;
    }

    // ------------------------------------------------------------ writing

    /** Field values as content values; onlyChanged leaves out fields holding their type's default (null, 0, false). */
    private static ContentValues values(Object entity, boolean onlyChanged) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : columns(entity.getClass()).entrySet()) {
                if (ID.equals(e.getKey())) continue;
                Object v = e.getValue().get(entity);
                if (onlyChanged && isDefault(v)) continue;
                put(values, e.getKey(), v);
            }
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
        return values;
    }

    private static boolean isDefault(Object v) {
        if (v == null) return true;
        if (v instanceof Boolean) return !((Boolean) v);
        if (v instanceof Character) return (Character) v == '\0';
        if (v instanceof Number) return ((Number) v).doubleValue() == 0;
        return false;
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) values.putNull(key);
        else if (v instanceof String) values.put(key, (String) v);
        else if (v instanceof Character) values.put(key, String.valueOf(v));
        else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
        else if (v instanceof Date) values.put(key, ((Date) v).getTime());
        else if (v instanceof byte[]) values.put(key, (byte[]) v);
        else if (v instanceof Float || v instanceof Double) values.put(key, ((Number) v).doubleValue());
        else values.put(key, ((Number) v).longValue());
    }

    /** Inserts the entity, or updates its row when it was saved before. Returns the row id. */
    public static long save(LitePalSupport entity) {
        Class<?> type = entity.getClass();
        ensureTable(type);
        ContentValues values = values(entity, false);
        long id = entity.getBaseObjId();
        if (id > 0) {
            if (values.size() > 0) db().update(tableName(type), values, ID + " = ?", new String[]{String.valueOf(id)});
            return id;
        }
        id = db().insertOrThrow(tableName(type), values.size() == 0 ? ID : null, values);
        entity.assignBaseObjId(id);
        Field idField = columns(type).get(ID);
        if (idField != null && isIdField(ID, idField)) {
            try {
                Class<?> t = idField.getType();
                idField.set(entity, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
            } catch (IllegalAccessException e) {
                Log.w(TAG, e);
            }
        }
        return id;
    }

    /** Writes the entity's non-default fields to the rows matching the conditions (clause first, then its values). */
    public static int update(LitePalSupport entity, String where, String[] args) {
        Class<?> type = entity.getClass();
        ensureTable(type);
        ContentValues values = values(entity, true);
        if (values.size() == 0) return 0;
        return db().update(tableName(type), values, where, args);
    }

    public static int delete(Class<?> type, String[] conditions) {
        ensureTable(type);
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions != null && conditions.length > 1
                ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return db().delete(tableName(type), where, args);
    }

    public static int deleteById(Class<?> type, long id) {
        ensureTable(type);
        return db().delete(tableName(type), ID + " = ?", new String[]{String.valueOf(id)});
    }
}
