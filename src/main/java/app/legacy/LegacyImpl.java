package app.legacy;

/**
 * 过期实现
 */
@Deprecated
public final class LegacyImpl extends LegacyBase {
}
