/*
 * Drives the privacy-policy consent flow and reports its outcome to PolicyCallbck as a JSON object
 * that maps backGame ids to policy URLs, or as an empty object when the data is unusable. While no
 * consent flag is stored, start downloads the policy and the answer arrives in loadResult.
 * Otherwise it reads the stored copy via loadLocalPolicyData while PolicyDownLoadTask refreshes
 * that copy in the background. analysisLocalPolicyData picks the language section and the mode,
 * then either reports URLs directly or builds a consent dialog whose buttons drive an
 * OpenPolicyListener. Each report passes through sendPolicyResult, which also writes consent state
 * to the ft_sdk_info preferences.
 */
package com.quareria.policy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bjm.fastjson.JSON;
import bjm.fastjson.JSONArray;
import bjm.fastjson.JSONObject;

import com.jalvivel.foundation.utils.SpUtil;
import com.jalvivel.foundation.utils.Utility;
import com.obbedex.common.webview.FTWebviewHelper;
import com.luoshihai.xxdialog.XXDialog;
import com.splash.policy.R;
import com.quareria.OpenPolicyListener;
import com.quareria.PolicySplashConfig;
import com.quareria.util.Logger;
import com.quareria.util.Tools;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PolicyModule extends com.quareria.Module implements PolicyDownLoadTask.LoadCallback {

    /**
     * Receives every result. It must be set through setPolicyCallback before start, because
     * sendPolicyResult calls it without a null check.
     */
    private PolicyCallbck policyCallbck;

    public PolicyModule(Activity activity, PolicySplashConfig config) {
        super(activity, config);
        // PolicyDownLoadTask writes this same preferences file, so both sides see the stored
        // policy and the update flag.
        sharedPreferences = activity.getSharedPreferences(localLabel, Context.MODE_PRIVATE);
    }

    public void setPolicyCallback(PolicyCallbck pc) {
        policyCallbck = pc;
    }

    //控制本地是否显示隐私协议
    private static final String localKeyName = "isShowPrivacyPage";
    //本地数据文件名称
    public static final String localLabel = "ft_sdk_info";
    //本地数据文件中存放隐私协议JSON数据的key
    public static final String localDataKeyName = "nativeJsonKeyName";
    //本地数据文件中是否有需要更新状态的key
    public static final String localUpdateLabel = "localUpdateLabel";
    /**
     * Removed by clearLogoutStatus when the user agrees in the dialog.
     */
    public static final String logoutStatus = "logoutStatus";

    /**
     * Mode and raw text of the last analysis. They are kept so userAgreePolicy can store the text,
     * which it does only in AGREE mode.
     */
    private AnalysisPolicyType analysisPolicyType;
    private String analysisPolicyString;
    private final SharedPreferences sharedPreferences;

    private XXDialog xxDialog;

    /**
     * Keys inside a language section: agreeKey holds the first-time consent texts and updateKey
     * the changed-policy texts.
     */
    private final String agreeKey = "agreeTips";
    private final String updateKey = "changeTips";
    /**
     * Key of the array of policy entries (xyName, xyUrl, backGame). The same array fills the
     * dialog placeholders and builds the URL map sent back.
     */
    private final String policyListKey = "placeholder";

    /**
     * Channels for which isShowHwyLogoIcon can return true, which replaces the dialog's text title
     * with the logo image.
     */
    private final List<String> HWY_CHANNEL_ALIAS = Arrays.asList("hwy", "hwy2", "hwy_androidc", "ftty", "hwy_android");

    @Override
    public void start() {
        // An empty flag means consent was never recorded, since only userAgreePolicy and
        // saveMarkLabel write this key.
        String localFlag = sharedPreferences.getString(localKeyName, "");
        Logger.d("本地标识", localFlag);
        if ("".equals(localFlag)) {
            //如果本地还找不到文件的话，那么再去服务器加载数据
            new PolicyDownLoadTask().load(activity,config.getPolicyUrl(), this);
        } else {
            //从本地读取隐私政策数据
            loadLocalPolicyData();
            //请求服务器隐私政策协议内容数据
            new PolicyDownLoadTask().load(activity,config.getPolicyUrl(), null);
        }
    }

    /**
     * The update flag set by PolicyDownLoadTask.checkLocalData selects UPDATE or NOMAL mode. An
     * empty stored copy in either case reports an empty result.
     */
    private void loadLocalPolicyData() {
        boolean hasUpdate = sharedPreferences.getBoolean(localUpdateLabel, false);
        String localData = sharedPreferences.getString(localDataKeyName, "");
        if (hasUpdate) {
            if (!"".equals(localData)) {
                analysisLocalPolicyData(AnalysisPolicyType.UPDATE, localData);
            } else {
                Logger.d("有更新标识，但是本地数据为空");
                sendPolicyResult(new JSONObject());
            }
        } else {
            if (!"".equals(localData)) {
                analysisLocalPolicyData(AnalysisPolicyType.NOMAL, localData);
            } else {
                Logger.d("没有更新标识，但是本地数据为空");
                sendPolicyResult(new JSONObject());
            }
        }
    }

    /**
     * Invoked by PolicyDownLoadTask when start passed this module as the callback. The JSON.parse
     * call only checks validity before the analysis in AGREE mode.
     */
    @Override
    public void loadResult(String jsonString) {
        if (jsonString == null) {
            Logger.d("加载服务器上的文件和读取本地文件均失败了。");
            sendPolicyResult(new JSONObject());
        }else {
            try {
                JSON.parse(jsonString);
                analysisLocalPolicyData(AnalysisPolicyType.AGREE, jsonString);
            }catch (Exception e) {
                Logger.d("加载服务器上的隐私政策协议内容返回不是个JSON。");
                sendPolicyResult(new JSONObject());
                e.printStackTrace();
            }
        }

    }

    private void analysisLocalPolicyData(AnalysisPolicyType type, String jsonString) {
        analysisPolicyType = type;
        analysisPolicyString = jsonString;

        JSONObject parseObj = null;
        try {
            parseObj = JSON.parseObject(jsonString);
        }catch (Exception e) {
            Logger.d("解析隐私政策数据异常。");
            e.printStackTrace();
        }

        if (parseObj == null) {
            sendPolicyResult(new JSONObject());
            return;
        }

        // A configured language of "cn" is kept. Any other value is replaced by the device
        // locale's country in lower case, so a US locale looks up "us".
        String curLang = config.getLanguage();
        if (!"cn".equals(curLang)) {
            try {
                Locale loc = activity.getResources().getConfiguration().locale;
                curLang = loc.getCountry().toLowerCase();
            } catch (Exception e) {
                Logger.d("获取地区异常");
                e.printStackTrace();
            }
        }

        if (curLang == null) {
            sendPolicyResult(new JSONObject());
            return;
        }
        Logger.d("language",curLang);
        JSONObject propertyDataObj = null;
        // A missing language section ends the flow with an empty result; there is no fallback to
        // another language.
        if (parseObj.containsKey(curLang)) {
            propertyDataObj = parseObj.getJSONObject(curLang);
        }else {
            Logger.d("没有找到对应语言的隐私政策协议内容。");
        }
        if (propertyDataObj == null) {
            sendPolicyResult(new JSONObject());
            return;
        }

        // "tips" is read from the top level, not from the language section, and becomes the dialog
        // title.
        String content = parseObj.getString("tips");
        Logger.d("tips",content + "");

        JSONObject agreeObj = propertyDataObj.getJSONObject(agreeKey);
        JSONObject updateObj = propertyDataObj.getJSONObject(updateKey);
        Logger.d("agree:" + agreeObj);
        Logger.d("update:" + updateObj);

        // Tools.sendDataToFoundation receives the changeTips object in UPDATE mode and agreeTips
        // otherwise. This happens before the null checks below, so it may be given null.
        JSONObject dataObj = analysisPolicyType == AnalysisPolicyType.UPDATE ? updateObj : agreeObj;
        Tools.sendDataToFoundation(dataObj);
        // In NOMAL mode, consent already exists and nothing has changed, so the URLs are reported
        // without any dialog.
        if (analysisPolicyType == AnalysisPolicyType.NOMAL) {
            if (agreeObj == null) {
                sendPolicyResult(new JSONObject());
                return;
            }
            callbackGameUlr(agreeObj.getJSONArray(policyListKey));
        } else if (analysisPolicyType == AnalysisPolicyType.AGREE) {
            Logger.d("当前隐私政策为正常显示。");
            if (agreeObj == null) {
                sendPolicyResult(new JSONObject());
                return;
            }
            createPolicyView(agreeObj, content);
        } else if (analysisPolicyType == AnalysisPolicyType.UPDATE) {
            Logger.d("当前隐私政策为更新显示。");
            if (updateObj == null) {
                sendPolicyResult(new JSONObject());
                return;
            }

            // In UPDATE mode, a top-level sdkShow of "1" shows the changed-policy dialog. Any
            // other value, including a missing one, reports the update URLs without a dialog.
            String flag = parseObj.getString("sdkShow");
            Logger.d("sdkShow", flag + "");
            if ("1".equals(flag)) {
                createPolicyView(updateObj, content);
            } else {
                callbackGameUlr(updateObj.getJSONArray(policyListKey));
            }
        }
    }

    /**
     * 返回游戏端协议地址
     *
     * @param policyArray 协议数组，元素形如 {"xyName":"", "xyUrl":"", "backGame":""}
     */
    private void callbackGameUlr(JSONArray policyArray) {
        Logger.d("callbackGameUrlArray", policyArray + "");
        // Only entries with a non-empty backGame are kept, and a later entry with the same
        // backGame overwrites an earlier one. Example:
        // [{"backGame":"a","xyUrl":"u1"},{"xyName":"n"},{"backGame":"a","xyUrl":"u2"}] yields
        // {"a":"u2"}; a null array yields {}.
        JSONObject callbackObj = new JSONObject();
        if (policyArray != null) {
            for (int i = 0; i < policyArray.size(); i++) {
                JSONObject policyObj = policyArray.getJSONObject(i);
                if (policyObj != null) {
                    if (!policyObj.containsKey("backGame")) {
                        continue;
                    }
                    String appId = policyObj.getString("backGame");
                    if (appId == null || "".equals(appId)) {
                        continue;
                    }
                    String xyUrl = policyObj.getString("xyUrl");
                    callbackObj.put(appId, xyUrl);
                }
            }
        }

        Logger.d("隐私政策结束，返回游戏的协议地址", callbackObj.toJSONString());
        sendPolicyResult(callbackObj);
    }

    private void createPolicyView(JSONObject policyObject, String tips) {

        // Channel names for which refusing consent ends the process, in addition to the Tools
        // check.
        List<String> mTencentChannelAliasList = Arrays
                .asList("hwy_android_qqn2", "hwy_android_tx", "hwy_android_tx", "qqn2", "qqn1", "qq");

        boolean isShowHwyLogoIcon = isShowHwyLogoIcon();

        // Listener codes: 0 agrees and reports the URLs, 1 refuses, 2 reports an empty result.
        // Agreeing clears ISBANSHUFIRST and the logout status. Refusing either kills the process,
        // or shows a toast and sets ISBANSHUFIRST to "1" without closing the dialog.
        final OpenPolicyListener openPolicyListener = new OpenPolicyListener() {
            @Override
            public void result(int type, JSONArray jsonArray) {
                switch (type) {
                    case 0:
                        SpUtil.setStringValue(activity, "ISBANSHUFIRST", "");
                        callbackGameUlr(jsonArray);
                        clearLogoutStatus();
                        break;
                    case 1:
                        if (Tools.isBanshuOrOppoExitLogic(activity, config.getSdkVersion(), config.getChannelName())
                                || mTencentChannelAliasList.contains(config.getChannelName())) {
                            Logger.d("app exit");
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        } else {
                            showToast("需要您同意后，我们才可以为您提供服务~");
                            SpUtil.setStringValue(activity, "ISBANSHUFIRST", "1");
                        }
                        break;
                    case 2:
                        sendPolicyResult(new JSONObject());
                        break;
                }
            }
        };

        // Micro-cloud packages skip the dialog and are treated as agreeing at once to the policy's
        // entries.
        if (config.isMicroCloudPackage() || config.isYybMicroCloudPackaging()) {
            openPolicyListener.result(0, policyObject.getJSONArray(policyListKey));
        } else {
            createDialogView(policyObject, true, isShowHwyLogoIcon, tips, openPolicyListener);
        }


    }

    //清除当前的登出状态
    private void clearLogoutStatus() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(logoutStatus);
        editor.commit();
    }


    /**
     * True only for a listed channel whose SDK version contains neither marker string and whose
     * isShowObbedexLogo meta-data is not "0".
     */
    private boolean isShowHwyLogoIcon() {
        String channelName = config.getChannelName();
        String sdkVersion = config.getSdkVersion();
        boolean showFlag = HWY_CHANNEL_ALIAS.contains(channelName) //核心渠道
                && !sdkVersion.contains("9.9.9.0731")
                && !sdkVersion.contains("0.0.0.1024")
                && !"0".equals(String.valueOf(Utility.getAppMetaData(activity, "isShowObbedexLogo")));
        return showFlag;
    }

    /**
     * Runs after every reported result, including empty ones from failures. It clears the update
     * flag so the next start uses NOMAL mode, and sets the consent flag unless this is a
     * micro-cloud package. It stores the analyzed text only in AGREE mode; the other modes already
     * read that text from preferences.
     */
    private void userAgreePolicy() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(localUpdateLabel);
        if (!config.isMicroCloudPackage() && !config.isYybMicroCloudPackaging()) {
            editor.putString(localKeyName, "policy");
        }
        if (analysisPolicyType == AnalysisPolicyType.AGREE) {
            editor.putString(localDataKeyName, analysisPolicyString);
        }
        editor.commit();
    }

    /**
     * Sets the consent flag with no micro-cloud exception, unlike userAgreePolicy.
     */
    public void saveMarkLabel() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(localKeyName, "policy");
        editor.commit();
    }

    private void sendPolicyResult(JSONObject data) {
        // The callback runs first, then the preferences are written. If no analysis has run yet,
        // analysisPolicyType is null and no policy text is stored.
        policyCallbck.policyResult(data);
        userAgreePolicy();
    }

    private void openBrowser(String url) {
        // Maps screenOrientation(activity) to the orientation argument: 0 when it returns true, 1
        // otherwise.
        int orientation = !screenOrientation(activity) ? 1 : 0;
        FTWebviewHelper.openWebview(activity, url, orientation, "#314057", true, true);
    }

    /**
     * Reopens the stored agreement text on demand, always from the "cn" section and without the
     * background image. Missing or unparseable data, or an empty agreeTips, answers the listener
     * with code 2.
     */
    public void openPolicyView(final OpenPolicyListener openPolicyListener) {
        String localData = sharedPreferences.getString(localDataKeyName, "");
        try {
            JSONObject nativeJson = JSON.parseObject(localData);
            JSONObject cnObject = nativeJson.getJSONObject("cn");
            JSONObject agreeObject = cnObject.getJSONObject("agreeTips");
            if (agreeObject != null && agreeObject.size() > 0) {
                createDialogView(agreeObject, false, isShowHwyLogoIcon(), "个人信息保护政策", openPolicyListener);
            } else {
                openPolicyListener.result(2, null);
            }
        } catch (Exception e) {
            openPolicyListener.result(2, null);
        }
    }

    private void createDialogView(JSONObject policyObject, boolean isShowBackgroundImg,
                                  boolean isMayiShowLogoImg, String title, final OpenPolicyListener listener) {
        final View view = layoutInflater.inflate(R.layout.policy_view, null);
        if (isShowBackgroundImg) {
            ImageView bgImg = view.findViewById(R.id.bg_img);
            // getIdentifier looks up the configured name among the app package's drawables and
            // returns 0 for an unknown name.
            bgImg.setImageResource(activity.getResources().getIdentifier(config.getPolicyBackgroundImageName(), "drawable", activity.getPackageName()));
            bgImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        TextView titleText = view.findViewById(R.id.policy_title_txt);
        ImageView titleImg = view.findViewById(R.id.policy_title_img);

        if (isMayiShowLogoImg) {
            titleImg.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleImg.setVisibility(View.GONE);
            titleText.setText(title);
        }


        final JSONArray xyJsonArray = policyObject.getJSONArray(policyListKey);
        // Without policy entries there are no links to show, so the dialog is abandoned with code
        // 2 before it is shown.
        if (xyJsonArray == null || xyJsonArray.size() == 0) {
            listener.result(2, null);
            return;
        }
        TextView contentText = view.findViewById(R.id.policy_content_txt);
        String content = policyObject.getString("content");
        // Matches brace-enclosed digits such as "{0}" or "{12}", and also "{}". Each match takes
        // the next policy entry in array order, whatever digits it contains.
        String variable = "\\{([0-9}])*\\}";
        Pattern p = Pattern.compile(variable);
        final SpannableStringBuilder mSpannableString = new SpannableStringBuilder();
        mSpannableString.append(content);
        Matcher m = p.matcher(content);
        int count = 0;
        while (m.find()) {
            String oldStr = m.group();
            // The position comes from indexOf on the text rebuilt after each replacement, because
            // earlier substitutions shift offsets relative to the matcher's original string.
            // Example: "Read {0} and {1}" with entries A and B turns "{0}" into the A link, then
            // finds "{1}" in the updated text. Placeholders beyond the array size stay as literal
            // text.
            int start = content.indexOf(oldStr);
            if (count < xyJsonArray.size()) {
                JSONObject data = xyJsonArray.getJSONObject(count);
                String xyName = data.getString("xyName");
                final String xyUrl = data.getString("xyUrl");

                // 在每个字符之间插入零宽空格
                xyName = xyName.replaceAll("", "\u200B");

                // An empty regex matches at every position, so "AB" becomes ZWSP A ZWSP B ZWSP,
                // with zero-width spaces at both ends as well. The spans cover this whole padded
                // name.
                SpannableString linkUrl = new SpannableString(xyName);
                linkUrl.setSpan(new ForegroundColorSpan(config.getPolicyTextColor()), 0, linkUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                linkUrl.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openBrowser(xyUrl);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Removes the default link underline; the colour comes from the
                        // ForegroundColorSpan.
                        ds.setUnderlineText(false);
                    }
                }, 0, linkUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSpannableString.replace(start, start + oldStr.length(), linkUrl);
                count++;
                content = mSpannableString.toString();
            }
        }
        contentText.setText(mSpannableString);
        // The view with id positiveButton acts as cancel and sends code 1; negativeButton acts as
        // confirm.
        TextView cancelButton = view.findViewById(R.id.positiveButton);
        TextView confirmButton = view.findViewById(R.id.negativeButton);

        cancelButton.setText(policyObject.getString("cancelButton"));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.result(1, null);
            }
        });

        confirmButton.setText(policyObject.getString("confirmButton"));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm acts only after showView has returned the dialog stored in xxDialog. It
                // reports code 0 with the entries, then closes the dialog.
                if (xxDialog != null) {
                    listener.result(0, xyJsonArray);
                    xxDialog.cancelDialog();
                }
            }
        });

        LinearLayout policyContent = view.findViewById(R.id.policy_content);

        int content_width = getContentWidth();

        int content_heght = getContentHeight();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(content_width, content_heght);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        policyContent.setLayoutParams(params);
        // LinkMovementMethod is required for the ClickableSpan links to receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        xxDialog = showView(view);
    }

    private int getContentWidth() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width_pixels = dm.widthPixels;
        int height_pixels = dm.heightPixels;
        // Landscape boxes take 60% of the width and portrait boxes 90%. A 1080x2340 portrait
        // screen gives 972 px; a 2340x1080 landscape screen gives 1404 px.
        int content_width = width_pixels > height_pixels ? (int) (width_pixels * 0.6) : (int) (width_pixels * 0.9);
        return content_width;
    }

    private int getContentHeight() {

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width_pixels = dm.widthPixels;
        int height_pixels = dm.heightPixels;
        // Height is 70% in landscape and 50% in portrait: 1080x2340 portrait gives 1170 px,
        // 2340x1080 landscape gives 756 px. A square screen counts as portrait.
        int content_heght = width_pixels > height_pixels ? (int) (height_pixels * 0.7) : (int) (height_pixels * 0.5);
        return content_heght;
    }

    public void closeView() {
        // Does nothing if no dialog has been shown yet.
        if (xxDialog != null) {
            xxDialog.cancelDialog();
        }
    }

    private void checkCompany() {
    }
}
