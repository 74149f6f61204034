package app.measurement;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;
import java.util.Objects;

/**
 * 测量消息
 */
public final class MeasurementMessage extends BaseMessage implements MessageLiteOrBuilder {
    /**
     * 自实例
     */
    private static final MeasurementMessage DEFAULT_INSTANCE = new MeasurementMessage();
    /**
     * 位标记0
     */
    private int bitField0;
    /**
     * 名称
     */
    private String name = "";
    /**
     * 时间戳
     */
    private long timestampMicros;
    /**
     * 评分
     */
    private double score;
    /**
     * 比率
     */
    private float ratio;
    /**
     * 字符串值
     */
    private String stringValue = "";
    /**
     * 测量对象表
     */
    private Internal.ProtobufList items = emptyProtobufList();

    /**
     * 添加对象
     * @param item 对象
     * @param adder 测量消息
     */
    public static void addAllItems(MeasurementMessage item, Iterable adder) {
        Internal.ProtobufList list = item.items;
        if (!list.isModifiable()) {
            item.items = BaseMessage.mutableCopy(list);
        }
        AbstractMessageLite.addAll(adder, item.items);
    }

    static { BaseMessage.registerDefaultInstance(MeasurementMessage.class, DEFAULT_INSTANCE); }

    /**
     * 添加对象
     * @param parent 上级对象
     * @param newChild 新对象
     */
    public static void addItem(MeasurementMessage parent, MeasurementMessage newChild) {
        Internal.ProtobufList list = parent.items;
        if (!list.isModifiable()) {
            parent.items = BaseMessage.mutableCopy(list);
        }
        parent.items.add(newChild);
    }

    /**
     * 清理自对象列表
     * @param message 上级测量消息对象
     */
    public static void clearItems(MeasurementMessage message) {
        message.items = emptyProtobufList();
    }

    /**
     * 动态方法
     * @param situation 方法编号
     * @return 回调对象
     */
    @Override
    public final Object dynamicMethod(int situation) {
        switch (situation - 1) {
            case 0:
                return ((byte) 1);
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", "", MeasurementMessage.class });
            case 3:
                return new MeasurementMessage();
            case 4:
                return new MeasurementMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * 设置名
     * @param message 上级测量消息对象
     * @param value 设置名
     */
    public static void setName(MeasurementMessage message, String value) {
        Objects.requireNonNull(value);
        message.bitField0 |= 1;
        message.name = value;
    }

    /**
     * 设置字符串值
     * @param message 上级测量消息对象
     * @param value 字符串
     */
    public static void setStringValue(MeasurementMessage message, String value) {
        Objects.requireNonNull(value);
        message.bitField0 |= 2;
        message.stringValue = value;
    }

    /**
     * 清理字符串值
     * @param message 上级测量对象
     */
    public static void clearStringValue(MeasurementMessage message) {
        message.bitField0 &= -3;
        message.stringValue = DEFAULT_INSTANCE.stringValue;
    }

    /**
     * 设置时间戳
     * @param message 上级测量对象
     * @param value 时间戳
     */
    public static void setTimestamp(MeasurementMessage message, long value) {
        message.bitField0 |= 4;
        message.timestampMicros = value;
    }

    /**
     * 清理时间戳
     * @param message 上级测量对象
     */
    public static void clearTimestamp(MeasurementMessage message) {
        message.bitField0 &= -5;
        message.timestampMicros = 0;
    }

    /**
     * 设置评分
     * @param message 上级测量对象
     * @param value 评分
     */
    public static void setScore(MeasurementMessage message, double value) {
        message.bitField0 |= 16;
        message.score = value;
    }

    /**
     * 清理评分
     * @param message 上级对象
     */
    public static void clearScore(MeasurementMessage message) {
        message.bitField0 &= -17;
        message.score = 0.0;
    }

    /**
     * 新构建器
     * @return 测量消息构建器
     */
    public static MeasurementMessageBuilder newBuilder() {
        return (MeasurementMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MeasurementMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * 获取自对象表
     * @return 测量消息对象表
     */
    public final List getItemsList() {
        return this.items;
    }

    /**
     * 获取分数
     * @return 判定
     */
    public final boolean hasScore() {
        return (this.bitField0 & 0x10) != 0;
    }

    /**
     * 是否有比率
     * @return 判定
     */
    public final boolean hasRatio() {
        return (this.bitField0 & 8) != 0;
    }

    /**
     * 是否有时间戳
     * @return 判定
     */
    public final boolean hasTimestamp() {
        return (this.bitField0 & 0x4) != 0;
    }

    /**
     * 是否有名
     * @return 判定
     */
    public final boolean hasName() {
        return (this.bitField0 & 0x1) != 0;
    }

    /**
     * 是否有字符串值
     * @return 判定
     */
    public final boolean hasStringValue() {
        return (this.bitField0 & 0x2) != 0;
    }

    /**
     * 获取评分
     * @return 评分
     */
    public final double getScore() {
        return this.score;
    }

    /**
     * 获取比率
     * @return 比率
     */
    public final float getRatio() {
        return this.ratio;
    }

    /**
     * 获取自对象列表大小
     * @return 自对象列表大小
     */
    public final int getItemsCount() {
        return this.items.size();
    }

    /**
     * 获取时间戳
     * @return 时间戳
     */
    public final long getTimestamp() {
        return this.timestampMicros;
    }

    /**
     * 获取名
     * @return 名
     */
    public final String getName() {
        return this.name;
    }

    /**
     * 获取字符串值
     * @return 字符串
     */
    public final String getStringValue() {
        return this.stringValue;
    }
}
