package app.service;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

/**
 * 接口服务参数对象
 */
public final class ServiceArgs {
    /**
     * 上下文
     */
    public final Context context;
    /**
     * 对象表
     */
    public final List items;
    /**
     * 扩展属性
     */
    public final Bundle extras;

    /**
     * 构造函数
     * @param context 上下文
     * @param items 对象列表
     * @param extras 扩展属性对象
     */
    public ServiceArgs(Context context, List items, Bundle extras) {
        this.context = context;
        this.items = items;
        this.extras = extras;
    }
}
