// Stand-in for AndroidAutoSize (me.jessyan.autosize): the marker interface of pages it leaves unscaled.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
