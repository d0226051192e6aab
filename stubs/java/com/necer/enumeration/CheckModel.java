// Stand-in for NCalendar's com.necer.enumeration.CheckModel (not served): single choice with a day always checked.
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_CHECKED
}
