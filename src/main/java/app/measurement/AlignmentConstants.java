/*
 * Holds a single integer constant, DEFAULT_OFFSET, which the static initializer sets to 0.
 */
package app.measurement;

import libcore.io.Memory;

/**
 * 对其常量表
 */
public final class AlignmentConstants {
    /**
     * 默认偏移量
     */
    public static final int DEFAULT_OFFSET;

    static {
        DEFAULT_OFFSET = 0;
        // 仅引用 Memory 类，结果未使用
        Class<Memory> memoryClass = Memory.class;
    }
}
