// Stand-in for LitePal (not served by any registry): only the members this app calls.
package org.litepal.crud;

public class LitePalSupport {

    // 表中 id 列的值，0 表示尚未保存
    long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        return ModelStore.save(this);
    }

    // conditions：第一项是带 ? 的 where 子句，其余是它的参数；匹配的行被更新，没有则新增
    public boolean saveOrUpdate(String... conditions) {
        return ModelStore.saveOrUpdate(this, conditions);
    }

    public int delete() {
        return ModelStore.delete(this);
    }
}
