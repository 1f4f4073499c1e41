package com.dratetor.router.model

object Common {
    /** Key of a component's Params: its sdk.xml "sdkParams_<plugin>" values plus the init params. */
    const val COMPONENT_PARAMS = "component_params"
}
