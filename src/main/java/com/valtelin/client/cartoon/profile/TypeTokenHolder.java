/*
 * Subclassing TypeToken keeps the List<ThemeLink> type available to Gson at runtime.
 */
package com.valtelin.client.cartoon.profile;

import com.google.gson.reflect.TypeToken;

import model.ThemeLink;

import java.util.List;

public final class TypeTokenHolder extends TypeToken<List<ThemeLink>> {

}
