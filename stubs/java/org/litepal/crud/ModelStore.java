// Stand-in for LitePal (not served by any registry): only the members this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 模型与 SQLite 表之间的读写：每个模型类一张表，由字段反射得出列，表和列在首次用到时建立。
 */
public final class ModelStore {

    private static final String TAG = "LitePal";

    private static Context context;
    private static SQLiteDatabase database;
    // 已建好的表 -> 表中的列名（小写）
    private static final Map<String, Set<String>> tableColumns = new HashMap<>();

    private ModelStore() {
    }

    public static synchronized void initialize(Context context) {
        if (database != null) {
            database.close();
            database = null;
        }
        tableColumns.clear();
        Context application = context.getApplicationContext();
        ModelStore.context = application != null ? application : context;
    }

    public static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy,
                                                 String limit, boolean eager) {
        ensureTable(modelClass);
        List<T> list = new ArrayList<>();
        try (Cursor cursor = database().query(quote(tableName(modelClass)), null, where(conditions),
                args(conditions), null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                list.add(load(modelClass, cursor));
            }
        }
        if (eager) {
            for (T model : list) {
                loadChildren((LitePalSupport) model);
            }
        }
        return list;
    }

    public static synchronized int deleteAll(Class<?> modelClass, String[] conditions) {
        ensureTable(modelClass);
        return database().delete(quote(tableName(modelClass)), where(conditions), args(conditions));
    }

    public static synchronized boolean saveAll(Collection<? extends LitePalSupport> models) {
        if (models == null) {
            return false;
        }
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            boolean saved = true;
            for (LitePalSupport model : models) {
                saved &= save(model);
            }
            // The batch is committed even when some model failed to save, so the rows saved before
            // it stay and only the false result tells of it; LitePal rolls the whole batch back
            // instead, so none of it is saved.
            db.setTransactionSuccessful();
            return saved;
        } finally {
            db.endTransaction();
        }
    }

    static synchronized boolean save(LitePalSupport model) {
        try {
            Class<?> modelClass = model.getClass();
            ensureTable(modelClass);
            String table = quote(tableName(modelClass));
            ContentValues values = values(model);
            if (model.isSaved()) {
                if (values.size() > 0) {
                    database().update(table, values, "id = ?", new String[]{String.valueOf(model.baseObjId)});
                }
            } else {
                model.baseObjId = database().insertOrThrow(table, "id", values);
            }
            for (Field field : fields(modelClass)) {
                if (isIdField(field)) {
                    setId(field, model, model.baseObjId);
                }
            }
            linkChildren(model);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "save " + model.getClass().getName() + " failed", e);
            return false;
        }
    }

    static synchronized boolean saveOrUpdate(LitePalSupport model, String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            return save(model);
        }
        List<Long> ids = new ArrayList<>();
        ensureTable(model.getClass());
        try (Cursor cursor = database().query(quote(tableName(model.getClass())), new String[]{"id"},
                where(conditions), args(conditions), null, null, "id")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        if (ids.isEmpty()) {
            return save(model);
        }
        boolean saved = true;
        for (long id : ids) {
            model.baseObjId = id;
            saved &= save(model);
        }
        return saved;
    }

    static synchronized int delete(LitePalSupport model) {
        if (!model.isSaved()) {
            return 0;
        }
        ensureTable(model.getClass());
        int count = database().delete(quote(tableName(model.getClass())), "id = ?",
                new String[]{String.valueOf(model.baseObjId)});
        model.baseObjId = 0;
        return count;
    }

    private static SQLiteDatabase database() {
        if (database == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) has not been called");
            }
            database = context.openOrCreateDatabase(databaseName(), Context.MODE_PRIVATE, null);
        }
        return database;
    }

    // assets/litepal.xml 里 <dbname value="..."/> 给出库名，没有该文件时用 litepal
    private static String databaseName() {
        // Unlike LitePal, which also reads the version and the mapped classes from litepal.xml and
        // throws when that file or its dbname is missing, this stub reads dbname alone and falls
        // back without an error.
        String name = "litepal";
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "dbname".equalsIgnoreCase(parser.getName())) {
                    String value = parser.getAttributeValue(null, "value");
                    if (value != null && !value.trim().isEmpty()) {
                        name = value.trim();
                    }
                }
            }
        } catch (IOException | XmlPullParserException e) {
            Log.i(TAG, "no usable assets/litepal.xml, database name is " + name);
        }
        return name.endsWith(".db") ? name : name + ".db";
    }

    /**
     * Tables are named after the full class name with dots and dollar signs turned into
     * underscores, whereas LitePal names a table after the simple class name, so the two give
     * different table and foreign key column names for the same model.
     */
    private static String tableName(Class<?> modelClass) {
        return modelClass.getName().replace('.', '_').replace('$', '_');
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /**
     * In this stub a table and its columns are made the first time a class is used, and any column
     * missing for a field is added at once; LitePal instead creates the tables of the classes
     * mapped in litepal.xml and adds columns only when the version there goes up.
     */
    private static void ensureTable(Class<?> modelClass) {
        String table = tableName(modelClass);
        Set<String> columns = tableColumns.get(table);
        if (columns == null) {
            SQLiteDatabase db = database();
            db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(table) + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            columns = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
                }
            }
            tableColumns.put(table, columns);
            for (Field field : fields(modelClass)) {
                String type = columnType(field);
                if (type != null) {
                    ensureColumn(table, field.getName(), type);
                }
            }
        }
    }

    private static void ensureColumn(String table, String column, String type) {
        if (tableColumns.get(table).add(column.toLowerCase(Locale.ROOT))) {
            database().execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(column) + " " + type);
        }
    }

    // 本类及其 LitePalSupport 子类父类中的非 static、非 transient 字段
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isIdField(Field field) {
        Class<?> type = field.getType();
        return field.getName().equalsIgnoreCase("id")
                && (type == int.class || type == Integer.class || type == long.class || type == Long.class);
    }

    private static Class<?> elementType(Field field) {
        if (!Collection.class.isAssignableFrom(field.getType()) || !(field.getGenericType() instanceof ParameterizedType)) {
            return null;
        }
        Type argument = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        if (argument instanceof WildcardType) {
            argument = ((WildcardType) argument).getUpperBounds()[0];
        }
        return argument instanceof Class ? (Class<?>) argument : null;
    }

    // 一对多关联：元素是 LitePalSupport 子类的 List 字段，子表里以 <父表>_id 列指向父行
    private static boolean isChildList(Field field) {
        Class<?> element = elementType(field);
        return element != null && LitePalSupport.class.isAssignableFrom(element)
                && field.getType().isAssignableFrom(ArrayList.class);
    }

    /**
     * Fields of type short, byte or char get no column here, so they are never stored or read
     * back, though LitePal stores them.
     */
    private static String columnType(Field field) {
        if (isIdField(field)) {
            return null;
        }
        Class<?> type = field.getType();
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        // List<String> 以 JSON 数组文本存放
        if (elementType(field) == String.class && type.isAssignableFrom(ArrayList.class)) {
            // A List<String> is kept as JSON text in one column of the model's own table, where
            // LitePal keeps the elements of a generic list as rows of a separate table.
            return "TEXT";
        }
        return null;
    }

    private static ContentValues values(LitePalSupport model) {
        ContentValues values = new ContentValues();
        for (Field field : fields(model.getClass())) {
            if (columnType(field) == null) {
                continue;
            }
            String key = quote(field.getName());
            Object value = get(field, model);
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof Date) {
                values.put(key, ((Date) value).getTime());
            } else if (value instanceof Boolean) {
                values.put(key, (Boolean) value ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(key, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(key, ((Number) value).longValue());
            } else if (value instanceof Collection) {
                values.put(key, new JSONArray((Collection<?>) value).toString());
            } else {
                values.put(key, value.toString());
            }
        }
        return values;
    }

    private static <T> T load(Class<T> modelClass, Cursor cursor) {
        T model = newInstance(modelClass, new HashSet<>());
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        ((LitePalSupport) model).baseObjId = id;
        for (Field field : fields(modelClass)) {
            if (isIdField(field)) {
                setId(field, model, id);
                continue;
            }
            if (columnType(field) == null) {
                continue;
            }
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0) {
                continue;
            }
            Object value = read(cursor, index, field);
            if (value != null || !field.getType().isPrimitive()) {
                set(field, model, value);
            }
        }
        return model;
    }

    private static Object read(Cursor cursor, int index, Field field) {
        if (cursor.isNull(index)) {
            return null;
        }
        Class<?> type = field.getType();
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        try {
            JSONArray array = new JSONArray(cursor.getString(index));
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.isNull(i) ? null : array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void linkChildren(LitePalSupport model) {
        String key = tableName(model.getClass()) + "_id";
        for (Field field : fields(model.getClass())) {
            if (!isChildList(field)) {
                continue;
            }
            String childTable = tableName(elementType(field));
            ensureTable(elementType(field));
            ensureColumn(childTable, key, "INTEGER");
            Collection<?> children = (Collection<?>) get(field, model);
            if (children == null) {
                continue;
            }
            for (Object child : children) {
                if (child instanceof LitePalSupport && ((LitePalSupport) child).isSaved()) {
                    ContentValues values = new ContentValues();
                    values.put(quote(key), model.baseObjId);
                    database().update(quote(childTable), values, "id = ?",
                            new String[]{String.valueOf(((LitePalSupport) child).baseObjId)});
                }
            }
        }
    }

    private static void loadChildren(LitePalSupport model) {
        String key = tableName(model.getClass()) + "_id";
        for (Field field : fields(model.getClass())) {
            if (!isChildList(field)) {
                continue;
            }
            Class<?> childClass = elementType(field);
            ensureTable(childClass);
            ensureColumn(tableName(childClass), key, "INTEGER");
            set(field, model, query(childClass, new String[]{quote(key) + " = ?", String.valueOf(model.baseObjId)},
                    "id", null, false));
        }
    }

    // 取参数最少的构造器，参数填默认值（Kotlin 非空参数也能通过）
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> modelClass, Set<Class<?>> creating) {
        Constructor<?>[] constructors = modelClass.getDeclaredConstructors();
        Arrays.sort(constructors, Comparator.comparingInt(Constructor::getParameterCount));
        creating.add(modelClass);
        try {
            for (Constructor<?> constructor : constructors) {
                if (constructor.isSynthetic()) {
                    continue;
                }
                Class<?>[] types = constructor.getParameterTypes();
                Object[] arguments = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    arguments[i] = defaultValue(types[i], creating);
                }
                try {
                    constructor.setAccessible(true);
                    return (T) constructor.newInstance(arguments);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    Log.d(TAG, "constructor " + constructor + " failed, trying the next one", e);
                }
            }
        } finally {
            creating.remove(modelClass);
        }
        throw new IllegalStateException("Can't create an instance of " + modelClass.getName());
    }

    private static Object defaultValue(Class<?> type, Set<Class<?>> creating) {
        if (type == boolean.class || type == Boolean.class) {
            return false;
        }
        if (type == int.class || type == Integer.class) {
            return 0;
        }
        if (type == long.class || type == Long.class) {
            return 0L;
        }
        if (type == float.class || type == Float.class) {
            return 0f;
        }
        if (type == double.class || type == Double.class) {
            return 0d;
        }
        if (type == short.class || type == Short.class) {
            return (short) 0;
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) 0;
        }
        if (type == char.class || type == Character.class) {
            return ' ';
        }
        if (type == String.class) {
            return "";
        }
        if (type == Date.class) {
            return new Date();
        }
        if (type.isAssignableFrom(ArrayList.class)) {
            return new ArrayList<>();
        }
        if (type.isAssignableFrom(HashSet.class)) {
            return new HashSet<>();
        }
        if (type.isAssignableFrom(HashMap.class)) {
            return new HashMap<>();
        }
        if (LitePalSupport.class.isAssignableFrom(type) && !creating.contains(type)
                && !Modifier.isAbstract(type.getModifiers())) {
            try {
                return newInstance(type, creating);
            } catch (IllegalStateException e) {
                return null;
            }
        }
        return null;
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object model, Object value) {
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setId(Field field, Object model, long id) {
        Class<?> type = field.getType();
        set(field, model, type == int.class || type == Integer.class ? (Object) (int) id : (Object) id);
    }
}
