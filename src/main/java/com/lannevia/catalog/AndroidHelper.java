/*
 * Exposes the app's package name to page JavaScript, read through the web view's context.
 */
package com.lannevia.catalog;

import android.webkit.WebView;

import org.apache.cordova.CordovaWebView;

public class AndroidHelper
{
  private WebView mAppView;

  public AndroidHelper(MainActivity activity, CordovaWebView appView)
  {
    mAppView = appView;
  }

  public String getPackageName()
  {
    return mAppView.getContext().getPackageName();
  }
}
