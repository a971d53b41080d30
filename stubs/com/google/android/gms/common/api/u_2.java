// Stand-in for the location services' response type: a holds the settings result.
package com.google.android.gms.common.api;

import locationsettings.SettingsResult;

public class u_2 {
    public SettingsResult a;
}
