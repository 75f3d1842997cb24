package com.lannevia.catalog;

import static java.util.concurrent.CompletableFuture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import java.nio.file.Files;
import java.nio.file.Path;
import org.apache.cordova.CordovaWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  private final WebView webView = activity.findViewById(100);

  @Test
  public void launch() throws Exception
  {
    assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
    assertEquals("com.lannevia.catalog", ((AndroidHelper) shadowOf(webView).getJavascriptInterface("AndroidHelper")).getPackageName());
    activity.getAssets().open("www/index.html").close();
    activity.getAssets().open("www/cordova.js").close();
  }

  @Test
  public void attachmentLinksGoToTheFacade()
  {
    var client = shadowOf(webView).getWebViewClient();
    String url = onBridgeThread(() -> assertNotNull(client.shouldInterceptRequest(webView, "http://h/ibcGetAttachment.jsp?f=it's&g=b")));
    assertEquals("javascript:Facade.getInstance().sendNotification(ApplicationFacade.GOTO_URL,{link:'https://docs.google.com/gview?embedded=true&url=http"
        + "\\u00253A\\u00252F\\u00252Fh\\u00252FibcGetAttachment.jsp\\u00253Ff\\u00253Dit\\u0027s\\u002526g\\u00253Db',target:'_blank',source:'Link'})", url);
    assertFalse(client.shouldOverrideUrlLoading(webView, "http://h/page.html"));
  }

  @Test
  public void searchFindsTheFilesHoldingTheWords() throws Exception
  {
    Path dir = Files.createTempDirectory("index");
    Files.writeString(dir.resolve("a.txt"), "A Red car");
    Files.writeString(dir.resolve("b.txt"), "red");
    assertEquals("javascript:SearchZdatCommand.StaticSearchCallback('<p>1 file(s) matched \\\"red car\\\"</p> <a href=\\\"file://" + dir
        + "/a.txt\\\">a.txt</a><br> ')", search("[\"index.html\",\"file://" + dir + "\",\"zoom_query=red+c%61r\"]"));
  }

  @Test
  public void searchWithoutArgumentsAnswersEmpty()
  {
    assertEquals("javascript:SearchZdatCommand.StaticSearchCallback('')", search("[\"index.html\"]"));
  }

  private String search(String arguments)
  {
    return onBridgeThread(() -> ((CordovaWebView) webView).pluginManager.exec("ZoomSearch", "search", "ZoomSearch1", arguments));
  }

  private String onBridgeThread(Runnable call)
  {
    runAsync(call).join();
    assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
    shadowOf(activity.getMainLooper()).idle();
    return shadowOf(webView).getLastLoadedUrl();
  }
}
