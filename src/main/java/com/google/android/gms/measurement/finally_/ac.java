/*
 * Builds one shared measurement controller per process and wires its components together. do__2
 * creates the instance lazily under a lock, or later only updates its data-collection default.
 * Startup runs in two phases: the constructor builds the early components and registers activity
 * lifecycle callbacks, then hands an ad task to long_.do__5, and ad runs do__4 (the later
 * components, and setting initialized) followed by do__5 (first-open bookkeeping, upload checks
 * and the stored id comparison). Accessors check each component before returning it, and
 * continue_() and protected_() throw until do__4 has set initialized.
 */
package com.google.android.gms.measurement.finally_;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.measurement.AppMeasurement;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each component accessor runs one check first: do__3 only rejects null, while finally_ and
 * finally__2 also require the component's own initialized flag, so the same field can be readable
 * through one path and rejected through another.
 */
public class ac implements ba {

  /**
   * Written only inside the synchronized block of do__2; volatile lets the unlocked first check
   * there see a fully constructed object.
   */
  private static volatile ac instance;

  private final Context context;
  private final String goto_;
  private final String boolean_;
  private final String private_;
  private final dw const_;
  private final boolean break_;
  private final com.google.android.gms.common.util.auX this_;
  private final long startTime;
  private final dz static_;
  private final j switch_;
  private final LPt3 double_;
  private final dp extends_;

  private final LPT9 byte_;
  private final NUL if__2;
  private final bu super_;
  private final bi instanceof_;
  private final cv import_;
  private final AppMeasurement case_;
  private final x long_;

  /**
   * Assigned only in do__4, and break_() returns it unchecked, so it is null until do__4 has run.
   */
  private p throw_;

  /**
   * Incremented by do__6 and do__7 and compared with finishedComponents at the end of do__4; a
   * mismatch is only logged.
   */
  private int registeredComponents;
  private boolean initialized = false;

  private AtomicInteger finishedComponents = new AtomicInteger(0);

  /**
   * Null until continue_() first runs; a true result is kept for the life of the instance, and a
   * false one is rechecked after the throttle interval.
   */
  private Boolean uploadAvailable;
  /** Time of the last availability check, used to throttle rechecks after a negative result. */
  private long lastAvailabilityCheck;

  /**
   * Both stay null unless the init params map holds a Boolean under the matching key, and null
   * means protected_() skips that step.
   */
  private Boolean measurementEnabled;
  private Boolean measurementDeactivated;

  private COM5 volatile_;
  private lPt6 class_;
  private cOm8 transient_;
  private by default_;

  /**
   * Null means no default; seeded from settings.break_ and replaced later by do__8 when do__2 is
   * called again with "dataCollectionDefaultEnabled".
   */
  private volatile Boolean protected_;

  private ac(bg settings) {

    com.google.android.gms.common.internal.lpt2.do__3(settings);

    Context applicationContext = settings.do__2;
    this.const_ = new dw(applicationContext);
    Com4.do__4(const_);
    this.context = settings.do__2;
    this.goto_ = settings.finally_;
    this.boolean_ = settings.goto_;
    this.private_ = settings.boolean_;
    this.break_ = settings.private_;
    this.protected_ = settings.break_;

    lpt2 initParams = settings.const_;
    // A missing params object or a missing map leaves both overrides null, and a value of any
    // other type is ignored.
    if (initParams != null && initParams.const_ != null) {
      Object o = initParams.const_.get("measurementEnabled");
      if (o instanceof Boolean) {
        measurementEnabled = (Boolean) o;
      }
      o = initParams.const_.get("measurementDeactivated");
      if (o instanceof Boolean) {
        measurementDeactivated = (Boolean) o;
      }
    }
    com.google.android.gms.internal.private_.bi.do__4(context);

    this.this_ = com.google.android.gms.common.util.COM1.boolean_();
    // Taken once at construction; do__5 persists it as the first-open time when none is stored,
    // and for_() compares against it.
    this.startTime = this_.do__2();

    this.static_ = new dz(this);
    j serviceConfig = new j(this);
    serviceConfig.protected_();
    this.switch_ = serviceConfig;
    LPt3 measurementLogger = new LPt3(this);
    measurementLogger.protected_();
    this.double_ = measurementLogger;
    dp eventUtils = new dp(this);
    eventUtils.protected_();
    this.extends_ = eventUtils;
    LPT9 databaseHelper = new LPT9(this);
    databaseHelper.protected_();
    this.byte_ = databaseHelper;
    // NUL gets no setup call here, so native_() checks only that it exists.
    this.if__2 = new NUL(this);

    bu logger = new bu(this);
    logger.interface_();
    this.super_ = logger;

    bi diagnostics = new bi(this);
    diagnostics.interface_();
    this.instanceof_ = diagnostics;

    this.case_ = new AppMeasurement(this);

    cv eventDispatcher = new cv(this);
    eventDispatcher.interface_();
    this.import_ = eventDispatcher;

    x idleTracker = new x(this);
    idleTracker.protected_();
    this.long_ = idleTracker;
    if (context.getApplicationContext() instanceof Application) {
      // static_() returns the bi component held in instanceof_ and checks that it is initialized,
      // so this call needs the field assigned earlier in the constructor.
      bi lifecycleHost = this.static_();
      if (lifecycleHost.extends_().getApplicationContext() instanceof Application) {
        Application application = (Application) lifecycleHost.extends_().getApplicationContext();

        if (lifecycleHost.do__3 == null) {
          lifecycleHost.do__3 = new bq(lifecycleHost);
        }
        // Unregistering the reused bq callback before registering it keeps the same callback from
        // being registered twice if this code runs again on the same bi.
        application.unregisterActivityLifecycleCallbacks(lifecycleHost.do__3);
        application.registerActivityLifecycleCallbacks(lifecycleHost.do__3);
        lifecycleHost.instanceof_().throw_().do__2("Registered activity lifecycle callback");
      }
    } else {
      // Without an Application context no lifecycle callback is registered; the problem is only
      // logged.
      this.instanceof_().switch_().do__2("Application context is not an Application");
    }

    // ad.run calls do__4(settings) and then do__5(), so the second phase always runs in that
    // order.
    long_.do__5(new ad(this, settings));
  }

  /**
   * Returns the shared instance, creating it on first use. Initialization continues in the
   * background, so the returned object may not be fully initialized yet.
   *
   * @param context Context
   * @param params initialization parameters, may be null
   * @return the shared instance
   */
  public static ac do__2(Context context, lpt2 params) {
    // The two fields are kept only as a pair: if either is null, the params are rebuilt with both
    // null and every other field copied, e.g. private_ set but break_ null gives both null.
    if (params != null && (params.private_ == null || params.break_ == null)) {
      params =
          new lpt2(
              params.do__2,
              params.finally_,
              params.goto_,
              params.boolean_,
              null,
              null,
              params.const_);
    }
    com.google.android.gms.common.internal.lpt2.do__3(context);
    com.google.android.gms.common.internal.lpt2.do__3(context.getApplicationContext());
    // Double-checked locking: the unlocked test avoids synchronizing on every call, and the second
    // test inside the lock makes sure only one thread constructs.
    if (instance == null) {
      synchronized (ac.class) {
        if (instance == null) {
          bg settings = new bg(context, params);
          instance = new ac(settings);
        }
      }
    } else if (params != null
        && params.const_ != null
        && params.const_.containsKey("dataCollectionDefaultEnabled")) {
      instance.do__8(params.const_.getBoolean("dataCollectionDefaultEnabled"));
    }
    return instance;
  }

  private static void do__3(ay component) {
    if (component == null) {
      throw new IllegalStateException("Component not created");
    }
  }

  final void do__4(bg settings) {
    this.super_().boolean_();

    dz.private_();

    COM5 serviceManager = new COM5(this);
    serviceManager.protected_();
    this.volatile_ = serviceManager;

    lPt6 analytics = new lPt6(this);
    analytics.interface_();
    this.class_ = analytics;

    cOm8 uploadManager = new cOm8(this);
    uploadManager.interface_();
    this.transient_ = uploadManager;

    by eventManager = new by(this);
    eventManager.interface_();
    this.default_ = eventManager;

    this.extends_.for_();
    this.switch_.for_();
    this.throw_ = new p(this);

    this.class_.while_();

    this.instanceof_().volatile_().do__3("App measurement is starting up, version", static_.break_());
    this.instanceof_().volatile_().do__2("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");

    String gmpAppId = analytics.throw_();
    // goto_ comes from the settings; the debug hints are logged only when it is empty, and byte_()
    // reports the same test.
    if (TextUtils.isEmpty(goto_)) {
      if (double_().break__2(gmpAppId)) {
        this.instanceof_()
            .volatile_()
            .do__2(
                "Faster debug mode event logging enabled. To disable, run:\n"
                    + "  adb shell setprop debug.firebase.analytics.app .none.");
      } else {
        this.instanceof_()
            .volatile_()
            .do__2(
                "To enable faster debug mode event logging run:\n"
                    + "  adb shell setprop debug.firebase.analytics.app "
                    + gmpAppId);
      }
    }
    this.instanceof_().class_().do__2("Debug-level message logging enabled");
    // registeredComponents counts components that registered and finishedComponents those that
    // finished. A mismatch is logged but does not stop startup.
    if (registeredComponents != finishedComponents.get()) {
      this.instanceof_()
          .l_()
          .do__4(
              "Not all components initialized", registeredComponents, finishedComponents.get());
    }

    // Set last, so short_() rejects calls made while this method is still building components.
    initialized = true;
  }

  /**
   * Components of type az report readiness through float_(), and cr components in finally__2
   * through for_(). The capacity 27 is the length of the fixed message prefix.
   */
  private static void finally_(az component) {
    if (component == null) {
      throw new IllegalStateException("Component not created");
    }

    if (!component.float_()) {
      String nameClass = String.valueOf(component.getClass());
      throw new IllegalStateException(
          new StringBuilder(nameClass.length() + 27)
              .append("Component not initialized: ")
              .append(nameClass)
              .toString());
    }
  }

  private static void finally__2(cr component) {
    if (component == null) {
      throw new IllegalStateException("Component not created");
    }

    if (!component.for_()) {
      String nameClass = String.valueOf(component.getClass());
      throw new IllegalStateException(
          new StringBuilder(nameClass.length() + 27)
              .append("Component not initialized: ")
              .append(nameClass)
              .toString());
    }
  }

  private final void short_() {
    if (!initialized) {
      throw new IllegalStateException("AppMeasurement is not initialized");
    }
  }

  /**
   * Unlike instanceof_(), this returns null instead of throwing when the component is missing or
   * not initialized.
   */
  public final LPt3 boolean_() {
    az storeReference = this.double_;
    return (storeReference != null && storeReference.float_())
        ? this.double_
        : null;
  }

  public final p break_() {
    return throw_;
  }

  public final boolean byte_() {
    return TextUtils.isEmpty(goto_);
  }

  @Override
  public final com.google.android.gms.common.util.auX case_() {
    return this_;
  }

  public final COM5 char_() {
    finally_(volatile_);
    return volatile_;
  }

  public final bu class_() {
    finally__2(super_);
    return super_;
  }

  final x const_() {
    return long_;
  }

  /** Whether the permissions, receiver and service needed for uploading are available. */
  protected final boolean continue_() {
    short_();
    this.super_().boolean_();
    // Rechecks on the first call, or after a false result once more than 1000 units of
    // this_.finally_() have passed; for example, false at 5000 stays cached at 5800 and is
    // recomputed at 6100.
    if (uploadAvailable == null
        || lastAvailabilityCheck == 0
        || (uploadAvailable != null
        && !uploadAvailable
        && Math.abs(this_.finally_() - lastAvailabilityCheck) > 1000)) {
      lastAvailabilityCheck = this_.finally_();
      boolean hasPermissionToInternet = double_().boolean__3("android.permission.INTERNET");
      // Both permissions are required, plus any one of the three alternatives; the || and &&
      // operators stop at the first deciding term.
      uploadAvailable =
          hasPermissionToInternet
              && double_().boolean__3("android.permission.ACCESS_NETWORK_STATE")
              && (com.google.android.gms.common.packages.LpT8.do__2(context).do__6()
                  || this.static_.throw_()
                  || (s.do__2(context)
                      && dp.do__9(context, false)));
      // Even with permissions and components present, the result stays true only if
      // double_().finally__6 accepts the two ids from float_() or the second id is non-empty.
      if (uploadAvailable) {
        uploadAvailable =
            (double_().finally__6(float_().char_(), float_().float_())
                || !TextUtils.isEmpty(float_().float_()));
      }
    }

    return uploadAvailable;
  }

  @Override
  public final dw default_() {
    return const_;
  }

  protected final void do__5() {
    this.super_().boolean_();
    // Written only while the stored value is zero, so the first recorded value is never
    // overwritten.
    if (goto_().goto_.do__2() == 0) {
      goto_().goto_.do__3(this_.do__2());
    }

    Long firstOpenTime = Long.valueOf(goto_().static_.do__2());
    // The persisted first-open time is set from startTime only when nothing is stored, so later
    // starts keep the earliest one.
    if (firstOpenTime == 0) {
      this.instanceof_().throw_().do__3("Persisting first open", startTime);
      goto_().static_.do__3(startTime);
    }

    // Without upload support, this logs each missing piece using the same tests as continue_(),
    // and only when collection is enabled; either way it returns before the id handling below.
    if (!continue_()) {
      if (protected_()) {
        if (!double_().boolean__3("android.permission.INTERNET")) {
          this.instanceof_().l_().do__2("App is missing INTERNET permission");
        }
        if (!double_().boolean__3("android.permission.ACCESS_NETWORK_STATE")) {
          this.instanceof_()
              .l_()
              .do__2("App is missing ACCESS_NETWORK_STATE permission");
        }
        if (!com.google.android.gms.common.packages.LpT8.do__2(context).do__6()
            && !this.static_.throw_()) {
          if (!s.do__2(context)) {
            this.instanceof_()
                .l_()
                .do__2("AppMeasurementReceiver not registered/enabled");
          }
          if (!dp.do__9(context, false)) {
            this.instanceof_()
                .l_()
                .do__2("AppMeasurementService not registered/enabled");
          }
        }
        this.instanceof_().l_().do__2("Uploading is not possible. App measurement disabled");
      }
      return;
    } else {
      if (!TextUtils.isEmpty(float_().char_())
          || !TextUtils.isEmpty(float_().float_())) {
        double_();
        // When dp.do__14 reports a difference between the current ids from float_() and the stored
        // ones from goto_(), several components are reset, the first-open time is set to this
        // run's startTime, and the goto_().double_ value is cleared.
        if (dp.do__14(
            float_().char_(),
            goto_().const_(),
            float_().float_(),
            goto_().static_())) {
            instanceof_().volatile_().do__2("Rechecking which service to use due to a GMP App Id change");
            goto_().double_();
            import_().throw_();
            this.default_.protected_();
            this.default_.float_();
            goto_().static_.do__3(startTime);
            goto_().double_.do__3(null);
        }

          // The current ids are stored after the comparison, so the next startup compares against
          // them.
          goto_().goto__2(float_().char_());
          goto_().boolean__2(float_().float_());
        if (this.static_.instanceof__2(float_().throw_())) {
            import_.do__4(this.startTime);
        }
      }
      // this.static_ is the dz field, whereas static_() returns the bi component; this passes the
      // goto_().double_ value, which may have just been cleared.
      static_().do__11(goto_().double_.do__2());
      if (!TextUtils.isEmpty(float_().char_())
          || !TextUtils.isEmpty(float_().float_())) {
        boolean enabled = protected_();
        // goto_().boolean__3 is given the inverse of the collection flag only when neither
        // goto_().throw_() nor dz.static_() is true.
        if (!goto_().throw_() && !this.static_.static_()) {
            goto_().boolean__3(!enabled);
        }
        // bi.char_() is skipped only when dz.double__2 accepts the app id and collection is
        // disabled.
        if (!this.static_.double__2(float_().throw_()) || enabled) {
          static_().char_();
        }
          throw_().do__13(new AtomicReference<>());
      }
    }
  }

  /**
   * Counts components that registered. Compared with finishedComponents at the end of do__4.
   */
  final void do__6(az component) {
    registeredComponents++;
  }

  final void do__7(cr component) {
    registeredComponents++;
  }

  /**
   * Also reached from do__2 for an existing instance; protected_() reads this value as the
   * lowest-priority default.
   */
  final void do__8(boolean collectionEnabled) {
    this.protected_ = collectionEnabled;
  }

  public final dp double_() {
    do__3(extends_);
    return extends_;
  }

  @Override
  public final Context extends_() {
    return context;
  }

  public final dz finally__3() {
    return static_;
  }

  public final lPt6 float_() {
    finally__2(class_);
    return class_;
  }

  /** Returns the earlier of the persisted first-open time and this instance's start time. */
  final long for_() {
    Long lastOpenTime = goto_().static_.do__2();
    if (lastOpenTime == 0) {
      return startTime;
    }

    return Math.min(startTime, lastOpenTime);
  }

  public final j goto_() {
    do__3(switch_);
    return switch_;
  }

  public final String if__2() {
    return boolean_;
  }

  public final cOm8 import_() {
    finally__2(transient_);
    return transient_;
  }

  @Override
  public final LPt3 instanceof_() {
    finally_(double_);
    return double_;
  }

  /**
   * Throws on every call.
   */
  final void interface_() {
    throw new IllegalStateException("Unexpected call on client side");
  }

  public final LPT9 long_() {
    do__3(byte_);
    return byte_;
  }

  public final NUL native_() {
    if (if__2 == null) {
      throw new IllegalStateException("Component not created");
    }
    return if__2;
  }

  public final cv private_() {
    finally__2(import_);
    return import_;
  }

  /** Get whether app measurement collection is enabled. */
  public final boolean protected_() {
    this.super_().boolean_();
    this.short_();

    if (this.static_.do__7(Com4.v)) {
      if (this.static_.static_()) {
        return false;
      }
      if (measurementDeactivated != null && measurementDeactivated) {
        return false;
      }
      Boolean setting = goto_().long_();
      if (setting != null) {
        return setting;
      }
      Boolean collectionEnabledFlag = this.static_.switch_();
      if (collectionEnabledFlag != null) {
        return collectionEnabledFlag;
      }
      if (measurementEnabled != null) {
        return measurementEnabled;
      }
      if (com.google.android.gms.common.api.internal.LpT8.finally_()) {
        return false;
      }
      return !this.static_.do__7(Com4.r)
          || protected_ == null
          || protected_;
    }

    // Without Com4.v, dz.switch_() wins when set; otherwise the default is the inverse of
    // LpT8.finally_(), replaced by protected_ when that default is true and Com4.r.finally_()
    // holds, and the result is whatever goto_().goto__3 returns for that value.
    if (this.static_.static_()) {
      return false;
    }
    Boolean collectionEnabledCustomFlag = this.static_.switch_();
    boolean isCollectionEnabled;
    if (collectionEnabledCustomFlag == null) {
      isCollectionEnabled = !com.google.android.gms.common.api.internal.LpT8.finally_();
      if (isCollectionEnabled
          && protected_ != null
          && Com4.r.finally_()) {
        isCollectionEnabled = protected_;
      }
    } else {
      isCollectionEnabled = collectionEnabledCustomFlag;
    }

    return goto_().goto__3(isCollectionEnabled);
  }

  public final bi static_() {
    finally__2(instanceof_);
    return instanceof_;
  }

  @Override
  public final x super_() {
    finally_(long_);
    return long_;
  }

  public final AppMeasurement switch_() {
    return case_;
  }

  public final String this_() {
    return goto_;
  }

  public final by throw_() {
    finally__2(default_);
    return default_;
  }

  final void throws_() {
  }

  public final String transient_() {
    return private_;
  }

  public final boolean volatile_() {
    return break_;
  }

  final void while_() {
    // Atomic, unlike registeredComponents, which is a plain int.
    finishedComponents.incrementAndGet();
  }
}
