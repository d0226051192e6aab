// Stand-in for Umeng Push com.umeng.message (not served by any registry): only the members this app calls.
package com.umeng.message.entity;

import java.util.Map;

/** A push message; extra holds the key/value pairs the sender attached. */
public class UMessage {

    public Map<String, String> extra;
}
