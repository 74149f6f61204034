/*
 * Wires the application's object graph. The constructor creates each provider and factory in
 * dependency order, passes it the fields or locals built before it, and stores the result in a
 * public final field. The overridden accessors either cast the value from a stored provider's
 * get() to the requested type or build a new graph object that holds this component. The static
 * getters give code that holds only a component reference the stored provider objects themselves.
 * All fields are final, so no field changes after construction.
 */
package app.di;

import app.di.AppBindings.*;
import app.common.CommonBindings;
import app.core.UiUtils;
import app.decoding.DecodeOptions;
import app.measurement.MatrixUtils;
import app.measurement.MeasurementModule;
import app.screens.ScreenGraph;
import app.session.SessionFactory;
import app.session.SessionState;
import app.session.SessionStateFactory;
import app.state.SessionInfo;
import app.support.SupportBindings;
import app.tasks.TaskFactory;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AppComponent extends BaseComponent {
    /**
     * Points back at the instance itself, so code that holds the component can pass it on through
     * this field.
     */
    public final AppComponent component = this;
    /**
     * The only constructor module kept as a field; the other four modules are used only inside the
     * constructor.
     */
    public final AppModule module;
    public final ValueProvider baseProvider;
    public final ValueProvider reusableBaseProvider;
    /**
     * Kept unwrapped; cacheProvider wraps this same object with SingletonProviders.cached, and
     * ActivityFactory receives that wrapper, not this field.
     */
    public final CombiningFactory pageCache;
    public final ValueProvider cacheProvider;
    /**
     * Built straight from the module and never wrapped, yet passed into most factories below, so
     * every consumer receives this one ContextFactory object.
     */
    public final ContextFactory contextFactory;
    public final ResourcesFactory resourcesFactory;
    public final DispatcherFactory dispatcher;
    public final ValueProvider activityProvider;
    /**
     * Unwrapped SyncFactory fed by matrixSource and dispatcher; pairedProvider holds a second
     * SyncFactory built from contextFactory and resourcesFactory.
     */
    public final SyncFactory syncCoordinator;
    public final ValueProvider measurementSourceProvider;
    public final ValueProvider scheduledExecutorProvider;
    public final ValueProvider pagerProvider;
    public final ValueProvider executorProvider;
    public final ValueProvider durationProvider;
    public final ValueProvider sessionInfoProvider;
    public final DeviceFactory deviceFactory;
    public final ValueProvider supportProvider;
    public final ValueProvider deviceProvider;
    public final ValueProvider moduleDeviceProvider;
    public final ValueProvider clockProvider;
    public final ModuleSettings moduleSettings;
    public final ValueProvider moduleStoreProvider;
    public final ValueProvider networkProvider;
    public final ValueProvider storeNetworkProvider;
    public final ValueProvider storePagerProvider;
    public final ValueProvider clockedPagerProvider;
    public final ValueProvider setEntryProvider;
    public final ValueProvider wrappedSetEntryProvider;
    /**
     * Built once from the two providers added in the constructor; entrySetFactory wraps it for
     * coordinatorProvider.
     */
    public final EntrySet entrySet;
    public final EntrySetFactory entrySetFactory;
    public final ValueProvider metricsProvider;
    public final ValueProvider coordinatorProvider;
    public final ValueProvider scheduledTaskProvider;
    public final ValueProvider clockKeyedProvider;
    public final ValueProvider pairedProvider;
    public final ValueProvider contextValueProvider;
    public final ValueProvider contextKeyedProvider;
    public final ValueProvider coordinatorSupportProvider;
    public final ValueProvider settingsProvider;
    public final ContextDefaults contextDefaults;
    public final ValueProvider trackerProvider;
    public final ModuleDefaults moduleDefaults;
    public final ValueProvider defaultsProvider;
    public final ValueProvider aggregateProvider;
    /**
     * The same object as the constructor's instanceBinding, which wraps this component.
     */
    public final FixedInstance componentInstance;
    public final ValueProvider moduleServiceProvider;
    public final ConfigFactory configFactory;
    public final ValueProvider clockContextProvider;
    public final ValueProvider metricsContextProvider;
    public final ValueProvider networkClockProvider;
    public final ValueProvider historyProvider;
    public final ValueProvider controllerSourceProvider;
    public final ValueProvider controllerProvider;
    public final ValueProvider sessionProvider;
    public final ValueProvider sessionStateProvider;
    public final ValueProvider policyProvider;
    public final ValueProvider contextTaskProvider;
    public final ValueProvider moduleConfigProvider;
    public final ConfigReader configReader;
    public final ValueProvider sessionReaderProvider;
    public final ConfigWriter configWriter;
    public final ValueProvider primaryPoolProvider;
    public final ValueProvider uiPoolProvider;
    public final ContextSerializer contextSerializer;
    public final ValueProvider serializerProvider;
    public final ValueProvider secondaryPoolProvider;
    public final ContextParser contextParser;
    public final ValueProvider parserProvider;
    public final ValueProvider sessionEditorProvider;
    public final ContextGateway contextGateway;
    public final ValueProvider gatewayDefaultsProvider;
    /**
     * Same type as the factory behind moduleConfigProvider, but built from configModule rather
     * than the AppModule.
     */
    public final ModuleConfigFactory configOptions;
    public final ValueProvider moduleDeviceOptionsProvider;
    public final ComponentAdapter componentAdapter;
    public final ContextMetrics contextMetrics;
    public final ValueProvider hostDefaultsProvider;
    public final PrimarySubcomponentFactory primarySubcomponentFactory;
    public final SecondarySubcomponentFactory secondarySubcomponentFactory;
    /**
     * Same type as the factory behind moduleServiceProvider, but built from configModule rather
     * than the AppModule.
     */
    public final ModuleServiceFactory configService;
    public final ValueProvider featureProvider;
    public final ConfigCache configCache;
    public final ExecutorSessionBinding executorSessionBinding;
    public final ValueProvider commonDefaultsProvider;
    public final ValueProvider decodeOptionsProvider;
    public final ValueProvider contextHandlerProvider;
    public final ValueProvider commonFallbackProvider;
    public final ValueProvider contextRendererProvider;

    /**
     * Statements follow dependencies: each factory reads only fields assigned above it. Java
     * rejects reading a blank final field through this before it is assigned, so moving a line
     * above its inputs fails to compile.
     */
    public AppComponent(AppModule m, ConfigModule configModule, FeatureModule featureModule, MeasurementModule measurementModule, HostModule hostModule) {
        this.module = m;
        // reusableBaseProvider on the next line wraps this cached provider rather than a fresh
        // ModuleBaseFactory, so both reach the factory through the same wrapper.
        this.baseProvider = SingletonProviders.cached(new ModuleBaseFactory(m, 0));
        this.reusableBaseProvider = ReusableProviders.of(new KeyedFactory(this.baseProvider, 0));
        // One clock source is shared by every clock-taking factory in this constructor; it is only
        // a local, so after construction it is reachable only through those factories.
        ClockSource clock = ClockSources.DEFAULT;
        this.pageCache = new CombiningFactory(clock, this.reusableBaseProvider, 5);
        this.cacheProvider = SingletonProviders.cached(this.pageCache);
        this.contextFactory = new ContextFactory(m);
        this.resourcesFactory = new ResourcesFactory(m);
        // Combines the two unwrapped factories above and is reused by ActivityFactory, the first
        // SyncFactory and NetworkFactory.
        this.dispatcher = new DispatcherFactory(this.contextFactory, this.resourcesFactory);
        // Local shared by ActivityFactory, the first SyncFactory and NetworkFactory; like clock,
        // it is never stored.
        MatrixSource matrixSource = MatrixUtils.DEFAULT;
        this.activityProvider = SingletonProviders.cached(new ActivityFactory(this.cacheProvider, matrixSource, this.dispatcher, 3));
        this.syncCoordinator = new SyncFactory(matrixSource, this.dispatcher, 5);
        this.measurementSourceProvider = SingletonProviders.cached(MeasurementModule.SOURCE);
        // Derived from measurementSourceProvider; sessionScheduler() and scheduledExecutor() cast
        // this provider's value to ScheduledExecutorService, so the chain must yield one.
        this.scheduledExecutorProvider = SingletonProviders.cached(new ValueFactory(this.measurementSourceProvider, 4));
        // Combines activity, sync and scheduled executor inputs; the result is reused by
        // storePagerProvider, historyProvider, controllerSourceProvider and pager().
        this.pagerProvider = SingletonProviders.cached(new PagerFactory(this.activityProvider, this.syncCoordinator, this.scheduledExecutorProvider, 3));
        this.executorProvider = SingletonProviders.cached(SharedBindings.EXECUTOR);
        this.durationProvider = SingletonProviders.cached(HostModule.DURATION);
        // The only use of the hostModule instance; HostModule.DURATION and HostModule.DEFAULTS are
        // read statically.
        this.sessionInfoProvider = SingletonProviders.cached(new SessionInfoFactory(hostModule, 1));
        this.deviceFactory = new DeviceFactory(this.contextFactory);
        this.supportProvider = SingletonProviders.cached(SupportBindings.DEFAULT);
        // Same CombiningFactory type as pageCache, with different inputs; feeds moduleDevice,
        // coordinator, aggregate and moduleDeviceOptions providers.
        this.deviceProvider = SingletonProviders.cached(new CombiningFactory(this.deviceFactory, this.supportProvider, 3));
        this.moduleDeviceProvider = SingletonProviders.cached(new ModuleDeviceFactory(m, this.deviceProvider, 0));
        this.clockProvider = SingletonProviders.cached(new ClockFactory(clock, 1));
        this.moduleSettings = new ModuleSettings(m);
        this.moduleStoreProvider = SingletonProviders.cached(new ModuleStoreFactory(m, 0));
        // Consumed by storeNetworkProvider, networkClockProvider, sessionProvider and
        // sessionStateProvider, so its inputs affect all four.
        this.networkProvider = SingletonProviders.cached(new NetworkFactory(clock, this.reusableBaseProvider, this.dispatcher, matrixSource, this.contextFactory, 1));
        this.storeNetworkProvider = SingletonProviders.cached(new StoreNetworkFactory(this.moduleStoreProvider, this.networkProvider));
        this.storePagerProvider = SingletonProviders.cached(new StorePagerFactory(this.moduleStoreProvider, this.pagerProvider, 2));
        // The last step of a chain: moduleStoreProvider plus pagerProvider make
        // storePagerProvider, which this wraps together with the clock.
        this.clockedPagerProvider = SingletonProviders.cached(new ClockedFactory(this.storePagerProvider, clock, 0));
        this.setEntryProvider = SingletonProviders.cached(SharedBindings.SET_ENTRY);
        this.wrappedSetEntryProvider = SingletonProviders.cached(new WrappingFactory(this.setEntryProvider, 0));
        // Set built from two contributions
        EntrySetBuilder entries = new EntrySetBuilder(0, 2);
        // Both contributions go in before build(); a provider added after the build() call would
        // not appear in entrySet.
        entries.add(this.clockedPagerProvider);
        entries.add(this.wrappedSetEntryProvider);
        this.entrySet = entries.build();
        this.entrySetFactory = new EntrySetFactory(this.entrySet);
        this.metricsProvider = SingletonProviders.cached(new MetricsFactory(this.contextFactory, this.resourcesFactory, this.supportProvider));
        // Takes the entry set through entrySetFactory, so it must come after the set is built; its
        // result also feeds coordinatorSupportProvider and aggregateProvider.
        this.coordinatorProvider = SingletonProviders.cached(new CoordinatorFactory(this.executorProvider, this.contextFactory, this.moduleSettings, this.deviceProvider, this.scheduledExecutorProvider, this.storeNetworkProvider, this.resourcesFactory, this.entrySetFactory, this.metricsProvider));
        // TaskFactory appears again at contextTaskProvider, built there from contextFactory
        // instead of measurementModule.
        this.scheduledTaskProvider = SingletonProviders.cached(new TaskFactory(measurementModule, 1));
        this.clockKeyedProvider = SingletonProviders.cached(new KeyedFactory(clock, 3));
        // Second SyncFactory; unlike syncCoordinator it is wrapped with SingletonProviders.cached
        // and feeds settingsProvider and trackerProvider.
        this.pairedProvider = SingletonProviders.cached(new SyncFactory(this.contextFactory, this.resourcesFactory, 1));
        this.contextValueProvider = SingletonProviders.cached(new ValueFactory(this.contextFactory, 3));
        this.contextKeyedProvider = SingletonProviders.cached(new KeyedFactory(this.contextFactory, 4));
        this.coordinatorSupportProvider = SingletonProviders.cached(new CoordinatorSupportFactory(this.coordinatorProvider, this.supportProvider, 1));
        this.settingsProvider = SingletonProviders.cached(new SettingsFactory(this.contextFactory, this.moduleSettings, this.pairedProvider));
        this.contextDefaults = new ContextDefaults(this.contextFactory);
        // Eight inputs; tracker() returns this provider's value cast to Tracker.
        this.trackerProvider = SingletonProviders.cached(new TrackerFactory(this.pairedProvider, this.contextValueProvider, this.contextKeyedProvider, this.contextFactory, this.resourcesFactory, this.coordinatorSupportProvider, this.settingsProvider, this.contextDefaults));
        this.moduleDefaults = new ModuleDefaults(m);
        this.defaultsProvider = SingletonProviders.cached(DefaultBindings.DEFAULTS);
        this.aggregateProvider = SingletonProviders.cached(new AggregateFactory(this.contextFactory, this.resourcesFactory, this.deviceProvider, this.moduleDeviceProvider, this.clockProvider, this.coordinatorProvider, this.scheduledTaskProvider, this.clockKeyedProvider, this.trackerProvider, this.moduleDefaults, this.metricsProvider, this.deviceFactory, this.defaultsProvider));
        // The component wraps itself while the constructor is still running, so fields assigned
        // below this line are still null at this point; sessionProvider and componentAdapter
        // receive this binding.
        InstanceBinding instanceBinding = FixedInstance.of(this);
        // The cast holds only if FixedInstance.of returns a FixedInstance; otherwise construction
        // stops with ClassCastException.
        this.componentInstance = (FixedInstance) instanceBinding;
        this.moduleServiceProvider = SingletonProviders.cached(new ModuleServiceFactory(m, 0));
        this.configFactory = new ConfigFactory(configModule, 0);
        this.clockContextProvider = SingletonProviders.cached(new ClockContextFactory(this.contextFactory, clock, 5));
        this.metricsContextProvider = SingletonProviders.cached(new MetricsContextFactory(this.contextFactory, this.reusableBaseProvider, this.metricsProvider));
        this.networkClockProvider = SingletonProviders.cached(new NetworkClockFactory(this.networkProvider, clock, 2));
        this.historyProvider = SingletonProviders.cached(new HistoryFactory(this.contextFactory, this.clockContextProvider, this.reusableBaseProvider, this.networkClockProvider, this.pagerProvider));
        // Ten inputs; controllerProvider on the next line combines this with the clock, and
        // controller() reads that combined provider, not this one.
        this.controllerSourceProvider = SingletonProviders.cached(new ControllerFactory(this.contextFactory, this.executorProvider, this.moduleServiceProvider, this.resourcesFactory, this.configFactory, this.clockContextProvider, this.metricsContextProvider, this.networkClockProvider, this.pagerProvider, this.historyProvider));
        this.controllerProvider = SingletonProviders.cached(new CombiningFactory(this.controllerSourceProvider, clock, 0));
        // Receives instanceBinding, so sessions built here can reach this component.
        this.sessionProvider = SingletonProviders.cached(new SessionFactory(instanceBinding, this.contextFactory, this.moduleServiceProvider, this.controllerProvider, this.scheduledExecutorProvider, this.networkProvider, this.metricsContextProvider, this.resourcesFactory));
        this.sessionStateProvider = SingletonProviders.cached(new SessionStateFactory(this.networkProvider));
        this.policyProvider = SingletonProviders.cached(PolicyDefaults.DEFAULT);
        this.contextTaskProvider = SingletonProviders.cached(new TaskFactory(this.contextFactory, 0));
        this.moduleConfigProvider = SingletonProviders.cached(new ModuleConfigFactory(m, 0));
        // The reader and the writer on the lines below share moduleConfigProvider.
        this.configReader = new ConfigReader(this.moduleConfigProvider);
        // sessionInfoProvider also feeds the serializer, parser, editor and
        // executorSessionBinding, so all of them see the same session info source.
        this.sessionReaderProvider = SingletonProviders.cached(new SessionReaderFactory(this.sessionInfoProvider, 3));
        this.configWriter = new ConfigWriter(this.moduleConfigProvider);
        this.primaryPoolProvider = SingletonProviders.cached(PoolHolders.PRIMARY);
        this.uiPoolProvider = SingletonProviders.cached(UiUtils.poolHolder);
        this.contextSerializer = new ContextSerializer(this.contextFactory);
        this.serializerProvider = SingletonProviders.cached(new SerializerFactory(this.contextSerializer, this.sessionInfoProvider, 1));
        this.secondaryPoolProvider = SingletonProviders.cached(PoolHolders.SECONDARY);
        this.contextParser = new ContextParser(this.contextFactory);
        this.parserProvider = SingletonProviders.cached(new ParserFactory(this.contextParser, this.sessionInfoProvider));
        this.sessionEditorProvider = SingletonProviders.cached(new SessionEditorFactory(this.sessionInfoProvider, 4));
        this.contextGateway = new ContextGateway(this.contextFactory);
        this.gatewayDefaultsProvider = SingletonProviders.cached(DefaultBindings.GATEWAY_DEFAULTS);
        this.configOptions = new ModuleConfigFactory(configModule, 1);
        this.moduleDeviceOptionsProvider = SingletonProviders.cached(new ModuleDeviceOptionsFactory(m, this.deviceProvider, 0));
        this.componentAdapter = new ComponentAdapter(instanceBinding);
        this.contextMetrics = new ContextMetrics(this.contextFactory, this.metricsProvider);
        this.hostDefaultsProvider = SingletonProviders.cached(HostModule.DEFAULTS);
        // Both subcomponent factories receive this before the remaining fields below are assigned.
        this.primarySubcomponentFactory = new PrimarySubcomponentFactory(this);
        this.secondarySubcomponentFactory = new SecondarySubcomponentFactory(this);
        this.configService = new ModuleServiceFactory(configModule, 1);
        this.featureProvider = SingletonProviders.cached(new FeatureFactory(featureModule, this.contextFactory, this.resourcesFactory, this.metricsProvider));
        this.configCache = new ConfigCache(configModule, 0);
        // Pairs the same two providers that sessionScheduler() reads.
        this.executorSessionBinding = new ExecutorSessionBinding(this.scheduledExecutorProvider, this.sessionInfoProvider);
        this.commonDefaultsProvider = SingletonProviders.cached(CommonBindings.DEFAULT);
        this.decodeOptionsProvider = SingletonProviders.cached(DecodeOptions.DEFAULT);
        this.contextHandlerProvider = SingletonProviders.cached(new ContextHandlerFactory(this.contextFactory, 0));
        this.commonFallbackProvider = SingletonProviders.cached(CommonBindings.FALLBACK);
        this.contextRendererProvider = SingletonProviders.cached(new ContextRendererFactory(this.contextFactory, 2));
    }

    /**
     * Builds a new SessionScheduler on each call from the current values of the scheduled executor
     * and session info providers; the casts throw ClassCastException if a provider yields another
     * type.
     */
    @Override
    public final SessionScheduler sessionScheduler() {
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.scheduledExecutorProvider.get();
        SessionInfo sessionInfo = (SessionInfo) this.sessionInfoProvider.get();
        return new SessionScheduler(scheduledExecutorService, sessionInfo);
    }

    /**
     * The static getters return the stored objects, not their values. Each is declared to return
     * ValueProvider, so fields typed as factories, adapters or bindings must be ValueProvider
     * subtypes for this to compile.
     */
    public static ValueProvider getScheduledTaskProvider(AppComponent component) {
        return component.scheduledTaskProvider;
    }

    /**
     * Returns the adapter built around instanceBinding, which wraps this component.
     */
    public static ValueProvider getComponentAdapter(AppComponent component) {
        return component.componentAdapter;
    }

    public static ValueProvider getResourcesFactory(AppComponent component) {
        return component.resourcesFactory;
    }

    /**
     * Returns the clock-combined controller provider, the one controller() also reads.
     */
    public static ValueProvider getControllerProvider(AppComponent component) {
        return component.controllerProvider;
    }

    public static ValueProvider getMetricsContextProvider(AppComponent component) {
        return component.metricsContextProvider;
    }

    public static ValueProvider getSecondarySubcomponentFactory(AppComponent component) {
        return component.secondarySubcomponentFactory;
    }

    public static ValueProvider getPrimarySubcomponentFactory(AppComponent component) {
        return component.primarySubcomponentFactory;
    }

    public static ValueProvider getClockContextProvider(AppComponent component) {
        return component.clockContextProvider;
    }

    public static ValueProvider getHistoryProvider(AppComponent component) {
        return component.historyProvider;
    }

    /**
     * Returns the ConfigFactory built from configModule, not either ModuleConfigFactory.
     */
    public static ValueProvider getConfigFactory(AppComponent component) {
        return component.configFactory;
    }

    public static ValueProvider getHostDefaultsProvider(AppComponent component) {
        return component.hostDefaultsProvider;
    }

    public static ValueProvider getContextFactory(AppComponent component) {
        return component.contextFactory;
    }

    public static ValueProvider getMetricsProvider(AppComponent component) {
        return component.metricsProvider;
    }

    public static ValueProvider getModuleServiceProvider(AppComponent component) {
        return component.moduleServiceProvider;
    }

    public static ValueProvider getContextMetrics(AppComponent component) {
        return component.contextMetrics;
    }

    public static ValueProvider getPagerProvider(AppComponent component) {
        return component.pagerProvider;
    }

    public static ValueProvider getExecutorSessionBinding(AppComponent component) {
        return component.executorSessionBinding;
    }

    public static ValueProvider getConfigWriter(AppComponent component) {
        return component.configWriter;
    }

    public static ValueProvider getCoordinatorProvider(AppComponent component) {
        return component.coordinatorProvider;
    }

    /**
     * Returns the wrapper of this component created during construction.
     */
    public static ValueProvider getComponentInstance(AppComponent component) {
        return component.componentInstance;
    }

    public static ValueProvider getExecutorProvider(AppComponent component) {
        return component.executorProvider;
    }

    public static ValueProvider getNetworkClockProvider(AppComponent component) {
        return component.networkClockProvider;
    }

    /**
     * The same provider that executorSessionBinding and sessionScheduler() read.
     */
    public static ValueProvider getScheduledExecutorProvider(AppComponent component) {
        return component.scheduledExecutorProvider;
    }

    /**
     * Returns whatever executorProvider yields, cast to Executor; a non-Executor value throws
     * ClassCastException.
     */
    @Override
    public final Executor executor() {
        return (Executor) this.executorProvider.get();
    }

    @Override
    public final ScheduledExecutorService scheduledExecutor() {
        return (ScheduledExecutorService) this.scheduledExecutorProvider.get();
    }

    /**
     * Each call creates a new MainGraph bound to this component. The other argument-free graph
     * accessors below do the same, so repeated calls give separate graph objects tied to one
     * component.
     */
    @Override
    public final MainGraph mainGraph() {
        return new MainGraph(this);
    }

    @Override
    public final DetailGraph detailGraph() {
        return new DetailGraph(this);
    }

    @Override
    public final SetupGraph setupGraph() {
        return new SetupGraph(this);
    }

    @Override
    public final SyncGraph syncGraph() {
        return new SyncGraph(this);
    }

    @Override
    public final ViewGraph viewGraph() {
        return new ViewGraph(this);
    }

    /**
     * Value of trackerProvider, the eight-input provider built late in the constructor.
     */
    @Override
    public final Tracker tracker() {
        return (Tracker) this.trackerProvider.get();
    }

    /**
     * Value of sessionStateProvider, which is built only from networkProvider.
     */
    @Override
    public final SessionState sessionState() {
        return (SessionState) this.sessionStateProvider.get();
    }

    @Override
    public final WorkGraph workGraph() {
        return new WorkGraph(this);
    }

    /**
     * The only graph accessor that takes an argument; activityRef goes into the new ScopedGraph
     * together with this component.
     */
    @Override
    public final ScopedGraph scopedGraph(ScopeKey activityRef) {
        return new ScopedGraph(this, activityRef);
    }

    @Override
    public final BackgroundGraph backgroundGraph() {
        return new BackgroundGraph(this);
    }

    @Override
    public final ScreenGraph screenGraph() {
        return new ScreenGraph(this);
    }

    @Override
    public final Policy policy() {
        return (Policy) this.policyProvider.get();
    }

    /**
     * Reads controllerProvider, the clock-combined wrapper, not controllerSourceProvider.
     */
    @Override
    public final Controller controller() {
        return (Controller) this.controllerProvider.get();
    }

    /**
     * Reads the same pagerProvider that storePagerProvider and historyProvider were built from.
     */
    @Override
    public final Pager pager() {
        return (Pager) this.pagerProvider.get();
    }

    @Override
    public final Metrics metrics() {
        return (Metrics) this.metricsProvider.get();
    }
}
