/*
 * Cordova plugin that runs a search in the native ZoomSearch2 library. For the "search" action,
 * the first three arguments go to search, which calls zoomMain and escapes the text for a
 * single-quoted JavaScript string. The text reaches the page through a javascript: URL loaded on
 * the UI thread.
 */
package com.veldetra.plugins.zoomSearch;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class ZoomSearch2 extends CordovaPlugin
{

  static
  {
    System.loadLibrary("ZoomSearch2");
  }

  public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
  {
    PluginResult result = new PluginResult(PluginResult.Status.OK);
    webView.getSettings().setJavaScriptEnabled(true);
    String result_str = "";
    if(action.equals("search"))
    {
      // A missing argument throws JSONException. It is printed, and the page callback then
      // receives an empty string.
      try {
        result_str = search(args.getString(0),args.getString(1),args.getString(2));
      } catch (JSONException e) {
        e.printStackTrace();
      }
      String url = "javascript:SearchZdatCommand.StaticSearchCallback('" + result_str + "')";
      cordova.getActivity().runOnUiThread(() -> webView.loadUrl(url));
    }
    // Every action, known or not, gets an empty OK result and true.
    callbackContext.sendPluginResult(result);
    return true;
  }

  public String search(String scriptName, String exePath, String searchUrl)
  {
    String path = null;
    // Drop the "file://" prefix so the native code gets a plain file system path
    if (exePath.indexOf("file:") == 0)
      path = exePath.substring(7);
    else {
      path = exePath;
    }
    String results = zoomMain(scriptName, path, searchUrl);
    // Backslashes are doubled first so the escapes added after are not doubled again. For example,
    // a'b followed by a newline and c becomes a\'b c.
    return results.replaceAll("\\\\", "\\\\\\\\").replaceAll("'", "\\\\'").replaceAll("\"", "\\\\\"").replaceAll("\r\n", " ").replaceAll("\r", " ").replaceAll("\n", " ");
  }

  private native String zoomMain(String scriptName, String path, String searchUrl);
}
