package app.core;

import app.data.Repository;

import common.SingletonHolder;

public final class VoidRegistry {

    public static SingletonHolder<Repository, Void> voidRegistry;
    static {
        // Built once when the class loads, but the field stays reassignable.
        // No remote config service is served here, so the repository has no remote values and
        // every item keeps its stored value or default.
        voidRegistry = new SingletonHolder<Repository, Void>(argument -> (Repository) key -> null);
    }
}
