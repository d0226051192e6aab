/*
 * Carries the letter that decides an item's sort order and A–Z group.
 */
package com.evvara.yola.tools;

/**
 * 用于排序和确定A-Z索引的实体类，索引内容由sortLetters属性控制
 */
public class ComparatorBean {
    public String sortLetters;
}
