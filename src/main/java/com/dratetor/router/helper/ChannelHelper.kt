/*
 * Supplies channel data and error handling drawn from ComponentPool. The ad code and IMEI come
 * from the channel component, with fallbacks when it is missing. The register, logout and
 * purchase-finish calls run their task functions inside runBlocking, so the caller waits until
 * each finishes. Toasting and reporting look up the Nkt, Intelligent and AppTool protocol
 * components by canonical class name and skip any that are absent.
 */
package com.dratetor.router.helper

import com.dratetor.router.component.BaseComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.PurchaseInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.ChannelExtendProtocol
import com.dratetor.router.protocol.function.IntelligentProtocol
import com.dratetor.router.protocol.function.NktProtocol

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import sdk.proxy.protocol.AppToolProtocol

object ChannelHelper {

	fun getAdCode(): String {

		// This is true both when no channel component exists and when its adCode is null or empty;
		// either case returns the project's defaultAdCode.
		return if (ComponentPool.instance.channelComponent?.adCode.isNullOrEmpty()) {
			ProxyPool.instance.projectInfo.defaultAdCode
		} else {
			ComponentPool.instance.channelComponent?.adCode.toString()
		}
	}

	fun getImei(): String {

		return ComponentPool.instance.channelComponent?.imei ?: ""
	}

	/**
	 * Accepts only components implementing ChannelExtendProtocol; as a suspend lambda it can only
	 * be invoked from a coroutine.
	 */
	val componentFilter: suspend (BaseComponent<*>) -> (Boolean) = {
		it is ChannelExtendProtocol
	}

	/**
	 * runBlocking throws InterruptedException if the waiting thread is interrupted.
	 */
	@Throws(InterruptedException::class)
	fun sdkAccountRegister(info: ChannelInfo) {

		runBlocking {
			sdkAccountRegisterTask(info)
		}
	}

	@Throws(InterruptedException::class)
	fun sdkLogoutFinish() {

		runBlocking {
			sdkLogoutFinishTask()
		}
	}

	@Throws(InterruptedException::class)
	fun zhifuFinish(info: PurchaseInfo) {

		runBlocking {
			zhifuFinishTask(info)
		}
	}

	/**
	 * 在主线程提示错误（仅当存在 Nkt 或 Intelligent 组件时）
	 */
	fun toastError() {

		// With Main.immediate the body runs at once when already on the main thread; from any
		// other thread the caller blocks until the main thread runs it.
		runBlocking(Dispatchers.Main.immediate) {
			if ((ComponentPool.instance.getComponent(NktProtocol::class.java.canonicalName ?: "") as? NktProtocol) == null
					&& (ComponentPool.instance.getComponent(IntelligentProtocol::class.java.canonicalName ?: "") as? IntelligentProtocol) == null) {
				return@runBlocking
			}

			ToolHelper.appTool()?.toastError()
		}
	}

	/**
	 * 上报错误信息
	 */
	fun sendErrorMessageWithNkt(e: Throwable) {
		try {
			e.printStackTrace()
			// Without an AppTool component an empty string is still passed to both reporters.
			val error = (ComponentPool.instance.getComponent(AppToolProtocol::class.java.canonicalName ?: "") as? AppToolProtocol)?.getStackTrace(e)
					?: ""
			(ComponentPool.instance.getComponent(NktProtocol::class.java.canonicalName ?: "") as? NktProtocol)?.sendErrorMessage(error)
			(ComponentPool.instance.getComponent(IntelligentProtocol::class.java.canonicalName ?: "") as? IntelligentProtocol)?.setError(error)
		} catch (e: Throwable) {
			// Failures while reporting are logged here and not rethrown to the caller.
			Debugger.exception(e)
		}
	}
}
