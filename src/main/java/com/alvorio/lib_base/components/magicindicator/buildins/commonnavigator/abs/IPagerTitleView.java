package com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.abs;

/**
 * A title of CommonNavigator; implementations are Views.
 */
public interface IPagerTitleView {
    void onSelected();

    void onDeselected();
}
