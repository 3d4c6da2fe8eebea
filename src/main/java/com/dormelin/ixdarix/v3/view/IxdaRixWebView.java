/*
 * WebView whose constructors pass the context through wrapContext, which returns it unchanged, so
 * both behave like the plain WebView constructors.
 */
package com.dormelin.ixdarix.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class IxdaRixWebView extends WebView {
    public IxdaRixWebView(Context context) {
        super(wrapContext(context));
    }

    public IxdaRixWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public static Context wrapContext(Context context) {
        return context;
    }
}
