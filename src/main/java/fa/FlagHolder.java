package fa;

/** Measurement-SDK internal, reached by no screen: the flag holder of a flag group. */
public interface FlagHolder {
}
