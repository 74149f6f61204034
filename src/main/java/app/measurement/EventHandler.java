package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 事件处理
 */
public interface EventHandler extends IInterface {
    /**
     * 事件更新
     * @param eventName 事件名称
     * @param params 参数
     * @param bundle 事件参数对象
     * @param timestamp 时间戳
     */
    void onEvent(String eventName, String params, Bundle bundle, long timestamp) throws RemoteException;

    /**
     * 获取会话编号
     * @return 会话编号
     */
    int getSessionNumber() throws RemoteException;
}
