/*
 * Decides, from native crash logs, whether loaded hot patches should be cleared, and wraps one
 * PatchManager behind a lazily created singleton. init() first reads the newest saved crash file
 * from the previous run. It then registers a native-crash upload listener and only after that
 * initializes the patch manager, the instant-run manager and the API-level check. Crash text goes
 * either to handleNativeCrash, which looks for a startup-crash marker, or to filter, which matches
 * it against a regular expression read once from shared preferences. A hit on either path writes a
 * log and clears patches from PatchManager and AInstantRunManager, and from DexPatchManager only
 * in the main process.
 */
package com.alipay.euler.andfix;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alipay.android.phone.mobilecommon.dynamicrelease.processor.hotpatch.ApiLevelChanged;
import com.alipay.dexpatch.DexPatchManager;
import com.alipay.euler.andfix.patch.PatchManager;
import com.alipay.instantrun.compat.AInstantRunManager;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.nativecrash.NativeCrashHandlerApi;
import com.alipay.mobile.quinox.startup.StartupSafeguard;
import com.alipay.mobile.quinox.utils.LogUtil;
import com.alipay.mobile.quinox.utils.StreamUtil;
import com.alipay.mobile.quinox.utils.StringUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

/**
 * {@link PatchManager} wrapper for Alipay usage.
 * 
 */
public class AlipayAndfixManager{

    /**
     * Key under which filter() reads the cleanup regular expression from the "DynamicRelease"
     * preferences file.
     */
    public final static String  KEY_HOTPATCH_CLEAN_PATTERN = "hotpatch_clean_pattern";
    static final String         APP_RUNNING                = "App_Running";
    static final String         TAG                        = "DynamicRelease_AndFix";

    /**
     * Set only by createInstance; until then getInstance() returns null, so callers must handle
     * that case.
     */
    private static AlipayAndfixManager instance;
    private PatchManager        patchManager;
    /**
     * Compiled cleanup pattern; while it is null, no crash text triggers a cleanup in filter().
     */
    private Pattern             cleanPatchPattern;
    /**
     * Makes filter() read the stored pattern from preferences only on its first call; later
     * changes must go through setCleanPatchPattern.
     */
    private boolean             cleanPatternLoaded         = false;
    private Context             context;

    /**
     * Create the manager and its PatchManager.
     * 
     * @param context Context
     */
    private AlipayAndfixManager(Context context){
        LoggerFactory.getTraceLogger().debug(TAG, "AlipayAndfixManager() => new PatchManager()");
        // Prefers the application context so the singleton does not keep a shorter-lived context
        // alive, and falls back to the given one when getApplicationContext() returns null.
        this.context = context.getApplicationContext();
        if (this.context == null) {
            this.context = context;
        }
        patchManager = new PatchManager(context, new AlipayLogger());
        // Created here so that init() and the cleanup paths can fetch it later through
        // AInstantRunManager.getInstance().
        AInstantRunManager.createInstance(this.context);
    }

    /**
     * Create singleton AlipayAndfixManager instance.
     * 
     * @param context Context
     * @return singleton AlipayAndfixManager instance.
     */
    public static AlipayAndfixManager createInstance(Context context){
        // The unsynchronized test skips the lock once the instance exists, and the second test
        // inside the lock stops two racing threads from both constructing one. A context passed on
        // any later call is ignored.
        if (instance == null) {
            synchronized (AlipayAndfixManager.class) {
                if (instance == null) {
                    instance = new AlipayAndfixManager(context);
                }
            }

        }
        return instance;
    }

    /**
     * Get singleton AlipayAndfixManager instance.
     * 
     * @return singleton AlipayAndfixManager instance. Could be null.
     */
    public static AlipayAndfixManager getInstance() {
        return instance;
    }

    /**
     * PatchManager.init().
     * 
     * @param versionName versionName
     * @param debuggable If it is a debug version or not.
     * @return the PatchManager instance.
     */
    public PatchManager init(String versionName, boolean debuggable) {
        long t1 = System.currentTimeMillis();

        LoggerFactory.getTraceLogger().debug(TAG, 
                "PatchManager.init(versionName=" + versionName + ", debuggable=" + debuggable + ")");
        
        // The crash file left by the previous run is handled before the listener is registered and
        // before patchManager.init, so patches can be cleared ahead of being loaded again.
        handleCrashOnStartup(context);
        initCrashOnStartup();
        
        patchManager.init(versionName, debuggable);
        // init instant run manager
        AInstantRunManager.getInstance().init(versionName, debuggable);
        // Runs after both managers are initialized, so it receives a ready patch manager.
        ApiLevelChanged.processApiLevelChanged(context, patchManager);
        
        long t2 = System.currentTimeMillis();
        // Wall-clock difference in milliseconds; a start of 1000 and an end of 1250 logs "cost 250
        // ms".
        long cost = t2 - t1;
        // monitor performance
        LoggerFactory.getTraceLogger().info(TAG,
                "AlipayAndfixManager.init() cost " + cost + " ms.");
        return patchManager;
    }

    /**
     * Get PatchManager.
     * @return PatchManager instance.
     */
    public PatchManager getPatchManager() {
        return patchManager;
    }

    /**
     * Config error pattern.
     * 
     * @param pattern RegExp Pattern
     */
    public synchronized void setCleanPatchPattern(String pattern) {
        LoggerFactory.getTraceLogger().debug(TAG, "setCleanPatchPattern(" + pattern + ")");
        // A null or empty string clears the pattern. An invalid expression makes compile throw;
        // this is logged and the previous pattern stays in place.
        if (!StringUtil.isEmpty(pattern)) {
            try {
                cleanPatchPattern = Pattern.compile(pattern);
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().warn(TAG, e);
            }
        } else {
            cleanPatchPattern = null;
        }
    }
    
    /**
     * Filter exception, and determine if hotpatch should be cleaned.
     * 
     * @param exception Exception message.
     */
    public synchronized boolean filter(String exception) {

        // The flag is set before reading, so a missing key is not looked up again. The nested
        // setCleanPatchPattern call re-enters the same instance lock that filter already holds.
        if (!cleanPatternLoaded) {
            cleanPatternLoaded = true;
            SharedPreferences pref = context.getSharedPreferences("DynamicRelease",
                    Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            String p = pref.getString(KEY_HOTPATCH_CLEAN_PATTERN, null);
            if (p != null) {
                setCleanPatchPattern(p);
            }
        }
        
        if (cleanPatchPattern != null) {
            // find() matches anywhere in the text, so the pattern "NullPointer" triggers on a
            // multi-line log that contains "java.lang.NullPointerException" on any line.
            if (cleanPatchPattern.matcher(exception).find()) {
                LoggerFactory.getTraceLogger().debug(TAG, "cleanPatchPattern.filter()==true. Go to cleanPatches()");

                // we should clean patches here and write crash log

                AlipayLogger.writeLog(true);

                // Every cleanup call passes false. DexPatchManager is touched only in the main
                // process and only when its instance exists.
                patchManager.cleanPatches(false);
                AInstantRunManager.getInstance().cleanPatches(false);

                // clean dex hotpatch in main process
                if (LoggerFactory.getProcessInfo().isMainProcess() && DexPatchManager.getInstance() != null) {
                    DexPatchManager.getInstance().cleanPatches(false, false);
                }
            } else {
                LogUtil.e(TAG, "mCleanPatchPattern.matcher(exception).find() return false");
            }
        } else {
            LogUtil.w(TAG, "mCleanPatchPattern==null");
        }
        return false;
    }
    
    /**
     * init crash on startup related settings.
     */
    public void initCrashOnStartup() {
        Log.d(TAG, "initCrashOnStartup.setOnNativeCrashUploadListener()");
        // Crash logs uploaded during this run are split in two. Startup crashes are parsed by
        // handleNativeCrash under the catalog "App_Exit", and all other crashes go to the pattern
        // filter.
        NativeCrashHandlerApi.setOnNativeCrashUploadListener(new NativeCrashHandlerApi.OnNativeCrashUploadListener() {

            @Override
            public void onUpload(String crashLog) {
                boolean isStartupCrash = StartupSafeguard.getInstance().isStartupCrash();
                LoggerFactory.getTraceLogger().warn(TAG, "OnNativeCrashUpload(log=[" + (crashLog == null ? "null" : "****")
                        + "]), startupCrash=" + isStartupCrash);
                // A null log is still reported in the warning as "null", then dropped before
                // either path runs.
                if (crashLog == null) {
                    return;
                }
                if (isStartupCrash) {
                    handleNativeCrash(new ByteArrayInputStream(crashLog.getBytes()), "App_Exit");
                } else {
                    filter(crashLog);
                }
            }
        });
    }
    
    private void handleCrashOnStartup(Context context) {
        File file = context.getDir("crash", Context.MODE_PRIVATE);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            File crashFile = null;
            if (files != null && files.length > 0) {
                long crashTime = 0l;
                // Keeps only the most recently modified file whose name starts with "CrashSDK" and
                // ends with "jni.log". For files modified at 100 and 300, the one at 300 wins; on
                // equal times the first file seen stays, because the comparison is strict.
                for (File f : files) {
                    if (f != null && f.getName().startsWith("CrashSDK") && f.getName().endsWith("jni.log")) {
                        long time = f.lastModified();
                        if (time > crashTime) {
                            crashTime = time;
                            crashFile = f;
                        }
                    }
                }
                if (crashFile != null) {
                    LoggerFactory.getTraceLogger().warn(TAG, "handleCrashOnStartup crash file:" + crashFile.getName());
                    boolean handled = false;
                    try {
                        // A failure to open or read the file is logged; handled stays false, so
                        // the fallback below still runs.
                        handled = handleNativeCrash(new FileInputStream(crashFile), "App_StartUp");
                    } catch (Exception e) {
                        LoggerFactory.getTraceLogger().warn(TAG, e);
                    }
                    // When the file was ignored, had no startup marker or could not be read, the
                    // whole text is read again and passed to the pattern filter.
                    if (!handled) {
                        try {
                            String exception = StreamUtil.streamToString(new FileInputStream(crashFile));
                            filter(exception);
                        } catch (FileNotFoundException e) {
                            LoggerFactory.getTraceLogger().warn(TAG, e);
                        }
                    }
                } else {
                    LoggerFactory.getTraceLogger().warn(TAG, "handleCrashOnStartup but no crash files");
                }
            }
        }
    }
    
    /**
     * Scans the log line by line. A line starting with "Process Name: 'UNKNOWN'" or "signal 15
     * (SIGTERM), code 0" stops the scan and marks the log as not a real crash. A "StartupCrash"
     * line containing "true" marks a startup crash, and the scan goes on. The method returns true
     * only when patches were cleared; ignored logs, logs without the marker and read errors give
     * false.
     */
    private boolean handleNativeCrash(InputStream inputStream, String catalog) {
        boolean handled = false;
        boolean startupCrash = false;
        boolean ignore = false;
        
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(inputStream);
            // Reads with a buffer of 1024 * 8 = 8192 characters.
            BufferedReader br = new BufferedReader(isr, 1024 * 8);
            String line = null;
            while ((line = br.readLine()) != null) {
                if (line.startsWith("Process Name: 'UNKNOWN'")) {
                    LoggerFactory.getTraceLogger().error(TAG, "AlipayAndfixManager.handleNativeCrash(" + catalog + "): " + line);
                    LoggerFactory.getTraceLogger().error(TAG, "AlipayAndfixManager.handleNativeCrash break, invalid crash;");
                    ignore = true;
                    break;
                }
                
                if (line.startsWith("signal 15 (SIGTERM), code 0")) {
                    LoggerFactory.getTraceLogger().error(TAG, "AlipayAndfixManager.handleNativeCrash(" + catalog + "): " + line);
                    LoggerFactory.getTraceLogger().error(TAG, "AlipayAndfixManager.handleNativeCrash break, invalid crash;");
                    ignore = true;
                    break;
                }
                
                if (line.startsWith("StartupCrash") && line.contains(Boolean.toString(true))) {
                    LoggerFactory.getTraceLogger().error(TAG, "AlipayAndfixManager.handleNativeCrash(" + catalog + "): " + line);
                    startupCrash = true;
                    continue;
                }
                
                
            }
            
            // An ignore line wins even when a StartupCrash line appeared earlier in the same log.
            if (ignore) {
                return false;
            }
            
            if (startupCrash) {
                // The flag is true only on the upload-listener path ("App_Exit") and false for the
                // startup file scan ("App_StartUp").
                AlipayLogger.writeLog("App_Exit".equals(catalog));
                
                SharedPreferences preferences = context.getSharedPreferences("framework_preferences", Context.MODE_PRIVATE);
                
                // Stores 1 under "native_crash_times" in "framework_preferences", overwriting any
                // earlier value rather than adding to it. commit() writes synchronously before the
                // cleanup starts.
                preferences.edit().putInt("native_crash_times", 1).commit();
                
                // clean patches from memory and disk
                patchManager.cleanPatches(false);
                AInstantRunManager.getInstance().cleanPatches(false);
                
                // clean dex hotpatch in main process
                if (LoggerFactory.getProcessInfo().isMainProcess() && DexPatchManager.getInstance() != null) {
                    DexPatchManager.getInstance().cleanPatches(false, false);
                }
                
                handled = true;                    
            }
            
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn(TAG, e);
        } finally {
            // Runs whether the scan ended normally, broke early, returned early or threw.
            StreamUtil.closeSafely(isr);
        }
        return handled;
    }
}
