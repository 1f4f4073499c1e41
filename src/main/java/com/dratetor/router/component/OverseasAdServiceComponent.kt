package com.dratetor.router.component

/**
 * An ad or attribution plugin of the overseas packages; it is named by its class. Subscription
 * payments are not reported to it.
 */
open class OverseasAdServiceComponent : AdServiceComponent() {

    override fun componentName(): String = javaClass.simpleName
}
