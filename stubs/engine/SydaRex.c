/*
 * SydaRex.c -- a small STAND-IN for the game's native C++ engine library "SydaRex".
 * This is NOT the engine: it draws nothing and plays no game. It only provides the JNI
 * functions of com.sydarex.cpp.DeadEnd3DJNI that the Java app calls, written from the
 * Java callers alone: plain objects, datapack storage lookup, and a short page/network
 * state that can be read back as text, so the app can run. Plain C99, no threads, no locks.
 *
 * Every native object is a malloc'd struct whose first member is an int kind tag; pointers
 * cross JNI as jlong (via intptr_t). Objects handed over to a container (decoders to a storage
 * manager, backends to a multiple-choice factory, callables to a signal) are freed with it.
 * Objects handed to a view (fonts, sound managers, net backend) are only let go when the view
 * is deleted: their Java peer is made collectable again, but the native struct is left alive,
 * because the app's other threads may still use those wrappers.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define P(j) ((void *)(intptr_t)(j))
#define J(p) ((jlong)(intptr_t)(p))
#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_sydarex_cpp_DeadEnd3DJNI_##name
#define ENV JNIEnv *e, jclass cls_
#define SELF ENV, jlong p, jobject p_
#define TXT 256            /* bound of every stored text, NUL included */
#define MAX_CONTACTS 256
#define BUILD "SydaRex engine stand-in"

enum { K_INFO = 0x5d301, K_MEAS, K_FONT, K_DECODER, K_LINK, K_BACKEND, K_SOUND, K_DELEGATE,
       K_CALL, K_TOUCH, K_GLES1, K_GLES2, K_MULTI, K_PACK, K_AGG, K_VIEW, K_LISTENER, K_SIGNAL };
enum { MAIN, GAME, LEVELS, PREFS, TUTORIAL };
enum { NONE, LISTENING, FAILED, CONNECTED, ACCEPTED, CLOSING, CLOSED };
static const char *PAGES[] = { "main", "game", "levels", "preferences", "tutorial", NULL };
static const char *NETS[] = { "none", "listening", "failed", "connected", "accepted", "closing",
                              "closed", NULL };

typedef struct { void **v; int n, cap; } Vec;
typedef struct { int kind; jobject ref; int weak; } Dir;   /* head of every director object */
typedef struct View View;
typedef struct { Dir d; int ascent, descent, spacing; } Font;
typedef struct Link { Dir d; View *view; struct Link *next; } Link;
typedef struct { Dir d; View *view; } Backend;
typedef struct { int kind, width, height, nChannels; } Info;
typedef struct { int kind, ascent, descent, leading, width, height; } Meas;
typedef struct { int kind, type, n; float *xy; } Touch;
typedef struct { int kind; Vec kids; } Factory;
typedef struct { int kind; Vec decoders, mgrs; unsigned char *data; size_t len; } Store;
typedef struct { int kind; View *view; } Listener;
typedef struct { int kind; Vec calls; } Signal;
typedef struct {
  int page, net, w, h, back;
  long touches, undo, restart, lists, received;
  char level[TXT], last[TXT], listening[TXT];
} State;
struct View {
  int kind;
  Listener listener;        /* embedded, handed out by NetBackend_GetListener */
  Signal sig;               /* embedded sigGraphicsSettingsChanged */
  void *delegate, *factory, *storage;
  Dir *fonts[5];            /* main, fixed, small, SetFont, SetSecondaryFont */
  Dir *sound, *vibrate;
  Backend *backend;
  Link *links;              /* links tied to this view */
  char *path, lang[TXT];
  int w, h, redraw;
  float gamma;
  State st;
};

static jclass g_cls;
static jmethodID g_send, g_call;

/* ---------- small helpers ---------- */

static void *mk(int kind, size_t size) {
  int *o = calloc(1, size);
  if (o) *o = kind;
  return o;
}

static void *as(jlong p, int kind) {
  int *o = P(p);
  return o && *o == kind ? o : NULL;
}

static Dir *as_dir(void *p) {
  int *o = p;
  if (!o) return NULL;
  switch (*o) {
  case K_FONT: case K_DECODER: case K_LINK: case K_BACKEND: case K_SOUND: case K_DELEGATE:
  case K_CALL: return p;
  }
  return NULL;
}

static Store *as_store(void *p) {
  int *o = p;
  return o && (*o == K_PACK || *o == K_AGG) ? p : NULL;
}

static int vec_add(Vec *a, void *p, int unique) {
  if (!p) return 0;
  for (int i = 0; unique && i < a->n; i++)
    if (a->v[i] == p) return 0;
  if (a->n == a->cap) {
    int cap = a->cap ? 2 * a->cap : 4;
    void **v = realloc(a->v, (size_t)cap * sizeof *v);
    if (!v) return 0;
    a->v = v;
    a->cap = cap;
  }
  a->v[a->n++] = p;
  return 1;
}

/* Copies at most TXT-1 bytes (cut on a UTF-8 boundary); line breaks and NULs become spaces. */
static void settext(char *dst, const char *src, size_t n) {
  if (n > TXT - 1) {
    n = TXT - 1;
    while (n && ((unsigned char)src[n] & 0xC0) == 0x80) n--;
  }
  for (size_t i = 0; i < n; i++)
    dst[i] = (src[i] == '\n' || src[i] == '\r' || src[i] == 0) ? ' ' : src[i];
  dst[n] = 0;
}

static void jtext(JNIEnv *e, jstring s, char *dst) {
  const char *c = s ? (*e)->GetStringUTFChars(e, s, NULL) : NULL;
  dst[0] = 0;
  if (!c) return;
  settext(dst, c, strlen(c));
  (*e)->ReleaseStringUTFChars(e, s, c);
}

static jbyteArray bytes(JNIEnv *e, const void *d, size_t n) {
  jbyteArray a = (*e)->NewByteArray(e, (jsize)n);
  if (a && n) (*e)->SetByteArrayRegion(e, a, 0, (jsize)n, d);
  return a;
}

/* ---------- director references ---------- */

static void dir_drop(JNIEnv *e, Dir *d) {
  if (d->ref) {
    if (d->weak) (*e)->DeleteWeakGlobalRef(e, d->ref);
    else (*e)->DeleteGlobalRef(e, d->ref);
  }
  d->ref = NULL;
}

static void dir_set(JNIEnv *e, Dir *d, jobject o, int weak) {
  if (!d) return;
  dir_drop(e, d);
  if (o) d->ref = weak ? (*e)->NewWeakGlobalRef(e, o) : (*e)->NewGlobalRef(e, o);
  d->weak = weak;
}

/* The engine lets go of an object it held: its Java peer may be collected again. */
static void dir_weaken(JNIEnv *e, Dir *d) {
  if (!d || !d->ref || d->weak) return;
  jobject w = (*e)->NewWeakGlobalRef(e, d->ref);
  (*e)->DeleteGlobalRef(e, d->ref);
  d->ref = w;
  d->weak = 1;
}

/* Calls a static SwigDirector_* callback with the Java peer; returns 0 if Java threw. */
static int call_java(JNIEnv *e, Dir *d, jmethodID m, jobject arg) {
  if (!d || !d->ref || !g_cls || !m) return 1;
  jobject o = (*e)->NewLocalRef(e, d->ref);
  if (!o) return 1;                              /* peer already collected */
  if (arg) (*e)->CallStaticVoidMethod(e, g_cls, m, o, arg);
  else (*e)->CallStaticVoidMethod(e, g_cls, m, o);
  int ok = !(*e)->ExceptionCheck(e);
  (*e)->DeleteLocalRef(e, o);
  return ok;
}

/* ---------- object lifetime ---------- */

static void link_untie(Link *l) {
  if (!l->view) return;
  for (Link **pp = &l->view->links; *pp; pp = &(*pp)->next)
    if (*pp == l) { *pp = l->next; break; }
  l->view = NULL;
  l->next = NULL;
}

static void link_tie(Link *l, View *v) {
  if (l->view == v) return;
  link_untie(l);
  l->view = v;
  l->next = v->links;
  v->links = l;
}

static void obj_free(JNIEnv *e, void *p);

static void free_all(JNIEnv *e, Vec *a) {
  for (int i = 0; i < a->n; i++) obj_free(e, a->v[i]);
  free(a->v);
  a->v = NULL;
  a->n = a->cap = 0;
}

static void view_free(JNIEnv *e, View *v) {
  free_all(e, &v->sig.calls);                    /* the signal owns its callables */
  for (int i = 0; i < 5; i++) dir_weaken(e, v->fonts[i]);
  dir_weaken(e, v->sound);
  dir_weaken(e, v->vibrate);
  if (v->backend) {
    v->backend->view = NULL;
    dir_weaken(e, &v->backend->d);
  }
  while (v->links) link_untie(v->links);
  free(v->path);
}

static void obj_free(JNIEnv *e, void *p) {
  int *k = p;
  if (!k || *k < K_INFO || *k > K_SIGNAL) return;
  switch (*k) {
  case K_LISTENER: case K_SIGNAL: return;        /* embedded in a view */
  case K_LINK: link_untie(p); break;
  case K_BACKEND: {
    Backend *b = p;
    if (b->view && b->view->backend == b) b->view->backend = NULL;
    break;
  }
  case K_TOUCH: free(((Touch *)p)->xy); break;
  case K_MULTI: free_all(e, &((Factory *)p)->kids); break;
  case K_PACK: case K_AGG: {
    Store *s = p;
    free_all(e, &s->decoders);
    free(s->mgrs.v);
    free(s->data);
    break;
  }
  case K_VIEW: view_free(e, p); break;
  }
  Dir *d = as_dir(p);
  if (d) dir_drop(e, d);
  *k = 0;                                        /* a stale pointer no longer matches a kind */
  free(p);
}

#define NEW(Cls, K, T) FN(jlong, new_1##Cls)(ENV) { return J(mk(K, sizeof(T))); }
#define DEL(Cls) FN(void, delete_1##Cls)(ENV, jlong p) { obj_free(e, P(p)); }
#define UPCAST(Cls) FN(jlong, Cls##_1SWIGUpcast)(ENV, jlong p) { return p; }
#define NOOP(name, params) FN(void, name) params {}
#define DIRECTOR(Cls, K, T) NEW(Cls, K, T) DEL(Cls) \
  FN(void, Cls##_1director_1connect)(ENV, jobject o, jlong p, jboolean own, jboolean weak) { \
    dir_set(e, as(p, K), o, weak); } \
  FN(void, Cls##_1change_1ownership)(ENV, jobject o, jlong p, jboolean take) { \
    dir_set(e, as(p, K), o, take); }

/* ---------- load time ---------- */

NOOP(SetupOutputRedirection, (ENV))
NOOP(StartProfiling, (ENV))
NOOP(SetupAirBag, (ENV))

FN(void, swig_1module_1init)(JNIEnv *e, jclass c) {
  if (g_cls) (*e)->DeleteGlobalRef(e, g_cls);
  g_cls = (*e)->NewGlobalRef(e, c);
  g_send = (*e)->GetStaticMethodID(e, c, "SwigDirector_MessageLink_SendMessage",
                                   "(Lcom/sydarex/cpp/MessageLink;[B)V");
  if (!g_send) return;                           /* NoSuchMethodError is pending */
  g_call = (*e)->GetStaticMethodID(e, c, "SwigDirector_CallableWrapper_call",
                                   "(Lcom/sydarex/cpp/CallableWrapper;)V");
}

FN(jint, kSndStepBack_1get)(ENV) { return 0; }
FN(jstring, d3vBuildInfo_1get)(ENV) { return (*e)->NewStringUTF(e, BUILD); }

/* ---------- plain objects ---------- */

NEW(ImageInfo, K_INFO, Info)
DEL(ImageInfo)
#define INFO(f) \
  FN(jint, ImageInfo_1##f##_1get)(SELF) { Info *i = as(p, K_INFO); return i ? i->f : 0; } \
  FN(void, ImageInfo_1##f##_1set)(SELF, jint x) { Info *i = as(p, K_INFO); if (i) i->f = x; }
INFO(width)
INFO(height)
INFO(nChannels)

FN(jlong, new_1FontMeasurement_1_1SWIG_10)(ENV, jint ascent, jint descent, jint leading) {
  Meas *m = mk(K_MEAS, sizeof *m);
  if (m) { m->ascent = ascent; m->descent = descent; m->leading = leading; }
  return J(m);
}
FN(jlong, new_1FontMeasurement_1_1SWIG_11)(ENV, jint width, jint height) {
  Meas *m = mk(K_MEAS, sizeof *m);
  if (m) { m->width = width; m->height = height; }
  return J(m);
}
DEL(FontMeasurement)

DIRECTOR(CachedFont, K_FONT, Font)
FN(void, CachedFont_1SetMetrics)(SELF, jint ascent, jint descent, jint spacing) {
  Font *f = as(p, K_FONT);
  if (f) { f->ascent = ascent; f->descent = descent; f->spacing = spacing; }
}

DIRECTOR(ImageDecoder, K_DECODER, Dir)
DIRECTOR(CallableWrapper, K_CALL, Dir)

DIRECTOR(DE3DSoundManager, K_SOUND, Dir)
NOOP(DE3DSoundManager_1PlaySwigExplicitDE3DSoundManager_1_1SWIG_10, (SELF, jint id))
NOOP(DE3DSoundManager_1PlaySwigExplicitDE3DSoundManager_1_1SWIG_11, (SELF, jstring f))
NOOP(DE3DSoundManager_1PlayMusicSwigExplicitDE3DSoundManager, (SELF, jstring f))
NOOP(DE3DSoundManager_1PrerollMusicSwigExplicitDE3DSoundManager, (SELF, jstring f))

DIRECTOR(DE3DMobileViewDelegate, K_DELEGATE, Dir)
FN(jboolean, DE3DMobileViewDelegate_1AboutPageSwigExplicitDE3DMobileViewDelegate)(SELF) {
  return JNI_FALSE;
}
#define DLG(m) NOOP(DE3DMobileViewDelegate_1##m##SwigExplicitDE3DMobileViewDelegate, (SELF))
DLG(PleaseUpgrade)
DLG(PartnerNeedsToUpgrade)
DLG(PageSwitched)
DLG(LevelCompleted)
DLG(GetMoreLevels)
DLG(AdOpportunity)
DLG(SecretLevelFinished)
NOOP(DE3DMobileViewDelegate_1LockedPackSelectedSwigExplicitDE3DMobileViewDelegate,
     (SELF, jstring sku, jstring name))

static jlong touch_new(jint type, jint n) {
  Touch *t = mk(K_TOUCH, sizeof *t);
  if (!t) return 0;
  t->type = type;
  t->n = n < 0 ? 0 : n > MAX_CONTACTS ? MAX_CONTACTS : n;
  if (t->n && !(t->xy = calloc((size_t)t->n * 2, sizeof *t->xy))) t->n = 0;
  return J(t);
}
FN(jlong, new_1TouchEvent_1_1SWIG_10)(ENV, jint type, jint n) { return touch_new(type, n); }
FN(jlong, new_1TouchEvent_1_1SWIG_11)(ENV, jint type) { return touch_new(type, 1); }
FN(void, TouchEvent_1addTouch)(SELF, jint i, jfloat x, jfloat y) {
  Touch *t = as(p, K_TOUCH);
  if (t && i >= 0 && i < t->n) { t->xy[2 * i] = x; t->xy[2 * i + 1] = y; }
}
DEL(TouchEvent)

/* ---------- graphics backend factories ---------- */

NEW(GLES1BackendFactory, K_GLES1, Factory)
DEL(GLES1BackendFactory)
UPCAST(GLES1BackendFactory)
NEW(GLES2BackendFactory, K_GLES2, Factory)
DEL(GLES2BackendFactory)
UPCAST(GLES2BackendFactory)
NEW(MultipleChoiceBackendFactory, K_MULTI, Factory)
DEL(MultipleChoiceBackendFactory)
UPCAST(MultipleChoiceBackendFactory)
DEL(GraphicsBackendFactory)
FN(void, MultipleChoiceBackendFactory_1AddBackend)(SELF, jlong q, jobject q_) {
  Factory *m = as(p, K_MULTI), *k = P(q);
  if (m && k && k != m && (k->kind == K_GLES1 || k->kind == K_GLES2 || k->kind == K_MULTI))
    vec_add(&m->kids, k, 1);                     /* disowned by Java: freed with m */
}

/* ---------- storage ---------- */

/* Datapack: repeated { NUL-ended name, 4-byte big-endian length, bytes }. */
static int pack_find(const Store *s, const char *name, const unsigned char **out, size_t *len) {
  const unsigned char *d = s->data;
  size_t i = 0, n = s->len;
  while (i < n) {
    const unsigned char *z = memchr(d + i, 0, n - i);
    if (!z) break;
    size_t at = (size_t)(z - d) + 1;
    if (n - at < 4) break;
    size_t l = (size_t)d[at] << 24 | (size_t)d[at + 1] << 16 | (size_t)d[at + 2] << 8 | d[at + 3];
    at += 4;
    if (l > n - at) break;
    if (!strcmp((const char *)d + i, name)) { *out = d + at; *len = l; return 1; }
    i = at + l;
  }
  return 0;
}

/* Gives 1 with a non-empty answer; an aggregate asks its managers in order. */
static int store_find(const Store *s, const char *name, const unsigned char **out, size_t *len,
                      int depth) {
  if (!s || depth > 16) return 0;
  if (s->kind == K_PACK) return pack_find(s, name, out, len) && *len > 0;
  for (int i = 0; i < s->mgrs.n; i++)
    if (store_find(as_store(s->mgrs.v[i]), name, out, len, depth + 1)) return 1;
  return 0;
}

/* Dispatches on the object's real kind; never gives null, only an empty array. */
static jbyteArray load(JNIEnv *e, jlong p, jstring name) {
  const unsigned char *d = NULL;
  size_t n = 0;
  const char *s = name ? (*e)->GetStringUTFChars(e, name, NULL) : NULL;
  if (s) {
    if (!store_find(as_store(P(p)), s, &d, &n, 0)) n = 0;
    (*e)->ReleaseStringUTFChars(e, name, s);
  } else if (name) {
    return NULL;                                 /* OutOfMemoryError is pending */
  }
  return bytes(e, d, n);
}

FN(jlong, new_1DE3DMemoryDatapackStorageManager)(ENV, jbyteArray pack) {
  Store *s = mk(K_PACK, sizeof *s);
  jsize n = pack ? (*e)->GetArrayLength(e, pack) : 0;
  if (s && n > 0 && (s->data = malloc((size_t)n))) {
    (*e)->GetByteArrayRegion(e, pack, 0, n, (jbyte *)s->data);
    s->len = (size_t)n;
  }
  return J(s);
}
FN(jbyteArray, DE3DMemoryDatapackStorageManager_1LoadBinaryFile)(SELF, jstring f) {
  return load(e, p, f);
}
UPCAST(DE3DMemoryDatapackStorageManager)
DEL(DE3DMemoryDatapackStorageManager)

NEW(DE3DAggregateStorageManager_1_1SWIG_10, K_AGG, Store)
FN(void, DE3DAggregateStorageManager_1AddStorageManager)(SELF, jlong q, jobject q_) {
  Store *a = as(p, K_AGG), *s = as_store(P(q));
  if (a && s && s != a) vec_add(&a->mgrs, s, 0);  /* still owned by Java */
}
FN(void, DE3DAggregateStorageManager_1Clear)(SELF) {
  Store *a = as(p, K_AGG);
  if (a) a->mgrs.n = 0;
}
FN(jbyteArray, DE3DAggregateStorageManager_1LoadBinaryFile)(SELF, jstring f) {
  return load(e, p, f);
}
UPCAST(DE3DAggregateStorageManager)
DEL(DE3DAggregateStorageManager)

FN(jbyteArray, DE3DStorageManager_1LoadBinaryFile)(SELF, jstring f) { return load(e, p, f); }
FN(void, DE3DStorageManager_1AddImageDecoder)(SELF, jlong q, jobject q_) {
  Store *s = as_store(P(p));
  if (s) vec_add(&s->decoders, as(q, K_DECODER), 1);  /* disowned by Java: freed with s */
}
DEL(DE3DStorageManager)

/* ---------- view state ---------- */

static int lookup(const char **names, const char *v, int dflt) {
  for (int i = 0; names[i]; i++)
    if (!strcmp(names[i], v)) return i;
  return dflt;
}

static long num(const char *v) {
  long n = strtol(v, NULL, 10);
  return n < 0 ? 0 : n;
}

static void state_apply(State *s, const char *k, const char *v) {
  if (!strcmp(k, "page")) s->page = lookup(PAGES, v, s->page);
  else if (!strcmp(k, "level")) settext(s->level, v, strlen(v));
  else if (!strcmp(k, "touches")) s->touches = num(v);
  else if (!strcmp(k, "undo")) s->undo = num(v);
  else if (!strcmp(k, "restart")) s->restart = num(v);
  else if (!strcmp(k, "size")) {
    int w, h;
    if (sscanf(v, "%dx%d", &w, &h) == 2) { s->w = w; s->h = h; }
  }
  else if (!strcmp(k, "lists")) s->lists = num(v);
  else if (!strcmp(k, "back")) s->back = num(v) != 0;
  else if (!strcmp(k, "net")) s->net = lookup(NETS, v, s->net);
  else if (!strcmp(k, "received")) s->received = num(v);
  else if (!strcmp(k, "last")) settext(s->last, v, strlen(v));
  else if (!strcmp(k, "listening")) settext(s->listening, v, strlen(v));
}

/* Resets to the defaults, then takes key=value lines. */
static void state_set(State *s, const char *d, size_t n) {
  memset(s, 0, sizeof *s);                       /* page=main, net=none, all zero and empty */
  while (n > 0) {
    const char *nl = memchr(d, '\n', n);
    size_t len = nl ? (size_t)(nl - d) : n, k = len;
    char line[TXT + 32];
    if (k > sizeof line - 1) k = sizeof line - 1;
    memcpy(line, d, k);
    line[k] = 0;
    if (k && line[k - 1] == '\r') line[k - 1] = 0;
    char *eq = strchr(line, '=');
    if (eq) { *eq = 0; state_apply(s, line, eq + 1); }
    if (nl) len++;
    d += len;
    n -= len;
  }
}

#define STATE_MAX (4 * TXT + 320)
static int state_text(const State *s, char *buf) {
  return snprintf(buf, STATE_MAX, "page=%s\nlevel=%s\ntouches=%ld\nundo=%ld\nrestart=%ld\n"
                  "size=%dx%d\nlists=%ld\nback=%d\nnet=%s\nreceived=%ld\nlast=%s\nlistening=%s\n",
                  PAGES[s->page], s->level, s->touches, s->undo, s->restart, s->w, s->h,
                  s->lists, s->back, NETS[s->net], s->received, s->last, s->listening);
}

static char *state_path(const View *v, const char *suffix) {
  if (!v->path) return NULL;
  size_t n = strlen(v->path) + strlen(suffix) + 16;
  char *f = malloc(n);
  if (f) snprintf(f, n, "%s/engine_state%s", v->path, suffix);
  return f;
}

static View *view(jlong p) { return as(p, K_VIEW); }
static View *inp(jlong p) {                      /* an input: the view needs a redraw */
  View *v = view(p);
  if (v) v->redraw = 1;
  return v;
}

static void put(JNIEnv *e, Dir **slot, Dir *d) {  /* a replaced object is let go */
  if (*slot && *slot != d) dir_weaken(e, *slot);
  *slot = d;
}

/* ---------- the view ---------- */

FN(jlong, new_1DE3DMobileView)(ENV, jlong dlg, jobject dlg_, jint w, jint h, jstring lang,
                               jlong fac, jobject fac_, jfloat gamma, jlong f1, jobject f1_,
                               jlong f2, jobject f2_, jlong f3, jobject f3_, jstring path,
                               jlong st, jobject st_) {
  View *v = mk(K_VIEW, sizeof *v);
  if (!v) return 0;
  v->listener.kind = K_LISTENER;
  v->listener.view = v;
  v->sig.kind = K_SIGNAL;
  v->delegate = P(dlg);
  v->factory = P(fac);
  v->storage = P(st);
  v->fonts[0] = as(f1, K_FONT);
  v->fonts[1] = as(f2, K_FONT);
  v->fonts[2] = as(f3, K_FONT);
  v->w = w;
  v->h = h;
  v->gamma = gamma;
  v->redraw = 1;
  jtext(e, lang, v->lang);
  const char *c = path ? (*e)->GetStringUTFChars(e, path, NULL) : NULL;
  if (c) {
    if ((v->path = malloc(strlen(c) + 1))) strcpy(v->path, c);
    (*e)->ReleaseStringUTFChars(e, path, c);
  }
  char *fn = state_path(v, "");
  FILE *f = fn ? fopen(fn, "rb") : NULL;
  free(fn);
  if (f) {
    char buf[8192];
    size_t n = fread(buf, 1, sizeof buf, f);
    fclose(f);
    state_set(&v->st, buf, n);
  }
  return J(v);
}
DEL(DE3DMobileView)

FN(jbyteArray, DE3DMobileView_1GetStateData)(SELF) {
  View *v = view(p);
  char buf[STATE_MAX];
  int n = v ? state_text(&v->st, buf) : 0;
  return bytes(e, buf, n > 0 ? (size_t)n : 0);
}

FN(void, DE3DMobileView_1SetStateData)(SELF, jbyteArray data) {
  View *v = inp(p);
  char buf[8192];
  jsize n = data ? (*e)->GetArrayLength(e, data) : 0;
  if (!v) return;
  if (n > (jsize)sizeof buf) n = (jsize)sizeof buf;
  if (n > 0) (*e)->GetByteArrayRegion(e, data, 0, n, (jbyte *)buf);
  state_set(&v->st, buf, n > 0 ? (size_t)n : 0);
}

FN(void, DE3DMobileView_1SavePersistentState)(SELF) {
  View *v = view(p);
  char buf[STATE_MAX], *fn = v ? state_path(v, "") : NULL, *tmp = v ? state_path(v, ".tmp") : NULL;
  if (fn && tmp) {
    int n = state_text(&v->st, buf);
    FILE *f = fopen(tmp, "wb");
    if (f) {
      int ok = n > 0 && fwrite(buf, 1, (size_t)n, f) == (size_t)n;
      if (fclose(f) != 0) ok = 0;
      if (!ok || rename(tmp, fn) != 0) remove(tmp);
    }
  }
  free(fn);
  free(tmp);
}

FN(void, DE3DMobileView_1SetFont)(SELF, jlong q, jobject q_) {
  View *v = view(p);
  if (v) put(e, &v->fonts[3], as(q, K_FONT));
}
FN(void, DE3DMobileView_1SetSecondaryFont)(SELF, jlong q, jobject q_) {
  View *v = view(p);
  if (v) put(e, &v->fonts[4], as(q, K_FONT));
}
FN(void, DE3DMobileView_1SetSoundManager)(SELF, jlong q, jobject q_) {
  View *v = view(p);
  if (v) put(e, &v->sound, as(q, K_SOUND));
}
FN(void, DE3DMobileView_1SetVibrateManager)(SELF, jlong q, jobject q_) {
  View *v = view(p);
  if (v) put(e, &v->vibrate, as(q, K_SOUND));
}
FN(void, DE3DMobileView_1SetShowBackButton)(SELF, jboolean show) {
  View *v = view(p);
  if (v) v->st.back = show ? 1 : 0;
}
FN(jlong, DE3DMobileView_1GetStorageManager)(SELF) {
  View *v = view(p);
  return v ? J(v->storage) : 0;
}
FN(jboolean, DE3DMobileView_1GetSettingsFlag)(SELF, jstring key, jboolean dflt) { return dflt; }
FN(jboolean, DE3DMobileView_1IsInGame)(SELF) {
  View *v = view(p);
  return v && v->st.page == GAME;
}
FN(jboolean, DE3DMobileView_1NeedsRedisplay)(SELF) {
  View *v = view(p);
  return v && v->redraw;
}
FN(jboolean, DE3DMobileView_1RenderAll)(SELF) {
  View *v = view(p);
  int r = v && v->redraw;
  if (v) v->redraw = 0;
  return r ? JNI_TRUE : JNI_FALSE;
}
NOOP(DE3DMobileView_1DoIdle, (SELF))

FN(void, DE3DMobileView_1FilterAndHandleTouch)(SELF, jlong q, jobject q_) {
  View *v = inp(p);
  Touch *t = as(q, K_TOUCH);
  if (v && t) v->st.touches += t->n;
}
FN(void, DE3DMobileView_1Undo)(SELF) {
  View *v = inp(p);
  if (v) v->st.undo++;
}
FN(void, DE3DMobileView_1RestartLevel)(SELF) {
  View *v = inp(p);
  if (v) v->st.restart++;
}
FN(void, DE3DMobileView_1UpdateLevelList)(SELF) {
  View *v = inp(p);
  if (v) v->st.lists++;
}
static void size(jlong p, jint w, jint h) {
  View *v = inp(p);
  if (v) { v->st.w = w; v->st.h = h; }
}
FN(void, DE3DMobileView_1SurfaceCreated)(SELF, jint w, jint h) { size(p, w, h); }
FN(void, DE3DMobileView_1SurfaceResized)(SELF, jint w, jint h) { size(p, w, h); }

static jboolean page(jlong p, int pg) {
  View *v = inp(p);
  if (v) v->st.page = pg;
  return JNI_TRUE;
}
FN(jboolean, DE3DMobileView_1PresentLevelChoice_1_1SWIG_10)(SELF, jboolean t) {
  return page(p, LEVELS);
}
FN(jboolean, DE3DMobileView_1PresentLevelChoice_1_1SWIG_11)(SELF) { return page(p, LEVELS); }
FN(void, DE3DMobileView_1ShowPreferences)(SELF) { page(p, PREFS); }
FN(void, DE3DMobileView_1ShowTutorial)(SELF) { page(p, TUTORIAL); }

static void select_level(JNIEnv *e, jlong p, jstring level) {
  View *v = inp(p);
  if (!v) return;
  v->st.page = GAME;
  jtext(e, level, v->st.level);
}
FN(void, DE3DMobileView_1LevelSelected_1_1SWIG_10)(SELF, jstring sku, jstring l, jboolean ugc) {
  select_level(e, p, l);
}
FN(void, DE3DMobileView_1LevelSelected_1_1SWIG_11)(SELF, jstring sku, jstring l) {
  select_level(e, p, l);
}
FN(void, DE3DMobileView_1LevelSelected_1_1SWIG_12)(SELF, jstring l) { select_level(e, p, l); }

FN(jboolean, DE3DMobileView_1HandleBackKey)(SELF) {
  View *v = view(p);
  if (!v || (v->st.page != LEVELS && v->st.page != PREFS && v->st.page != TUTORIAL))
    return JNI_FALSE;
  int prefs = v->st.page == PREFS;
  v->st.page = v->st.level[0] ? GAME : MAIN;
  v->redraw = 1;
  /* Closing preferences fires sigGraphicsSettingsChanged; stop if a callable throws. */
  for (int i = 0; prefs && i < v->sig.calls.n; i++)
    if (!call_java(e, v->sig.calls.v[i], g_call, NULL)) break;
  return JNI_TRUE;
}

FN(jlong, DE3DMobileView_1sigGraphicsSettingsChanged_1get)(SELF) {
  View *v = view(p);
  return v ? J(&v->sig) : 0;
}
FN(void, VoidSignal_1connect)(SELF, jlong q, jobject q_) {
  Signal *s = as(p, K_SIGNAL);
  if (s) vec_add(&s->calls, as(q, K_CALL), 1);   /* disowned by Java: freed with the view */
}
NOOP(delete_1VoidSignal, (ENV, jlong p))         /* the only signal is embedded in a view */

/* ---------- network ---------- */

FN(void, DE3DMobileView_1SetNetBackend)(SELF, jlong q, jobject q_) {
  View *v = view(p);
  Backend *b = as(q, K_BACKEND);
  if (!v) return;
  if (v->backend && v->backend != b) {
    v->backend->view = NULL;
    dir_weaken(e, &v->backend->d);
  }
  if (b && b->view && b->view != v) b->view->backend = NULL;
  v->backend = b;
  if (b) b->view = v;
}

DIRECTOR(NetBackend, K_BACKEND, Backend)
FN(jlong, NetBackend_1GetListener)(SELF) {
  Backend *b = as(p, K_BACKEND);
  return b && b->view ? J(&b->view->listener) : 0;
}
NOOP(NetBackend_1ConnectSwigExplicitNetBackend, (SELF))
NOOP(NetBackend_1ReConnectSwigExplicitNetBackend, (SELF))
NOOP(NetBackend_1ServerButtonPressedSwigExplicitNetBackend, (SELF))

static View *lview(jlong p) {                    /* the view behind a listener, as an input */
  Listener *l = as(p, K_LISTENER);
  View *v = l ? l->view : NULL;
  if (v) v->redraw = 1;
  return v;
}

static void listening(JNIEnv *e, jlong p, jstring a, jstring b, jstring c) {
  View *v = lview(p);
  char t[3][TXT], joined[3 * TXT];
  if (!v) return;
  jtext(e, a, t[0]);
  jtext(e, b, t[1]);
  jtext(e, c, t[2]);
  snprintf(joined, sizeof joined, "%s|%s|%s", t[0], t[1], t[2]);
  settext(v->st.listening, joined, strlen(joined));
  v->st.net = LISTENING;
}
FN(void, NetBackendListener_1ServerIsListening_1_1SWIG_10)(SELF, jstring a, jstring b, jstring c) {
  listening(e, p, a, b, c);
}
FN(void, NetBackendListener_1ServerIsListening_1_1SWIG_11)(SELF, jstring a, jstring b) {
  listening(e, p, a, b, NULL);
}
FN(void, NetBackendListener_1ServerIsListening_1_1SWIG_12)(SELF, jstring a) {
  listening(e, p, a, NULL, NULL);
}
FN(void, NetBackendListener_1ServerIsListening_1_1SWIG_13)(SELF) {
  listening(e, p, NULL, NULL, NULL);
}
FN(void, NetBackendListener_1ConnectFailed)(SELF) {
  View *v = lview(p);
  if (v) v->st.net = FAILED;
}

/* A new link is tied to the view, and the engine sends its first message through it. */
static void linked(JNIEnv *e, jlong p, jlong q, int net) {
  View *v = lview(p);
  Link *l = as(q, K_LINK);
  if (!v) return;
  v->st.net = net;
  if (!l) return;
  link_tie(l, v);
  jbyteArray a = bytes(e, BUILD, strlen(BUILD));
  if (!a) return;
  call_java(e, &l->d, g_send, a);
  (*e)->DeleteLocalRef(e, a);
}
FN(void, NetBackendListener_1ConnectSucceeded)(SELF, jlong q, jobject q_) {
  linked(e, p, q, CONNECTED);
}
FN(void, NetBackendListener_1ConnectionAccepted)(SELF, jlong q, jobject q_) {
  linked(e, p, q, ACCEPTED);
}

DIRECTOR(MessageLink, K_LINK, Link)
NOOP(MessageLink_1SendMessageSwigExplicitMessageLink, (SELF, jbyteArray data))

static View *link_view(jlong p) {
  Link *l = as(p, K_LINK);
  View *v = l ? l->view : NULL;
  if (v) v->redraw = 1;
  return v;
}
FN(void, MessageLink_1MessageReceived)(SELF, jbyteArray data) {
  View *v = link_view(p);
  char buf[TXT];
  jsize n = data ? (*e)->GetArrayLength(e, data) : 0;
  if (!v) return;
  if (n > TXT) n = TXT;
  if (n > 0) (*e)->GetByteArrayRegion(e, data, 0, n, (jbyte *)buf);
  settext(v->st.last, buf, n > 0 ? (size_t)n : 0);
  v->st.received++;
}
FN(void, MessageLink_1AboutToClose)(SELF) {
  View *v = link_view(p);
  if (v) v->st.net = CLOSING;
}
FN(void, MessageLink_1LinkClosed)(SELF) {
  View *v = link_view(p);
  if (v) v->st.net = CLOSED;
}
