/*
 * Gives static access to the collection component. Each method looks up CollectionProtocol in
 * ComponentPool by canonical class name on every call and forwards to it, doing nothing when none
 * is registered. Because lookup is not cached, a component registered later is used by the next
 * call.
 */
package com.dratetor.router.helper

import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.CollectInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.CollectionProtocol

class CollectionHelper {

	companion object {
		@JvmStatic
		fun doGAIDTask() {
			collectionProtocol()?.doGAIDTask()
		}

		@JvmStatic
		fun collectGameStart(info: CollectInfo) {
			collectionProtocol()?.collectGameStart(info)
		}

		@JvmStatic
		fun networkError(info: CollectInfo) {
			collectionProtocol()?.networkError(info)
		}

		@JvmStatic
		fun collectActive() {
			collectionProtocol()?.activate()
		}

		@JvmStatic
		fun collecStart() {
			collectionProtocol()?.start()
		}

		@JvmStatic
		fun collectEvent(info: CollectInfo) {
			collectionProtocol()?.collectEvent(info)
		}

		@JvmStatic
		fun setLocalEnv(location: String) {
			collectionProtocol()?.setLocalEnv(location)
		}

		@JvmStatic
		fun gaid(): String {
			// Yields an empty string when no component is registered or it returns null.
			return collectionProtocol()?.gaid() ?: ""
		}

		@JvmStatic
		fun getImei(): String {
			return collectionProtocol()?.imei ?: ""
		}

		@JvmStatic
		fun sdkLoginFinish(info: ChannelInfo) {
			collectionProtocol()?.sdkLoginFinish(info)
		}

		/**
		 * A component stored under this name that does not implement CollectionProtocol is treated
		 * as absent by the safe cast.
		 */
		private fun collectionProtocol(): CollectionProtocol? {
			return ComponentPool.instance.getComponent(CollectionProtocol::class.java.canonicalName
					?: "") as? CollectionProtocol
		}
	}
}
