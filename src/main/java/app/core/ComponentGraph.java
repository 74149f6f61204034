package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each instance builds its own graph. UiUtils.getComponentManager keeps one shared instance.
 */
public final class ComponentGraph {

    public eg.a_2<se.d_2> settingsProvider = kf.a_2.a(ue.c_2.a);
    public kf.b_2 settingsHolder;
    public eg.a_2<Object> dataProvider;
    public kf.b_2 dataHolder;
    public eg.a_2<se.c_2.a_2> lockProvider;
    public kf.b_2 lockHolder;
    public eg.a_2<Object> configProvider;
    public kf.b_2 configHolder;
    public eg.a_2<se.a_2> componentProvider;

    public ComponentGraph() {
        int ignored = kf.b_2.c;
        // Each provider goes into its own one-element list, wrapped in a kf.b_2 holder with an
        // empty second list. The same pattern repeats for data, lock and config.
        List settingsList = new ArrayList<>(1);
        settingsList.add(settingsProvider);
        this.settingsHolder = new kf.b_2<>(settingsList, Collections.emptyList(), null);
        this.dataProvider = kf.a_2.a(ue.d_2.a);
        List dataList = new ArrayList<>(1);
        dataList.add(dataProvider);
        this.dataHolder = new kf.b_2<>(dataList, Collections.emptyList(), null);
        this.lockProvider = kf.a_2.a(ue.e_2.a);
        List lockList = new ArrayList<>(1);
        lockList.add(lockProvider);
        this.lockHolder = new kf.b_2<>(lockList, Collections.emptyList(), null);
        this.configProvider = kf.a_2.a(ue.f_2.a);
        List configList = new ArrayList<>(1);
        configList.add(configProvider);
        this.configHolder = new kf.b_2<>(configList, Collections.emptyList(), null);
        // Must run last, because it takes all four holders and they have to exist first.
        this.componentProvider = kf.a_2.a(new se.b_2(this.settingsHolder, this.dataHolder, this.lockHolder, this.configHolder));
    }
}
