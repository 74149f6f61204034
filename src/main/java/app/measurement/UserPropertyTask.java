/*
 * Queues a user-property update: run passes the stored name, origin and value to the owner's
 * MeasurementService, stamped with the task's startTime. The constructor always sets active to
 * true.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Objects;

/**
 * 用户属性任务
 */
public final class UserPropertyTask extends MeasurementTask {
    /**
     * 活跃
     */
    public final boolean active;
    /**
     * 名称
     */
    public final String name;
    /**
     * 地址
     */
    public final String origin;
    /**
     * 标签束
     */
    public final TagBundle owner;
    /**
     * 值
     */
    public final Object value;

    public UserPropertyTask(TagBundle owner, String name, String origin, Object value) {
        super(owner, true);
        this.owner = owner;
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.active = true;
    }

    @Override
    public final void run() throws RemoteException {
        MeasurementService service = this.owner.service;
        Objects.requireNonNull(service, "null reference");
        // The value is wrapped in an ObjectWrapper so that an arbitrary object can be passed to
        // the service. If the service is missing, the call fails first with "null reference".
        service.setUserProperty(this.name, this.origin, ObjectWrapper.wrap(this.value), this.active, startTime);
    }
}
