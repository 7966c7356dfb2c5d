package com.bytedance.bdp.appbase.base.settings;

/**
 * Where the settings model is kept between launches.
 */
public interface ISettingsDao {
    SettingsModel loadSettingsModel();

    void saveSettingsModel(SettingsModel model);

    void clear();
}
