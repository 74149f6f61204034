package app.legacy;

/**
 * 过期实现
 */
@Deprecated
public abstract class LegacyRoot {
}
