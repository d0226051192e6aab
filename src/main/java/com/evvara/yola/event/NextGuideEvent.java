/*
 * No fields or methods; the type is the only information carried.
 */
package com.evvara.yola.event;

public class NextGuideEvent {
}
