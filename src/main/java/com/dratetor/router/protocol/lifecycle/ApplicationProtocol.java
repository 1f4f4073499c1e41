package com.dratetor.router.protocol.lifecycle;

import android.content.res.Resources;

/**
 * The channel supplies the application's resources, theme and system services.
 */
public interface ApplicationProtocol {

    Object getSystemService(String name);

    Resources getResources();

    Resources.Theme getTheme();
}
