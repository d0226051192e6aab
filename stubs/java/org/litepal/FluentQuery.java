// Stand-in for LitePal (not served by any registry): only the members this app calls.
package org.litepal;

import org.litepal.crud.ModelStore;

import java.util.List;

public class FluentQuery {

    String[] conditions;
    String orderBy;
    String limit;

    FluentQuery() {
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return ModelStore.query(modelClass, conditions, orderBy, limit, false);
    }
}
