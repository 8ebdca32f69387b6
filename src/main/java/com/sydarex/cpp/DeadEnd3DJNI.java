/*
 * Gathers every native entry point of the SydaRex library into static methods, so the first call
 * to any of them runs this class's static initializer, which loads the library and does setup
 * before anything else. Methods acting on an object take its native address and its Java wrapper,
 * constructors (new_*) return a fresh address, and delete_* takes only an address. Seven types
 * (ImageDecoder, CachedFont, MessageLink, NetBackend, DE3DSoundManager, DE3DMobileViewDelegate and
 * CallableWrapper) get director_connect and change_ownership. Their virtual methods reach Java
 * through the SwigDirector_ callbacks, which turn raw arguments into Java values such as wrappers
 * or enums before calling the Java method.
 */
package com.sydarex.cpp;

/**
 * Static bridge to the native SydaRex library. Each wrapper method passes its native object as a
 * raw long pointer. The static methods below run the other way: native code calls them to reach
 * Java overrides of virtual methods.
 */
public class DeadEnd3DJNI {
  /**
   * Process-wide calls with no object argument; SydaRex methods with the same names as
   * SetupOutputRedirection, StartProfiling and SetupAirBag are called by the static initializer at
   * the bottom of this class.
   */
  public final static native void SetupOutputRedirection();
  public final static native void StartProfiling();
  public final static native void FinishProfiling();
  /**
   * In each long/wrapper pair, jarg1 is the address of the object acted on and jarg1_ is its Java
   * wrapper; passing the wrapper keeps it reachable for the whole native call, so its finalizer
   * cannot free the address mid-call. Object arguments repeat the pattern as jarg2/jarg2_ and so
   * on.
   */
  public final static native void DE3DStorageManager_AddImageDecoder(long jarg1, DE3DStorageManager jarg1_, long jarg2, ImageDecoder jarg2_);
  public final static native byte[] DE3DStorageManager_LoadBinaryFile(long jarg1, DE3DStorageManager jarg1_, String jarg2);
  /**
   * delete_* takes only the address; a wrapper calls it from delete() only while it owns the
   * native object, and at most once, as FontMeasurement.delete shows.
   */
  public final static native void delete_DE3DStorageManager(long jarg1);
  /**
   * The returned long is the new native object's address, which the Java wrapper stores and passes
   * back on every later call.
   */
  public final static native long new_GenericFileRef(String jarg1);
  public final static native void delete_GenericFileRef(long jarg1);
  /**
   * SWIGUpcast turns a derived-class address into the address of its base-class part;
   * GLES1BackendFactory hands that result to its superclass constructor and keeps the original for
   * its own calls.
   */
  public final static native long GenericFileRef_SWIGUpcast(long jarg1);
  /**
   * The Java-to-native form of TryLoadImage; when native code calls TryLoadImage on a
   * director-connected decoder, it comes back through SwigDirector_ImageDecoder_TryLoadImage
   * instead.
   */
  public final static native byte[] ImageDecoder_TryLoadImage(long jarg1, ImageDecoder jarg1_, long jarg2, DE3DStorageManager jarg2_, String jarg3, long jarg4, ImageInfo jarg4_);
  public final static native long new_ImageDecoder();
  public final static native void delete_ImageDecoder(long jarg1);
  /**
   * director_connect links a Java object to its native counterpart so native virtual calls reach
   * the SwigDirector_ methods below; mem_own says whether Java owns the native object and
   * weak_global whether the native side holds the Java object only weakly.
   */
  public final static native void ImageDecoder_director_connect(ImageDecoder obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * take_or_release true gives the Java wrapper ownership of the native object, and false hands
   * ownership to native code.
   */
  public final static native void ImageDecoder_change_ownership(ImageDecoder obj, long cptr, boolean take_or_release);
  /**
   * Getters and setters for the three int fields of ImageInfo; they read and write the native
   * struct through its address on every call, with no Java-side copy.
   */
  public final static native int ImageInfo_width_get(long jarg1, ImageInfo jarg1_);
  public final static native void ImageInfo_width_set(long jarg1, ImageInfo jarg1_, int jarg2);
  public final static native int ImageInfo_height_get(long jarg1, ImageInfo jarg1_);
  public final static native void ImageInfo_height_set(long jarg1, ImageInfo jarg1_, int jarg2);
  public final static native int ImageInfo_nChannels_get(long jarg1, ImageInfo jarg1_);
  public final static native void ImageInfo_nChannels_set(long jarg1, ImageInfo jarg1_, int jarg2);
  public final static native long new_ImageInfo();
  public final static native void delete_ImageInfo(long jarg1);
  public final static native void CrashTest();
  /**
   * FilterAndHandleTouch is the only method here that takes a TouchEvent; addTouch adds one touch
   * as an int and two floats.
   */
  public final static native void TouchEvent_addTouch(long jarg1, TouchEvent jarg1_, int jarg2, float jarg3, float jarg4);
  /**
   * Overloads of one native name get __SWIG_n suffixes so each argument list has its own entry;
   * here _0 takes two ints and _1 one.
   */
  public final static native long new_TouchEvent__SWIG_0(int jarg1, int jarg2);
  public final static native long new_TouchEvent__SWIG_1(int jarg1);
  public final static native void delete_TouchEvent(long jarg1);
  /**
   * Four constructors take zero to three storage managers, each as address plus wrapper;
   * AddStorageManager adds one more at a time.
   */
  public final static native long new_DE3DAggregateStorageManager__SWIG_0();
  public final static native long new_DE3DAggregateStorageManager__SWIG_1(long jarg1, DE3DStorageManager jarg1_);
  public final static native long new_DE3DAggregateStorageManager__SWIG_2(long jarg1, DE3DStorageManager jarg1_, long jarg2, DE3DStorageManager jarg2_);
  public final static native long new_DE3DAggregateStorageManager__SWIG_3(long jarg1, DE3DStorageManager jarg1_, long jarg2, DE3DStorageManager jarg2_, long jarg3, DE3DStorageManager jarg3_);
  public final static native void DE3DAggregateStorageManager_AddStorageManager(long jarg1, DE3DAggregateStorageManager jarg1_, long jarg2, DE3DStorageManager jarg2_);
  /**
   * The aggregate has its own LoadBinaryFile entry; its upcast address lets it also be passed
   * wherever a DE3DStorageManager is expected.
   */
  public final static native byte[] DE3DAggregateStorageManager_LoadBinaryFile(long jarg1, DE3DAggregateStorageManager jarg1_, String jarg2);
  public final static native void DE3DAggregateStorageManager_Clear(long jarg1, DE3DAggregateStorageManager jarg1_);
  public final static native long DE3DAggregateStorageManager_SWIGUpcast(long jarg1);
  public final static native void delete_DE3DAggregateStorageManager(long jarg1);
  /**
   * Takes its contents as a Java byte array rather than a file reference.
   */
  public final static native long new_DE3DMemoryDatapackStorageManager(byte[] jarg1);
  public final static native byte[] DE3DMemoryDatapackStorageManager_LoadBinaryFile(long jarg1, DE3DMemoryDatapackStorageManager jarg1_, String jarg2);
  public final static native long DE3DMemoryDatapackStorageManager_SWIGUpcast(long jarg1);
  public final static native void delete_DE3DMemoryDatapackStorageManager(long jarg1);
  /**
   * Matches FontMeasurement's constructors: _0 takes (ascent, descent, leading) and _1 takes
   * (width, height).
   */
  public final static native void delete_FontMeasurement(long jarg1);
  public final static native long new_FontMeasurement__SWIG_0(int jarg1, int jarg2, int jarg3);
  public final static native long new_FontMeasurement__SWIG_1(int jarg1, int jarg2);
  /**
   * Direct native calls; Measure returns the address of a native FontMeasurement rather than a
   * Java wrapper.
   */
  public final static native byte[] CachedFont_Render(long jarg1, CachedFont jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native long CachedFont_Measure(long jarg1, CachedFont jarg1_, String jarg2);
  public final static native long new_CachedFont();
  public final static native void CachedFont_director_connect(CachedFont obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void CachedFont_change_ownership(CachedFont obj, long cptr, boolean take_or_release);
  /**
   * SetMetrics has no SwigDirector_ counterpart, unlike Render and Measure.
   */
  public final static native void CachedFont_SetMetrics(long jarg1, CachedFont jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native void delete_CachedFont(long jarg1);
  /**
   * AbstractFileRef and Graphics2D have only delete entries here; a Graphics2D address comes from
   * DE3DMobileView_GetGraphics2D.
   */
  public final static native void delete_AbstractFileRef(long jarg1);
  public final static native void delete_Graphics2D(long jarg1);
  /**
   * Of MessageLink's methods, only SendMessage and Close have SwigDirector_ callbacks;
   * AboutToClose, MessageReceived and LinkClosed are called only from Java into native code.
   */
  public final static native long new_MessageLink();
  public final static native void delete_MessageLink(long jarg1);
  public final static native void MessageLink_SendMessage(long jarg1, MessageLink jarg1_, byte[] jarg2);
  public final static native void MessageLink_Close(long jarg1, MessageLink jarg1_);
  public final static native void MessageLink_AboutToClose(long jarg1, MessageLink jarg1_);
  public final static native void MessageLink_MessageReceived(long jarg1, MessageLink jarg1_, byte[] jarg2);
  public final static native void MessageLink_LinkClosed(long jarg1, MessageLink jarg1_);
  /**
   * A SwigExplicit variant runs the native class's own implementation directly, so it does not
   * route back through the matching SwigDirector_ callback.
   */
  public final static native void MessageLink_SendMessageSwigExplicitMessageLink(long jarg1, MessageLink jarg1_, byte[] jarg2);
  public final static native void MessageLink_director_connect(MessageLink obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void MessageLink_change_ownership(MessageLink obj, long cptr, boolean take_or_release);
  /**
   * NetBackendListener has no constructor or director here; its address comes from
   * NetBackend_GetListener, and ConnectionAccepted and ConnectSucceeded take a MessageLink as
   * address plus wrapper.
   */
  public final static native void NetBackendListener_ConnectionAccepted(long jarg1, NetBackendListener jarg1_, long jarg2, MessageLink jarg2_);
  /**
   * _0 to _3 take three, two, one and no strings, one entry per argument count.
   */
  public final static native void NetBackendListener_ServerIsListening__SWIG_0(long jarg1, NetBackendListener jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native void NetBackendListener_ServerIsListening__SWIG_1(long jarg1, NetBackendListener jarg1_, String jarg2, String jarg3);
  public final static native void NetBackendListener_ServerIsListening__SWIG_2(long jarg1, NetBackendListener jarg1_, String jarg2);
  public final static native void NetBackendListener_ServerIsListening__SWIG_3(long jarg1, NetBackendListener jarg1_);
  public final static native void NetBackendListener_ConnectSucceeded(long jarg1, NetBackendListener jarg1_, long jarg2, MessageLink jarg2_);
  public final static native void NetBackendListener_ConnectFailed(long jarg1, NetBackendListener jarg1_);
  public final static native void delete_NetBackendListener(long jarg1);
  /**
   * VoidSignal has no constructor here; an instance is reached by address through
   * DE3DMobileView_sigGraphicsSettingsChanged_get, and connect attaches a CallableWrapper, whose
   * call() is directed back to Java.
   */
  public final static native void delete_VoidSignal(long jarg1);
  public final static native void VoidSignal_connect(long jarg1, VoidSignal jarg1_, long jarg2, CallableWrapper jarg2_);
  /**
   * NetBackend's directed methods are Connect, ReConnect, ServerButtonPressed, StartListening and
   * StopListening; only the first three have SwigExplicit forms.
   */
  public final static native long new_NetBackend();
  public final static native void delete_NetBackend(long jarg1);
  public final static native void NetBackend_Connect(long jarg1, NetBackend jarg1_);
  public final static native void NetBackend_StartListening(long jarg1, NetBackend jarg1_);
  public final static native void NetBackend_StopListening(long jarg1, NetBackend jarg1_);
  public final static native void NetBackend_ReConnect(long jarg1, NetBackend jarg1_);
  public final static native void NetBackend_ServerButtonPressed(long jarg1, NetBackend jarg1_);
  /**
   * Returns a raw address, not a wrapper; any caller must wrap it before using it as a
   * NetBackendListener.
   */
  public final static native long NetBackend_GetListener(long jarg1, NetBackend jarg1_);
  public final static native void NetBackend_ConnectSwigExplicitNetBackend(long jarg1, NetBackend jarg1_);
  public final static native void NetBackend_ReConnectSwigExplicitNetBackend(long jarg1, NetBackend jarg1_);
  public final static native void NetBackend_ServerButtonPressedSwigExplicitNetBackend(long jarg1, NetBackend jarg1_);
  public final static native void NetBackend_director_connect(NetBackend obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void NetBackend_change_ownership(NetBackend obj, long cptr, boolean take_or_release);
  public final static native void delete_GraphicsBackendFactory(long jarg1);
  /**
   * Play is overloaded on an int and a String; the director callback turns the int back into a
   * SoundID with SoundID.swigToEnum.
   */
  public final static native void DE3DSoundManager_Play__SWIG_0(long jarg1, DE3DSoundManager jarg1_, int jarg2);
  public final static native void DE3DSoundManager_Play__SWIG_1(long jarg1, DE3DSoundManager jarg1_, String jarg2);
  public final static native void DE3DSoundManager_PlayMusic(long jarg1, DE3DSoundManager jarg1_, String jarg2);
  public final static native void DE3DSoundManager_PrerollMusic(long jarg1, DE3DSoundManager jarg1_, String jarg2);
  public final static native long new_DE3DSoundManager();
  public final static native void DE3DSoundManager_director_connect(DE3DSoundManager obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void DE3DSoundManager_change_ownership(DE3DSoundManager obj, long cptr, boolean take_or_release);
  public final static native void DE3DSoundManager_PlaySwigExplicitDE3DSoundManager__SWIG_0(long jarg1, DE3DSoundManager jarg1_, int jarg2);
  public final static native void DE3DSoundManager_PlaySwigExplicitDE3DSoundManager__SWIG_1(long jarg1, DE3DSoundManager jarg1_, String jarg2);
  public final static native void DE3DSoundManager_PlayMusicSwigExplicitDE3DSoundManager(long jarg1, DE3DSoundManager jarg1_, String jarg2);
  public final static native void DE3DSoundManager_PrerollMusicSwigExplicitDE3DSoundManager(long jarg1, DE3DSoundManager jarg1_, String jarg2);
  public final static native void delete_DE3DSoundManager(long jarg1);
  /**
   * Getter entries for two native values, an int and a build-info string; each call goes to native
   * code again.
   */
  public final static native int kSndStepBack_get();
  public final static native String d3vBuildInfo_get();
  /**
   * Nine delegate methods, each with a SwigExplicit form and a SwigDirector_ callback; AboutPage
   * is the only one that returns a value, a boolean.
   */
  public final static native boolean DE3DMobileViewDelegate_AboutPage(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native void DE3DMobileViewDelegate_PleaseUpgrade(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native void DE3DMobileViewDelegate_PartnerNeedsToUpgrade(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native void DE3DMobileViewDelegate_LockedPackSelected(long jarg1, DE3DMobileViewDelegate jarg1_, String jarg2, String jarg3);
  public final static native void DE3DMobileViewDelegate_PageSwitched(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native void DE3DMobileViewDelegate_LevelCompleted(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native void DE3DMobileViewDelegate_GetMoreLevels(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native void DE3DMobileViewDelegate_AdOpportunity(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native void DE3DMobileViewDelegate_SecretLevelFinished(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native long new_DE3DMobileViewDelegate();
  public final static native boolean DE3DMobileViewDelegate_AboutPageSwigExplicitDE3DMobileViewDelegate(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native void DE3DMobileViewDelegate_PleaseUpgradeSwigExplicitDE3DMobileViewDelegate(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native void DE3DMobileViewDelegate_PartnerNeedsToUpgradeSwigExplicitDE3DMobileViewDelegate(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native void DE3DMobileViewDelegate_LockedPackSelectedSwigExplicitDE3DMobileViewDelegate(long jarg1, DE3DMobileViewDelegate jarg1_, String jarg2, String jarg3);
  public final static native void DE3DMobileViewDelegate_PageSwitchedSwigExplicitDE3DMobileViewDelegate(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native void DE3DMobileViewDelegate_LevelCompletedSwigExplicitDE3DMobileViewDelegate(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native void DE3DMobileViewDelegate_GetMoreLevelsSwigExplicitDE3DMobileViewDelegate(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native void DE3DMobileViewDelegate_AdOpportunitySwigExplicitDE3DMobileViewDelegate(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native void DE3DMobileViewDelegate_SecretLevelFinishedSwigExplicitDE3DMobileViewDelegate(long jarg1, DE3DMobileViewDelegate jarg1_);
  public final static native void DE3DMobileViewDelegate_director_connect(DE3DMobileViewDelegate obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void DE3DMobileViewDelegate_change_ownership(DE3DMobileViewDelegate obj, long cptr, boolean take_or_release);
  public final static native void delete_DE3DMobileViewDelegate(long jarg1);
  /**
   * Set/GetStateData exchange the view's state with Java as a byte array.
   */
  public final static native void DE3DMobileView_SetStateData(long jarg1, DE3DMobileView jarg1_, byte[] jarg2);
  public final static native byte[] DE3DMobileView_GetStateData(long jarg1, DE3DMobileView jarg1_);
  public final static native void DE3DMobileView_SetSecondaryFont(long jarg1, DE3DMobileView jarg1_, long jarg2, CachedFont jarg2_);
  public final static native void DE3DMobileView_SetFont(long jarg1, DE3DMobileView jarg1_, long jarg2, CachedFont jarg2_);
  public final static native void DE3DMobileView_ShowTutorial(long jarg1, DE3DMobileView jarg1_);
  public final static native void DE3DMobileView_ShowPreferences(long jarg1, DE3DMobileView jarg1_);
  /**
   * LevelSelected overloads take two strings and a boolean, two strings, or one string.
   */
  public final static native void DE3DMobileView_LevelSelected__SWIG_0(long jarg1, DE3DMobileView jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native void DE3DMobileView_LevelSelected__SWIG_1(long jarg1, DE3DMobileView jarg1_, String jarg2, String jarg3);
  public final static native void DE3DMobileView_LevelSelected__SWIG_2(long jarg1, DE3DMobileView jarg1_, String jarg2);
  public final static native void DE3DMobileView_Undo(long jarg1, DE3DMobileView jarg1_);
  /**
   * Returns the address of the view's sigGraphicsSettingsChanged signal, which VoidSignal_connect
   * can then attach a CallableWrapper to.
   */
  public final static native long DE3DMobileView_sigGraphicsSettingsChanged_get(long jarg1, DE3DMobileView jarg1_);
  public final static native void DE3DMobileView_SetNetBackend(long jarg1, DE3DMobileView jarg1_, long jarg2, NetBackend jarg2_);
  /**
   * Takes a delegate, two ints, a string, a graphics backend factory, a float, three CachedFonts,
   * another string and a storage manager, every object passed as address plus wrapper.
   */
  public final static native long new_DE3DMobileView(long jarg1, DE3DMobileViewDelegate jarg1_, int jarg2, int jarg3, String jarg4, long jarg5, GraphicsBackendFactory jarg5_, float jarg6, long jarg7, CachedFont jarg7_, long jarg8, CachedFont jarg8_, long jarg9, CachedFont jarg9_, String jarg10, long jarg11, DE3DStorageManager jarg11_);
  public final static native void delete_DE3DMobileView(long jarg1);
  /**
   * SurfaceCreated and SurfaceResized each take a pair of ints.
   */
  public final static native void DE3DMobileView_SurfaceCreated(long jarg1, DE3DMobileView jarg1_, int jarg2, int jarg3);
  public final static native void DE3DMobileView_SurfaceResized(long jarg1, DE3DMobileView jarg1_, int jarg2, int jarg3);
  public final static native boolean DE3DMobileView_RenderAll(long jarg1, DE3DMobileView jarg1_);
  public final static native void DE3DMobileView_DoIdle(long jarg1, DE3DMobileView jarg1_);
  public final static native void DE3DMobileView_SavePersistentState(long jarg1, DE3DMobileView jarg1_);
  public final static native boolean DE3DMobileView_HandleBackKey(long jarg1, DE3DMobileView jarg1_);
  public final static native boolean DE3DMobileView_PresentLevelChoice__SWIG_0(long jarg1, DE3DMobileView jarg1_, boolean jarg2);
  public final static native boolean DE3DMobileView_PresentLevelChoice__SWIG_1(long jarg1, DE3DMobileView jarg1_);
  public final static native void DE3DMobileView_RestartLevel(long jarg1, DE3DMobileView jarg1_);
  public final static native boolean DE3DMobileView_IsInGame(long jarg1, DE3DMobileView jarg1_);
  public final static native void DE3DMobileView_UpdateLevelList(long jarg1, DE3DMobileView jarg1_);
  /**
   * Takes the event as address plus wrapper, built beforehand with new_TouchEvent and addTouch.
   */
  public final static native void DE3DMobileView_FilterAndHandleTouch(long jarg1, DE3DMobileView jarg1_, long jarg2, TouchEvent jarg2_);
  public final static native boolean DE3DMobileView_NeedsRedisplay(long jarg1, DE3DMobileView jarg1_);
  /**
   * Both getters return raw addresses rather than wrappers.
   */
  public final static native long DE3DMobileView_GetGraphics2D(long jarg1, DE3DMobileView jarg1_);
  public final static native long DE3DMobileView_GetStorageManager(long jarg1, DE3DMobileView jarg1_);
  public final static native void DE3DMobileView_SetShowBackButton(long jarg1, DE3DMobileView jarg1_, boolean jarg2);
  public final static native void DE3DMobileView_SetSoundManager(long jarg1, DE3DMobileView jarg1_, long jarg2, DE3DSoundManager jarg2_);
  /**
   * SetVibrateManager takes the same DE3DSoundManager type as SetSoundManager.
   */
  public final static native void DE3DMobileView_SetVibrateManager(long jarg1, DE3DMobileView jarg1_, long jarg2, DE3DSoundManager jarg2_);
  public final static native boolean DE3DMobileView_GetSettingsFlag(long jarg1, DE3DMobileView jarg1_, String jarg2, boolean jarg3);
  public final static native void DE3DMobileView_OpenLevel(long jarg1, DE3DMobileView jarg1_, long jarg2, AbstractFileRef jarg2_);
  /**
   * Each backend factory has an upcast to its base-class address;
   * MultipleChoiceBackendFactory_AddBackend takes the GraphicsBackendFactory base type.
   */
  public final static native long new_GLES1BackendFactory();
  public final static native void delete_GLES1BackendFactory(long jarg1);
  public final static native long GLES1BackendFactory_SWIGUpcast(long jarg1);
  public final static native long new_GLES2BackendFactory();
  public final static native void delete_GLES2BackendFactory(long jarg1);
  public final static native long GLES2BackendFactory_SWIGUpcast(long jarg1);
  public final static native long new_MultipleChoiceBackendFactory();
  public final static native void MultipleChoiceBackendFactory_AddBackend(long jarg1, MultipleChoiceBackendFactory jarg1_, long jarg2, GraphicsBackendFactory jarg2_);
  public final static native long MultipleChoiceBackendFactory_SWIGUpcast(long jarg1);
  public final static native void delete_MultipleChoiceBackendFactory(long jarg1);
  /**
   * CallableWrapper_call runs the native call; a Java override is reached through
   * SwigDirector_CallableWrapper_call.
   */
  public final static native void CallableWrapper_call(long jarg1, CallableWrapper jarg1_);
  public final static native void CallableWrapper_director_connect(CallableWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void CallableWrapper_change_ownership(CallableWrapper obj, long cptr, boolean take_or_release);
  public final static native long new_CallableWrapper();
  public final static native void delete_CallableWrapper(long jarg1);
  public final static native void SetupAirBag();

  /**
   * Native code calls this when it invokes TryLoadImage on a director-connected ImageDecoder. A
   * zero storage-manager address becomes null; otherwise both addresses get new wrappers with the
   * ownership flag false, the flag FontMeasurement.delete checks before freeing.
   */
  public static byte[] SwigDirector_ImageDecoder_TryLoadImage(ImageDecoder obj, long jarg1, String jarg2, long jarg3) {
    DE3DStorageManager storageManager=(jarg1 == 0) ? null : new DE3DStorageManager(jarg1, false);
    return (obj).TryLoadImage(storageManager,
                              jarg2,
                              new ImageInfo(jarg3, false));
  }
  /**
   * Passes the string and two ints straight to the Java override and returns its byte array to
   * native code unchanged.
   */
  public static byte[] SwigDirector_CachedFont_Render(CachedFont obj, String jarg2, int jarg3, int jarg4) {
    return (obj).Render(jarg2,
                        jarg3,
                        jarg4);
  }
  /**
   * The Java override returns a FontMeasurement wrapper; only its address goes back, and a null
   * result becomes 0 through getCPtr.
   */
  public static long SwigDirector_CachedFont_Measure(CachedFont obj, String jarg2) {
    return FontMeasurement.getCPtr((obj).Measure(jarg2));
  }
  /**
   * These callbacks forward their arguments unchanged to the same-named Java method, with no
   * result.
   */
  public static void SwigDirector_MessageLink_SendMessage(MessageLink obj, byte[] jarg1) {
    (obj).SendMessage(jarg1);
  }
  public static void SwigDirector_MessageLink_Close(MessageLink obj) {
    (obj).Close();
  }
  /**
   * The native int becomes a SoundID through SoundID.swigToEnum before the Java Play(SoundID)
   * runs.
   */
  public static void SwigDirector_DE3DSoundManager_Play__SWIG_0(DE3DSoundManager obj, int jarg1) {
    (obj).Play(SoundID.swigToEnum(jarg1));
  }
  public static void SwigDirector_DE3DSoundManager_Play__SWIG_1(DE3DSoundManager obj, String jarg1) {
    (obj).Play(jarg1);
  }
  public static void SwigDirector_DE3DSoundManager_PlayMusic(DE3DSoundManager obj, String jarg1) {
    (obj).PlayMusic(jarg1);
  }
  public static void SwigDirector_DE3DSoundManager_PrerollMusic(DE3DSoundManager obj, String jarg1) {
    (obj).PrerollMusic(jarg1);
  }
  /**
   * The only delegate callback with a result; the Java boolean goes back to native code as is.
   */
  public static boolean SwigDirector_DE3DMobileViewDelegate_AboutPage(DE3DMobileViewDelegate obj) {
    boolean c_result = (obj).AboutPage();
    return c_result;
  }
  public static void SwigDirector_DE3DMobileViewDelegate_PleaseUpgrade(DE3DMobileViewDelegate obj) {
    (obj).PleaseUpgrade();
  }
  public static void SwigDirector_DE3DMobileViewDelegate_PartnerNeedsToUpgrade(DE3DMobileViewDelegate obj) {
    (obj).PartnerNeedsToUpgrade();
  }
  public static void SwigDirector_DE3DMobileViewDelegate_LockedPackSelected(DE3DMobileViewDelegate obj, String jarg2, String jarg3) {
    (obj).LockedPackSelected(jarg2, jarg3);
  }
  public static void SwigDirector_DE3DMobileViewDelegate_PageSwitched(DE3DMobileViewDelegate obj) {
    (obj).PageSwitched();
  }
  public static void SwigDirector_DE3DMobileViewDelegate_LevelCompleted(DE3DMobileViewDelegate obj) {
    (obj).LevelCompleted();
  }
  public static void SwigDirector_DE3DMobileViewDelegate_GetMoreLevels(DE3DMobileViewDelegate obj) {
    (obj).GetMoreLevels();
  }
  public static void SwigDirector_DE3DMobileViewDelegate_AdOpportunity(DE3DMobileViewDelegate obj) {
    (obj).AdOpportunity();
  }
  public static void SwigDirector_DE3DMobileViewDelegate_SecretLevelFinished(DE3DMobileViewDelegate obj) {
    (obj).SecretLevelFinished();
  }
  /**
   * Native calls to the five directed NetBackend methods land here and run the Java overrides.
   */
  public static void SwigDirector_NetBackend_Connect(NetBackend obj) {
    (obj).Connect();
  }
  public static void SwigDirector_NetBackend_ReConnect(NetBackend obj) {
    (obj).ReConnect();
  }
  public static void SwigDirector_NetBackend_ServerButtonPressed(NetBackend obj) {
    (obj).ServerButtonPressed();
  }
  public static void SwigDirector_NetBackend_StartListening(NetBackend obj) {
    (obj).StartListening();
  }
  public static void SwigDirector_NetBackend_StopListening(NetBackend obj) {
    (obj).StopListening();
  }
  public static void SwigDirector_CallableWrapper_call(CallableWrapper obj) {
    (obj).call();
  }

  /**
   * Private and called only from the static initializer, after the library is loaded and the three
   * setup calls have run.
   */
  private final static native void swig_module_init();
  static {
    // Must come first: every native method in this class and in SydaRex fails to link until the
    // library is loaded.
    System.loadLibrary("SydaRex");
    // Class initialization runs this block once, before the first call to any static method above,
    // so these three calls always come before swig_module_init and before any other native work.
    SydaRex.SetupOutputRedirection();
    SydaRex.StartProfiling();
    SydaRex.SetupAirBag();
    swig_module_init();
  }
}
