/*
 * Building blocks for a hand-written dependency graph. Binding instances keep their dependencies
 * in an Object array and resolve them lazily in get. SingletonProviders and ReusableProviders wrap
 * any provider in Dagger's DoubleCheck or SingleCheck so it keeps one value. FixedInstance and the
 * static ValueProvider constants supply fixed or freshly made defaults. BaseComponent lists the
 * accessors a component must implement, and each Graph subclass holds a reference back to that
 * component.
 */
package app.di;

import com.google.common.util.concurrent.MoreExecutors;

import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import app.screens.ScreenGraph;
import app.session.SessionState;
import app.state.SessionInfo;

/**
 * The types AppComponent's graph is made of. A binding resolves its dependencies when asked: it
 * passes on the value of the first provider it is built over, or, over none, its own arguments.
 * Bindings named after a graph type make that type.
 */
public final class AppBindings {
    /**
     * Extends javax.inject.Provider, so any ValueProvider can be handed straight to DoubleCheck,
     * SingleCheck or SetFactory.
     */
    public interface ValueProvider<T> extends javax.inject.Provider<T> {
    }

    public static class Binding implements ValueProvider<Object> {
        /**
         * Kept in the order given; get scans the array from front to back.
         */
        public final Object[] dependencies;

        /**
         * A varargs call with no arguments gives an empty array, not null.
         */
        public Binding(Object... dependencies) {
            this.dependencies = dependencies;
        }

        /**
         * Subclasses that override get skip this lookup entirely.
         */
        @Override
        public Object get() {
            // Only the first Provider is ever called, and later ones are ignored even if it
            // returns null; new Binding("a", p1, p2).get() returns p1.get().
            for (Object dependency : dependencies) {
                if (dependency instanceof javax.inject.Provider) {
                    return ((javax.inject.Provider) dependency).get();
                }
            }
            // With no Provider among them, the array itself is returned: new Binding("a",
            // "b").get() gives {"a", "b"}, and new Binding().get() gives an empty array. Every
            // caller gets the same array, not a copy.
            return dependencies;
        }
    }

    public static final class SingletonProviders {
        /** Makes the value on the first get, once even across threads, and keeps it. */
        public static ValueProvider cached(ValueProvider provider) {
            // DoubleCheck locks, so the wrapped provider runs at most once even when threads race;
            // later gets return the stored value.
            javax.inject.Provider once = DoubleCheck.provider(provider);
            // The method reference turns Dagger's Provider back into a ValueProvider; every call
            // reaches the same cached instance.
            return once::get;
        }
    }

    public static final class ReusableProviders {
        /** Keeps the first value made; two threads racing may each make one. */
        public static ValueProvider of(ValueProvider provider) {
            // SingleCheck does not lock, so under a race the wrapped provider may run more than
            // once; it suits values whose duplicates are harmless.
            javax.inject.Provider once = SingleCheck.provider(provider);
            return once::get;
        }
    }

    public interface InstanceBinding extends ValueProvider<Object> {
    }

    public static final class FixedInstance implements InstanceBinding {
        public final Object instance;

        /**
         * Private, so instances can only be made through of.
         */
        private FixedInstance(Object instance) {
            this.instance = instance;
        }

        /**
         * Wraps any object, null included, as a provider that never makes anything new.
         */
        public static InstanceBinding of(Object instance) {
            return new FixedInstance(instance);
        }

        @Override
        public Object get() {
            // Returns the same object on every get, including null if null was given.
            return instance;
        }
    }

    public interface EntrySet extends ValueProvider<Set<Object>> {
    }

    /** A set made of the collections its providers give. */
    public static final class EntrySetBuilder {
        public final SetFactory.Builder<Object> builder;

        /**
         * The two counts size Dagger's builder: how many single-element providers and how many
         * collection providers will be added.
         */
        public EntrySetBuilder(int individualCount, int collectionCount) {
            builder = SetFactory.builder(individualCount, collectionCount);
        }

        public void add(ValueProvider collection) {
            // Every add registers a collection provider; nothing here adds single elements.
            builder.addCollectionProvider(collection);
        }

        public EntrySet build() {
            // The returned EntrySet calls SetFactory.get each time, so the providers are asked
            // again on every get; equal elements from different collections appear only once.
            SetFactory<Object> set = builder.build();
            return set::get;
        }
    }

    public interface ClockSource {
        long now();
    }

    public static final class ClockSources {
        /**
         * Wall-clock time in milliseconds since the epoch, so it can jump when the device clock is
         * changed.
         */
        public static final ClockSource DEFAULT = System::currentTimeMillis;
    }

    /** The source of the graph's matrices. */
    public interface MatrixSource {
    }

    /**
     * Empty module classes with no fields or methods.
     */
    public static final class AppModule {
    }

    public static final class ConfigModule {
    }

    public static final class FeatureModule {
    }

    public static final class HostModule {
        /**
         * Gives a boxed Long zero.
         */
        public static final ValueProvider DURATION = () -> 0L;
        /**
         * Like the other list defaults here, this gives a fresh empty ArrayList on every get, so
         * no two callers share one mutable list.
         */
        public static final ValueProvider DEFAULTS = () -> new ArrayList<>();
    }

    public static final class SharedBindings {
        /**
         * directExecutor runs each task at once, on the thread that submits it.
         */
        public static final ValueProvider EXECUTOR = MoreExecutors::directExecutor;
        public static final ValueProvider SET_ENTRY = () -> new ArrayList<>();
    }

    public static final class DefaultBindings {
        public static final ValueProvider DEFAULTS = () -> new ArrayList<>();
        public static final ValueProvider GATEWAY_DEFAULTS = () -> new ArrayList<>();
    }

    public static final class PolicyDefaults {
        /**
         * Gives a new Policy on every get; wrap it in cached to share one instance.
         */
        public static final ValueProvider DEFAULT = Policy::new;
    }

    public static final class PoolHolders {
        public static final ValueProvider PRIMARY = () -> new ArrayList<>();
        public static final ValueProvider SECONDARY = () -> new ArrayList<>();
    }

    /**
     * Implemented by the concrete component; each accessor hands out one graph part or service.
     */
    public abstract static class BaseComponent {
        public abstract SessionScheduler sessionScheduler();

        public abstract java.util.concurrent.Executor executor();

        public abstract ScheduledExecutorService scheduledExecutor();

        public abstract MainGraph mainGraph();

        public abstract DetailGraph detailGraph();

        public abstract SetupGraph setupGraph();

        public abstract SyncGraph syncGraph();

        public abstract ViewGraph viewGraph();

        public abstract Tracker tracker();

        public abstract SessionState sessionState();

        public abstract WorkGraph workGraph();

        public abstract ScopedGraph scopedGraph(ScopeKey activityRef);

        public abstract BackgroundGraph backgroundGraph();

        public abstract ScreenGraph screenGraph();

        public abstract Policy policy();

        public abstract Controller controller();

        public abstract Pager pager();

        public abstract Metrics metrics();
    }

    /** Runs a session's delayed work. */
    public static final class SessionScheduler {
        /**
         * Both values are stored as given; nothing here starts or shuts down the executor.
         */
        public final ScheduledExecutorService executor;
        public final SessionInfo sessionInfo;

        public SessionScheduler(ScheduledExecutorService executor, SessionInfo sessionInfo) {
            this.executor = executor;
            this.sessionInfo = sessionInfo;
        }
    }

    /** A part of the graph reached through the component. */
    public static class Graph {
        /**
         * Every subclass passes its component in here, and the reference never changes afterwards.
         */
        public final AppComponent component;

        public Graph(AppComponent component) {
            this.component = component;
        }
    }

    /**
     * Seven graph parts that have no members beyond the component reference; they differ only in
     * type.
     */
    public static final class MainGraph extends Graph { public MainGraph(AppComponent c) { super(c); } }
    public static final class DetailGraph extends Graph { public DetailGraph(AppComponent c) { super(c); } }
    public static final class SetupGraph extends Graph { public SetupGraph(AppComponent c) { super(c); } }
    public static final class SyncGraph extends Graph { public SyncGraph(AppComponent c) { super(c); } }
    public static final class ViewGraph extends Graph { public ViewGraph(AppComponent c) { super(c); } }
    public static final class WorkGraph extends Graph { public WorkGraph(AppComponent c) { super(c); } }
    public static final class BackgroundGraph extends Graph { public BackgroundGraph(AppComponent c) { super(c); } }

    /**
     * ScopeKey has no fields and no equals, so two keys are equal only when they are the same
     * object.
     */
    public static final class ScopeKey {
    }

    /**
     * Carries the ScopeKey it was made for, next to the component.
     */
    public static final class ScopedGraph extends Graph {
        public final ScopeKey key;

        public ScopedGraph(AppComponent component, ScopeKey key) {
            super(component);
            this.key = key;
        }
    }

    /**
     * Tracker, Policy, Controller, Pager and Metrics are empty types that hold no state.
     */
    public static final class Tracker {
    }

    public static final class Policy {
    }

    public static final class Controller {
    }

    public static final class Pager {
    }

    public static final class Metrics {
    }

    /**
     * This factory and the four below override get to return a new object on every call, without
     * reading their dependencies; wrap one in SingletonProviders.cached to share a single
     * instance.
     */
    public static final class PagerFactory extends Binding { public PagerFactory(Object... d) { super(d); } @Override public Object get() { return new Pager(); } }
    public static final class TrackerFactory extends Binding { public TrackerFactory(Object... d) { super(d); } @Override public Object get() { return new Tracker(); } }
    public static final class MetricsFactory extends Binding { public MetricsFactory(Object... d) { super(d); } @Override public Object get() { return new Metrics(); } }
    public static final class ControllerFactory extends Binding { public ControllerFactory(Object... d) { super(d); } @Override public Object get() { return new Controller(); } }
    /**
     * Makes the app.state SessionInfo type, the same type SessionScheduler is built with.
     */
    public static final class SessionInfoFactory extends Binding { public SessionInfoFactory(Object... d) { super(d); } @Override public Object get() { return new SessionInfo(); } }
    /**
     * From here on the factories keep Binding.get: each one returns the value of its first
     * Provider dependency, or else its whole dependency array, whatever its name.
     */
    public static final class ModuleBaseFactory extends Binding { public ModuleBaseFactory(Object... d) { super(d); } }
    public static final class KeyedFactory extends Binding { public KeyedFactory(Object... d) { super(d); } }
    public static final class CombiningFactory extends Binding { public CombiningFactory(Object... d) { super(d); } }
    public static final class ContextFactory extends Binding { public ContextFactory(Object... d) { super(d); } }
    public static final class ResourcesFactory extends Binding { public ResourcesFactory(Object... d) { super(d); } }
    public static final class DispatcherFactory extends Binding { public DispatcherFactory(Object... d) { super(d); } }
    public static final class ActivityFactory extends Binding { public ActivityFactory(Object... d) { super(d); } }
    public static final class SyncFactory extends Binding { public SyncFactory(Object... d) { super(d); } }
    public static final class ValueFactory extends Binding { public ValueFactory(Object... d) { super(d); } }
    public static final class DeviceFactory extends Binding { public DeviceFactory(Object... d) { super(d); } }
    public static final class ModuleDeviceFactory extends Binding { public ModuleDeviceFactory(Object... d) { super(d); } }
    public static final class ClockFactory extends Binding { public ClockFactory(Object... d) { super(d); } }
    public static final class ModuleSettings extends Binding { public ModuleSettings(Object... d) { super(d); } }
    public static final class ModuleStoreFactory extends Binding { public ModuleStoreFactory(Object... d) { super(d); } }
    public static final class NetworkFactory extends Binding { public NetworkFactory(Object... d) { super(d); } }
    public static final class StoreNetworkFactory extends Binding { public StoreNetworkFactory(Object... d) { super(d); } }
    public static final class StorePagerFactory extends Binding { public StorePagerFactory(Object... d) { super(d); } }
    public static final class ClockedFactory extends Binding { public ClockedFactory(Object... d) { super(d); } }
    public static final class WrappingFactory extends Binding { public WrappingFactory(Object... d) { super(d); } }
    /**
     * Unlike EntrySetBuilder, this builds no set; get resolves the same way as any other Binding.
     */
    public static final class EntrySetFactory extends Binding { public EntrySetFactory(Object... d) { super(d); } }
    public static final class CoordinatorFactory extends Binding { public CoordinatorFactory(Object... d) { super(d); } }
    public static final class CoordinatorSupportFactory extends Binding { public CoordinatorSupportFactory(Object... d) { super(d); } }
    public static final class SettingsFactory extends Binding { public SettingsFactory(Object... d) { super(d); } }
    public static final class ContextDefaults extends Binding { public ContextDefaults(Object... d) { super(d); } }
    public static final class ModuleDefaults extends Binding { public ModuleDefaults(Object... d) { super(d); } }
    public static final class AggregateFactory extends Binding { public AggregateFactory(Object... d) { super(d); } }
    public static final class ModuleServiceFactory extends Binding { public ModuleServiceFactory(Object... d) { super(d); } }
    public static final class ConfigFactory extends Binding { public ConfigFactory(Object... d) { super(d); } }
    public static final class ClockContextFactory extends Binding { public ClockContextFactory(Object... d) { super(d); } }
    public static final class MetricsContextFactory extends Binding { public MetricsContextFactory(Object... d) { super(d); } }
    public static final class NetworkClockFactory extends Binding { public NetworkClockFactory(Object... d) { super(d); } }
    public static final class HistoryFactory extends Binding { public HistoryFactory(Object... d) { super(d); } }
    public static final class ModuleConfigFactory extends Binding { public ModuleConfigFactory(Object... d) { super(d); } }
    public static final class ConfigReader extends Binding { public ConfigReader(Object... d) { super(d); } }
    public static final class SessionReaderFactory extends Binding { public SessionReaderFactory(Object... d) { super(d); } }
    public static final class ConfigWriter extends Binding { public ConfigWriter(Object... d) { super(d); } }
    public static final class ContextSerializer extends Binding { public ContextSerializer(Object... d) { super(d); } }
    public static final class SerializerFactory extends Binding { public SerializerFactory(Object... d) { super(d); } }
    public static final class ContextParser extends Binding { public ContextParser(Object... d) { super(d); } }
    public static final class ParserFactory extends Binding { public ParserFactory(Object... d) { super(d); } }
    public static final class SessionEditorFactory extends Binding { public SessionEditorFactory(Object... d) { super(d); } }
    public static final class ContextGateway extends Binding { public ContextGateway(Object... d) { super(d); } }
    public static final class ModuleDeviceOptionsFactory extends Binding { public ModuleDeviceOptionsFactory(Object... d) { super(d); } }
    public static final class ComponentAdapter extends Binding { public ComponentAdapter(Object... d) { super(d); } }
    public static final class ContextMetrics extends Binding { public ContextMetrics(Object... d) { super(d); } }
    public static final class PrimarySubcomponentFactory extends Binding { public PrimarySubcomponentFactory(Object... d) { super(d); } }
    public static final class SecondarySubcomponentFactory extends Binding { public SecondarySubcomponentFactory(Object... d) { super(d); } }
    public static final class FeatureFactory extends Binding { public FeatureFactory(Object... d) { super(d); } }
    public static final class ConfigCache extends Binding { public ConfigCache(Object... d) { super(d); } }
    public static final class ExecutorSessionBinding extends Binding { public ExecutorSessionBinding(Object... d) { super(d); } }
    public static final class ContextHandlerFactory extends Binding { public ContextHandlerFactory(Object... d) { super(d); } }
    public static final class ContextRendererFactory extends Binding { public ContextRendererFactory(Object... d) { super(d); } }
}
