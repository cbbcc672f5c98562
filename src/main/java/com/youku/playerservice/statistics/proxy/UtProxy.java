/*
 * Adds common app and device fields to statistics calls and forwards them to a pluggable
 * UtEventSender. initialize stores the app fields, keeps the loopback IP and built-in utdid unless
 * non-empty values are given, and registers an adapter with UtHelperProxy. That adapter forwards
 * to whatever sender this object holds at call time. sendEvent, registerMonitor and commitMonitor
 * write fixed keys into the caller's map or set before passing it on. They do nothing while no
 * sender is set. One lazily created instance is reached through getInstance().
 */
package com.youku.playerservice.statistics.proxy;

import android.text.TextUtils;

import com.youku.upsplayer.util.UtHelperProxy;

import java.util.Map;
import java.util.Set;

/**
 * UT打点信息代理类<br>
 * 主要用于向UT报点
 */
public class UtProxy {

    private String ccode = "";
    private String appId = "";
    private String appVersion = "";
    /**
     * Used until initialize passes a non-empty clientIp; the same rule applies to utdid below.
     */
    private String clientIp = "127.0.0.1";
    private String utdid = "VKSObXAfTVQDAEb5aMBUVHxC";
    /**
     * Static and never changed here, so every sendEvent reports 19999 as its event_id.
     */
    private static int eventId = 19999;
    private UtEventSender utEventSender;

    public interface UtEventSender {
        /**
         * @param dimension
         * @param measures
         * @hide
         */
        void register (Set<String> dimension, Set<String> measures);

        /**
         * @hide
         */
        void commit (Map<String, String> dimension, Map<String, Double> values);

        /**
         * @hide
         */
        void sendEvent (Map<String, String> map);
    }

    /**
     * @param ccode
     * @param appId
     * @param appVersion
     * @param clientIp
     * @param utdid
     * @param sender
     * @hide
     */
    public final void initialize (final String ccode, final String appId, final String appVersion, final String clientIp, final String utdid,
            UtEventSender sender) {
        // These three are overwritten even with null or empty values, unlike clientIp and utdid.
        this.ccode = ccode;
        this.appId = appId;
        this.appVersion = appVersion;

        if (!TextUtils.isEmpty(clientIp)) {
            this.clientIp = clientIp;
        }

        if (!TextUtils.isEmpty(utdid)) {
            this.utdid = utdid;
        }

        this.utEventSender = sender;

        // With no sender, the helper is not initialized. sendEvent, registerMonitor and
        // commitMonitor then return without doing anything.
        if (this.utEventSender == null) {
            return;
        }

        // The helper receives the raw clientIp and utdid arguments, not the fields. With an empty
        // clientIp, for example, the helper gets the empty string while this object keeps the
        // loopback default.
        UtHelperProxy.getInstance().init(ccode, appId, appVersion, clientIp, utdid, new UtHelperProxy.UtEventSender() {

            @Override
            public void register (Set<String> dimension, Set<String> measures) {
                // The sender is read at call time, so a later initialize with another sender
                // redirects the helper's calls, and one with null silences them.
                if (UtProxy.this.utEventSender != null) {
                    UtProxy.this.utEventSender.register(dimension, measures);
                }
            }

            @Override
            public void commit (Map<String, String> dimension, Map<String, Double> values) {
                if (UtProxy.this.utEventSender != null) {
                    UtProxy.this.utEventSender.commit(dimension, values);
                }
            }

            @Override
            public void sendEvent (Map<String, String> eventMap) {
                if (UtProxy.this.utEventSender != null) {
                    UtProxy.this.utEventSender.sendEvent(eventMap);
                }
            }
        });
    }

    /**
     * @return UTDID
     */
    public final String getUtdid () {
        return utdid;
    }

    /**
     * 自定义事件上传
     * 
     * @param page 页面名
     * @param name 事件名
     * @param event 事件信息
     * @param attach 附加参数
     */
    public final void sendEvent (String page, String name, String event, Map<String, String> attach) {
        if (utEventSender == null) {
            return;
        }

        // The caller's map is changed in place and needs to be non-null. Keys it already holds
        // with these names are overwritten.
        attach.put("ccode", ccode);
        attach.put("app_id", appId);
        attach.put("app_version", appVersion);
        attach.put("client_ip", clientIp);
        attach.put("utdid", utdid);
        attach.put("app_key", null);

        attach.put("page_name", page);
        attach.put("event_id", String.valueOf(eventId));
        attach.put("event_name", name);
        attach.put("arg2", event);
        attach.put("arg3", "0");

        utEventSender.sendEvent(attach);
    }

    /**
     * 注册 Measures/Dimensions
     * 
     * @param dimensions
     * @param measures
     */
    public final void registerMonitor (Set<String> dimensions, Set<String> measures) {
        if (utEventSender == null) {
            return;
        }

        // These names match the keys commitMonitor fills in, so a set registered here lines up
        // with later commits.
        dimensions.add("ccode");
        dimensions.add("page");
        dimensions.add("monitor_point");
        dimensions.add("event_id");

        dimensions.add("app_id");
        dimensions.add("app_version");

        dimensions.add("client_ip");
        dimensions.add("utdid");

        dimensions.add("count");
        dimensions.add("noise");
        utEventSender.register(dimensions, measures);
    }

    /**
     * 提交统计量
     * 
     * @param page
     * @param monitorPoint
     * @param dimension
     * @param values
     */
    public final void commitMonitor (String page, String monitorPoint, Map<String, String> dimension, Map<String, Double> values) {
        if (utEventSender == null) {
            return;
        }

        // The caller's dimension map is filled in place, and any caller values under these keys
        // are replaced.
        dimension.put("page", page);
        dimension.put("monitor_point", monitorPoint);
        // This is a fixed id, separate from the eventId used by sendEvent.
        dimension.put("event_id", "65503");

        dimension.put("ccode", ccode);

        dimension.put("app_id", appId);
        dimension.put("app_version", appVersion);

        dimension.put("client_ip", clientIp);
        dimension.put("utdid", utdid);

        // Each commit is marked as a single count with zero noise.
        dimension.put("count", "1");
        dimension.put("noise", "0");

        utEventSender.commit(dimension, values);
    }

    /**
     * The holder class loads on the first getInstance() call, which creates the instance lazily
     * and once, without locking.
     */
    private static final class SingletonHolder {
        private static final UtProxy instance = new UtProxy();
    }

    /**
     * @return 实例
     */
    public static UtProxy getInstance () {
        return SingletonHolder.instance;
    }

    private UtProxy () {
    }

    /**
     * @return false
     */
    public static boolean isSupported () {
        // Returns the constant false whether or not initialize has been called.
        return false;
    }
}
