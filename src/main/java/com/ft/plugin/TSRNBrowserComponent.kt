package com.ft.plugin

import com.dratetor.router.component.ServiceComponent

/**
 * The browser plugin's component: registered, with no events and no React package.
 */
class TSRNBrowserComponent : ServiceComponent()
