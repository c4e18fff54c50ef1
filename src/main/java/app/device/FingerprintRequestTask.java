/*
 * Builds and sends one fingerprint request, then reports its outcome through one of two callbacks.
 * run() first reads a cached config file and parses it, falling back to SdkConfig.DEFAULT on any
 * read or parse failure, and schedules a cache write. It then builds a FingerprintCollector from
 * the dispatcher's dependencies and that config, and fills 33 JSON events from provider signals,
 * collector values, package data and stored values. Three identifiers are read with their
 * exceptions swallowed, and a composite one is chosen from them. Everything goes into a
 * SignalRequest sent through HttpSender, and the parsed response decides between onSuccess and
 * onError.
 */
package app.device;

import android.hardware.SensorManager;
import android.util.Log;

import com.fingerprintjs.android.fingerprint.Fingerprinter;
import com.fingerprintjs.android.fingerprint.fingerprinting_signals.FingerprintingSignalsProvider;
import com.fingerprintjs.android.fpjs_pro_internal.a1_2;
import com.fingerprintjs.android.fpjs_pro_internal.a6_2;
import com.fingerprintjs.android.fpjs_pro_internal.b6_2;
import com.fingerprintjs.android.fpjs_pro_internal.b_2;
import com.fingerprintjs.android.fpjs_pro_internal.c6_2;
import com.fingerprintjs.android.fpjs_pro_internal.d6_2;
import com.fingerprintjs.android.fpjs_pro_internal.e6_2;
import com.fingerprintjs.android.fpjs_pro_internal.f6_2;
import com.fingerprintjs.android.fpjs_pro_internal.g6_2;
import com.fingerprintjs.android.fpjs_pro_internal.h6_2;
import com.fingerprintjs.android.fpjs_pro_internal.i6_2;
import com.fingerprintjs.android.fpjs_pro_internal.i7_2;
import com.fingerprintjs.android.fpjs_pro_internal.j6_2;
import com.fingerprintjs.android.fpjs_pro_internal.k6_2;
import com.fingerprintjs.android.fpjs_pro_internal.l6_2;
import com.fingerprintjs.android.fpjs_pro_internal.l7_2;
import com.fingerprintjs.android.fpjs_pro_internal.m6_2;
import com.fingerprintjs.android.fpjs_pro_internal.n6_2;
import com.fingerprintjs.android.fpjs_pro_internal.n7_2;
import com.fingerprintjs.android.fpjs_pro_internal.o6_2;
import com.fingerprintjs.android.fpjs_pro_internal.t1_2;
import com.fingerprintjs.android.fpjs_pro_internal.w0_2;
import com.fingerprintjs.android.fpjs_pro_internal.y5_2;
import com.fingerprintjs.android.fpjs_pro_internal.z5_2;

import app.error.ApiError;
import app.error.FingerprintData;
import app.error.MissingDataError;
import app.error.UnknownError;
import app.io.FileBytes;
import app.signals.EntryListSignal;
import app.signals.ItemListSignal;
import app.signals.ListSignal;
import app.signals.ValueSignal;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Each instance carries one request's inputs and is meant to run once on an executor; run() takes
 * everything else from the dispatcher in context.
 */
public final class FingerprintRequestTask
  implements Runnable
{
  /**
   * Its task must be a FingerprintTask and its params and deps supply the request settings and
   * collaborators; a wrong type fails with an uncaught ClassCastException in run().
   */
  public final RequestDispatcher context;

  /**
   * Passed unchanged into the SignalRequest alongside the collected events.
   */
  public final Map extras;
  /**
   * Copied into the SignalRequest.
   */
  public final String requestId;
  /**
   * Gets an ApiError; when run() returns normally, exactly one of onError and onSuccess has been
   * called.
   */
  public final Function1 onError;
  /**
   * Gets the FingerprintData; only called when the response parsed with no error and with data
   * present.
   */
  public final Function1 onSuccess;

  public FingerprintRequestTask(RequestDispatcher context, Map extras, String requestId, Function1 onError, Function1 onSuccess) {
    this.context = context;
    this.extras = extras;
    this.requestId = requestId;
    this.onError = onError;
    this.onSuccess = onSuccess;
  }

  @Override
  public final void run() {
    FingerprintTask fingerprintTask = (FingerprintTask) this.context.task;
    CacheLocation cacheLocation = fingerprintTask.location;
    String cacheFile = FingerprintTask.CACHE_FILE;
    // The cache file sits directly under the CacheDir's dir, joined with "/"; location must be a
    // CacheDir or the cast throws.
    String cachePath = ((CacheDir) cacheLocation).dir + "/" + cacheFile;
    ProbeBase cacheResult;
    try {
      File cacheF = new File(cachePath);
      // A missing file is turned into a throw so it reaches the same catch as a read error and
      // becomes an ErrResult.
      if (!cacheF.exists()) {
        throw new FileNotFoundException();
      }
      byte[] cacheBytes = FileBytes.read(cacheF);
      cacheResult = new OkResult(cacheBytes);
    } catch (Throwable readError) {
      cacheResult = new ErrResult(readError);
    }

    // Only a successful read is parsed; an ErrResult passes through this stage and the next one
    // unchanged, carrying the first failure forward.
    if (cacheResult instanceof OkResult) {
      byte[] configData = (byte[]) ((OkResult) cacheResult).value;
      RemoteConfigParser parser = fingerprintTask.parser;
      SdkConfig baseCfg = SdkConfig.DEFAULT;
      cacheResult = ((RemoteConfigParserImpl) parser).parseConfig(configData);
    } else if (!(cacheResult instanceof ErrResult)) {
      throw new NoWhenBranchMatchedException();
    }

    // The parsed value is a PairHolder; only its settings are kept for the rest of the run.
    if (cacheResult instanceof OkResult) {
      SdkConfig settings = ((PairHolder) ((OkResult) cacheResult).value).settings;
      cacheResult = new OkResult(settings);
    } else if (!(cacheResult instanceof ErrResult)) {
      throw new NoWhenBranchMatchedException();
    }

    Object configValue;
    // Any failure at the read or parse stage yields the default; for example, a missing cache file
    // gives FileNotFoundException, then ErrResult, then SdkConfig.DEFAULT.
    if (cacheResult instanceof OkResult) {
      configValue = ((OkResult) cacheResult).value;
    } else {
      if (!(cacheResult instanceof ErrResult)) {
        throw new NoWhenBranchMatchedException();
      }
      Throwable cacheError = (Throwable) ((ErrResult) cacheResult).error;
      configValue = SdkConfig.DEFAULT;
    }
    SdkConfig config = (SdkConfig) configValue;

    // The cache write runs on the shared executor; anything thrown by execute is ignored so that
    // fingerprinting still goes ahead.
    try {
      ParallelRunner.executor.execute(new CacheWriteTask(fingerprintTask));
      Unit done = Unit.INSTANCE;
    } catch (Throwable ignored) {
    }

    RequestDispatcher dispatcher = this.context;
    RequestParams requestParams = dispatcher.params;
    FingerprintDeps fingerprintDeps = dispatcher.deps;
    ContentResolverHolder contentResolver = fingerprintDeps.contentResolver;
    ResolverHolder resolverHolder = fingerprintDeps.resolverHolder;
    DeviceIdProvider deviceIdProvider = fingerprintDeps.deviceIdProvider;
    PackageInfoSource packageInfoSource = fingerprintDeps.packageInfoSource;
    SensorHolder sensorHolder = fingerprintDeps.sensorHolder;
    SensorManager sensorManager = sensorHolder.sensorManager;
    // The sampler gets the config chosen above, so sensor sampling follows the cached settings or
    // the defaults.
    SensorSampler sensorSampler = new SensorSampler(sensorManager, config);
    PermissionChecker permissions = fingerprintDeps.permissions;
    String packageName = fingerprintDeps.packageName;
    Fingerprinter fingerprinter = fingerprintDeps.fingerprinter;
    FingerprintingSignalsProvider signalsProvider = fingerprintDeps.signalsProvider;
    ResultResolver resultResolver = fingerprintDeps.resultResolver;
    SettingReader settingReader = fingerprintDeps.settingReader;
    ConfigLoader configLoader = fingerprintDeps.configLoader;
    FingerprintCollector collector = new FingerprintCollector(contentResolver, resolverHolder, deviceIdProvider, packageInfoSource, sensorSampler, permissions, packageName, fingerprinter, signalsProvider, config, resultResolver, settingReader, configLoader);
    Map extraSignals = this.extras;
    String reqId = this.requestId;

    // Of the marker's LongTriple only the first two values are kept; a failed lookup stays an
    // ErrResult and becomes null below.
    ProbeBase markerResult = resultResolver.resolveValue(DefaultMarkerM4.INSTANCE.key());
    if (markerResult instanceof OkResult) {
      LongTriple markerValues = (LongTriple) ((OkResult) markerResult).value;
      Long markerFirst = markerValues.valueOne;
      Long markerSecond = markerValues.valueTwo;
      Pair markerPair = new Pair<>(markerFirst, markerSecond);
      markerResult = new OkResult(markerPair);
    } else if (!(markerResult instanceof ErrResult)) {
      throw new NoWhenBranchMatchedException();
    }

    Pair markerPair = (Pair) ValueExtractor.valueOrNull(markerResult);
    // Each part becomes its decimal text and a status: with no pair the text is null and the
    // status is ProbeOptionMinusOne, otherwise ProbeOptionOne; for example, (5, 7) gives "5" and
    // "7", each with ProbeOptionOne.
    String markerFirstText = markerPair != null ? Long.valueOf(((Number) markerPair.getFirst()).longValue()).toString() : null;
    FieldStatus markerFirstStatus = (markerPair != null ? (Long) markerPair.getFirst() : null) == null ? ProbeOptionMinusOne.instance : ProbeOptionOne.instance;
    NamedJsonEvent keyEvent1 = new NamedJsonEvent(markerFirstText, markerFirstStatus);
    String markerSecondText = markerPair != null ? Long.valueOf(((Number) markerPair.getSecond()).longValue()).toString() : null;
    FieldStatus markerSecondStatus = (markerPair != null ? (Long) markerPair.getSecond() : null) == null ? ProbeOptionMinusOne.instance : ProbeOptionOne.instance;
    PairedJsonEvent keyEvent2 = new PairedJsonEvent(markerSecondText, markerSecondStatus);
    Pair markerEvents = new Pair<>(keyEvent1, keyEvent2);

    // Same pattern as the marker, but all three values of the LongTriple are kept and each gets
    // its own event type.
    ProbeBase b5Result = resultResolver.resolveValue(ProbeB5.INSTANCE.key());
    if (b5Result instanceof OkResult) {
      LongTriple b5Values = (LongTriple) ((OkResult) b5Result).value;
      Long b5First = b5Values.valueOne;
      Long b5Second = b5Values.valueTwo;
      Long b5Third = b5Values.valueThree;
      Triple b5Triple = new Triple<>(b5First, b5Second, b5Third);
      b5Result = new OkResult(b5Triple);
    } else if (!(b5Result instanceof ErrResult)) {
      throw new NoWhenBranchMatchedException();
    }

    Triple b5Triple = (Triple) ValueExtractor.valueOrNull(b5Result);
    String b5FirstText = b5Triple != null ? Long.valueOf(((Number) b5Triple.getFirst()).longValue()).toString() : null;
    FieldStatus b5FirstStatus = (b5Triple != null ? (Long) b5Triple.getFirst() : null) == null ? ProbeOptionMinusOne.instance : ProbeOptionOne.instance;
    KeyedJsonEvent keyEvent3 = new KeyedJsonEvent(b5FirstText, b5FirstStatus);
    String b5SecondText = b5Triple != null ? Long.valueOf(((Number) b5Triple.getSecond()).longValue()).toString() : null;
    FieldStatus b5SecondStatus = (b5Triple != null ? (Long) b5Triple.getSecond() : null) == null ? ProbeOptionMinusOne.instance : ProbeOptionOne.instance;
    ToolFieldItem fieldItem2 = new ToolFieldItem(b5SecondText, b5SecondStatus);
    String b5ThirdText = b5Triple != null ? Long.valueOf(((Number) b5Triple.getThird()).longValue()).toString() : null;
    FieldStatus b5ThirdStatus = (b5Triple != null ? (Long) b5Triple.getThird() : null) == null ? ProbeOptionMinusOne.instance : ProbeOptionOne.instance;
    IntegerEvent integerEvent = new IntegerEvent(b5ThirdText, b5ThirdStatus);
    Triple b5Events = new Triple<>(keyEvent3, fieldItem2, integerEvent);

    // Third LongTriple lookup, handled exactly like the one above; its three events go to slots 28
    // to 30.
    ProbeBase fourResult = resultResolver.resolveValue(ProbeOptionFour.instance.key());
    if (fourResult instanceof OkResult) {
      LongTriple fourValues = (LongTriple) ((OkResult) fourResult).value;
      Long fourFirst = fourValues.valueOne;
      Long fourSecond = fourValues.valueTwo;
      Long fourThird = fourValues.valueThree;
      Triple fourTriple = new Triple<>(fourFirst, fourSecond, fourThird);
      fourResult = new OkResult(fourTriple);
    } else if (!(fourResult instanceof ErrResult)) {
      throw new NoWhenBranchMatchedException();
    }

    Triple fourTriple = (Triple) ValueExtractor.valueOrNull(fourResult);
    String fourFirstText = fourTriple != null ? Long.valueOf(((Number) fourTriple.getFirst()).longValue()).toString() : null;
    FieldStatus fourFirstStatus = (fourTriple != null ? (Long) fourTriple.getFirst() : null) == null ? ProbeOptionMinusOne.instance : ProbeOptionOne.instance;
    IdEvent event = new IdEvent(fourFirstText, fourFirstStatus);
    String fourSecondText = fourTriple != null ? Long.valueOf(((Number) fourTriple.getSecond()).longValue()).toString() : null;
    FieldStatus fourSecondStatus = (fourTriple != null ? (Long) fourTriple.getSecond() : null) == null ? ProbeOptionMinusOne.instance : ProbeOptionOne.instance;
    StringFieldItem fieldItem1 = new StringFieldItem(fourSecondText, fourSecondStatus);
    String fourThirdText = fourTriple != null ? Long.valueOf(((Number) fourTriple.getThird()).longValue()).toString() : null;
    FieldStatus fourThirdStatus = (fourTriple != null ? (Long) fourTriple.getThird() : null) == null ? ProbeOptionMinusOne.instance : ProbeOptionOne.instance;
    TimedEvent timedEvent1 = new TimedEvent(fourThirdText, fourThirdStatus);
    Triple fourEvents = new Triple<>(event, fieldItem1, timedEvent1);

    // All 33 slots are filled below, and their order is the order of the event list sent in the
    // request.
    JsonEvent[] events = new JsonEvent[33];
    ValueSignal valueSignal = signalsProvider.Q();
    String valueKey = ProbeC.INSTANCE.key();
    f6_2 valuePredicate = f6_2.d;
    o6_2 identityMapper = o6_2.d;
    // Each signal event pairs a provider signal with a probe key, a per-signal object and a
    // mapper; identityMapper is shared by most of these calls.
    events[0] = SignalEvents.fromSignal(valueSignal, valueKey, valuePredicate, identityMapper);
    events[1] = SignalEvents.fromSignal(signalsProvider.R(), ProbeK.INSTANCE.key(), g6_2.d, identityMapper);
    events[2] = SignalEvents.fromSignal(signalsProvider.i0(), ProbeR.INSTANCE.key(), h6_2.d, identityMapper);
    events[3] = SignalEvents.fromSignal(signalsProvider.h0(), ProbeA0.INSTANCE.key(), i6_2.d, identityMapper);
    events[4] = SignalEvents.fromSignal(signalsProvider.T(), ProbeQ.INSTANCE.key(), d6_2.d, e6_2.d);
    ListSignal listSignal = signalsProvider.a0();
    String listKey = ProbeZ6.INSTANCE.key();
    a6_2 listMapper = a6_2.d;
    y5_2 listPredicate = y5_2.d;
    // The list-type signals at slots 5, 6 and 9 share listPredicate and wrap their own mapper in
    // z5_2.
    events[5] = SignalEvents.fromSignal(listSignal, listKey, listPredicate, new z5_2(listMapper));
    EntryListSignal entryListSignal = signalsProvider.O();
    String entryListKey = ProbeB.INSTANCE.key();
    b6_2 entryListMapper = b6_2.d;
    events[6] = SignalEvents.fromSignal(entryListSignal, entryListKey, listPredicate, new z5_2(entryListMapper));
    events[7] = SignalEvents.fromSignal(signalsProvider.x(), ProbeJ0.INSTANCE.key(), j6_2.d, identityMapper);
    events[8] = SignalEvents.fromSignal(signalsProvider.w(), ProbeR0.INSTANCE.key(), k6_2.d, identityMapper);
    ItemListSignal itemListSignal = signalsProvider.y();
    String itemListKey = ProbeJ.INSTANCE.key();
    c6_2 itemListMapper = c6_2.d;
    events[9] = SignalEvents.fromSignal(itemListSignal, itemListKey, listPredicate, new z5_2(itemListMapper));
    events[10] = SignalEvents.fromSignal(signalsProvider.L(), ProbeY5.INSTANCE.key(), l6_2.d, identityMapper);
    events[11] = SignalEvents.fromSignal(signalsProvider.p(), ProbeI6.INSTANCE.key(), m6_2.d, identityMapper);
    events[12] = SignalEvents.fromSignal(signalsProvider.A(), ProbeR6.INSTANCE.key(), n6_2.d, identityMapper);
    // These three values are computed through SafeInvoker.invoke on the collector and stored under
    // their probe keys.
    events[13] = SignalEvents.fromValue((String) SafeInvoker.invoke(new l7_2(collector)), ProbeZ.INSTANCE.key());
    events[14] = SignalEvents.fromValue((String) SafeInvoker.invoke(new i7_2(collector)), ProbeI0.INSTANCE.key());
    events[15] = SignalEvents.fromValue((String) SafeInvoker.invoke(new n7_2(collector)), ProbeQ0.INSTANCE.key());
    events[16] = collector.extraEvent();
    FieldList primaryList = (FieldList) collector.fieldLists.getValue();
    // The whole FieldList goes into both slots 17 and 18; the status follows only whether its
    // primary list (here) or its secondary list (below) is empty.
    FieldStatus primaryStatus = ((FieldList) collector.fieldLists.getValue()).primary.isEmpty() ? ProbeOptionMinusOne.instance : ProbeOptionOne.instance;
    events[17] = new PrimaryListFieldItem(primaryList, primaryStatus);
    FieldList secondaryList = (FieldList) collector.fieldLists.getValue();
    FieldStatus secondaryStatus = ((FieldList) collector.fieldLists.getValue()).secondary.isEmpty() ? ProbeOptionMinusOne.instance : ProbeOptionOne.instance;
    events[18] = new ListFieldItem(secondaryList, secondaryStatus);
    // stateFlags() is read once for the value and again for the status; a null field gives
    // ProbeOptionMinusOne.
    Integer count = collector.stateFlags().count;
    FieldStatus countStatus = collector.stateFlags().count == null ? ProbeOptionMinusOne.instance : ProbeOptionOne.instance;
    events[19] = new CountEvent(count, countStatus);
    Boolean firstFlag = collector.stateFlags().firstFlag;
    FieldStatus firstFlagStatus = collector.stateFlags().firstFlag == null ? ProbeOptionMinusOne.instance : ProbeOptionOne.instance;
    events[20] = new FirstFlagEvent(firstFlag, firstFlagStatus);
    Boolean secondFlag = collector.stateFlags().secondFlag;
    FieldStatus secondFlagStatus = collector.stateFlags().secondFlag == null ? ProbeOptionMinusOne.instance : ProbeOptionOne.instance;
    events[21] = new SecondFlagEvent(secondFlag, secondFlagStatus);

    PackageInfoSource collectorPackageInfo = collector.packageInfoSource;
    String appPackage = collector.packageName;
    AndroidPackageInfo androidPackageInfo = (AndroidPackageInfo) collectorPackageInfo;
    Object packageResult;
    // The data-dir lookup is wrapped in a Kotlin Result so an unknown package or any other throw
    // from PackageManager does not stop the request.
    try {
      Result.Companion companion = Result.Companion;
      // 128 is PackageManager.GET_META_DATA
      String dataDir = androidPackageInfo.packageManager.getApplicationInfo(appPackage, 128).dataDir;
      packageResult = Result.b(new AppDataDir(dataDir));
    } catch (Throwable packageError) {
      Result.Companion companion = Result.Companion;
      packageResult = Result.b(ResultKt.createFailure(packageError));
    }
    // On a failed lookup the event still gets an AppDataDir, one with a null path.
    AppDataDir emptyDataDir = new AppDataDir(null);
    AppDataDir appDataDir = (AppDataDir) (Result.g(packageResult) ? emptyDataDir : packageResult);
    String dataDirPath = appDataDir.path;
    // A null or empty path counts as missing and gets ProbeOptionMinusOne.
    FieldStatus dataDirStatus = dataDirPath != null && dataDirPath.length() != 0 ? ProbeOptionOne.instance : ProbeOptionMinusOne.instance;
    events[22] = new AppDataDirEvent(appDataDir, dataDirStatus);
    // The marker and probe events computed earlier fill slots 23 to 30 in that fixed order.
    events[23] = (JsonEvent) markerEvents.getFirst();
    events[24] = (JsonEvent) markerEvents.getSecond();
    events[25] = (JsonEvent) b5Events.getFirst();
    events[26] = (JsonEvent) b5Events.getSecond();
    events[27] = (JsonEvent) b5Events.getThird();
    events[28] = (JsonEvent) fourEvents.getFirst();
    events[29] = (JsonEvent) fourEvents.getSecond();
    events[30] = (JsonEvent) fourEvents.getThird();
    String storedId = (String) ValueExtractor.valueOrNull(collector.storedIdSource.load());
    // For the stored id and the loaded value an empty string counts as missing, just like null or
    // a failed load.
    FieldStatus storedIdStatus = storedId != null && storedId.length() != 0 ? ProbeOptionOne.instance : ProbeOptionMinusOne.instance;
    events[31] = new StoredIdEvent(storedId, storedIdStatus);
    String loadedValue = (String) ValueExtractor.valueOrNull(ConfigLoader.loadValue());
    FieldStatus loadedValueStatus = loadedValue != null && loadedValue.length() != 0 ? ProbeOptionOne.instance : ProbeOptionMinusOne.instance;
    events[32] = new LoadedValueEvent(loadedValue, loadedValueStatus);
    List list = CollectionsKt.q(events);

    ContentResolverHolder rawResolver = collector.contentResolver;
    b_2 androidIdReader = new b_2(rawResolver);
    // Starting from an empty string means a throwing reader leaves androidId empty rather than
    // null.
    Object androidIdValue = "";
    try {
      androidIdValue = androidIdReader.invoke();
    } catch (Exception ignored) {
    }
    String androidId = (String) androidIdValue;

    ResolverHolder collectorResolverHolder = collector.resolverHolder;
    w0_2 resolverIdReader = new w0_2(collectorResolverHolder);
    // A failed read leaves resolverId null, so the composite choice below falls through to the
    // next candidate.
    Object resolverIdValue = null;
    try {
      resolverIdValue = resolverIdReader.invoke();
    } catch (Exception ignored) {
    }
    String resolverId = (String) resolverIdValue;

    DeviceIdProvider collectorDeviceIdProvider = collector.deviceIdProvider;
    new t1_2(collectorDeviceIdProvider);
    String deviceId = null;
    try {
      deviceId = DeviceIdProvider.computeDeviceId(collectorDeviceIdProvider);
    } catch (Exception ignored) {
    }

    // The first non-null of resolverId, deviceId and androidId is used; for example, resolverId
    // null and deviceId "abc" give "abc".
    String compositeId = resolverId == null ? deviceId == null ? androidId : deviceId : resolverId;
    String headerId2 = requestParams.appId;
    String headerId1 = requestParams.appVersion;
    String headerId3 = requestParams.packageName;
    boolean shouldLog = requestParams.debug;
    List customTags = requestParams.tags;
    SignalRequest signalRequest = new SignalRequest(headerId2, headerId1, androidId, resolverId, deviceId, compositeId, list, extraSignals, headerId3, shouldLog, customTags, reqId);

    HttpSender httpSender = (HttpSender) requestParams.sender;
    a1_2 signalRequestLambda = new a1_2(httpSender, signalRequest);
    // A throwing send leaves a RawResponse with null data, which takes the MissingDataError branch
    // below.
    Object response = new RawResponse(null);
    try {
      response = signalRequestLambda.invoke();
    } catch (Exception ignored) {
    }
    byte[] responseData = ((RawResponse) response).data;
    boolean debugFlag = requestParams.debug;
    ErrorParser errorParser = new ErrorParser();
    // FingerprintResult parses the response bytes with the debug flag and ErrorParser and exposes
    // error and data, which are read below.
    FingerprintResult fingerprintResult = new FingerprintResult(responseData, debugFlag, errorParser);

    ApiError error;
    // No response bytes at all, whether from a failed send or an empty reply, is reported as
    // MissingDataError.
    if (responseData == null) {
      error = new MissingDataError(null, 1, null);
      String message = "Error: " + error.code() + " Request ID: " + error.requestId();
      // The message is run through StringsKt.A0, and each resulting string is logged at error
      // level under the tag "FingerprintJS".
      Iterator lines = StringsKt.A0(RequestDispatcher.class.getCanonicalName() + ": " + message, new char[]{}, false, 0, 6, null).iterator();
      while (lines.hasNext()) {
        Log.e("FingerprintJS", (String) lines.next());
      }
    } else {
      error = fingerprintResult.error;
      FingerprintData data = fingerprintResult.data;
      // Success needs both no error and data present; returning here skips the error logging and
      // onError.
      if (error == null && data != null) {
        this.onSuccess.invoke(data);
        return;
      }
      // A response with neither error nor data is reported as UnknownError.
      if (error == null) {
        error = new UnknownError(null, null, 3, null);
      }
      String message = "Error: " + error.code() + " Request ID: " + error.requestId();
      Iterator lines = StringsKt.A0(RequestDispatcher.class.getCanonicalName() + ": " + message, new char[]{}, false, 0, 6, null).iterator();
      while (lines.hasNext()) {
        Log.e("FingerprintJS", (String) lines.next());
      }
    }
    this.onError.invoke(error);
  }
}
