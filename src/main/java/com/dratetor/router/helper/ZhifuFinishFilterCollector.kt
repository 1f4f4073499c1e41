/*
 * Wraps a flow collector so that, for a purchase whose contentType is "subs",
 * OverseasAdServiceComponent values are dropped while every other value is forwarded unchanged.
 */
package com.dratetor.router.helper

import com.dratetor.router.component.OverseasAdServiceComponent
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.model.PurchaseInfo

import kotlinx.coroutines.flow.FlowCollector

class ZhifuFinishFilterCollector(
		private val collector: FlowCollector<Any>,
		private val info: PurchaseInfo
) : FlowCollector<Any> {

	override suspend fun emit(value: Any) {
		// Every emitted value must be a ServiceComponent; any other type throws
		// ClassCastException.
		val component = value as ServiceComponent
		if ("subs" == info.contentType && component is OverseasAdServiceComponent) {
			return
		}
		collector.emit(value)
	}
}
