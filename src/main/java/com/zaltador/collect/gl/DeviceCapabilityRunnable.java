/*
 * Gathers a device hardware profile and sends it to AcquisitionTools as one "device" event. run()
 * starts GLESInfoTask, which later calls glesInfoTaskListener with a JSON object of GL
 * information. That callback adds the CPU vendor, Build.MANUFACTURER, the ABI read by getCPU and
 * an emulator flag, sends them, and then writes "1" under "GET_GPU_CPU" through SpUtil. The
 * Activity passed in hosts the GL view and is also the context for the event and the stored flag.
 */
package com.zaltador.collect.gl;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.zaltador.collect.tools.AcquisitionTools;
import com.zaltador.collect.utils.CpuUtils;
import com.jalvivel.foundation.utils.CheckSimulator;
import com.jalvivel.foundation.utils.SpUtil;
import com.obbedex.ft_logger.LogProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCapabilityRunnable implements Runnable {

    private static final String TAG = DeviceCapabilityRunnable.class.getSimpleName();

    private String mPackageName, mAndroidId, mGOOGLEID, mOAID, mMAC, mVersion, mModel;

    private int mSwitchType;

    private long mTimeStamp;

    private final String paramsJson;

    private final Activity mActivity;
    private JSONObject mDeviceInfo;

    public DeviceCapabilityRunnable(Activity mActivity, String paramsJson) {
        this.mActivity = mActivity;
        this.paramsJson = paramsJson;
    }

    /**
     * Receives the JSON built from the GL query. A missing "Renderer" key throws JSONException,
     * which is only printed, so no event is sent and the "GET_GPU_CPU" flag stays unset.
     */
    final GLESInfoTaskListener glesInfoTaskListener = new GLESInfoTaskListener() {
        @Override
        public void applyCallback(JSONObject jsonObject) {
            Log.i(TAG, "GPU:" + jsonObject.toString()+",CPU:"+ CpuUtils.getCPUVendor());
            try {
                //GPU
                String gpu = jsonObject.getString("Renderer");
                String cpu = CpuUtils.getCPUVendor();
                String vendor = Build.MANUFACTURER;
                String cpuModel = getCPU();
                // The flag is "1" when CheckSimulator reports an emulator and the empty string
                // otherwise, never "0".
                String simulator= CheckSimulator.isSimulator(mActivity)?"1":"";
                AcquisitionTools.getInstance().collectEventFull(mActivity, "device", gpu, cpu,vendor,cpuModel,simulator);
                // Reached only after collectEventFull returns without throwing.
                SpUtil.setStringValue(mActivity, "GET_GPU_CPU", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs the getprop command for ro.product.cpu.abi and returns the first line of its output. If
     * the command prints nothing, readLine gives null and null is returned. If starting or reading
     * fails with IOException, the empty string set at the start is returned.
     */
    private String  getCPU(){
        String cpu="";
        Process pp=null;
        BufferedReader br=null;
        try {
            pp=Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
            InputStream ins=pp.getInputStream();
            InputStreamReader ir=new InputStreamReader(ins);
            br=new BufferedReader(ir);
            cpu = br.readLine();
            LogProxy.d(TAG,"cpu:"+cpu);
            return cpu;
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (br!=null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
            if (pp!=null) {
                pp.destroy();
            }
        }
        return cpu;
    }

    @Override
    public void run() {
        // Returns at once; the listener runs later on the UI thread, once the GL surface has been
        // created.
        GLESInfoTask.applyGLInfo(mActivity, glesInfoTaskListener);
    }
}
