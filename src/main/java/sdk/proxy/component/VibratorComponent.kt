/*
 * Drives the device vibrator for two kinds of feedback: a short single tap and a fixed-length
 * train of pulses. Both public entry points first call init, which looks up the vibrator once and
 * caches whether hardware exists, and nothing vibrates when it doesn't. Each pattern cancels any
 * running vibration, then plays once with no repeat.
 */
package sdk.proxy.component

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextUtils
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.utils.Params
import kotlin.math.ceil

class VibratorComponent : ServiceComponent() {
    /**
     * Null until init first runs; afterwards the same instance is reused for every call.
     */
    private var vibrator: Vibrator? = null
    private var isHasVibrator = false

    fun doSinglePointShake(params: Params?) {
        init()
        if (isHasVibrator) {
            oneShotVibrator()
        }
    }

    fun doRegularShake(params: Params) {
        // Read as whole seconds; a null or empty value falls back to 3 seconds.
        var shakeTime = params.getString("shakeTime")
        if (TextUtils.isEmpty(shakeTime)) {
            shakeTime = "3"
        }
        init()
        if (isHasVibrator) {
            doRegularShake(shakeTime)
        }
    }

    private fun init() {
        if (null == vibrator) {
            vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            isHasVibrator = vibrator!!.hasVibrator()
        }
    }

    private fun createRegularShakeTiming(shakeTime: Long): LongArray {
        // One 400 ms pulse comes first, then enough pairs of a 200 ms gap and a 400 ms pulse to
        // cover the rest, rounded up. For shakeTime 3000: (3000 - 400) / 600 = 4.33, so 5 slots, a
        // 12-entry array and 3400 ms in all.
        val slotCount: Int = ceil((shakeTime - VIBRATETIME) * 1.0 / (VIBRATETIME + VIBRATEDELAYTIME)).toInt()
        // Entries alternate off and on durations in ms, starting with a zero-length off.
        val pattern = LongArray((slotCount + 1) * 2)
        var index = 0
        pattern[index++] = 0
        pattern[index++] = VIBRATETIME
        for (n in 1..slotCount) {
            pattern[index++] = VIBRATEDELAYTIME
            pattern[index++] = VIBRATETIME
        }
        return pattern
    }

    /**
     * 常规点震动(不循环)
     * 震动时间shakeTime,至少间隔VIBRATEDELAYTIME=200ms循环间隔
     */
    private fun doRegularShake(shakeTime: String) {
        vibrator?.let {
            it.cancel()
            // Seconds to milliseconds.
            val timing = shakeTime.toLong() * 1000
            val pattern = createRegularShakeTiming(timing)
            val effect = if (it.hasAmplitudeControl()) {
                val amplitude = IntArray(pattern.size)
                for (n in 0 until pattern.size / 2) {
                    // Only the odd, vibrating entries get amplitude 64; the even, off entries stay
                    // 0.
                    amplitude[n * 2 + 1] = 64
                }
                VibrationEffect.createWaveform(pattern, amplitude, -1)
            } else {
                VibrationEffect.createWaveform(pattern, -1)
            }
            it.vibrate(effect)
        }
    }

    private fun oneShotVibrator() {

        vibrator?.let {
            it.cancel()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val effect = if (it.hasAmplitudeControl()) {
                    val amplitude = IntArray(oneShotTiming.size)
                    for (n in 0 until oneShotTiming.size / 2) {
                        amplitude[n * 2 + 1] = 64
                    }
                    VibrationEffect.createWaveform(oneShotTiming, amplitude, -1)
                } else {
                    VibrationEffect.createWaveform(oneShotTiming, -1)
                }
                it.vibrate(effect)
            } else {
                // Below Q the raw timing array is passed directly, so no amplitude is applied.
                it.vibrate(oneShotTiming, -1)
            }
        }
    }

    companion object {
        //震动时间
        private const val VIBRATETIME = 400L

        //震动循环间隔
        private const val VIBRATEDELAYTIME = 200L
        private val oneShotTiming = longArrayOf(0, 50)
    }
}
