/*
 * Starts the Cordova app, exposes an AndroidHelper to page JavaScript under that name, and
 * installs a web view client before loading the launch URL. Requests for the attachment page are
 * not fetched. Instead, the page's Facade is asked to open that URL in the Google Docs viewer,
 * percent-encoded and escaped.
 */
package com.lannevia.catalog;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebViewClient;

public class MainActivity extends CordovaActivity
{
  /**
   * Set by each constructor, so getInstance returns the most recently created activity, or null
   * before any exists.
   */
  private static MainActivity instance = null;
  String m_package_name;
  WebView m_webView = null;

  public MainActivity() {
    instance = this;
  }

  public static MainActivity getInstance()
  {
    return instance;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    super.init();
    AndroidHelper androidHelper = new AndroidHelper(this, appView);
    appView.addJavascriptInterface(androidHelper, "AndroidHelper");
    m_package_name = getPackageName();
    appView.setWebViewClient(new CordovaWebViewClient(this, appView)
    {
      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, String url)
      {
        // An empty text/plain response (null stream) stops the web view from fetching URLs the
        // override consumed. All others go to the default handling. Interception runs off the UI
        // thread, which is why the override posts its loadUrl through runOnUiThread.
        WebResourceResponse retval=new WebResourceResponse("text/plain", "UTF-8", null);
        if(!shouldOverrideUrlLoading(view, url))
          retval= super.shouldInterceptRequest(view, url);
        return retval;
      }
      // Attachment links are handed to the app's JS facade to open in the Google Docs viewer
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean consumed = false;
        if(url.contains("ibcGetAttachment.jsp")){
          consumed=true;
          runOnUiThread(() -> view.loadUrl("javascript:Facade.getInstance().sendNotification(ApplicationFacade.GOTO_URL,{link:'https://docs.google.com/gview?embedded=true&url=" + escapeForJsString(Uri.encode(url)) + "',target:'_blank',source:'Link'})"));
        }
        return consumed;
      }
    });
    appView.getSettings().setAllowUniversalAccessFromFileURLs(true);

    loadUrl(this.launchUrl);
  }

  private static String escapeForJsString(String value)
  {
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "/:.?=&-_~".indexOf(c) >= 0)
        sb.append(c);
      else
        sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
    }
    return sb.toString();
  }
}
