package app.measurement;

/**
 * 布尔型旗帜
 */
public interface BooleanFlag {
    /**
     * 获取布尔值
     * @return 布尔值
     */
    boolean getBoolean();
}
