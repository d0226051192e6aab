// Stand-in for LitePal (not served by any registry): only the members this app calls.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.ModelStore;

import java.util.Collection;
import java.util.List;

public class LitePal {

    private LitePal() {
    }

    /**
     * Here initialize also closes any database already open and forgets the known tables, unlike
     * LitePal, which only keeps the context.
     */
    public static void initialize(Context context) {
        ModelStore.initialize(context);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return ModelStore.query(modelClass, null, null, null, false);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return first(ModelStore.query(modelClass, null, "id", "1", false));
    }

    public static <T> T findLast(Class<T> modelClass) {
        return findLast(modelClass, false);
    }

    // isEager 为 true 时一并读出一对多关联的列表字段
    public static <T> T findLast(Class<T> modelClass, boolean isEager) {
        return first(ModelStore.query(modelClass, null, "id desc", "1", isEager));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelStore.deleteAll(modelClass, conditions);
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        return ModelStore.saveAll(collection);
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    public static FluentQuery order(String column) {
        FluentQuery query = new FluentQuery();
        query.orderBy = column;
        return query;
    }

    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
