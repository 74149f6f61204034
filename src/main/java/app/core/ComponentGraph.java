/*
 * Builds an object graph by hand. Settings, data, lock and config each get a provider memoized
 * with DoubleCheck, wrapped in a one-element SetFactory, and passed to se.HubFactory. The
 * factory's result is memoized again in componentProvider, so one graph yields one
 * ComponentManager. Each later step reads fields set by earlier ones, so the order of construction
 * matters.
 */
package app.core;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ComponentGraph {

    /**
     * The field initializer runs before the constructor body, so this is already non-null when the
     * constructor adds it to settingsList.
     */
    public Provider<se.HubSettings> settingsProvider = DoubleCheck.provider(ue.HubSettingsFactory.INSTANCE);
    public SetFactory settingsHolder;
    public Provider<Object> dataProvider;
    public SetFactory dataHolder;
    public Provider<se.HubLocks.Lock> lockProvider;
    public SetFactory lockHolder;
    public Provider<Object> configProvider;
    public SetFactory configHolder;
    public Provider<ComponentManager> componentProvider;

    public ComponentGraph() {
        // Each provider goes into its own one-element list, wrapped in a SetFactory holder with an
        // empty second list. The same pattern repeats for data, lock and config.
        List settingsList = new ArrayList<>(1);
        settingsList.add(settingsProvider);
        this.settingsHolder = setOf(settingsList, Collections.emptyList());
        this.dataProvider = DoubleCheck.provider(ue.HubDataFactory.INSTANCE);
        List dataList = new ArrayList<>(1);
        dataList.add(dataProvider);
        this.dataHolder = setOf(dataList, Collections.emptyList());
        this.lockProvider = DoubleCheck.provider(ue.HubLockFactory.INSTANCE);
        List lockList = new ArrayList<>(1);
        lockList.add(lockProvider);
        this.lockHolder = setOf(lockList, Collections.emptyList());
        this.configProvider = DoubleCheck.provider(ue.HubConfigFactory.INSTANCE);
        List configList = new ArrayList<>(1);
        configList.add(configProvider);
        this.configHolder = setOf(configList, Collections.emptyList());
        // This must run last, because se.HubFactory receives all four holders and any holder not
        // yet built would be passed as null.
        this.componentProvider = DoubleCheck.provider(new se.HubFactory(this.settingsHolder, this.dataHolder, this.lockHolder, this.configHolder));
    }

    // A set binding over the individual providers and the collection providers.
    private static SetFactory setOf(List individual, List collections) {
        // The builder is sized from both list lengths; every call in this class passes one
        // individual provider and zero collection providers.
        SetFactory.Builder builder = SetFactory.builder(individual.size(), collections.size());
        for (Object provider : individual) {
            builder.addProvider((Provider) provider);
        }
        for (Object provider : collections) {
            builder.addCollectionProvider((Provider) provider);
        }
        return builder.build();
    }
}
