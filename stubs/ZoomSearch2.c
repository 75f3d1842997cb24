/* Stand-in for the native search library that ZoomSearch2 loads. */
#define _GNU_SOURCE
#include <jni.h>
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static int holds(const char *file, const char *words)
{
  FILE *f = fopen(file, "rb");
  char *text = NULL;
  size_t size = 0;
  int found = f && getdelim(&text, &size, 0, f) >= 0 && strcasestr(text, words);
  if (f)
    fclose(f);
  free(text);
  return found;
}

JNIEXPORT jstring JNICALL Java_com_veldetra_plugins_zoomSearch_ZoomSearch2_zoomMain(JNIEnv *env, jobject self, jstring scriptName, jstring path, jstring searchUrl)
{
  const char *dir = (*env)->GetStringUTFChars(env, path, NULL), *url = (*env)->GetStringUTFChars(env, searchUrl, NULL);
  const char *p = strstr(url, "zoom_query=");
  char *words = malloc(strlen(url) + 1), *w = words, *out, *links, file[4096];
  size_t size;
  int count = 0, n, i;
  FILE *o = open_memstream(&out, &size), *l = open_memstream(&links, &size);
  struct dirent **names;
  jstring result;

  for (p = p ? p + 11 : ""; *p && *p != '&'; p++) {
    unsigned int c;
    int k;
    if (*p == '%' && sscanf(p + 1, "%2x%n", &c, &k) == 1)
      *w++ = c, p += k;
    else
      *w++ = *p == '+' ? ' ' : *p;
  }
  *w = 0;
  if (!*words)
    fprintf(o, "<p>Please enter a search word.</p>\n");
  else if ((n = scandir(dir, &names, NULL, alphasort)) < 0)
    fprintf(o, "<p>Cannot open the folder %s</p>\n", dir);
  else {
    for (i = 0; i < n; free(names[i++])) {
      snprintf(file, sizeof file, "%s/%s", dir, names[i]->d_name);
      if (holds(file, words))
        count++, fprintf(l, "<a href=\"file://%s\">%s</a><br>\n", file, names[i]->d_name);
    }
    free(names);
    fflush(l);
    fprintf(o, "<p>%d file(s) matched \"%s\"</p>\n%s", count, words, links);
  }
  fclose(l);
  fclose(o);
  result = (*env)->NewStringUTF(env, out);
  free(out);
  free(links);
  free(words);
  (*env)->ReleaseStringUTFChars(env, path, dir);
  (*env)->ReleaseStringUTFChars(env, searchUrl, url);
  return result;
}
