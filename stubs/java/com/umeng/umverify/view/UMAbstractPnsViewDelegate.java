// Stand-in for Umeng one-tap sign-in com.umeng.umverify (not served by any registry): only the members this app calls.
package com.umeng.umverify.view;

import android.view.View;

/** Receives the custom view added to the sign-in page once it is inflated. */
public abstract class UMAbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);
}
