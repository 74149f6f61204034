package mh;

/**
 * A role InstallerLookup takes; no caller asks anything of it.
 */
public interface b_2 {
}
