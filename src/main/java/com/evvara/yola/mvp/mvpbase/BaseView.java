/*
 * Base view contract with one callback carrying a code, a message and an object.
 */
package com.evvara.yola.mvp.mvpbase;

public interface BaseView {
    void showInfo(String infoCode, String infoSuccess, Object object);
}
