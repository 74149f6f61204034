/*
 * Queues a log-event call: the constructor captures the event name, origin, parameters and enabled
 * flag, and run later forwards them to the owner's MeasurementService. This constructor always
 * sets internal to true and timestamp to null, so the event time used is the task's startTime.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

/**
 * 事件轨迹管理
 */
public final class LogEventTask extends MeasurementTask {
    /**
     * 事件名
     */
    public final String name;
    /**
     * 事件产生地址
     */
    public final String origin;
    /**
     * 参数
     */
    public final Bundle params;
    /**
     * 是否过期
     */
    public final boolean enabled;
    /**
     * 内容
     */
    public final boolean internal;
    /**
     * 标签化束
     */
    public final TagBundle owner;
    /**
     * 时间
     */
    public final Long timestamp;

    public LogEventTask(TagBundle tagBundle, String name, String origin, Bundle params, boolean enabled) {
        super(tagBundle, true);
        this.owner = tagBundle;
        this.timestamp = null;
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.enabled = enabled;
        this.internal = true;
    }

    @Override
    public final void run() throws RemoteException {
        long eventTime = (this.timestamp == null) ? this.startTime : this.timestamp.longValue();
        MeasurementService service = this.owner.service;
        // If the owner has no service yet, this fails with a NullPointerException carrying "null
        // reference", before any call is made.
        Objects.requireNonNull(service, "null reference");
        service.logEvent(this.name, this.origin, this.params, this.enabled, this.internal, eventTime);
    }
}
