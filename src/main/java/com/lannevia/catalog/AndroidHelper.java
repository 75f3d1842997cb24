package com.lannevia.catalog;

import android.webkit.WebView;

import org.apache.cordova.CordovaWebView;

public class AndroidHelper
{
  private WebView mAppView;

  public AndroidHelper(MainActivity s, CordovaWebView appView)
  {
    mAppView = appView;
  }

  public String getPackageName()
  {
    String path = mAppView.getContext().getPackageName();
    return path;
  }
}
